/*
 * Factory for the plain Jackson Converter.Factory. get fetches an ObjectMapper from the stored
 * provider and wraps it through JacksonModule.provideJacksonConverterFactory, throwing a
 * NullPointerException on a null result. Nothing is cached, so each get yields a new converter
 * factory. create returns a new factory on each call, and the proxy takes the mapper directly and
 * skips the null check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class JacksonModule_ProvideJacksonConverterFactoryFactory implements Factory<Converter.Factory> {
  private final Provider<ObjectMapper> objectMapperProvider;

  public JacksonModule_ProvideJacksonConverterFactoryFactory(
      Provider<ObjectMapper> objectMapperProvider) {  
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public Converter.Factory get() {  
    return Preconditions.checkNotNull(
        JacksonModule.provideJacksonConverterFactory(objectMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(Provider<ObjectMapper> objectMapperProvider) {  
    return new JacksonModule_ProvideJacksonConverterFactoryFactory(objectMapperProvider);
  }

  /** Proxies {@link JacksonModule#provideJacksonConverterFactory(ObjectMapper)}. */
  public static Converter.Factory proxyProvideJacksonConverterFactory(ObjectMapper objectMapper) {  
    return JacksonModule.provideJacksonConverterFactory(objectMapper);
  }
}
