/*
 * Tests that AvatarsAdapter disables an avatar in use by another profile, marks the selected
 * avatar and passes through clicked() only clicks on avatars that can be picked. The bind helper
 * creates and binds view holders directly, without a RecyclerView.
 */
package com.veltavo.fusionr.kids.prototype.profile.avatar;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.veltavo.fusionr.kids.prototype.avatar.Avatar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvatarsAdapterTest {

    @Test
    public void avatarInUseByAnotherProfileIsMarkedAndCannotBePicked() {
        AvatarsAdapter adapter = new AvatarsAdapter();
        // OTTO1 sits at position 0 and DOKI1 at position 1, which is the avatar in use.
        adapter.setItems(Arrays.asList(Avatar.OTTO1, Avatar.DOKI1));
        adapter.setInUse(Collections.singletonList(Avatar.DOKI1));
        adapter.setSelected(Avatar.OTTO1);
        List<Avatar> picked = new ArrayList<>();
        adapter.clicked().subscribe(picked::add);

        RecyclerView.ViewHolder free = bind(adapter, 0);
        RecyclerView.ViewHolder inUse = bind(adapter, 1);
        // Both items are clicked, but only OTTO1 may reach picked.
        free.itemView.performClick();
        inUse.itemView.performClick();

        assertEquals(Collections.singletonList(Avatar.OTTO1), picked);
        assertTrue(free.itemView.isSelected());
        assertFalse(inUse.itemView.isEnabled());
    }

    private static RecyclerView.ViewHolder bind(AvatarsAdapter adapter, int position) {
        AvatarsAdapter.AvatarViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }
}
