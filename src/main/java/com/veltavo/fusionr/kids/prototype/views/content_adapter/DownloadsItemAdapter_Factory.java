/*
 * Supplies DownloadsItemAdapter instances to Dagger from a provider of the bitmap image target
 * factory. Each get call builds a new adapter with a factory freshly taken from the provider. The
 * static newDownloadsItemAdapter makes the same constructor call without a provider. It is public,
 * while the adapter constructor is package-private.
 */
package com.veltavo.fusionr.kids.prototype.views.content_adapter;

import android.graphics.Bitmap;

import com.veltavo.fusionr.kids.prototype.glide.ImageViewTargetFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadsItemAdapter_Factory implements Factory<DownloadsItemAdapter> {
  private final Provider<ImageViewTargetFactory<Bitmap>> targetFactoryProvider;

  public DownloadsItemAdapter_Factory(Provider<ImageViewTargetFactory<Bitmap>> targetFactoryProvider) {
    this.targetFactoryProvider = targetFactoryProvider;
  }

  @Override
  public DownloadsItemAdapter get() {
    // The provider is asked on every call rather than once in the constructor, so it decides
    // whether adapters share one target factory.
    return new DownloadsItemAdapter(targetFactoryProvider.get());
  }

  public static Factory<DownloadsItemAdapter> create(Provider<ImageViewTargetFactory<Bitmap>> targetFactoryProvider) {
    return new DownloadsItemAdapter_Factory(targetFactoryProvider);
  }

  /** Proxies {@link DownloadsItemAdapter#DownloadsItemAdapter(ImageViewTargetFactory)}. */
  public static DownloadsItemAdapter newDownloadsItemAdapter(ImageViewTargetFactory<Bitmap> targetFactory) {
    return new DownloadsItemAdapter(targetFactory);
  }
}
