/*
 * Checks the character list that ViewModel builds from a CMS collection. A stubbed SonicCmsService
 * returns two shows: one with iconNormal, portrait and flatSquare images, and one with only a
 * portrait. The test reads the single blocking emission of characters(). The show without an icon
 * is expected to be left out. The other show's iconNormal and portrait srcs and its carousel alias
 * are expected to land on the Character.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.CollectionItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Image;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Show;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicCmsService;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewModelTest {

    @Test
    public void charactersKeepEachImageInItsPlaceAndLeaveOutShowsThatCannotBeRead() {
        Show luna = show("show-luna", image("iconNormal", "luna-icon"), image("portrait", "luna-portrait"),
                image("flatSquare", "luna-square"));
        Show withoutIcon = show("show-tico", image("portrait", "tico-portrait"));
        // The id argument is ignored, so every collection request gets the same two items.
        ViewModel viewModel = new ViewModel(new SonicCmsService(null) {
            @Override
            public Observable<List<CollectionItem>> getContentCollection(String id) {
                return Observable.just(Arrays.asList(new CollectionItem(luna), new CollectionItem(withoutIcon)));
            }
        });

        // toBlocking().single() fails unless characters() emits exactly one list and then
        // completes.
        List<ViewModel.Character> characters = viewModel.characters().toBlocking().single();

        assertEquals(1, characters.size());
        assertEquals("luna-icon", characters.get(0).getImgIcon());
        assertEquals("luna-portrait", characters.get(0).getImgPortrait());
        assertEquals("show-luna-carousel", characters.get(0).getCollectionAlias());
    }

    /**
     * Builds a show whose id is also its name and whose carousel alias is the id plus "-carousel".
     * For example, "show-luna" gives "show-luna-carousel". The id is set after build().
     */
    private static Show show(String id, Image... images) {
        return Show.builder().name(id).images(Arrays.asList(images))
                .collections(Show.Collections.builder().carousel(id + "-carousel").build()).build().id(id);
    }

    private static Image image(String kind, String src) {
        return Image.builder().kind(kind).src(src).build();
    }
}
