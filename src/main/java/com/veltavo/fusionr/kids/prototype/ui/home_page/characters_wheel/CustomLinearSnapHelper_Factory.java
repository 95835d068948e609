/*
 * Dagger factory for CustomLinearSnapHelper; the helper takes no dependencies, so create() hands
 * out one shared factory instance.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel;

import dagger.internal.Factory;

public final class CustomLinearSnapHelper_Factory implements Factory<CustomLinearSnapHelper> {
  private static final CustomLinearSnapHelper_Factory INSTANCE = new CustomLinearSnapHelper_Factory();

  /**
   * Returns a new helper on every call; only the factory itself is shared.
   */
  @Override
  public CustomLinearSnapHelper get() {
    return new CustomLinearSnapHelper();
  }

  public static Factory<CustomLinearSnapHelper> create() {
    return INSTANCE;
  }

  public static CustomLinearSnapHelper newCustomLinearSnapHelper() {
    return new CustomLinearSnapHelper();
  }
}
