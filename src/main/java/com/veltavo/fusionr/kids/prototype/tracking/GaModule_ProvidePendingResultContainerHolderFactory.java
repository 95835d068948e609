/*
 * Dagger Factory for the Tag Manager container load result. get() pulls a TagManager from its
 * provider and hands it to GaModule.providePendingResultContainerHolder, rejecting a null return
 * through Preconditions.checkNotNull. create() only stores the module and provider for later get()
 * calls.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GaModule_ProvidePendingResultContainerHolderFactory implements Factory<PendingResult<ContainerHolder>> {
  private final GaModule module;

  private final Provider<TagManager> tagManagerProvider;

  public GaModule_ProvidePendingResultContainerHolderFactory(GaModule module, Provider<TagManager> tagManagerProvider) {
    this.module = module;
    this.tagManagerProvider = tagManagerProvider;
  }

  @Override
  public PendingResult<ContainerHolder> get() {
    return Preconditions.checkNotNull(
        module.providePendingResultContainerHolder(tagManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PendingResult<ContainerHolder>> create(GaModule module, Provider<TagManager> tagManagerProvider) {
    return new GaModule_ProvidePendingResultContainerHolderFactory(module, tagManagerProvider);
  }

  /** Proxies {@link GaModule#providePendingResultContainerHolder(TagManager)}. */
  public static PendingResult<ContainerHolder> proxyProvidePendingResultContainerHolder(GaModule instance, TagManager tagManager) {
    // Unlike get(), this proxy takes the TagManager directly and applies no null check, so a null
    // from the module method reaches the caller as is.
    return instance.providePendingResultContainerHolder(tagManager);
  }
}
