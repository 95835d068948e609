/*
 * Checks that recents handed to RecentSearchAdapter after the list has already been measured and
 * laid out show up on the next layout pass. The list is built outside any window, so the test
 * drives measure and layout by hand.
 */
package com.veltavo.fusionr.kids.prototype.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentSearchAdapterTest {

    @Test
    public void recentsThatArriveAfterTheListIsLaidOutAreShown() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RecentSearchAdapter adapter = new RecentSearchAdapter();
        list.setAdapter(adapter);
        // The first pass runs with no recents, so the two rows can only come from the second pass
        // after setRecents.
        layOut(list);

        adapter.setRecents(Arrays.asList("Luna Lontra", "Pinta com o Tico"));
        layOut(list);

        // Expects one child view per recent, two in all.
        assertEquals(2, list.getChildCount());
    }

    /**
     * Uses EXACTLY specs and a fixed 600 by 800 box because a detached view is never laid out by a
     * window, and RecyclerView creates its child rows only during layout.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 800);
    }
}
