/*
 * A single end-to-end check that launching the app lands on Home. The character wheel must hold
 * the four characters the content server serves, with one of them in the name box, and the
 * featured carousel's first tile must be "Luna no Inverno".
 */
package com.veltavo.fusionr.kids.prototype;

import static com.veltavo.fusionr.kids.prototype.Steps.launchHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start job: launcher -> Home, through the real application and the content server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends WithContentServer {

    @Test
    public void launcherRestsOnHomeWithTheServersCharactersAndFeaturedItems() throws Exception {
        HomePageActivity home = launchHome();

        List<String> characters = Arrays.asList("Luna Lontra", "Tico Tucano", "Bia Baleia", "Rex Robô");
        RecyclerView wheel = home.findViewById(R.id.characters_carousel);
        assertEquals(characters.size(), wheel.getAdapter().getItemCount());
        String centred = ((TextView) home.findViewById(R.id.character_name_box)).getText().toString();
        // The centred character is not fixed, so the test only requires it to be one of the four;
        // the failure message shows which one it was.
        assertTrue(centred, characters.contains(centred));

        RecyclerView featured = home.findViewById(R.id.featured_carousel);
        assertTrue(featured.getAdapter().getItemCount() > 0);
        // getChildAt(0) is the first laid-out tile, which is position 0 only while the carousel
        // has not been scrolled.
        TextView first = featured.getChildAt(0).findViewById(R.id.name);
        assertEquals("Luna no Inverno", first.getText().toString());
    }
}
