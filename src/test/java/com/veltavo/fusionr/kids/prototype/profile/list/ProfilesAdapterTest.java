/*
 * Tests that ProfilesAdapter appends an add item after the profiles only once a maximum is set and
 * only while the profile count is below it. Item counts and view types are read straight from the
 * adapter, without a RecyclerView.
 */
package com.veltavo.fusionr.kids.prototype.profile.list;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfilesAdapterTest {

    @Test
    public void addItemFollowsTheProfilesOnlyWhileFewerThanTheMaximum() {
        ProfilesAdapter adapter = new ProfilesAdapter();
        adapter.setProfiles(Arrays.asList(profile("a"), profile("b")));
        // Before setMaxProfiles is called, the count equals the two profiles.
        assertEquals("no add item before the maximum is known", 2, adapter.getItemCount());

        adapter.setMaxProfiles(3);
        // With a maximum of 3 and two profiles, one add item follows them: 2 + 1 = 3, and position
        // 2 has a view type different from the profile at 1.
        assertEquals(3, adapter.getItemCount());
        assertNotEquals(adapter.getItemViewType(1), adapter.getItemViewType(2));

        adapter.setProfiles(Arrays.asList(profile("a"), profile("b"), profile("c")));
        // Three profiles reach the maximum, so the add item disappears and position 2 is a profile
        // of the same type as position 0.
        assertEquals(3, adapter.getItemCount());
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
    }

    private static EditProfilesViewModel.ProfileUI profile(String id) {
        // Only the id and the name are set, both to the same string.
        return EditProfilesViewModel.ProfileUI.builder().profileId(id).name(id).build();
    }
}
