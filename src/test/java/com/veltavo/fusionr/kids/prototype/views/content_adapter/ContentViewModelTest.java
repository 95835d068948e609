/*
 * Checks ContentViewModel against a stubbed SonicCmsService that answers each collection request
 * with the next queued response. The user comes from a SonicUserService whose current user holds
 * only the free package. One test follows items and content types through filters and a reload via
 * onRetry. The other follows a failed load into the retry state, then a retry that returns an
 * empty collection into the no-content state. Each flag is read as the last value its observer
 * received.
 */
package com.veltavo.fusionr.kids.prototype.views.content_adapter;

import android.app.Application;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.CollectionItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Image;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicCmsService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.views.CharacterPanel;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentViewModelTest {

    /**
     * One queued answer per getContentCollection call. remove() throws NoSuchElementException if a
     * test makes more calls than it queued, so each test queues exactly a first load and one
     * retry.
     */
    private final Queue<Observable<List<CollectionItem>>> responses = new ArrayDeque<>();
    private final ContentViewModel viewModel = new ContentViewModel(
            new SonicCmsService(null) {
                @Override
                public Observable<List<CollectionItem>> getContentCollection(String id) {
                    return responses.remove();
                }
            },
            new SonicUserService(null, null) {
                @Override
                public Observable<User> currentUser() {
                    return Observable.just(User.builder().packages(Collections.singletonList("free")).build());
                }
            });

    @Test
    public void filterKeepsItsTypeAcrossReloads() {
        List<CollectionItem> collection = Arrays.asList(
                new CollectionItem(video("v1", "premium")), new CollectionItem(game("g1")));
        // The same collection is queued twice: once for the first load and once for the reload
        // that onRetry triggers.
        responses.add(Observable.just(collection));
        responses.add(Observable.just(collection));
        List<List<CarouselItem>> emitted = new ArrayList<>();
        List<Set<Integer>> types = new ArrayList<>();
        // items() starts the first load, and each load's emitted list is appended to emitted.
        viewModel.items("show-carousel").subscribe(emitted::add);
        viewModel.contentTypes().subscribe(types::add);

        assertEquals(Arrays.asList("v1", "g1"), ids(emitted.get(0)));
        // v1 needs premium and the user holds only free, so its tile is locked.
        assertTrue(emitted.get(0).get(0).isLocked());
        // The content types are the tile types present: 1 for the video and 10 for the game.
        assertEquals(new HashSet<>(Arrays.asList(1, 10)), types.get(0));
        // applyFilter returns the filtered tiles at once. The reload below shows that the last
        // filter chosen is also kept.
        assertEquals(Collections.singletonList("v1"), ids(viewModel.applyFilter(CharacterPanel.Filter.VIDEOS)));
        assertEquals(Collections.singletonList("g1"), ids(viewModel.applyFilter(CharacterPanel.Filter.GAMES)));

        viewModel.onRetry();

        // The reload emits with the GAMES filter still applied, so only g1 comes through.
        assertEquals(Collections.singletonList("g1"), ids(emitted.get(1)));
        // ALL brings both tiles back from the reloaded data.
        assertEquals(Arrays.asList("v1", "g1"), ids(viewModel.applyFilter(CharacterPanel.Filter.ALL)));
    }

    @Test
    public void failedLoadOffersRetryAndEmptyCollectionShowsNoContent() {
        // The first load fails and the second, from onRetry, succeeds with an empty list.
        responses.add(Observable.error(new IOException("offline")));
        responses.add(Observable.just(Collections.emptyList()));
        List<List<CarouselItem>> emitted = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        List<Boolean> retry = new ArrayList<>();
        List<Boolean> noContent = new ArrayList<>();
        List<Boolean> loading = new ArrayList<>();
        // An error handler is passed, yet the failure must not reach it. The load error is
        // expected to show only through shouldShowRetry.
        viewModel.items("show-carousel").subscribe(emitted::add, errors::add);
        viewModel.shouldShowRetry().subscribe(retry::add);
        viewModel.shouldShowNoContentState().subscribe(noContent::add);
        viewModel.shouldShowLoadingSpinner().subscribe(loading::add);

        assertTrue(errors.isEmpty());
        assertTrue(emitted.isEmpty());
        assertTrue(last(retry));
        assertFalse(last(loading));

        viewModel.onRetry();

        // There is exactly one emission, the empty list, because the failed load emitted nothing.
        assertEquals(Collections.singletonList(Collections.emptyList()), emitted);
        assertFalse(last(retry));
        assertTrue(last(noContent));
        assertFalse(last(loading));
    }

    /**
     * Also used by CollectionCarouselItemTest. Each video has one image and one package, and the
     * id is set after build().
     */
    static Video video(String id, String pack) {
        return Video.builder().name("Video " + id).images(images())
                .packages(Collections.singletonList(pack)).build().id(id);
    }

    /**
     * A Link of kind "Game", which the filter test expects to become a type-10 tile.
     */
    static Link game(String id) {
        return Link.builder().kind("Game").title("Game " + id).images(images()).build().id(id);
    }

    private static List<Image> images() {
        return Collections.singletonList(Image.builder().src("http://images.example/tile.png").build());
    }

    private static List<String> ids(List<CarouselItem> items) {
        List<String> ids = new ArrayList<>();
        for (CarouselItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    /**
     * The latest value an observer received. It throws IndexOutOfBoundsException if the observer
     * received none.
     */
    private static boolean last(List<Boolean> values) {
        return values.get(values.size() - 1);
    }
}
