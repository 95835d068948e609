/*
 * Loads and edits the current user's favourites and pushes the results to a FavouriteView.
 * fetchProfile and fetchFavourites start Rx subscriptions, all held in one CompositeSubscription,
 * so pause cancels every pending request and destroy also drops the view. fetchFavourites records
 * the user's packages, loads the favourites, converts each raw item to a CarouselItem and loads
 * again when the current user emits again. deleteFavAndRefresh removes one favourite by type and
 * calls fetchFavourites once the removal completes.
 */
package com.veltavo.fusionr.kids.prototype.favourite;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Favourites;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Show;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.services.FavouriteService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.veltavo.fusionr.kids.prototype.utils.ContentMethods;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class FavouriteViewModel {

    private FavouriteView view;
    private FavouriteService favouriteService;
    private UserService userService;
    private ProfileService profileService;
    private final TrackingService trackingService;

    /**
     * clear unsubscribes everything held here but, unlike unsubscribe, leaves the container
     * usable, so fetches can start again after pause.
     */
    private final CompositeSubscription sub = new CompositeSubscription();
    /**
     * Packages of the latest user seen by fetchFavourites, passed to the video and link
     * converters; empty until a user arrives.
     */
    private List<String> userPackages = new ArrayList<>();

    private String defaultProfileName;

    @Inject
    public FavouriteViewModel(FavouriteView view,
                              FavouriteService favouriteService,
                              UserService userService,
                              ProfileService profileService,
                              TrackingService trackingService,
                              String defaultProfileName) {
        this.view = view;
        this.favouriteService = favouriteService;
        this.userService = userService;
        this.profileService = profileService;
        this.trackingService = trackingService;
        this.defaultProfileName = defaultProfileName;
    }

    public void start() {
        trackingService.showFavouritesScreen();
    }

    public void destroy() {
        // Subscriptions are cleared before view is nulled because the callbacks call view without
        // a null check.
        pause();
        view = null;
    }

    public void pause() {
        sub.clear();
    }

    /**
     * Starts two independent subscriptions, one for the displayed name and one that decides
     * whether the not-me button is shown.
     */
    public void fetchProfile() {
        sub.add(profileService
                .currentProfile()
                .map(Profile::getProfileName)
                .map(name -> StringUtils.defaultIfBlank(name, defaultProfileName))
                .subscribe(name -> view.profileNameReady(name),
                        error -> view.notifyInternalError(error)));

        sub.add(profileService
                .currentProfiles()
                .flatMap(profileList -> Observable.just(profileList.size() > 1))
                .subscribe(multipleProfiles -> {
                    if (multipleProfiles) {
                        view.showNotMeButton(true);
                    } else {
                        view.showNotMeButton(false);
                    }
                }, error -> view.notifyInternalError(error)));
    }

    /**
     * Removal errors go to the view and skip the reload, and onNext values are ignored. Types
     * other than 1, 10, 11 and 20 do nothing.
     */
    public void deleteFavAndRefresh(final CarouselItem item) {
        // item types: 1 = video, 10 and 11 (featured game) = link, 20 = show
        if (item.getType() == 1){
            // fetchFavourites is the completion callback, so the list reloads only after the
            // removal finishes.
            sub.add(favouriteService.unFavouriteForVideo(item.getId())
                    .subscribe(s -> {},
                            throwable -> view.notifyInternalError(throwable),
                            this::fetchFavourites));
        } else if (item.getType() == 10 || item.getType() == 11) {
            sub.add(favouriteService.unFavouriteForLink(item.getId())
                    .subscribe(s -> {},
                            throwable -> view.notifyInternalError(throwable),
                            this::fetchFavourites));
        } else if (item.getType() == 20) {
            sub.add(favouriteService.unFavouriteForShow(item.getId())
                    .subscribe(s -> {},
                            throwable -> view.notifyInternalError(throwable),
                            this::fetchFavourites));
        }
    }

    /**
     * Each call adds a new subscription; subscriptions from earlier calls stay in sub until pause
     * or destroy.
     */
    public void fetchFavourites() {
        // switchMap drops any favourites load still running for a previous user when a new user is
        // emitted. repeatWhen subscribes to the load again each time currentUser emits after its
        // first value. Inner errors show the retry dialog through the inner doOnError, because the
        // outer doOnError sits before switchMap. The empty error handler in the final subscribe
        // lets an error end the stream with no further action.
        sub.add(userService
                .currentUser()
                .doOnError(error -> view.showRetryDialog(error))
                .doOnNext(user -> userPackages = user.getPackages())
                .switchMap(user -> favouriteService.getFavourites()
                        .doOnSubscribe(() -> {
                            // Runs on every subscription, including each repeat, so the empty
                            // panel is hidden and the spinner shown before each load.
                            view.showNoContent(false);
                            view.showLoading(true);
                        })
                        .map(Favourites::getFavorites)
                        .flatMap(list -> parseItems(list))
                        .doOnNext(items -> {
                            // An empty result shows the empty panel and hides the spinner here;
                            // the list, even when empty, is still passed to the view.
                            if (items.size() == 0) {
                                view.showNoContent(true);
                                view.showLoading(false);
                            }
                            view.itemsReceived(items);
                        })
                        .map(items -> {
                            // Hides the spinner for every result, so an empty list calls
                            // showLoading(false) twice.
                            view.showLoading(false);
                            return items;
                        })
                        .doOnError(error -> {
                            // A failed load shows the retry dialog and hides both the spinner and
                            // the empty panel.
                            view.showRetryDialog(error);
                            view.showNoContent(false);
                            view.showLoading(false);
                        })
                        // reload whenever the current user changes
                        .repeatWhen(observable -> userService
                                .currentUser()
                                .skip(1)
                        )
                )
                .subscribe(carouselItems -> {
                }, throwable -> {
                })
        );
    }

    @NonNull
    private Observable<List<CarouselItem>> parseItems(@Nullable List<Object> rawItems) {
        // A null list yields a single empty list, so the view still receives a result. Otherwise
        // items that convert to null are dropped and the rest are collected in order. For example,
        // 3 raw items with one unrecognised type give a list of 2.
        return rawItems == null
                ? Observable.just(Collections.emptyList())
                : Observable.from(rawItems).map((rawItem) -> parseItem(rawItem)).filter(item -> item != null).toList();
    }

    @Nullable
    private CarouselItem parseItem(@NonNull Object rawItem) {
        // Unrecognised types and converter RuntimeExceptions both return null; the exception is
        // logged with the item so one bad entry does not fail the whole list.
        try {
            if (rawItem instanceof Video) {
                return ContentMethods.fromVideo((Video) rawItem, userPackages);
            } else if (rawItem instanceof Link) {
                return ContentMethods.fromLink((Link) rawItem, userPackages);
            } else if (rawItem instanceof Show) {
                // Shows are converted without the user's packages, unlike videos and links.
                return ContentMethods.fromShow((Show) rawItem);
            }
        } catch (RuntimeException error) {
            Timber.e(error, "Unreadable collection item: %s", rawItem);
        }
        return null;
    }
}
