/*
 * Persists the token in SharedPreferences under the shared key and mirrors each change through a
 * BehaviorSubject, which replays the latest value to new subscribers. Reading a missing key
 * returns the default sentinel.
 */
package com.veltavo.networkmanager.authorization;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class PreferencesTokenStore implements TokenStore {

    private SharedPreferences sharedPreferences;
    private BehaviorSubject<String> token;

    public PreferencesTokenStore(SharedPreferences sharedPreferences) {
        token = BehaviorSubject.createDefault(SONIC_JWT_TOKEN_DEFAULT_VALUE);
        this.sharedPreferences = sharedPreferences;
        // The subject must exist first because setToken emits on it. When nothing is stored, this
        // writes the sentinel string into the preferences.
        setToken(getToken());
    }

    @Override
    public String getToken() {
        return sharedPreferences.getString(SONIC_JWT_TOKEN_KEY, SONIC_JWT_TOKEN_DEFAULT_VALUE);
    }

    @Override
    public void setToken(String token) {
        if (token == null) {
            clearToken();
        } else {
            sharedPreferences.edit().putString(SONIC_JWT_TOKEN_KEY, token).apply();
            this.token.onNext(token);
        }
    }

    @Override
    public void clearToken() {
        Timber.w("Token being cleared");
        // Swapped for a fresh subject, so observables taken from token() earlier do not receive
        // this default.
        token = BehaviorSubject.createDefault(SONIC_JWT_TOKEN_DEFAULT_VALUE);
        sharedPreferences.edit().remove(SONIC_JWT_TOKEN_KEY).apply();
        token.onNext(SONIC_JWT_TOKEN_DEFAULT_VALUE);
    }

    @NonNull
    @Override
    public Observable<String> token() {
        return token;
    }
}
