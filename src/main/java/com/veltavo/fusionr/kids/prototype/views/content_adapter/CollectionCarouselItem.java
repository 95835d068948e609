package com.veltavo.fusionr.kids.prototype.views.content_adapter;

import com.veltavo.fusionr.kids.prototype.utils.ContentMethods;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A carousel tile that stands for a whole collection, such as the surprise-me playlist.
 */
@Getter
@Setter
public class CollectionCarouselItem extends CarouselItem {

    private List<String> hints;

    /**
     * The converted children, in the collection's order.
     */
    private List<CarouselItem> items;

    /**
     * A collection is a surprise-me playlist when its hints hold the surprise-me hint. No hints
     * means false.
     */
    public boolean isSurpriseMe() {
        return hints != null && hints.contains(ContentMethods.SURPRISE_ME_HINT);
    }
}
