/*
 * Checks AgeConverter over the app's profile_name_ages array: an age string maps to the position
 * with the same number, null maps to position 0, and clampIndex caps an index at the last entry.
 */
package com.veltavo.fusionr.kids.prototype.profile.edit;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.veltavo.fusionr.kids.prototype.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgeConverterTest {

    @Test
    public void spinnerPositionIsTheAgeAndAnAgePastTheLastEntrySelectsTheLastEntry() {
        AgeConverter ages = new AgeConverter(
                RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.profile_name_ages));

        // "5" gives position 5 because position 0 holds the "-" entry, so each age sits at its own
        // number.
        assertEquals(5, ages.indexOfAge("5"));
        assertEquals("the \"-\" entry", 0, ages.indexOfAge(null));
        assertEquals(12, ages.clampIndex(12));
        // 12 is kept and 30 becomes 12, the index the test treats as the last entry.
        assertEquals(12, ages.clampIndex(30));
        // A null index falls back to the "-" entry at 0.
        assertEquals(0, ages.clampIndex(null));
    }
}
