/*
 * Supplies per-activity objects to the Dagger graph: the activity itself, as both FragmentActivity
 * and Activity, an image-view target factory and a Prompter. Every binding is marked
 * ActivityScope, and each instance of the module holds the one BaseActivity that it serves.
 */
package com.veltavo.fusionr.kids.prototype.dagger;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.glide.ImageViewTargetFactory;
import com.veltavo.fusionr.kids.prototype.glide.RoundCornerTargetFactory;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    /**
     * The activity passed in at construction, returned by both activity providers and passed to
     * the Prompter.
     */
    private final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    public FragmentActivity provideFragmentActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    public ImageViewTargetFactory<Bitmap> provideImageViewTargetFactory(Activity activity) {
        ImageViewTargetFactory<Bitmap> factory;
        // On Lollipop and above, bitmaps go into a plain BitmapImageViewTarget; on older versions
        // they go through RoundCornerTargetFactory, which gets the rounded corner size as a
        // dimension resource id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            factory = BitmapImageViewTarget::new;
        } else {
            factory = new RoundCornerTargetFactory(R.dimen.thumbnail_rounded_corner_size);
        }
        return factory;
    }

    @Provides
    @ActivityScope
    public Prompter providePrompter() {
        // Each Prompter is built around this module's activity.
        return new Prompter(activity);
    }
}
