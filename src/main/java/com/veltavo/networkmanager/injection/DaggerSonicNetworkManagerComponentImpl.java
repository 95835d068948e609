/*
 * Builds the object graph for a SonicNetworkManager. The Builder collects three required inputs
 * and creates the two modules. initialize then wires one Provider per dependency, and inject pulls
 * six values from those providers into the manager. Every provider except the three fixed builder
 * inputs is wrapped in DoubleCheck, so its value is created on the first get and reused for the
 * life of this component. No dependency value is created in initialize: the chain from
 * ObjectMapper through Retrofit to TokenRequester is built only when injectSonicNetworkManager
 * first asks for it.
 */
package com.veltavo.networkmanager.injection;

import android.content.SharedPreferences;

import com.veltavo.networkmanager.ClientAppConfig;
import com.veltavo.networkmanager.SonicConfig;
import com.veltavo.networkmanager.SonicNetworkManager;
import com.veltavo.networkmanager.SonicNetworkManager_MembersInjector;
import com.veltavo.networkmanager.analytics.Device;
import com.veltavo.networkmanager.authorization.TokenRequester;
import com.veltavo.networkmanager.authorization.TokenStore;
import com.veltavo.networkmanager.exception.ExceptionMapper;
import com.veltavo.networkmanager.exception.ExceptionMapper_Factory;
import com.veltavo.networkmanager.service.sonic.api.SonicAuthorizationApi;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.ResourceConverter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Instances come only from Builder.build, through the private constructor, so initialize has
 * always run before inject can be called.
 */
public final class DaggerSonicNetworkManagerComponentImpl implements SonicNetworkManagerComponentImpl {

    /**
     * Each field is assigned exactly once, in initialize, and never changes afterwards.
     */
    private Provider<SonicConfig> sonicConfigProvider;
    private Provider<ClientAppConfig> clientAppConfigProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<TokenStore> provideTokenStoreProvider;
    private Provider<SonicAuthorizationApi> provideSonicAuthorizationApiNetworkProvider;
    private Provider<Device> provideDeviceProvider;
    private Provider<Scheduler> provideIoSchedulerProvider;
    private Provider<Scheduler> provideAndroidUiSchedulerProvider;
    private Provider<ExceptionMapper> exceptionMapperProvider;
    private Provider<ObjectMapper> provideObjectMapperProvider;
    private Provider<ResourceConverter> provideSonicNetworkResourceConverterProvider;
    private Provider<Converter.Factory> provideJsonApiConverterFactoryProvider;
    private Provider<Converter.Factory> provideJacksonConverterFactoryProvider;
    private Provider<ClientHeaderInterceptor> provideClientHeaderInterceptorProvider;
    private Provider<TokenInterceptor> provideTokenInterceptorProvider;
    private Provider<Retrofit> provideSonicRetrofitProvider;
    private Provider<TokenRequester> provideTokenRequesterProvider;

    private DaggerSonicNetworkManagerComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static SonicNetworkManagerComponentImpl.Builder builder() {
        return new Builder();
    }

