package com.veltavo.networkmanager.injection;

import com.veltavo.networkmanager.authorization.TokenStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored token as a bearer Authorization header on a copy of each outgoing request.
 */
public class TokenInterceptor implements Interceptor {
    private final TokenStore tokenStore;

    public TokenInterceptor(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // The store returns the default value when no token is set; then the request goes out
        // unchanged.
        String token = tokenStore.getToken();
        if (token != null && !TokenStore.SONIC_JWT_TOKEN_DEFAULT_VALUE.equals(token)) {
            requestBuilder.addHeader("Authorization", "Bearer " + token);
        }
        return chain.proceed(requestBuilder.build());
    }
}
