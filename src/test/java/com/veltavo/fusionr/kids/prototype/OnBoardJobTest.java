/*
 * Checks the onboarding screen's close and forward buttons after the app has reached Home. Close
 * opens a confirmation dialog tagged close?, and its primary button keeps the screen open. Forward
 * starts the profile list, and once that list returns RESULT_OK, onboarding finishes.
 */
package com.veltavo.fusionr.kids.prototype;

import static com.veltavo.fusionr.kids.prototype.Steps.click;
import static com.veltavo.fusionr.kids.prototype.Steps.dialog;
import static com.veltavo.fusionr.kids.prototype.Steps.next;
import static com.veltavo.fusionr.kids.prototype.Steps.startUntilHomeIsLaunched;
import static com.veltavo.fusionr.kids.prototype.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.veltavo.fusionr.kids.prototype.onboard.OnBoardActivity;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The onboarding screen's buttons, in the real application after its start against the content server. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardJobTest extends WithContentServer {

    @Test
    public void createProfileOpensEditProfilesAndCloseAsksFirst() throws Exception {
        startUntilHomeIsLaunched();
        // The screen is opened straight from its factory with the application as context, not
        // reached through a sign-in.
        FragmentActivity onboard = (FragmentActivity) Start.open(OnBoardActivity.createIntent(RuntimeEnvironment.getApplication()));

        onboard.findViewById(R.id.parental_top_bar_close).performClick();
        DialogFragment confirm = dialog(onboard, "close?");
        assertEquals("Leave now?", text(confirm, R.id.title));
        // The primary button means staying here, so afterwards the screen must not be finishing.
        click(confirm, R.id.primary_text);
        assertFalse(onboard.isFinishing());

        onboard.findViewById(R.id.bottom_bar_forward).performClick();
        Intent editProfiles = next();
        assertEquals(EditProfilesActivity.class.getName(), editProfiles.getComponent().getClassName());
        // Simulates the profile list returning OK; settling runs the screen's result handling
        // before the finishing check.
        shadowOf(onboard).receiveResult(editProfiles, Activity.RESULT_OK, null);
        Start.settle();
        assertTrue(onboard.isFinishing());
    }
}
