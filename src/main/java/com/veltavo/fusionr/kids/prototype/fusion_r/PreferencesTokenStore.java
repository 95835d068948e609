/*
 * Stores the auth token string in SharedPreferences and mirrors every change into a
 * BehaviorSubject, so observers get the current token and every later one.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.services.TokenStore;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

@Singleton
public class PreferencesTokenStore implements TokenStore {

    private final String TOKEN_KEY = "TOKEN";

    private SharedPreferences sharedPreferences;

    private final BehaviorSubject<String> token = BehaviorSubject.create();

    @Inject
    public PreferencesTokenStore(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        // Seeds the subject from prefs. When nothing is stored, this goes through clearToken,
        // which logs a warning and emits null during construction.
        setToken(getToken());
    }

    @Override
    public String getToken() {
        // Reads prefs directly rather than the subject, so it returns null when no token is
        // stored.
        return sharedPreferences.getString(TOKEN_KEY, null);
    }

    @Override
    public void setToken(String tokenString) {
        if (tokenString == null) {
            clearToken();
        } else {
            // Prefs are updated before the emission, so a subscriber that calls getToken inside
            // onNext sees the new value.
            sharedPreferences.edit().putString(TOKEN_KEY, tokenString).apply();
            token.onNext(tokenString);
        }
    }

    @Override
    public void clearToken() {
        Timber.w("Token being cleared");
        sharedPreferences.edit().remove(TOKEN_KEY).apply();
        token.onNext(null);
    }

    @Override
    @NonNull
    public Observable<String> token() {
        // Nulls are filtered out. A new subscriber gets the latest token at once only if that
        // value is non-null, and clearing the token never reaches subscribers as an item.
        return token.asObservable().filter(token -> token != null);
    }

}
