package com.veltavo.fusionr.kids.prototype.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * A factory for an ImagViewTarget to display an image in with rounded corners in DKids.
 */
public class RoundCornerTargetFactory implements ImageViewTargetFactory<Bitmap>
{
    /**
     * The dimension resource identifier for the radius of the corners.
     */
    @DimenRes
    private final int cornerRadius;

    /**
     * Constructs a new instance of RoundCornerTargetFactory.
     *
     * @param cornerRadius The resource identifier for the corner radius.
     */
    public RoundCornerTargetFactory(@DimenRes int cornerRadius)
    {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Each call returns a new target. The radius is resolved from the given view's resources.
     */
    @NonNull
    @Override
    public ImageViewTarget<Bitmap> create(@NonNull ImageView view)
    {
        return new RoundCornerTarget(view, cornerRadius);
    }

    /**
     * A BitmapImageViewTarget that shows the loaded bitmap with rounded corners.
     */
    private static final class RoundCornerTarget extends BitmapImageViewTarget
    {
        /**
         * The resources referenced to convert the corner radius resource.
         */
        private final Resources resources;

        /**
         * The radius of the rounded corners in pixels.
         */
        private final float cornerRadiusPx;

        /**
         * Constructs a RoundCornerTarget instance around the given view.
         *
         * @param view         The view to wrap around the rounded corner target.
         * @param cornerRadius The dimension resource identifier for the corner radius.
         */
        /* package */
        RoundCornerTarget(ImageView view, @DimenRes int cornerRadius)
        {
            super(view);
            this.resources = view.getResources();
            // getDimension converts the dimension resource to pixels for the current density, e.g.
            // 8dp at density 2.0 gives 16.0px.
            this.cornerRadiusPx = resources.getDimension(cornerRadius);
        }

        @Override
        protected void setResource(Bitmap resource)
        {
            // Replaces the default bitmap display so the image is drawn through a
            // RoundedBitmapDrawable.
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, resource);
            drawable.setCornerRadius(cornerRadiusPx);
            // view is the ImageView passed to the constructor.
            view.setImageDrawable(drawable);
        }
    }
}
