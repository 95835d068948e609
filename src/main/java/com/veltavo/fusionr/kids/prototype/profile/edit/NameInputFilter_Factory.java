/*
 * create returns one shared factory, but each get or newNameInputFilter call builds a new filter
 * with an empty allowed set.
 */
package com.veltavo.fusionr.kids.prototype.profile.edit;

import dagger.internal.Factory;

public final class NameInputFilter_Factory implements Factory<NameInputFilter> {
  private static final NameInputFilter_Factory INSTANCE = new NameInputFilter_Factory();

  @Override
  public NameInputFilter get() {  
    return new NameInputFilter();
  }

  public static Factory<NameInputFilter> create() {  
    return INSTANCE;
  }

  public static NameInputFilter newNameInputFilter() {  
    return new NameInputFilter();
  }
}
