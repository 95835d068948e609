/*
 * Dagger factory for AndroidURIBuilder. create returns one shared stateless instance, while each
 * get call builds a new builder, so builder state is not shared.
 */
package com.veltavo.fusionr.kids.prototype.browser;

import dagger.internal.Factory;

public final class AndroidURIBuilder_Factory implements Factory<AndroidURIBuilder> {
  private static final AndroidURIBuilder_Factory INSTANCE = new AndroidURIBuilder_Factory();

  @Override
  public AndroidURIBuilder get() {
    return new AndroidURIBuilder();
  }

  public static Factory<AndroidURIBuilder> create() {
    return INSTANCE;
  }
}
