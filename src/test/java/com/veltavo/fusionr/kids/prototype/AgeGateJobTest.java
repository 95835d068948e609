/*
 * Drives the age gate as a user would, after the app has started against the content server. It
 * first enters a birth date 17 years back and checks the refusal dialog and the error background
 * on the field. It then follows the legal and privacy buttons to the in-app browser. Finally it
 * enters a date 18 years back and expects the gate to finish with RESULT_OK. The helpers pick the
 * date and read the browser's next intent.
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
import android.widget.Spinner;

import com.veltavo.fusionr.kids.prototype.age.AgeGateActivity;
import com.veltavo.fusionr.kids.prototype.browser.BrowserActivity;
import com.veltavo.fusionr.kids.prototype.browser.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The age gate job, in the real application after its start against the content server. */
@RunWith(RobolectricTestRunner.class)
public class AgeGateJobTest extends WithContentServer {

    @Test
    public void childIsRefusedWithTheFieldMarkedGrownUpPassesLegalPagesOpenTheBrowser() throws Exception {
        startUntilHomeIsLaunched();
        FragmentActivity gate = (FragmentActivity) Start.open(AgeGateActivity.createIntent(RuntimeEnvironment.getApplication()));

        // 17 years back must be refused, while the same steps with 18 pass further down, so the
        // accepted age starts between the two.
        enterBirthYearsBack(gate, 17);
        DialogFragment refusal = dialog(gate, "failed");
        assertEquals("Sorry, only grown-ups can go on from here.", text(refusal, R.id.text));
        assertEquals(R.drawable.field_cartouche_error,
                shadowOf(gate.findViewById(R.id.cartouche).getBackground()).getCreatedFromResId());
        // A refusal leaves the gate open; only the accepted date finishes it.
        assertFalse(gate.isFinishing());
        click(refusal, R.id.close);
        // Closing the refusal removes its fragment, so the gate can be used again in the same
        // activity.
        assertFalse(refusal.isAdded());

        gate.findViewById(R.id.legal_warning_button).performClick();
        // Each button starts the browser with its own page, read from the next started intent.
        assertEquals(Page.LEGAL, nextBrowserPage());
        gate.findViewById(R.id.privacy_policy_button).performClick();
        assertEquals(Page.PRIVACY, nextBrowserPage());

        enterBirthYearsBack(gate, 18);
        assertEquals(Activity.RESULT_OK, shadowOf(gate).getResultCode());
        assertTrue(gate.isFinishing());
    }

    /** Picks 1 January of the year so many years back and presses forward. */
    private static void enterBirthYearsBack(Activity gate, int years) throws InterruptedException {
        ((Spinner) gate.findViewById(R.id.day)).setSelection(0);
        ((Spinner) gate.findViewById(R.id.month)).setSelection(0);
        ((Spinner) gate.findViewById(R.id.year)).setSelection(years);
        // Settling before the click and again after it lets the selection and then the press's
        // work finish before the caller asserts.
        Start.settle();
        gate.findViewById(R.id.bottom_bar_forward).performClick();
        Start.settle();
    }

    private static Page nextBrowserPage() throws InterruptedException {
        Intent next = next();
        // The browser must be the activity that was started, and its "page" extra is the
        // serializable Page the button asked for.
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        return (Page) next.getSerializableExtra("page");
    }
}
