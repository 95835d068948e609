/*
 * Factory for the @Named("jsonApi") converter. get takes a ResourceConverter and a fallback
 * Converter.Factory from the two stored providers and passes them to
 * JacksonModule.provideJsonApiConverterFactory, throwing a NullPointerException if the result is
 * null. The fallback handles the types the JSON:API converter does not. create returns a new
 * factory on each call, and the proxy takes both values directly and skips the null check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.github.jasminb.jsonapi.ResourceConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class JacksonModule_ProvideJsonApiConverterFactoryFactory implements Factory<Converter.Factory> {
  private final Provider<ResourceConverter> converterProvider;

  /**
   * Supplies the unqualified Converter.Factory, which JacksonModule binds to the plain Jackson
   * factory.
   */
  private final Provider<Converter.Factory> nonJsonApiProvider;

  public JacksonModule_ProvideJsonApiConverterFactoryFactory(
      Provider<ResourceConverter> converterProvider,
      Provider<Converter.Factory> nonJsonApiProvider) {  
    this.converterProvider = converterProvider;
    this.nonJsonApiProvider = nonJsonApiProvider;
  }

  @Override
  public Converter.Factory get() {  
    return Preconditions.checkNotNull(
        JacksonModule.provideJsonApiConverterFactory(converterProvider.get(), nonJsonApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(
      Provider<ResourceConverter> converterProvider,
      Provider<Converter.Factory> nonJsonApiProvider) {  
    return new JacksonModule_ProvideJsonApiConverterFactoryFactory(converterProvider, nonJsonApiProvider);
  }

  /** Proxies {@link JacksonModule#provideJsonApiConverterFactory(ResourceConverter, Converter.Factory)}. */
  public static Converter.Factory proxyProvideJsonApiConverterFactory(
      ResourceConverter resourceConverter, Converter.Factory nonJsonApi) {  
    return JacksonModule.provideJsonApiConverterFactory(resourceConverter, nonJsonApi);
  }
}
