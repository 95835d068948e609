/*
 * Opens every activity the manifest declares and checks that each reaches the RESUMED lifecycle
 * stage. Robolectric builds each activity with the intent the app's own factory methods produce.
 * Home is launched first so the app's start has run. The built intents are then indexed by target
 * class name and matched one to one against the package manager's declared activities. An activity
 * added to the manifest without an intent here fails either the size check or the per-activity
 * lookup.
 */
package com.veltavo.fusionr.kids.prototype;

import static com.veltavo.fusionr.kids.prototype.Steps.launchHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.veltavo.fusionr.kids.prototype.age.AgeGateActivity;
import com.veltavo.fusionr.kids.prototype.browser.BrowserActivity;
import com.veltavo.fusionr.kids.prototype.browser.Page;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsActivity;
import com.veltavo.fusionr.kids.prototype.favourite.FavouriteActivity;
import com.veltavo.fusionr.kids.prototype.game.GameActivity;
import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubActivity;
import com.veltavo.fusionr.kids.prototype.itemhub.ItemHubActivity;
import com.veltavo.fusionr.kids.prototype.login.LoginActivity;
import com.veltavo.fusionr.kids.prototype.notification.GenericUrlLoaderActivity;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardActivity;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsActivity;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileActivity;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesActivity;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesActivity;
import com.veltavo.fusionr.kids.prototype.promo.PromoActivity;
import com.veltavo.fusionr.kids.prototype.search.SearchActivity;
import com.veltavo.fusionr.kids.prototype.splash.SplashActivity;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageActivity;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageActivity;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every activity of the manifest opens under the real application with the content server
 * running: built with the intent the app builds for it, it reaches RESUMED.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest extends WithContentServer {

    @Test
    public void everyDeclaredActivityResumesWithTheIntentTheAppBuildsForIt() throws Exception {
        // the start fills the config cache the screens need
        Activity home = launchHome();
        // Splash gets a plain explicit intent; every other screen is built through its
        // createIntent factory, with its required arguments such as a show, video or game id.
        List<Intent> built = Arrays.asList(
                new Intent(home, SplashActivity.class),
                HomePageActivity.createIntent(home),
                CharacterPageActivity.createIntent(home, "show-luna"),
                VideoActivity.createIntent(home, "video-luna-1"),
                AgeGateActivity.createIntent(home),
                BrowserActivity.createIntent(home, Page.FAQ),
                DownloadsActivity.createIntent(home),
                FavouriteActivity.createIntent(home),
                GameActivity.createIntent(home, "game-puzzle", false),
                ContentItemHubActivity.createIntent(home, ItemHubActivity.ItemType.GAME),
                LoginActivity.createIntent(home),
                GenericUrlLoaderActivity.createIntent(home, "Novidades", Start.server.url() + "signin"),
                OnBoardActivity.createIntent(home),
                AvatarsActivity.createIntent(home),
                EditProfileActivity.createIntent(home),
                EditProfilesActivity.createIntent(home),
                SwitchProfilesActivity.createIntent(home),
                PromoActivity.createIntent(home),
                SearchActivity.createIntent(home));
        // The map is keyed by component class name, the same form ActivityInfo.name takes. Two
        // intents for the same class would collapse into one entry and throw the count check off.
        Map<String, Intent> intents = new HashMap<>();
        for (Intent intent : built) {
            intents.put(intent.getComponent().getClassName(), intent);
        }

        ActivityInfo[] declared = home.getPackageManager()
                .getPackageInfo(home.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Equal counts, plus an intent found for each declared name, mean the two sets match
        // exactly. For example, the 19 intents built above require exactly 19 declared activities.
        assertEquals(intents.size(), declared.length);
        for (ActivityInfo info : declared) {
            Intent intent = intents.get(info.name);
            assertNotNull("no intent for " + info.name, intent);
            // The cast is unchecked because Class.forName returns Class<?>. setup() drives create,
            // start, postCreate, resume and visible, so a screen that throws in any of them fails
            // here.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(info.name), intent).setup().get();
            // The lifecycle monitor reports the stage Robolectric last drove the activity to; the
            // class name is the failure message, naming the screen that did not resume.
            assertEquals(info.name, Stage.RESUMED,
                    ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        }
        // the screens' network answers and posted work run with every screen alive
        Start.settle();
    }
}
