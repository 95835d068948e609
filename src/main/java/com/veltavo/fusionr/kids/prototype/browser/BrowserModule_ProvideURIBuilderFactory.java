/*
 * Dagger factory that calls BrowserModule.provideURIBuilder on each get and rejects a null result
 * with an exception carrying the given message.
 */
package com.veltavo.fusionr.kids.prototype.browser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowserModule_ProvideURIBuilderFactory implements Factory<URIBuilder> {
  private final BrowserModule module;

  public BrowserModule_ProvideURIBuilderFactory(BrowserModule module) {
    this.module = module;
  }

  @Override
  public URIBuilder get() {
    return Preconditions.checkNotNull(
        module.provideURIBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<URIBuilder> create(BrowserModule module) {
    return new BrowserModule_ProvideURIBuilderFactory(module);
  }

  /** Proxies {@link BrowserModule#provideURIBuilder()}. */
  public static URIBuilder proxyProvideURIBuilder(BrowserModule instance) {
    // Unlike get, this proxy returns the module's result without the null check.
    return instance.provideURIBuilder();
  }
}
