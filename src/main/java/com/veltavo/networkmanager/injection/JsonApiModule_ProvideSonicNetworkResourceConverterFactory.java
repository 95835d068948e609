/*
 * Adapts JsonApiModule.provideSonicNetworkResourceConverter to a Provider. On each get it fetches
 * the ObjectMapper and asks the module for a ResourceConverter built on it.
 */
package com.veltavo.networkmanager.injection;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.ResourceConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JsonApiModule_ProvideSonicNetworkResourceConverterFactory
    implements Factory<ResourceConverter> {
  private final JsonApiModule module;

  private final Provider<ObjectMapper> objectMapperProvider;

  public JsonApiModule_ProvideSonicNetworkResourceConverterFactory(
      JsonApiModule module, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public ResourceConverter get() {
    // Each get calls the module anew, so a fresh converter results unless DoubleCheck caches it,
    // as the component does. If the module returns null, a NullPointerException with this message
    // is thrown.
    return Preconditions.checkNotNull(
        module.provideSonicNetworkResourceConverter(objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceConverter> create(
      JsonApiModule module, Provider<ObjectMapper> objectMapperProvider) {
    return new JsonApiModule_ProvideSonicNetworkResourceConverterFactory(
        module, objectMapperProvider);
  }
}