    /**
     * The order of assignments matters. Each create call captures the provider fields as they
     * stand at that moment, so a provider must be assigned before any provider that takes it.
     * Otherwise it would capture null and fail on the first get.
     */
    private void initialize(final Builder builder) {
        // InstanceFactory wraps the value set on the builder, so get returns that same object
        // every time without copying it.
        this.sonicConfigProvider = InstanceFactory.create(builder.sonicConfig);
        // This single cached ObjectMapper feeds both the ResourceConverter and the Jackson
        // converter factory, so both converters share one mapper configuration.
        this.provideObjectMapperProvider =
                DoubleCheck.provider(
                        JsonApiModule_ProvideObjectMapperFactory.create(builder.jsonApiModule));
        this.provideSonicNetworkResourceConverterProvider =
                DoubleCheck.provider(
                        JsonApiModule_ProvideSonicNetworkResourceConverterFactory.create(
                                builder.jsonApiModule, provideObjectMapperProvider));
        // The chain runs ObjectMapper, then ResourceConverter, then JSON:API converter factory,
        // and each link is cached on its own first get.
        this.provideJsonApiConverterFactoryProvider =
                DoubleCheck.provider(
                        JsonApiModule_ProvideJsonApiConverterFactoryFactory.create(
                                builder.jsonApiModule, provideSonicNetworkResourceConverterProvider));
        this.provideJacksonConverterFactoryProvider =
                DoubleCheck.provider(
                        JsonApiModule_ProvideJacksonConverterFactoryFactory.create(
                                builder.jsonApiModule, provideObjectMapperProvider));
        this.clientAppConfigProvider = InstanceFactory.create(builder.clientAppConfig);
        this.provideClientHeaderInterceptorProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideClientHeaderInterceptorFactory.create(
                                builder.networkModule, clientAppConfigProvider));
        // The same SharedPreferences instance backs both the token store and the Device below.
        this.sharedPreferencesProvider = InstanceFactory.create(builder.sharedPreferences);
        // The token store is cached, so the TokenInterceptor, the TokenRequester and the injected
        // manager all hold one shared TokenStore instance.
        this.provideTokenStoreProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideTokenStoreFactory.create(
                                builder.networkModule, sharedPreferencesProvider));
        this.provideTokenInterceptorProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideTokenInterceptorFactory.create(
                                builder.networkModule, provideTokenStoreProvider));
        // All five inputs for Retrofit are assigned above this point. The first get on this
        // provider therefore builds the converters and both interceptors, in that order of need.
        this.provideSonicRetrofitProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideSonicRetrofitFactory.create(
                                builder.networkModule,
                                sonicConfigProvider,
                                provideJsonApiConverterFactoryProvider,
                                provideJacksonConverterFactoryProvider,
                                provideClientHeaderInterceptorProvider,
                                provideTokenInterceptorProvider));
        // The authorization API is created from the same cached Retrofit, so its requests pass
        // through the same interceptors and converters as every other call.
        this.provideSonicAuthorizationApiNetworkProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideSonicAuthorizationApiNetworkFactory.create(
                                builder.networkModule, provideSonicRetrofitProvider));
        this.provideDeviceProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideDeviceFactory.create(
                                builder.networkModule, sharedPreferencesProvider));
        // The TokenRequester takes the config, the authorization API, the shared token store and
        // the Device. Its first get therefore also builds Retrofit if that has not happened yet.
        this.provideTokenRequesterProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideTokenRequesterFactory.create(
                                builder.networkModule,
                                sonicConfigProvider,
                                provideSonicAuthorizationApiNetworkProvider,
                                provideTokenStoreProvider,
                                provideDeviceProvider));
        // The two schedulers have no inputs, so their place in this sequence is free.
        this.provideIoSchedulerProvider =
                DoubleCheck.provider(NetworkModule_ProvideIoSchedulerFactory.create(builder.networkModule));
        this.provideAndroidUiSchedulerProvider =
                DoubleCheck.provider(NetworkModule_ProvideAndroidUiSchedulerFactory.create(builder.networkModule));
        // ExceptionMapper_Factory.create takes no module, so this provider does not depend on
        // either module instance.
        this.exceptionMapperProvider = DoubleCheck.provider(ExceptionMapper_Factory.create());
    }

    /**
     * Calling inject on several managers hands each of them the same cached Retrofit, token store,
     * token requester, schedulers and exception mapper.
     */
    @Override
    public void inject(SonicNetworkManager sonicNetworkManager) {
        injectSonicNetworkManager(sonicNetworkManager);
    }

    /**
     * This is the first point where any provider's get runs. Asking for Retrofit first builds and
     * caches the whole converter and interceptor chain. The later TokenRequester get then reuses
     * that cached Retrofit through the authorization API.
     */
    private SonicNetworkManager injectSonicNetworkManager(SonicNetworkManager instance) {
        SonicNetworkManager_MembersInjector.injectRetrofit(instance, provideSonicRetrofitProvider.get());
        SonicNetworkManager_MembersInjector.injectTokenStore(instance, provideTokenStoreProvider.get());
        SonicNetworkManager_MembersInjector.injectTokenRequester(instance, provideTokenRequesterProvider.get());
        SonicNetworkManager_MembersInjector.injectIoScheduler(instance, provideIoSchedulerProvider.get());
        SonicNetworkManager_MembersInjector.injectUiScheduler(instance, provideAndroidUiSchedulerProvider.get());
        SonicNetworkManager_MembersInjector.injectExceptionMapper(instance, exceptionMapperProvider.get());
        return instance;
    }

    /**
     * This builder has no setter for networkModule or jsonApiModule, so build always creates both
     * with their no-argument constructors.
     */
    private static final class Builder implements SonicNetworkManagerComponentImpl.Builder {
        private NetworkModule networkModule;

        private JsonApiModule jsonApiModule;

        private SharedPreferences sharedPreferences;

        private SonicConfig sonicConfig;

        private ClientAppConfig clientAppConfig;

        /**
         * Each interface method forwards to its typed setter and returns this same builder, so
         * calls can be chained in any order.
         */
        @Override
        public SonicNetworkManagerComponentImpl.Builder clientAppConfig(final ClientAppConfig clientAppConfig) {
            return setClientAppConfig(clientAppConfig);
        }

        @Override
        public SonicNetworkManagerComponentImpl.Builder sharedPreferences(final SharedPreferences sharedPreferences) {
            return setSharedPreferences(sharedPreferences);
        }

        @Override
        public SonicNetworkManagerComponentImpl.Builder sonicConfig(final SonicConfig sonicConfig) {
            return setSonicConfig(sonicConfig);
        }

        /**
         * The modules are filled in before the checks. The required inputs are then checked in a
         * fixed order, so only the first missing one is reported. For example, a missing
         * SharedPreferences gives "android.content.SharedPreferences must be set".
         */
        @Override
        public SonicNetworkManagerComponentImpl build() {
            if (jsonApiModule == null) {
                this.jsonApiModule = new JsonApiModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (sharedPreferences == null) {
                throw new IllegalStateException(SharedPreferences.class.getCanonicalName() + " must be set");
            }
            if (sonicConfig == null) {
                throw new IllegalStateException(SonicConfig.class.getCanonicalName() + " must be set");
            }
            if (clientAppConfig == null) {
                throw new IllegalStateException(ClientAppConfig.class.getCanonicalName() + " must be set");
            }
            return new DaggerSonicNetworkManagerComponentImpl(this);
        }

        /**
         * checkNotNull throws at once on a null argument. The IllegalStateException checks in
         * build therefore catch only inputs that were never set at all.
         */
        public Builder setSharedPreferences(final SharedPreferences sharedPreferences) {
            this.sharedPreferences = Preconditions.checkNotNull(sharedPreferences);
            return this;
        }

        public Builder setSonicConfig(final SonicConfig sonicConfig) {
            this.sonicConfig = Preconditions.checkNotNull(sonicConfig);
            return this;
        }

        public Builder setClientAppConfig(final ClientAppConfig clientAppConfig) {
            this.clientAppConfig = Preconditions.checkNotNull(clientAppConfig);
            return this;
        }
    }
}
