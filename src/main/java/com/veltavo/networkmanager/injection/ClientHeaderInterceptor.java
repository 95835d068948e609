package com.veltavo.networkmanager.injection;

import com.veltavo.networkmanager.SonicConstants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client identity header to every request.
 */
public class ClientHeaderInterceptor implements Interceptor {
    private final String header;

    /**
     * The values are joined with colons once, at construction. For example, "a", "1", "b", "2"
     * gives "a:1:b:2".
     */
    public ClientHeaderInterceptor(String platform, String osVersion, String appName, String appVersion) {
        header = String.format("%s:%s:%s:%s", platform, osVersion, appName, appVersion);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .addHeader(SonicConstants.X_DISCO_CLIENT_HEADER, header)
                .build();

        return chain.proceed(request);
    }
}
