/*
 * Creates SwitchProfilesAdapter instances for injection. create returns one shared factory, while
 * get and newSwitchProfilesAdapter each build a new adapter.
 */
package com.veltavo.fusionr.kids.prototype.profile.switchs;

import dagger.internal.Factory;

public final class SwitchProfilesAdapter_Factory implements Factory<SwitchProfilesAdapter> {
  private static final SwitchProfilesAdapter_Factory INSTANCE = new SwitchProfilesAdapter_Factory();

  @Override
  public SwitchProfilesAdapter get() {
    return new SwitchProfilesAdapter();
  }

  public static Factory<SwitchProfilesAdapter> create() {
    return INSTANCE;
  }

  public static SwitchProfilesAdapter newSwitchProfilesAdapter() {
    return new SwitchProfilesAdapter();
  }
}
