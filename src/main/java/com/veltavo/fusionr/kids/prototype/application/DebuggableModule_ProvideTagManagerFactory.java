/*
 * Factory for TagManager. Each get reads a Context from the stored provider, passes it to
 * DebuggableModule.provideTagManager, and throws a NullPointerException if the result is null.
 * create returns a new factory on each call. The proxy takes a Context directly and skips the null
 * check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.content.Context;

import com.google.android.gms.tagmanager.TagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DebuggableModule_ProvideTagManagerFactory implements Factory<TagManager> {
  private final Provider<Context> contextProvider;

  public DebuggableModule_ProvideTagManagerFactory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public TagManager get() {  
    return Preconditions.checkNotNull(
        DebuggableModule.provideTagManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TagManager> create(Provider<Context> contextProvider) {  
    return new DebuggableModule_ProvideTagManagerFactory(contextProvider);
  }

  /** Proxies {@link DebuggableModule#provideTagManager(Context)}. */
  public static TagManager proxyProvideTagManager(Context context) {  
    return DebuggableModule.provideTagManager(context);
  }
}
