/*
 * Supplies new ProfilesAdapter instances, which need no dependencies; create always returns the
 * single shared factory, and each get builds a fresh adapter.
 */
package com.veltavo.fusionr.kids.prototype.profile.list;

import dagger.internal.Factory;

public final class ProfilesAdapter_Factory implements Factory<ProfilesAdapter> {
  private static final ProfilesAdapter_Factory INSTANCE = new ProfilesAdapter_Factory();

  @Override
  public ProfilesAdapter get() {
    return new ProfilesAdapter();
  }

  public static Factory<ProfilesAdapter> create() {
    return INSTANCE;
  }

  /** Proxies {@link ProfilesAdapter#ProfilesAdapter} */
  public static ProfilesAdapter newProfilesAdapter() {
    return new ProfilesAdapter();
  }
}
