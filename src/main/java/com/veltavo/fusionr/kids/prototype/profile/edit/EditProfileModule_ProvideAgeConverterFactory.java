/*
 * Provider of AgeConverter that forwards to EditProfileModule.provideAgeConverter. It fetches
 * Resources from its provider on every get, so each call yields a new converter.
 */
package com.veltavo.fusionr.kids.prototype.profile.edit;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideAgeConverterFactory implements Factory<AgeConverter> {
  private final EditProfileModule module;

  private final Provider<Resources> resourcesProvider;

  public EditProfileModule_ProvideAgeConverterFactory(EditProfileModule module, Provider<Resources> resourcesProvider) {  
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AgeConverter get() {  
    // If the module method returns null, this throws a NullPointerException with the message below
    // instead of handing null to the injector.
    return Preconditions.checkNotNull(
        module.provideAgeConverter(resourcesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgeConverter> create(EditProfileModule module, Provider<Resources> resourcesProvider) {  
    return new EditProfileModule_ProvideAgeConverterFactory(module, resourcesProvider);
  }

  /** Proxies {@link EditProfileModule#provideAgeConverter(Resources)}. */
  public static AgeConverter proxyProvideAgeConverter(EditProfileModule instance, Resources resources) {
    // Calls the module directly with Resources the caller already holds, and does not check the
    // result for null.
    return instance.provideAgeConverter(resources);
  }
}
