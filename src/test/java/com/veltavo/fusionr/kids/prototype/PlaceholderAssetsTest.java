/*
 * Scans the app's sources for the drawables and Lottie files they name, and loads each one under
 * Robolectric. find walks a directory tree, reads every file with the given extension as UTF-8,
 * and collects the first group of each regex match into a sorted set, so a name used many times is
 * checked once. Drawables must resolve with a positive intrinsic size, and those backed by a PNG
 * must also decode through ImageIO. Animations gathered from source calls, layout attributes and
 * the loading_animations array must parse with a duration and bounds.
 */
package com.veltavo.fusionr.kids.prototype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.airbnb.lottie.LottieComposition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Set;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The art and animations the code names by resource id or file name must load: each drawable the
 * Java sources name resolves and draws (PNG placeholders decode as images), and each Lottie file
 * named by the sources, the layouts and the loading_animations array parses.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderAssetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyDrawableTheCodeNamesLoads() throws Exception {
        // The paths are relative to the working directory, so the test must run from the module
        // root. The regex takes every R.drawable.<name> reference; for example, R.drawable.icon
        // yields icon.
        Set<String> names = find(Paths.get("src/main/java"), ".java", Pattern.compile("R\\.drawable\\.(\\w+)"));
        // Requiring more than 50 names stops a scan that finds nothing, for example from a wrong
        // working directory, from passing silently.
        assertTrue("no drawable names found", names.size() > 50);

        for (String name : names) {
            // Reflection on the generated R.drawable class turns the name into its int id; a name
            // missing from R fails with NoSuchFieldException.
            int id = R.drawable.class.getField(name).getInt(null);
            Drawable drawable = ContextCompat.getDrawable(context, id);
            assertNotNull(name, drawable);
            assertTrue(name + " has no size", drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0);

            TypedValue value = new TypedValue();
            // With resolveRefs set to true, aliases are followed to the file actually used, and
            // that file's path in value.string decides whether the PNG decode check applies; XML
            // drawables skip it.
            context.getResources().getValue(id, value, true);
            if (value.string.toString().endsWith(".png")) {
                try (InputStream in = context.getResources().openRawResource(id)) {
                    assertNotNull(name + " does not decode", ImageIO.read(in));
                }
            }
        }
    }

    @Test
    public void everyLottieFileTheAppNamesParses() throws Exception {
        Set<String> files = new TreeSet<>();
        // Two passes: the outer regex captures each setAnimation, fromAssetFileName or
        // fromFileSync call up to the next semicolon, and the inner one pulls any quoted .json
        // names out of that text. A call that passes its name in a variable adds nothing.
        for (String call : find(Paths.get("src/main/java"), ".java",
                Pattern.compile("((?:setAnimation|fromAssetFileName|fromFileSync)\\([^;]*)"))) {
            Matcher name = Pattern.compile("\"([\\w-]+\\.json)\"").matcher(call);
            while (name.find()) {
                files.add(name.group(1));
            }
        }
        // In layouts, any attribute whose quoted value is a name ending in .json counts.
        files.addAll(find(Paths.get("src/main/res/layout"), ".xml", Pattern.compile("=\"([\\w-]+\\.json)\"")));
        files.addAll(Arrays.asList(context.getResources().getStringArray(R.array.loading_animations)));
        // These five names must be among those found, so a scan that misses them fails before any
        // parsing starts.
        assertTrue("no animation names found", files.containsAll(Arrays.asList(
                "favourite_on.json", "decorator_novo_loop.json", "splash_intro.json", "menu_open.json", "loading.json")));

        for (String file : files) {
            // fromFileSync loads by asset file name; each composition must have a positive
            // duration and non-empty bounds.
            LottieComposition composition = LottieComposition.Factory.fromFileSync(context, file);
            assertNotNull(file, composition);
            assertTrue(file + " has no frames", composition.getDuration() > 0);
            assertTrue(file + " has no size", !composition.getBounds().isEmpty());
        }
    }

    private static Set<String> find(Path root, String extension, Pattern pattern) throws IOException {
        Set<String> found = new TreeSet<>();
        List<Path> paths;
        // The walk stream holds directory handles open, hence the try-with-resources; the matching
        // paths are collected first and read only after the stream is closed.
        try (Stream<Path> walk = Files.walk(root)) {
            paths = walk.filter(p -> p.toString().endsWith(extension)).collect(Collectors.toList());
        }
        for (Path path : paths) {
            Matcher matcher = pattern.matcher(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
            while (matcher.find()) {
                found.add(matcher.group(1));
            }
        }
        return found;
    }
}
