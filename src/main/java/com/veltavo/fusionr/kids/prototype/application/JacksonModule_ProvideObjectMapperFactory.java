package com.veltavo.fusionr.kids.prototype.application;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The factory is stateless, so every create call returns one shared instance. Each get still
 * builds a new ObjectMapper, because the binding is unscoped.
 */
public final class JacksonModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private static final JacksonModule_ProvideObjectMapperFactory INSTANCE = new JacksonModule_ProvideObjectMapperFactory();

  @Override
  public ObjectMapper get() {
    return Preconditions.checkNotNull(
        JacksonModule.provideObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectMapper> create() {
    return INSTANCE;
  }

  public static ObjectMapper proxyProvideObjectMapper() {
    return JacksonModule.provideObjectMapper();
  }
}
