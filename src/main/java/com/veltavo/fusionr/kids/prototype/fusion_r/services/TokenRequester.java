package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import android.content.SharedPreferences;

import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRApiService;
import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRException;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Token;
import com.veltavo.fusionr.kids.prototype.services.TokenStore;
import com.github.jasminb.jsonapi.JSONAPIDocument;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Fetches a token for the stored device id and saves it in the token store. Callers that overlap
 * share one request.
 */
public class TokenRequester {

    private final FusionRApiService fusionRApi;
    private final TokenStore tokenStore;
    private final SharedPreferences sharedPreferences;

    private Observable<Token> getTokenObservable;
    private Call<JSONAPIDocument<Token>> tokenApiCall;

    public TokenRequester(
            FusionRApiService fusionRApi,
            TokenStore tokenStore,
            SharedPreferences sharedPreferences) {

        this.fusionRApi = fusionRApi;
        this.tokenStore = tokenStore;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Fetches a new token. IS BLOCKING: subscribing executes a network call and so needs to be
     * handled on a background thread.
     *
     * N.B. subsequent calls to this method will NOT trigger additional network requests, but will
     * contain the same observable. This is done in order to prevent multiple network calls for the
     * same purpose.
     *
     * @return An observable with the requested token.
     */
    public synchronized Observable<Token> getToken() {

        if (getTokenObservable != null)
            return getTokenObservable;

        BehaviorSubject<Token> getTokenSubject = BehaviorSubject.create();

        // The call is created here but executed only on the first subscription.
        Call<JSONAPIDocument<Token>> call = fusionRApi.getToken(getDeviceId());
        tokenApiCall = call;

        getTokenObservable = getTokenSubject
                .doOnSubscribe(() -> {

                    // Only the first subscriber executes the call. Later subscribers receive the
                    // BehaviorSubject's latest token or its error.
                    if (call.isExecuted() || call.isCanceled())
                        return;

                    try {
                        Response<JSONAPIDocument<Token>> response = call.execute();
                        JSONAPIDocument<Token> doc = response.body();
                        if (doc != null) {
                            Token token = doc.get();
                            getTokenSubject.onNext(token);
                        } else {
                            // State is reset before the error is emitted, so a subscriber reacting
                            // to the error can call getToken() again and start a fresh request.
                            resetState();
                            getTokenSubject.onError(new FusionRException(ErrorType.UNHANDLED_NETWORK_ERROR));
                        }
                    } catch (IOException e) {
                        resetState();
                        getTokenSubject.onError(e);
                    }
                })
                .doOnNext(newToken -> {
                    // Holds the same lock as getToken, so a concurrent caller cannot receive the
                    // observable being cleared. Resetting on success makes the next getToken fetch
                    // a new token instead of replaying this one.
                    synchronized (TokenRequester.this) {
                        if (tokenApiCall == call) {
                            resetState();
                            tokenStore.setToken(newToken.getToken());
                        }
                    }
                });

        return getTokenObservable;
    }

    /**
     * Call me once a token request is completed, with either a success or an error. This allows
     * us to ready ourselves for subsequent calls to {@link #getToken()}.
     */
    private synchronized void resetState() {
        getTokenObservable = null;
        tokenApiCall = null;
    }

    private String getDeviceId() {
        // The device id must be saved under "DEVICE_ID" before the first getToken, otherwise
        // getToken throws.
        String deviceId = sharedPreferences.getString("DEVICE_ID", null);

        if (deviceId == null)
            throw new RuntimeException("Device_ID is null. Must be setup at application startup");

        return deviceId;
    }
}
