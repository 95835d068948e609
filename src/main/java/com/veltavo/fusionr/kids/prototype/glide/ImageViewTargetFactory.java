package com.veltavo.fusionr.kids.prototype.glide;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Factory for an ImageViewTarget for Glide on DKids.
 *
 * @param <T> The Glide resource type.
 */
public interface ImageViewTargetFactory<T>
{
    /**
     * Factory method implementation will create and return a new ImageViewTarget of
     * specified type around the given ImageView to load an image with Glide.
     *
     * @param view The ImageView to create the target around.
     *
     * @return The new target.
     */
    @NonNull
    ImageViewTarget<T> create(@NonNull ImageView view);
}
