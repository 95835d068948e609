package com.veltavo.fusionr.kids.prototype.views.content_adapter;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.CollectionItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicCmsService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.utils.ContentMethods;
import com.veltavo.fusionr.kids.prototype.views.CharacterPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Loads the carousel items of one collection for the current user and publishes the screen's
 * loading, retry and no-content states. The loaded items can be narrowed with a filter.
 */
@ActivityScope
public class ContentViewModel {

    private final SonicCmsService cmsService;
    private final SonicUserService userService;

    private final BehaviorSubject<Boolean> showRetry = BehaviorSubject.create(false);
    private final BehaviorSubject<Boolean> showLoadingSpinner = BehaviorSubject.create(false);
    private final BehaviorSubject<Boolean> showNoContentState = BehaviorSubject.create(false);
    private final BehaviorSubject<Set<Integer>> contentTypes = BehaviorSubject.create();
    private final PublishSubject<Void> retries = PublishSubject.create();

    /**
     * Every item of the last load, before filtering.
     */
    private List<CarouselItem> allItems = Collections.emptyList();
    private CharacterPanel.Filter filter = CharacterPanel.Filter.ALL;

    @Inject
    ContentViewModel(SonicCmsService cmsService, SonicUserService userService) {
        this.cmsService = cmsService;
        this.userService = userService;
    }

    /**
     * Loads the collection with this alias on subscription and again on each onRetry. Each load
     * emits its items under the current filter. A failed load shows the retry state instead of
     * ending the stream.
     */
    public Observable<List<CarouselItem>> items(String alias) {
        return retries.startWith((Void) null)
                .switchMap(trigger -> load(alias));
    }

    private Observable<List<CarouselItem>> load(String alias) {
        return Observable.zip(
                cmsService.getContentCollection(alias),
                userService.currentUser().take(1),
                this::toCarouselItems)
                .take(1)
                .doOnSubscribe(() -> {
                    showRetry.onNext(false);
                    showNoContentState.onNext(false);
                    showLoadingSpinner.onNext(true);
                })
                .doOnNext(items -> {
                    allItems = items;
                    contentTypes.onNext(typesOf(items));
                    showLoadingSpinner.onNext(false);
                    showNoContentState.onNext(items.isEmpty());
                })
                .map(items -> filtered())
                .onErrorResumeNext(error -> {
                    Timber.e(error, "Failed to load collection %s", alias);
                    showLoadingSpinner.onNext(false);
                    showRetry.onNext(true);
                    return Observable.empty();
                });
    }

    /**
     * Items that can't be shown as a tile are left out. A null item list gives no items.
     */
    private List<CarouselItem> toCarouselItems(List<CollectionItem> collectionItems, User user) {
        List<CarouselItem> items = new ArrayList<>();
        if (collectionItems != null) {
            for (CollectionItem collectionItem : collectionItems) {
                CarouselItem item = ContentMethods.fromItem(collectionItem.getItem(), user.getPackages());
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    private static Set<Integer> typesOf(List<CarouselItem> items) {
        Set<Integer> types = new HashSet<>();
        for (CarouselItem item : items) {
            types.add(item.getType());
        }
        return types;
    }

    /**
     * Keeps the filter for later loads and returns the loaded items it matches, in their order.
     */
    public List<CarouselItem> applyFilter(CharacterPanel.Filter filter) {
        this.filter = filter;
        return filtered();
    }

    private List<CarouselItem> filtered() {
        List<CarouselItem> items = new ArrayList<>();
        for (CarouselItem item : allItems) {
            if (filter.matches(item)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The item types of the last load, for enabling the filters.
     */
    public Observable<Set<Integer>> contentTypes() {
        return contentTypes.asObservable();
    }

    public Observable<Boolean> shouldShowRetry() {
        return showRetry.asObservable();
    }

    public Observable<Boolean> shouldShowLoadingSpinner() {
        return showLoadingSpinner.asObservable();
    }

    public Observable<Boolean> shouldShowNoContentState() {
        return showNoContentState.asObservable();
    }

    /**
     * Loads again every items stream of this view model.
     */
    public void onRetry() {
        retries.onNext(null);
    }
}
