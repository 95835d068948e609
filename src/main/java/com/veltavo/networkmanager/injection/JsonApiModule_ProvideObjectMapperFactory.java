/*
 * Hands the injector the ObjectMapper made by JsonApiModule, throwing a NullPointerException with
 * the @Provides message if the module returns null.
 */
package com.veltavo.networkmanager.injection;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the ObjectMapper. It has no dependencies.
 */
public final class JsonApiModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final JsonApiModule module;

  public JsonApiModule_ProvideObjectMapperFactory(JsonApiModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    // The module method runs again on each call, so any reuse of one mapper depends on the
    // component's wrapping.
    return Preconditions.checkNotNull(
        module.provideObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectMapper> create(JsonApiModule module) {
    return new JsonApiModule_ProvideObjectMapperFactory(module);
  }

  /** Proxies {@link JsonApiModule#provideObjectMapper()}. */
  public static ObjectMapper proxyProvideObjectMapper(JsonApiModule instance) {
    // Unlike get(), this passes the module's result through without the null check.
    return instance.provideObjectMapper();
  }
}
