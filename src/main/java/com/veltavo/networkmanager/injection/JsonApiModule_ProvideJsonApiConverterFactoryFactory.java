/*
 * Adapts JsonApiModule.provideJsonApiConverterFactory to a Provider. On each get it fetches a
 * ResourceConverter and wraps it in a new converter factory.
 */
package com.veltavo.networkmanager.injection;

import com.github.jasminb.jsonapi.ResourceConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class JsonApiModule_ProvideJsonApiConverterFactoryFactory
    implements Factory<Converter.Factory> {
  private final JsonApiModule module;

  private final Provider<ResourceConverter> converterProvider;

  public JsonApiModule_ProvideJsonApiConverterFactoryFactory(
      JsonApiModule module, Provider<ResourceConverter> converterProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
  }

  @Override
  public Converter.Factory get() {
    // Getting the ResourceConverter in turn may build the ObjectMapper it needs. If the module
    // returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(
        module.provideJsonApiConverterFactory(converterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(
      JsonApiModule module, Provider<ResourceConverter> converterProvider) {
    return new JsonApiModule_ProvideJsonApiConverterFactoryFactory(module, converterProvider);
  }
}
