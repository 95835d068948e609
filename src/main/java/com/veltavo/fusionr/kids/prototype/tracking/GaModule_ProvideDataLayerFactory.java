/*
 * Dagger factory for the DataLayer binding. get() fetches a TagManager from its provider, passes
 * it to GaModule.provideDataLayer, and throws a NullPointerException with the given message if
 * that returns null.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GaModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final GaModule module;
  private final Provider<TagManager> tagManagerProvider;

  public GaModule_ProvideDataLayerFactory(GaModule module, Provider<TagManager> tagManagerProvider) {  
    this.module = module;
    this.tagManagerProvider = tagManagerProvider;
  }

  @Override
  public DataLayer get() {  
    return Preconditions.checkNotNull(
        module.provideDataLayer(tagManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataLayer> create(GaModule module, Provider<TagManager> tagManagerProvider) {    
    return new GaModule_ProvideDataLayerFactory(module, tagManagerProvider);
  }

  /**
   * Calls the module method directly with the given TagManager, with neither the provider nor the
   * null check involved.
   */
  public static DataLayer proxyProvideDataLayer(GaModule instance, TagManager tagManager) {
    return instance.provideDataLayer(tagManager);
  }
}
