/*
 * Factory for the ResourceConverter. get takes an ObjectMapper and the model class array from
 * their providers and passes both to JacksonModule.provideFusionRResourceConverter, throwing a
 * NullPointerException if the result is null. The factory caches nothing itself, so each get call
 * builds a new converter. create returns a new factory on each call.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.ResourceConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JacksonModule_ProvideFusionRResourceConverterFactory implements Factory<ResourceConverter> {
  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<Class<?>[]> resourcesProvider;

  public JacksonModule_ProvideFusionRResourceConverterFactory(
      Provider<ObjectMapper> objectMapperProvider, Provider<Class<?>[]> resourcesProvider) {  
    this.objectMapperProvider = objectMapperProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ResourceConverter get() {  
    // The mapper provider is read first, then the model array, matching the module method's
    // parameter order.
    return Preconditions.checkNotNull(
        JacksonModule.provideFusionRResourceConverter(objectMapperProvider.get(), resourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceConverter> create(
      Provider<ObjectMapper> objectMapperProvider, Provider<Class<?>[]> resourcesProvider) {  
    return new JacksonModule_ProvideFusionRResourceConverterFactory(objectMapperProvider, resourcesProvider);
  }
}
