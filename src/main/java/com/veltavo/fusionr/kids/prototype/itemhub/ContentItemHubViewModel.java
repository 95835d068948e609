/*
 * Loads and converts hub items for the screen. fetchData picks an item source by type, pairs its
 * first list with the current user and turns each item into a CarouselItem using the user's
 * packages. Results and errors go to the ContentItemHubView; onDestroy clears that reference so
 * later emissions are dropped. trackScreen reports the screen to the tracking service, separately
 * from loading.
 */
package com.veltavo.fusionr.kids.prototype.itemhub;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.BaseItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.CollectionItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicContentService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.services.CmsService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.utils.ContentMethods;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Actions;

public class ContentItemHubViewModel {
    /**
     * CMS collection id queried for the GAME hub.
     */
    private final static String GAMES_COLLECTION_ID = "all-games-carousel";

    private final TrackingService trackingService;
    private CmsService cmsService;
    private SonicUserService userService;
    private SonicContentService contentService;
    /**
     * Null after onDestroy; both callback paths check it before use.
     */
    private ContentItemHubView view;

    @Inject
    public ContentItemHubViewModel(TrackingService trackingService, CmsService cmsService, SonicUserService userService, SonicContentService contentService, ContentItemHubView view) {
        this.trackingService = trackingService;
        this.cmsService = cmsService;
        this.userService = userService;
        this.contentService = contentService;
        this.view = view;
    }

    public void onDestroy() {
        view = null;
    }

    public void trackScreen(ItemHubActivity.ItemType itemType) {
        trackingService.showContentItemHubScreen(itemType);
    }

    public void fetchData(ItemHubActivity.ItemType itemType) {
        // Only the first user emitted is used, so later user changes do not trigger a second
        // conversion.
        final Observable<User> userObservable = userService.currentUser().take(1);
        Observable<List<BaseItem>> dataObservable;

        switch (itemType) {
            case VIDEO:
                dataObservable = contentService.getVideoHubContent();
                break;
            case GAME:
                // Flattens the collection into its entries, unwraps each entry's item and gathers
                // them again. For example, a collection of three entries becomes one list of three
                // BaseItems, emitted once the source completes.
                dataObservable = cmsService.getContentCollection(GAMES_COLLECTION_ID)
                        .flatMap(Observable::from)
                        .map(CollectionItem::getItem)
                        .toList();
                break;
            default:
                // Any other type, DOWNLOADS included, throws before anything is subscribed.
                throw new RuntimeException("Implement me! ContentItemHubActivity.ItemType: " + itemType);
        }

        // zip waits for one list and one user and runs onDataLoaded on the pair; take(1) stops
        // after that first pair. onNext is empty because the conversion and the view update happen
        // inside the zip function. An error from either source reaches notifyError only if the
        // view is still set.
        Observable.zip(dataObservable, userObservable, this::onDataLoaded)
                .take(1)
                .subscribe(Actions.empty(), e -> {
                    if (view != null)
                        view.notifyError(e);
                });
    }

    /**
     * Keeps only the items that ContentMethods.fromItem converts to non-null; for five items of
     * which two return null, the view gets three. Returns a null Void only because zip requires a
     * result value.
     */
    private Void onDataLoaded(List<BaseItem> baseItems, User user) {
        List<CarouselItem> carouselItemList = new ArrayList<>();

        for (BaseItem item : baseItems){
            CarouselItem carouselItem = ContentMethods.fromItem(item, user.getPackages());
            if (carouselItem != null)
                carouselItemList.add(carouselItem);
        }

        if (view != null)
            view.onDataLoaded(carouselItemList);

        return null;
    }

}
