/*
 * Builds CarouselItemAdapter instances for the injector from an Activity and a bitmap
 * ImageViewTargetFactory, each pulled from a provider stored at construction. create wraps the two
 * providers in a factory, while newCarouselItemAdapter skips providers and takes ready values.
 */
package com.veltavo.fusionr.kids.prototype.views.content_adapter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.veltavo.fusionr.kids.prototype.glide.ImageViewTargetFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new adapter, and any scoping is applied by the component
 * that uses it.
 */
public final class CarouselItemAdapter_Factory implements Factory<CarouselItemAdapter> {
  private final Provider<Activity> activityProvider;

  private final Provider<ImageViewTargetFactory<Bitmap>> targetFactoryProvider;

  public CarouselItemAdapter_Factory(
      Provider<Activity> activityProvider,
      Provider<ImageViewTargetFactory<Bitmap>> targetFactoryProvider) {
    this.activityProvider = activityProvider;
    this.targetFactoryProvider = targetFactoryProvider;
  }

  @Override
  public CarouselItemAdapter get() {
    // The Activity provider is resolved before the target factory provider, because Java evaluates
    // arguments left to right. Both providers are asked again on every call.
    return new CarouselItemAdapter(activityProvider.get(), targetFactoryProvider.get());
  }

  public static Factory<CarouselItemAdapter> create(
      Provider<Activity> activityProvider,
      Provider<ImageViewTargetFactory<Bitmap>> targetFactoryProvider) {
    return new CarouselItemAdapter_Factory(activityProvider, targetFactoryProvider);
  }

  /** Proxies {@link CarouselItemAdapter#CarouselItemAdapter(Activity, ImageViewTargetFactory)}. */
  public static CarouselItemAdapter newCarouselItemAdapter(
      Activity activity, ImageViewTargetFactory<Bitmap> targetFactory) {
    // Nothing is resolved here; the caller must pass both arguments already built.
    return new CarouselItemAdapter(activity, targetFactory);
  }
}
