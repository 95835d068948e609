/*
 * Dagger factory for WheelLayoutManager: each get() builds a new manager from the Activity its
 * provider returns, so each instance computes its own arc table from that Activity's display;
 * newWheelLayoutManager takes the Activity directly.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WheelLayoutManager_Factory implements Factory<WheelLayoutManager> {
  private final Provider<Activity> contextProvider;

  public WheelLayoutManager_Factory(Provider<Activity> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WheelLayoutManager get() {
    return new WheelLayoutManager(contextProvider.get());
  }

  public static Factory<WheelLayoutManager> create(Provider<Activity> contextProvider) {
    return new WheelLayoutManager_Factory(contextProvider);
  }

  public static WheelLayoutManager newWheelLayoutManager(Activity context) {
    return new WheelLayoutManager(context);
  }
}
