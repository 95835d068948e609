/*
 * Intercepts each outgoing OkHttp request and, when the token store holds a token, rebuilds the
 * request with an added bearer Authorization header before passing it down the chain.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.veltavo.fusionr.kids.prototype.services.TokenStore;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private final TokenStore tokenStore;

    @Inject
    TokenInterceptor(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // With a null token the request goes out without the header rather than carrying the text
        // "Bearer null".
        if (tokenStore.getToken() != null) {
            requestBuilder.addHeader("Authorization", "Bearer " + tokenStore.getToken());
        }
        return chain.proceed(requestBuilder.build());
    }
}
