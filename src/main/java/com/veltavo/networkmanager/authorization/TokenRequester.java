/*
 * Fetches an authorization token from the API and saves it into the TokenStore, letting concurrent
 * callers share one request. getToken() builds the request once and caches an Observable over a
 * BehaviorSubject. The first subscription runs the call on the subscribing thread, and the subject
 * hands the result or error to every subscriber. Success or failure clears the cache, so the next
 * getToken() starts a new request.
 */
package com.veltavo.networkmanager.authorization;

import com.veltavo.networkmanager.SonicConfig;
import com.veltavo.networkmanager.analytics.Device;
import com.veltavo.networkmanager.exception.ErrorType;
import com.veltavo.networkmanager.exception.SonicNetworkException;
import com.veltavo.networkmanager.model.Token;
import com.veltavo.networkmanager.service.sonic.api.SonicAuthorizationApi;
import com.github.jasminb.jsonapi.JSONAPIDocument;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class TokenRequester {

    private final TokenStore tokenStore;
    private final SonicAuthorizationApi sonicAuthorizationApi;
    private final SonicConfig sonicConfig;
    private final Device device;
    /**
     * Cached while a request is pending or its result is not yet handled; null means the next
     * getToken() builds a new request.
     */
    private Observable<Token> tokenObservable;
    /**
     * Identifies the current request; doOnNext compares against it before storing.
     */
    private Call<JSONAPIDocument<Token>> tokenApiCall;


    public TokenRequester(SonicConfig sonicConfig, SonicAuthorizationApi sonicAuthorizationApi, TokenStore tokenStore, Device device) {
        this.sonicConfig = sonicConfig;
        this.sonicAuthorizationApi = sonicAuthorizationApi;
        this.tokenStore = tokenStore;
        this.device = device;
    }

    public synchronized Observable<Token> getToken() {
        if (tokenObservable == null) {
            final BehaviorSubject<Token> subject = BehaviorSubject.create();
            // Realm and device ID are read now, when the request is built, not when it is
            // subscribed; looking up the device ID may create and save one.
            final Call<JSONAPIDocument<Token>> apiCall = sonicAuthorizationApi.getToken(getRealm(), getDeviceId());
            tokenApiCall = apiCall;
            tokenObservable = subject.doOnSubscribe(disposable -> {
                // Later subscribers find the call already executed and simply receive what the
                // subject holds.
                if (apiCall.isExecuted() || apiCall.isCanceled()) {
                    return;
                }
                try {
                    final Response<JSONAPIDocument<Token>> response = apiCall.execute();
                    JSONAPIDocument<Token> jsonapiDocument = response.body();
                    // Retrofit gives a null body for non-2xx responses, so an HTTP failure also
                    // ends here as UNHANDLED_NETWORK_ERROR.
                    if (jsonapiDocument != null) {
                        subject.onNext(jsonapiDocument.get());
                    } else {
                        resetState();
                        subject.onError(new SonicNetworkException(ErrorType.UNHANDLED_NETWORK_ERROR));
                    }
                } catch (IOException e) {
                    resetState();
                    subject.onError(e);
                }
            }).doOnNext(token -> {
                // Uses the same lock as the synchronized methods. While this call is the current
                // one, it clears the cache so the next getToken() fetches again, then stores the
                // token; a late subscriber's replayed token leaves a newer request alone.
                synchronized (this) {
                    if (tokenApiCall == apiCall) {
                        resetState();
                        tokenStore.setToken(token.getToken());
                    }
                }
            });
        }
        return tokenObservable;
    }

    private synchronized void resetState() {
        tokenObservable = null;
        tokenApiCall = null;
    }

    private String getRealm() {
        return sonicConfig.getSonicRealm();
    }

    private String getDeviceId() {
        return device.getDeviceId();
    }
}
