/*
 * Holds one token with get, set and clear, and also exposes it as an Observable.
 */
package com.veltavo.fusionr.kids.prototype.services;

import android.support.annotation.NonNull;

import rx.Observable;

public interface TokenStore {
    String getToken();

    void setToken(String token);

    void clearToken();

    @NonNull Observable<String> token();
}
