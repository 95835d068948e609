/*
 * Dagger module that builds the app's HTTP stack and a network-info service.
 * provideRealRetrofitConfig chains four interceptors into one OkHttpClient and pairs it with a
 * base URL from a system property or the built-in default. provideFusionRRetrofit then wraps a
 * RetrofitConfig with a named converter factory and an RxJava call adapter bound to the named IO
 * scheduler. The other providers build the interceptors, including one that copies each response
 * body into the application log.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.net;

import android.content.Context;
import android.os.Build;

import com.veltavo.fusionr.kids.prototype.application.ClientHeaderInterceptor;
import com.veltavo.fusionr.kids.prototype.application.DKids2Application;
import com.veltavo.fusionr.kids.prototype.application.TokenInterceptor;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;
import com.veltavo.fusionr.kids.prototype.utils.ReactiveNetworkInfoService;

import dagger.Module;
import dagger.Provides;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Scheduler;

@Module
public class NetModule {

    /**
     * Default base URL, used only when the fusionr.service.url system property is unset.
     */
    private static final String SERVICE_URL = "https://service-prod.example/";

    /**
     * Singleton, so every injection of the real config shares one OkHttpClient. OkHttp runs
     * application interceptors in the order added: token, client header, logging, then the
     * body-logging one, which sits closest to the network and sees each response first on the way
     * back.
     */
    @Named("real")
    @Provides
    @Singleton
    static RetrofitConfig provideRealRetrofitConfig(
            HttpLoggingInterceptor logging,
            TokenInterceptor tokenInterceptor,
            ClientHeaderInterceptor clientHeaderInterceptor,
            Interceptor exceptionInterceptor) {
        return RetrofitConfig.builder()
                .baseUrl(System.getProperty("fusionr.service.url", SERVICE_URL))
                .client(
                        new OkHttpClient.Builder()
                                .addInterceptor(tokenInterceptor)
                                .addInterceptor(clientHeaderInterceptor)
                                .addInterceptor(logging)
                                .addInterceptor(exceptionInterceptor)
                                .build()
                )
                .build();
    }



    /**
     * Unscoped, so each injection builds a fresh Retrofit around the config's client and base URL.
     */
    @Provides
    static Retrofit provideFusionRRetrofit(@Named("jsonApi") Converter.Factory converterFactory,
                                               RetrofitConfig config, @Named("IO") Scheduler background) {
        return new Retrofit.Builder().baseUrl(config.getBaseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(background))
                .addConverterFactory(converterFactory)
                .client(config.getClient())
                .build();
    }


    @Provides
    static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        return new HttpLoggingInterceptor();
    }

    @Provides
    static ClientHeaderInterceptor provideClientHeaderInterceptor() {
        return new ClientHeaderInterceptor("ANDROID", Build.VERSION.RELEASE, "dkids", "2.1.3.2265");
    }

    @Provides
    static Interceptor provideExceptionLoggingInterceptor() {

        final Charset UTF8 = Charset.forName("UTF-8");
        // Logs each request URL and a copy of its response body without consuming it
        return chain -> {

            // The request is sent first, and everything below only inspects the response on its
            // way back.
            Response response = chain.proceed(chain.request());
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            // Asking for Long.MAX_VALUE bytes makes okio read the whole body into the source's
            // buffer, so the copy below is complete.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            // With no content type the charset stays UTF-8; if the declared charset is
            // unsupported, the response is returned without any log lines.
            if(contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    return response;
                }
            }

            String reponseBodyString = "";
            // A length of 0 logs an empty body, while an unknown length (-1) still reads the
            // buffer.
            if(contentLength != 0) {
                // Reading from a clone leaves the original buffer intact, so the caller can still
                // read the body.
                reponseBodyString = buffer.clone().readString(charset);
            }

            DKids2Application.addLog("Request: "+ response.request().url());
            DKids2Application.addLog("Response: "+reponseBodyString);
            return response;
        };
    }

    @Provides @Singleton
    NetworkInfoService provideNetworkService(Context context) {
        return ReactiveNetworkInfoService.getInstance(context);
    }
}
