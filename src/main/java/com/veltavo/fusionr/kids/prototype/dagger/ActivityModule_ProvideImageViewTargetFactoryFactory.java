/*
 * Gives the graph the bitmap image-view target factory. get() first takes an Activity from the
 * injected provider and then passes it to ActivityModule.provideImageViewTargetFactory, failing on
 * a null result. This class keeps no result of its own, so each get() call runs the module method
 * again.
 */
package com.veltavo.fusionr.kids.prototype.dagger;

import android.app.Activity;
import android.graphics.Bitmap;

import com.veltavo.fusionr.kids.prototype.glide.ImageViewTargetFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideImageViewTargetFactoryFactory
    implements Factory<ImageViewTargetFactory<Bitmap>> {
  private final ActivityModule module;
  /**
   * Source of the Activity argument, read again on every get() call.
   */
  private final Provider<Activity> activityProvider;

  public ActivityModule_ProvideImageViewTargetFactoryFactory(
      ActivityModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ImageViewTargetFactory<Bitmap> get() {
    // Fails if the module returns null, since the provider method is not marked Nullable.
    return Preconditions.checkNotNull(
        module.provideImageViewTargetFactory(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction helper taking the module and the Activity provider.
   */
  public static Factory<ImageViewTargetFactory<Bitmap>> create(
      ActivityModule module, Provider<Activity> activityProvider) {
    return new ActivityModule_ProvideImageViewTargetFactoryFactory(module, activityProvider);
  }
}
