package com.veltavo.networkmanager.service.sonic;

import com.veltavo.networkmanager.authorization.TokenRequester;
import com.veltavo.networkmanager.authorization.TokenStore;
import com.veltavo.networkmanager.exception.ErrorType;
import com.veltavo.networkmanager.exception.ExceptionMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * What every Sonic service does around an API call: wait for a token, map errors to
 * SonicNetworkException, subscribe on the IO scheduler and observe on the UI one, and retry once
 * with a cleared token on INVALID_TOKEN.
 */
abstract class SonicService {

    private final Scheduler ioScheduler;
    private final Scheduler uiScheduler;
    private final TokenStore tokenStore;
    private final TokenRequester tokenRequester;
    private final ExceptionMapper exceptionMapper;

    SonicService(Scheduler ioScheduler, Scheduler uiScheduler, TokenStore tokenStore,
                 TokenRequester tokenRequester, ExceptionMapper exceptionMapper) {
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
        this.tokenStore = tokenStore;
        this.tokenRequester = tokenRequester;
        this.exceptionMapper = exceptionMapper;
    }

    /**
     * Each subscription, including the one a retry makes, runs the whole chain again: token check,
     * then the API call.
     */
    <T> Observable<T> sonicCall(Observable<T> apiCall) {
        return apiCall
                .compose(this.<T>ensureTokenIsPresent())
                .compose(this.<T>wrapExceptions())
                .compose(this.<T>manageThreads())
                .retry(this::resetToken);
    }

    /**
     * With a stored token the call goes straight out. Otherwise an anonymous token is requested
     * first; TokenRequester stores it and shares one request among callers that overlap.
     */
    private <T> ObservableTransformer<T, T> ensureTokenIsPresent() {
        return in -> Observable.defer(() -> TokenStore.SONIC_JWT_TOKEN_DEFAULT_VALUE.equals(tokenStore.getToken())
                ? tokenRequester.getToken().take(1).flatMap(token -> in)
                : in);
    }

    private <T> ObservableTransformer<T, T> wrapExceptions() {
        // Only error notifications are mapped; items and completion pass through unchanged.
        return in -> in.onErrorResumeNext((Throwable throwable) -> Observable.error(exceptionMapper.asSonicNetworkException(throwable)));
    }

    private <T> ObservableTransformer<T, T> manageThreads() {
        return in -> in.subscribeOn(ioScheduler)
                .observeOn(uiScheduler);
    }

    /**
     * Retry predicate: the count starts at 1, so at most one retry happens, and only for
     * INVALID_TOKEN. The stored token is cleared before that retry, so it fetches a new one.
     */
    private boolean resetToken(Integer count, Throwable throwable) {
        boolean retry = count <= 1 && exceptionMapper.asSonicNetworkException(throwable).getType() == ErrorType.INVALID_TOKEN;
        if (retry) {
            tokenStore.clearToken();
        }
        return retry;
    }
}
