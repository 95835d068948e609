/*
 * Checks CarouselItemAdapter without a RecyclerView. bind creates a holder for the view type at a
 * position and binds it directly, inside a real FragmentActivity from Robolectric. One test covers
 * the name and lock views of a video tile and a game tile, and click delivery. The other covers a
 * header layout that shifts items down by one position until it is removed.
 */
package com.veltavo.fusionr.kids.prototype.views.content_adapter;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.ui.ItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarouselItemAdapterTest {

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final CarouselItemAdapter adapter = new CarouselItemAdapter(activity, BitmapImageViewTarget::new);

    @Test
    public void tileShowsNameAndLockAndClickReportsItsItem() {
        CarouselItem video = item(1, "v1", true);
        CarouselItem game = item(10, "g1", false);
        adapter.setItems(Arrays.asList(video, game));
        List<CarouselItem> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new ItemClickListener<CarouselItem>() {
            @Override
            public void onItemClick(CarouselItem item) {
                clicked.add(item);
            }
        });

        // Both holders are bound before any click, with the listener still set.
        RecyclerView.ViewHolder videoTile = bind(0);
        RecyclerView.ViewHolder gameTile = bind(1);
        gameTile.itemView.performClick();
        // Clearing the listener after the tiles are bound must stop later clicks from reporting,
        // so the video tile's click adds nothing to clicked.
        adapter.setOnItemClickListener(null);
        videoTile.itemView.performClick();

        // The tile shows the name set by item(), which is "Name " plus the id.
        assertEquals("Name g1", ((TextView) gameTile.itemView.findViewById(R.id.name)).getText().toString());
        // The locked view is VISIBLE for a locked item and GONE, not INVISIBLE, for an unlocked
        // one.
        assertEquals(View.VISIBLE, videoTile.itemView.findViewById(R.id.locked).getVisibility());
        assertEquals(View.GONE, gameTile.itemView.findViewById(R.id.locked).getVisibility());
        assertEquals(Collections.singletonList(game), clicked);
    }

    @Test
    public void headerComesBeforeTheItemsUntilRemoved() {
        adapter.setHeaderLayoutResId(R.layout.search_header_no_results);
        // The header set just before stays at position 0, and the single item moves to position 1.
        adapter.setItems(Collections.singletonList(item(10, "g1", false)), null);

        RecyclerView.ViewHolder header = bind(0);
        RecyclerView.ViewHolder tile = bind(1);
        assertEquals(2, adapter.getItemCount());
        // The header inflated from search_header_no_results has no name view, so findViewById
        // returns null.
        assertNull(header.itemView.findViewById(R.id.name));
        assertEquals("Name g1", ((TextView) tile.itemView.findViewById(R.id.name)).getText().toString());

        // -1 removes the header, and the count drops back to the number of items.
        adapter.setHeaderLayoutResId(-1);
        assertEquals(1, adapter.getItemCount());
    }

    /**
     * A fresh FrameLayout serves as the parent for inflation. The holder is never attached to a
     * RecyclerView.
     */
    private RecyclerView.ViewHolder bind(int position) {
        RecyclerView.ViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Builds a tile named "Name " plus its id, which the name assertions rely on.
     */
    private static CarouselItem item(int type, String id, boolean locked) {
        CarouselItem item = new CarouselItem();
        item.setType(type);
        item.setId(id);
        item.setName("Name " + id);
        item.setLocked(locked);
        return item;
    }
}
