/*
 * Tests how FavouriteViewModel reports a failed fetch and then an empty favourites fetch to its
 * view. Anonymous subclasses of the two Sonic services hand out the queued responses and the
 * shared user subject. RecordingView turns each view call into a string in shown, so the test
 * asserts the exact order of the calls.
 */
package com.veltavo.fusionr.kids.prototype.favourite;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Favourites;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.favourite.SonicFavouriteService;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.subjects.BehaviorSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavouriteViewModelTest {

    private final List<String> shown = new ArrayList<>();
    /**
     * Each getFavourites call removes the next response; a third call would throw
     * NoSuchElementException.
     */
    private final Queue<Observable<Favourites>> responses = new ArrayDeque<>();
    /** Like the app's current user: replays the user and never completes. */
    private final BehaviorSubject<User> user =
            BehaviorSubject.create(User.builder().packages(Collections.singletonList("free")).build());

    @Test
    public void aFailedFetchOffersRetryAndTheRetryShowsNoContentForNoFavourites() {
        // The first fetch fails as if offline, and the second returns Favourites built with
        // nothing set.
        responses.add(Observable.error(new IOException("offline")));
        responses.add(Observable.just(Favourites.builder().build()));
        FavouriteViewModel viewModel = new FavouriteViewModel(new RecordingView(),
                new SonicFavouriteService(null) {
                    @Override
                    public Observable<Favourites> getFavourites() {
                        return responses.remove();
                    }
                },
                new SonicUserService(null, null) {
                    @Override
                    public Observable<User> currentUser() {
                        return user;
                    }
                }, null, null, "Friend");

        viewModel.fetchFavourites();
        // After the failure the retry dialog is shown and loading is switched off, and noContent
        // is only reset to false, never set.
        assertEquals(Arrays.asList("noContent false", "loading true", "retry", "noContent false", "loading false"), shown);

        // Clearing shown lets the second fetch be checked on its own, while the user subject
        // replays the same user again.
        shown.clear();
        viewModel.fetchFavourites();
        // Empty favourites set noContent to true and still deliver an empty item list, and loading
        // false is reported twice.
        assertEquals(Arrays.asList("noContent false", "loading true", "noContent true", "loading false", "items 0",
                "loading false"), shown);
    }

    private class RecordingView implements FavouriteView {
        @Override
        public void notifyInternalError(Throwable throwable) {
            shown.add("error");
        }

        @Override
        public void showLoading(boolean show) {
            shown.add("loading " + show);
        }

        @Override
        public void showNoContent(boolean show) {
            shown.add("noContent " + show);
        }

        @Override
        public void profileNameReady(String profileName) {
            shown.add("name " + profileName);
        }

        @Override
        public void itemsReceived(List<CarouselItem> carouselItems) {
            shown.add("items " + carouselItems.size());
        }

        @Override
        public void showRetryDialog(Throwable throwable) {
            shown.add("retry");
        }

        @Override
        public void showNotMeButton(boolean notMeEnable) {
            shown.add("notMe " + notMeEnable);
        }
    }
}
