/*
 * Checks the analytics trail of one session by launching to Home and opening a video, then reading
 * what the app logged under the GTM, Answers and comScore tags through ShadowLog. assertLogged
 * passes when any single message under a tag starts with the given prefix and holds every given
 * part. The comScore check instead relies on order, taking the message right after
 * createPlaybackSession as the asset.
 */
package com.veltavo.fusionr.kids.prototype;

import static com.veltavo.fusionr.kids.prototype.Steps.launchHome;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Tracking (job 20): a screen open reaches Tag Manager's data layer; a video play reaches the data
 * layer, Answers and the comScore streaming session with the labels the app builds.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends WithContentServer {

    @Test
    public void homeScreenAndVideoPlayReachDataLayerAnswersAndStreamingSession() throws Exception {
        Activity home = launchHome();
        // Home is opened by an anonymous user, so the screen event must carry the unauthenticated
        // state.
        assertLogged("GTM", "pushEvent screenOpen ", "screenName=home", "authenticationState=Unauthenticated");

        Start.open(VideoActivity.createIntent(home, "video-luna-1"));
        assertLogged("GTM", "pushEvent screenOpen ", "screenName=video");
        assertLogged("GTM", "pushEvent videoPlay ", "videoId=video-luna-1", "showId=show-luna", "videoAccess=Free");
        assertLogged("Answers", "logContentView ", "contentId=video-luna-1", "contentName=Luna e o Rio");
        List<String> comScore = logs("comScore");
        int session = comScore.indexOf("createPlaybackSession");
        // Requires notifyPlay 0 after the asset message; with createPlaybackSession at index 2,
        // notifyPlay 0 must be at index 4 or later.
        assertTrue(comScore.toString(), session >= 0 && comScore.indexOf("notifyPlay 0") > session + 1);
        // The asset message is expected to be the one right after the session is created.
        String asset = comScore.get(session + 1);
        for (String label : new String[]{"setAsset ", "ns_st_ep=Luna e o Rio", "ns_st_pr=Luna Lontra",
                "ns_st_ci=om-video-luna-1", "ns_st_cl=95000", "ns_st_ddt=2024-01-05"}) {
            assertTrue(asset, asset.contains(label));
        }
    }

    /**
     * Returns the messages logged under the tag in the order they were logged; each call reads
     * ShadowLog afresh.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Asserts that one message logged under the tag starts with the given start and holds every part. */
    private static void assertLogged(String tag, String start, String... parts) {
        for (String message : logs(tag)) {
            boolean all = message.startsWith(start);
            for (String part : parts) {
                // Once any part is missing the flag stays false, so a message counts only if it
                // matches the start and every part.
                all &= message.contains(part);
            }
            if (all) {
                return;
            }
        }
        // Lists every message under the tag so a failure shows what was logged instead.
        throw new AssertionError("no " + start + "with " + String.join(", ", parts) + " in " + logs(tag));
    }
}
