package com.veltavo.fusionr.kids.prototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.veltavo.fusionr.kids.prototype.onboard.OnBoardActivity;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The onboarding screen's buttons, in the real application after its start against the content server. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardJobTest {

    @BeforeClass
    public static void startServer() {
        Start.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Start.stopServer();
    }

    @Test
    public void createProfileOpensEditProfilesAndCloseAsksFirst() throws Exception {
        startUntilHomeIsLaunched();
        FragmentActivity onboard = (FragmentActivity) Start.open(OnBoardActivity.createIntent(RuntimeEnvironment.getApplication()));

        onboard.findViewById(R.id.parental_top_bar_close).performClick();
        Start.settle();
        DialogFragment confirm = (DialogFragment) onboard.getSupportFragmentManager().findFragmentByTag("close?");
        assertEquals("Leave now?", ((TextView) confirm.getDialog().findViewById(R.id.title)).getText().toString());
        confirm.getDialog().findViewById(R.id.primary_text).performClick();
        Start.settle();
        assertFalse(onboard.isFinishing());

        onboard.findViewById(R.id.bottom_bar_forward).performClick();
        Start.settle();
        Intent editProfiles = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditProfilesActivity.class.getName(), editProfiles.getComponent().getClassName());
        shadowOf(onboard).receiveResult(editProfiles, Activity.RESULT_OK, null);
        Start.settle();
        assertTrue(onboard.isFinishing());
    }

    /** Runs the app's start (configs and user loaded) until it launches Home. */
    private static void startUntilHomeIsLaunched() throws Exception {
        Start.launch();
        for (int i = 0; i < 40; i++) {
            Start.settle();
            if (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                return;
            }
        }
        throw new AssertionError("the app did not leave the splash screen");
    }
}
