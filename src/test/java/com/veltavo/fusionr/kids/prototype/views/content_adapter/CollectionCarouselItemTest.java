/*
 * Checks that ContentMethods.fromItem turns a collection hinted SURPRISE_ME_HINT into a playlist
 * tile holding the collection's items as tiles, and returns null for a collection hinted
 * "featured".
 */
package com.veltavo.fusionr.kids.prototype.views.content_adapter;

import android.app.Application;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Collection;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.CollectionItem;
import com.veltavo.fusionr.kids.prototype.utils.ContentMethods;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionCarouselItemTest {

    @Test
    public void onlyASurpriseMeCollectionBecomesAPlaylistTile() {
        CollectionCarouselItem playlist = (CollectionCarouselItem) ContentMethods.fromItem(
                collection(ContentMethods.SURPRISE_ME_HINT), Collections.emptyList());

        // The playlist tile reports type 31, and its first tile is the collection's only video,
        // v1.
        assertEquals(31, playlist.getType());
        assertEquals("v1", playlist.getItems().get(0).getId());
        assertNull(ContentMethods.fromItem(collection("featured"), Collections.emptyList()));
    }

    /**
     * Builds a one-video collection whose only hint is the one given, reusing
     * ContentViewModelTest.video with the free package. The id is set after build().
     */
    private static Collection collection(String hint) {
        return Collection.builder()
                .hints(Collections.singletonList(hint))
                .items(Collections.singletonList(new CollectionItem(ContentViewModelTest.video("v1", "free"))))
                .build().id("playlist");
    }
}
