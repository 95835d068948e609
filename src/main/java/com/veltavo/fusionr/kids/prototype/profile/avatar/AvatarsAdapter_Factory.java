/*
 * Supplies AvatarsAdapter instances: get and newAvatarsAdapter each construct a new adapter, while
 * create always returns one shared factory.
 */
package com.veltavo.fusionr.kids.prototype.profile.avatar;

import dagger.internal.Factory;

public final class AvatarsAdapter_Factory implements Factory<AvatarsAdapter> {

  private static final AvatarsAdapter_Factory INSTANCE = new AvatarsAdapter_Factory();

  @Override
  public AvatarsAdapter get() {
    return new AvatarsAdapter();
  }

  public static Factory<AvatarsAdapter> create() {
    return INSTANCE;
  }

  /**
   * Proxies {@link AvatarsAdapter#AvatarsAdapter()}.
   */
  public static AvatarsAdapter newAvatarsAdapter() {
    return new AvatarsAdapter();
  }
}
