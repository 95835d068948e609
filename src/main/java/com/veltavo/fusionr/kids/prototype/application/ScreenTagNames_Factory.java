/*
 * Stateless factory shared through one static instance. get and newScreenTagNames each build a
 * fresh ScreenTagNames, so nothing here makes it a single shared instance.
 */
package com.veltavo.fusionr.kids.prototype.application;

import dagger.internal.Factory;

public final class ScreenTagNames_Factory implements Factory<ScreenTagNames> {
  private static final ScreenTagNames_Factory INSTANCE = new ScreenTagNames_Factory();

  @Override
  public ScreenTagNames get() {  
    return new ScreenTagNames();
  }

  public static Factory<ScreenTagNames> create() {  
    return INSTANCE;
  }

  public static ScreenTagNames newScreenTagNames() {  
    return new ScreenTagNames();
  }
}
