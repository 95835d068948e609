/*
 * Callbacks the view model uses to deliver filtered carousel items or a load failure to the
 * screen.
 */
package com.veltavo.fusionr.kids.prototype.itemhub;

import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

import java.util.List;

public interface ContentItemHubView {
    void onDataLoaded(List<CarouselItem> parsedData);

    void notifyError(Throwable e);
}
