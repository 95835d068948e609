/*
 * Fills the six injected fields of a SonicNetworkManager from six providers. An instance holds
 * those providers, made through create or the constructor. injectMembers pulls one value from each
 * provider and writes it straight into the matching field. Each static inject method sets a single
 * field and can be called on its own. Because it assigns the fields directly, it depends on
 * sharing a package with SonicNetworkManager.
 */
package com.veltavo.networkmanager;

import com.veltavo.networkmanager.authorization.TokenRequester;
import com.veltavo.networkmanager.authorization.TokenStore;
import com.veltavo.networkmanager.exception.ExceptionMapper;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SonicNetworkManager_MembersInjector implements MembersInjector<SonicNetworkManager> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<TokenRequester> tokenRequesterProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<ExceptionMapper> exceptionMapperProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public SonicNetworkManager_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<TokenStore> tokenStoreProvider,
      Provider<TokenRequester> tokenRequesterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<ExceptionMapper> exceptionMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.tokenRequesterProvider = tokenRequesterProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.exceptionMapperProvider = exceptionMapperProvider;
  }

  /**
   * Does the same as the constructor, exposed as a static factory method.
   */
  public static MembersInjector<SonicNetworkManager> create(
      Provider<Retrofit> retrofitProvider,
      Provider<TokenStore> tokenStoreProvider,
      Provider<TokenRequester> tokenRequesterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<ExceptionMapper> exceptionMapperProvider) {
    return new SonicNetworkManager_MembersInjector(
        retrofitProvider,
        tokenStoreProvider,
        tokenRequesterProvider,
        ioSchedulerProvider,
        uiSchedulerProvider,
        exceptionMapperProvider);
  }

  /**
   * Calls get on every provider once per call, in field declaration order. Injecting twice
   * therefore fetches every value again and overwrites the earlier ones. The io and ui Scheduler
   * fields come from separate providers, so each is filled on its own.
   */
  @Override
  public void injectMembers(SonicNetworkManager instance) {
    injectRetrofit(instance, retrofitProvider.get());
    injectTokenStore(instance, tokenStoreProvider.get());
    injectTokenRequester(instance, tokenRequesterProvider.get());
    injectIoScheduler(instance, ioSchedulerProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectExceptionMapper(instance, exceptionMapperProvider.get());
  }

  /**
   * A plain field assignment with no checks, so a null value is stored as it is. The other inject
   * methods below work the same way.
   */
  public static void injectRetrofit(SonicNetworkManager instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectTokenStore(SonicNetworkManager instance, TokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }

  public static void injectTokenRequester(
      SonicNetworkManager instance, TokenRequester tokenRequester) {
    instance.tokenRequester = tokenRequester;
  }

  public static void injectIoScheduler(SonicNetworkManager instance, Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }

  public static void injectUiScheduler(SonicNetworkManager instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectExceptionMapper(
      SonicNetworkManager instance, ExceptionMapper exceptionMapper) {
    instance.exceptionMapper = exceptionMapper;
  }
}
