/*
 * Callbacks through which the favourites view model drives the screen: loading and empty states,
 * profile name, item list, errors and the not-me button.
 */
package com.veltavo.fusionr.kids.prototype.favourite;

import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

import java.util.List;

public interface FavouriteView {

    void notifyInternalError(Throwable throwable);

    void showLoading(boolean bool);

    void showNoContent(boolean bool);

    void profileNameReady(String profileName);

    void itemsReceived(List<CarouselItem> carouselItems);

    void showRetryDialog(final Throwable throwable);

    void showNotMeButton(final boolean notMeEnable);

}
