/*
 * OkHttp interceptor that adds one X-disco-client header, built once from four client details, to
 * every outgoing request.
 */
package com.veltavo.fusionr.kids.prototype.application;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ClientHeaderInterceptor implements Interceptor {
    private final String header;

    @Inject
    public ClientHeaderInterceptor(String platform, String osVersion, String appName, String appVersion) {
        // Joins the four values with colons: "android", "13", "app" and "2.1" give
        // "android:13:app:2.1". A null argument appears as the text null.
        header = String.format("%s:%s:%s:%s", platform, osVersion, appName, appVersion);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader keeps any X-disco-client header already on the request rather than replacing
        // it.
        Request request = chain.request().newBuilder()
                .addHeader("X-disco-client", header)
                .build();

        return chain.proceed(request);
    }
}
