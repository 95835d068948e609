/*
 * Keeps the token in a static map shared by every instance, so it lives only as long as the
 * process, and publishes each change through a per-instance BehaviorSubject. A missing or cleared
 * token reads as the default sentinel rather than null.
 */
package com.veltavo.networkmanager.authorization;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class MemoryTokenStore implements TokenStore {

    /**
     * Static so all instances share one token; the static block fills it with the sentinel before
     * any constructor runs.
     */
    private static Map<String, String> memoryTokenStore;
    private BehaviorSubject<String> token;

    public MemoryTokenStore() {
        token = BehaviorSubject.createDefault(SONIC_JWT_TOKEN_DEFAULT_VALUE);
        // Re-emits whatever the shared map holds, so an instance created after another one set a
        // token starts with that token.
        setToken(getToken());
    }

    static {
        memoryTokenStore = new HashMap<>();
        clearInMemoryTokenAndAddDefault();
    }

    @Override
    public String getToken() {
        return memoryTokenStore.get(SONIC_JWT_TOKEN_KEY);
    }

    @Override
    public void setToken(String token) {
        if (token == null) {
            clearToken();
        } else {
            memoryTokenStore.put(SONIC_JWT_TOKEN_KEY, token);
            this.token.onNext(token);
        }
    }

    @Override
    public void clearToken() {
        Timber.w("Token being cleared");
        clearInMemoryTokenAndAddDefault();
        // A new subject replaces the old one, so only observables taken from token() after the
        // clear see it.
        token = BehaviorSubject.createDefault(SONIC_JWT_TOKEN_DEFAULT_VALUE);
        token.onNext(SONIC_JWT_TOKEN_DEFAULT_VALUE);
    }

    @NonNull
    @Override
    public Observable<String> token() {
        return token;
    }

    @VisibleForTesting
    static void clearInMemoryTokenAndAddDefault() {
        memoryTokenStore.clear();
        memoryTokenStore.put(SONIC_JWT_TOKEN_KEY, SONIC_JWT_TOKEN_DEFAULT_VALUE);
    }
}
