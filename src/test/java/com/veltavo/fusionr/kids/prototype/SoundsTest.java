/*
 * Checks which entry sounds screens play by recording every SoundPool playback through a custom
 * shadow. The shadow uses a sound's start offset in the package as its id when the sound is loaded
 * from an asset descriptor. The test can therefore compute the expected id from the same asset
 * with openFd. Playbacks collect in a static list, which the test clears before each screen opens
 * and then compares with the expected volume and flags.
 */
package com.veltavo.fusionr.kids.prototype;

import static com.veltavo.fusionr.kids.prototype.Steps.launchHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.SoundPool;

import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubActivity;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageActivity;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** Screen entry sounds (job 19): from the assets through SoundPool, per the config's sound settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundsTest.ShadowAssetSoundPool.class)
public class SoundsTest extends WithContentServer {

    @Test
    public void videoHubPlaysItsAssetAtTheConfiguredVolumeAndTheDisabledCharacterSoundStaysSilent() throws Exception {
        Activity home = launchHome();
        // Home's own sounds land in the shared list too, so it is cleared before the step under
        // test.
        ShadowAssetSoundPool.played.clear();

        home.findViewById(R.id.btnHomeVideosHub).performClick();
        Start.follow(home, ContentItemHubActivity.class);
        // This is the same offset the shadow returned as the id when the file was loaded, narrowed
        // to int in the same way.
        int videoHubSound = (int) home.getAssets().openFd("sounds/videohub-vo-pt.mp3").getStartOffset();
        // config "videoHub": volume 0.5, enabled
        assertEquals(Collections.singletonList(new ShadowSoundPool.Playback(videoHubSound, 0.5f, 0.5f, 1, 0, 1f)),
                ShadowAssetSoundPool.played);

        ShadowAssetSoundPool.played.clear();
        Start.open(CharacterPageActivity.createIntent(home, "show-luna"));
        // config "character": disabled
        assertTrue(ShadowAssetSoundPool.played.isEmpty());
    }

    /**
     * ShadowSoundPool that tells sounds loaded from asset descriptors apart (each gets its offset in
     * the package as id) and keeps every playback.
     */
    @Implements(SoundPool.class)
    public static class ShadowAssetSoundPool extends ShadowSoundPool {
        /**
         * The list is static because Robolectric creates the shadow instances itself; only the
         * test clears it.
         */
        static final List<Playback> played = new ArrayList<>();

        @Implementation
        protected int _load(FileDescriptor fd, long offset, long length, int priority) {
            // The cast must match the one the test applies to getStartOffset, or the expected and
            // recorded ids differ.
            return (int) offset;
        }

        /**
         * The minSdk of 34 applies this override only where native play takes a playerId; the call
         * still goes on to the base shadow, so its own handling of the play still runs.
         */
        @Implementation(minSdk = 34)
        @Override
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
            played.add(new Playback(soundId, left, right, priority, loop, rate));
            return super._play(soundId, left, right, priority, loop, rate, playerId);
        }
    }
}
