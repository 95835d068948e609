/*
 * Contract for token stores: the key they save under, and the sentinel returned instead of null
 * when no token exists.
 */
package com.veltavo.networkmanager.authorization;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

public interface TokenStore {

    String SONIC_JWT_TOKEN_KEY = "TOKEN";
    String SONIC_JWT_TOKEN_DEFAULT_VALUE = "SONIC_JWT_TOKEN_DEFAULT_VALUE";

    String getToken();

    void setToken(String token);

    void clearToken();

    @NonNull
    Observable<String> token();
}
