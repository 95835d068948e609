/*
 * Adapts JsonApiModule.provideJacksonConverterFactory to a Provider. On each get it fetches an
 * ObjectMapper from its provider and passes it to the module.
 */
package com.veltavo.networkmanager.injection;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class JsonApiModule_ProvideJacksonConverterFactoryFactory
    implements Factory<Converter.Factory> {
  private final JsonApiModule module;

  private final Provider<ObjectMapper> objectMapperProvider;

  public JsonApiModule_ProvideJacksonConverterFactoryFactory(
      JsonApiModule module, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public Converter.Factory get() {
    // The mapper comes from the injected provider, which is cached in the component. If the module
    // returns null, checkNotNull throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideJacksonConverterFactory(objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(
      JsonApiModule module, Provider<ObjectMapper> objectMapperProvider) {
    return new JsonApiModule_ProvideJacksonConverterFactoryFactory(module, objectMapperProvider);
  }
}
