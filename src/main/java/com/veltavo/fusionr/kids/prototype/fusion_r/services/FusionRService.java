/*
 * Wraps the JSON:API endpoints of FusionRApiService in RxJava observables for callers on the UI
 * side. Most calls share one pipeline: they unwrap the JSONAPIDocument payload, and they hold the
 * request back until a token comes from the TokenStore or from TokenRequester. They then convert
 * errors through ExceptionMapper, run on the IO scheduler and deliver on the UI scheduler. Last,
 * they retry once after clearing the stored token when the error maps to INVALID_TOKEN. Login and
 * logout write the token they receive into the TokenStore, which the token gate reads on later
 * calls. The server-time call skips the token gate and is retried on any error.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRApiService;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Collection;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Config;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Favourites;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.ProfileRequest;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.RedirectConfig;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.ServerTime;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Show;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Token;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.UserRequest;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.UserCredentials;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.UserLoginPayload;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.UserLoginResponse;
import com.veltavo.fusionr.kids.prototype.services.TokenStore;
import com.github.jasminb.jsonapi.JSONAPIDocument;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.Scheduler;

import timber.log.Timber;

public class FusionRService {

    private final FusionRApiService fusionRApi;
    private final Scheduler uiScheduler;
    private final TokenStore tokenStore;

    private final Scheduler ioScheduler;
    private final TokenRequester tokenRequester;
    /**
     * Built here rather than injected; the same instance converts errors in wrapExceptions and
     * classifies them in resetToken.
     */
    private final ExceptionMapper exceptionMapper = new ExceptionMapper();

    public static final String DEVICE_ID = "DEVICE_ID";

    @Inject
    FusionRService(final FusionRApiService fusionRApi,
            @Named("IO") final Scheduler ioScheduler,
            @Named("UI") final Scheduler uiScheduler,
            final TokenStore tokenStore,
            final TokenRequester tokenRequester) {

        this.fusionRApi = fusionRApi;
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
        this.tokenStore = tokenStore;
        this.tokenRequester = tokenRequester;
    }

    /**
     * Replaces any upstream error with the result of asFusionR, so subscribers and the retry
     * predicate see the mapped exception; values pass through untouched.
     */
    @NonNull
    private <T> Observable.Transformer<T, T> wrapExceptions() {
        return in -> in.onErrorResumeNext(throwable -> Observable.error(exceptionMapper.asFusionR(throwable)));
    }

    /**
     * subscribeOn moves the subscription, and with it the upstream API call, onto the IO
     * scheduler; observeOn hands every emission and terminal event to the UI scheduler.
     */
    private <T> Observable.Transformer<T, T> manageThreads() {
        return in -> in.subscribeOn(ioScheduler)
                .observeOn(uiScheduler);
    }

    /**
     * Both token sources are obtained when a pipeline is built, not per subscription, so a retry
     * resubscribes the same two observables.
     */
    private <T> Observable.Transformer<T, T> ensureTokenIsPresent() {
        final Observable<String> localSource = tokenStore.token();
        final Observable<Token> remoteSource = retrieveAndStoreToken();
        return new TokenSourceTransformer<>(localSource, remoteSource);
    }

    /**
     * Discards the value so a stream can be exposed as Observable<Void>; each item becomes a null
     * emission.
     */
    private <T> Void asVoid(T in) {
        return null;
    }

    /**
     * Retry predicate: RxJava passes the attempt number starting at 1, so only the first failure
     * can cause a retry, and only when it maps to INVALID_TOKEN. Example: attempt 1 fails with
     * INVALID_TOKEN, the stored token is cleared and the chain is resubscribed; if attempt 2 fails
     * as well, the error reaches the subscriber.
     */
    private boolean resetToken(Integer integer, Throwable throwable) {
        boolean retry = integer <= 1 && exceptionMapper.asFusionR(throwable).getType() == ErrorType.INVALID_TOKEN;
        if (retry) {
            // Cleared before returning true, so the rejected token is gone by the time the
            // resubscribed token gate runs.
            tokenStore.clearToken();
        }
        return retry;
    }

    /**
     * Order matters: ensureTokenIsPresent wraps the API call so it starts only after a token
     * signal. Placing wrapExceptions after it means token-fetch failures are mapped too, and retry
     * sits last so it resubscribes the whole chain.
     */
    Observable<Show> getShow(final String id) {
        return fusionRApi.getShow(id)
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }


    Observable<Video> getVideoByAlternateIds(final String hubId, final String altId) {
        return fusionRApi.getVideoByAlternateIds(hubId, altId)
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);

    }

    Observable<Video> getVideo(final String id) {
        return fusionRApi.getContentVideosVideoId(id)
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    Observable<List<Video>> getNextVideoList(final String id) {
        return fusionRApi.getContentVideosNextVideoId(id)
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    /**
     * The Token value is only a signal for TokenSourceTransformer, which discards it; the request
     * runs on the IO scheduler and is delivered on the UI scheduler.
     */
    private Observable<Token> retrieveAndStoreToken() {
        return tokenRequester.getToken()
                .compose(manageThreads());
    }

    /**
     * Same steps as getShow, except retry is applied before manageThreads.
     */
    Observable<Collection> getCmsCollectionsCollectionId(final String id) {
        return fusionRApi.getCmsCollectionsCollectionId(id)
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .retry(this::resetToken)
                .compose(manageThreads());
    }

    Observable<Collection> getCmsNotificationCollectionsCollectionId(final String id) {
        return fusionRApi.getCmsNotificationsCollectionCollectionId(id)
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .retry(this::resetToken)
                .compose(manageThreads());
    }

    Observable<Link> getLinkById(final String id) {
        return fusionRApi.getLinkById(id)
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .retry(this::resetToken)
                .compose(manageThreads());
    }

    Observable<Config> getCmsConfigGeneral() {
        return fusionRApi.getCmsConfigGeneral()
                .map((jsonApi) -> {
                    // JSON:API errors in the document are logged, one Timber error per entry, but
                    // do not fail the stream; the primary data is still emitted.
                    if (jsonApi.getErrors() != null) {
                        for (com.github.jasminb.jsonapi.models.errors.Error e : jsonApi.getErrors()) {
                            Timber.e(new Exception(e.toString()));
                        }
                    }
                    return jsonApi.get();
                })
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .retry(this::resetToken)
                .compose(manageThreads());
    }

    Observable<RedirectConfig> getCmsConfigRedirect() {
        return fusionRApi.getCmsRedirectGeneral()
                .map((jsonApi) -> {
                    // Same per-entry error logging as getCmsConfigGeneral, for the redirect
                    // configuration.
                    if (jsonApi.getErrors() != null) {
                        for (com.github.jasminb.jsonapi.models.errors.Error e : jsonApi.getErrors()) {
                            Timber.e(new Exception(e.toString()));
                        }
                    }
                    return jsonApi.get();
                })
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .retry(this::resetToken)
                .compose(manageThreads());
    }

    /**
     * No token gate or token retry here. The token in the response is saved through doOnNext
     * before being converted, with the last login time, into a UserLoginResponse.
     */
    public Observable<UserLoginResponse> loginUser(final String toolboxToken) {
        final UserLoginPayload data = new UserLoginPayload("dkidsonpt", new UserCredentials(toolboxToken));
        return fusionRApi.loginUser(data)
                .map(JSONAPIDocument::get)
                .doOnNext(token -> {
                    tokenStore.setToken(token.getToken());
                })
                .map(token -> new UserLoginResponse(
                        token.getToken(),
                        token.getLastLoginTime()
                ))
                .compose(manageThreads())
                .compose(wrapExceptions());
    }

    /**
     * The token returned by the logout response replaces the stored one before each item is turned
     * into a null by asVoid.
     */
    public Observable<Void> logout() {
        return fusionRApi.logout()
                .compose(manageThreads())
                .map(JSONAPIDocument::get)
                .map(Token::getToken)
                .doOnNext(tokenStore::setToken)
                .map(this::asVoid);
    }

    public Observable<User> getUser() {
        return fusionRApi.getUser()
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    /**
     * Starting from Observable.just defers building the UserRequest document until subscription. A
     * failure in UserRequest.create therefore reaches onError instead of being thrown by this
     * method, and each retry rebuilds the document.
     */
    public Observable<User> updateUser(User user) {
        return Observable.just(user)
                .map(UserRequest::create)
                .map(JSONAPIDocument::new)
                .flatMap(fusionRApi::updateUser)
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    public Observable<List<Profile>> getProfiles() {
        return fusionRApi.getProfiles()
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    /**
     * flatMap obtains the API observable only when the id is emitted, so each subscription and
     * each retry asks the API afresh.
     */
    public Observable<Profile> getProfileById(String profileId) {
        return Observable.just(profileId)
                .flatMap(fusionRApi::getProfileById)
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    public Observable<Profile> createProfile(Profile profile) {
        return Observable.just(profile)
                .map(ProfileRequest::create)
                .map(JSONAPIDocument::new)
                .flatMap(fusionRApi::createProfile)
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    public Observable<Profile> updateProfile(Profile profile) {
        // A profile whose id is null, empty or whitespace only, for example "  ", is filtered out;
        // switchIfEmpty then emits IllegalArgumentException, which also passes through
        // wrapExceptions.
        return Observable.just(profile)
                .filter(p -> StringUtils.isNotBlank(p.getId()))
                .switchIfEmpty(Observable.error(new IllegalArgumentException("This profile should have an Id")))
                .map(ProfileRequest::create)
                .map(JSONAPIDocument::new)
                .flatMap(update -> fusionRApi.updateProfile(update.get().getId(), update))
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    /**
     * Void endpoints skip JSONAPIDocument unwrapping and pass the API emissions straight through
     * the token, error, thread and retry steps; the favourite calls below follow the same shape.
     */
    public Observable<Void> deleteProfile(String profileId) {
        return fusionRApi.deleteProfile(profileId)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    public Observable<Void> createFavouriteForLink(String linkId) {
        return fusionRApi.favouriteALink(linkId)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    public Observable<Void> createFavouriteForVideo(String VideoId) {
        return fusionRApi.favouriteAVideo(VideoId)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    public Observable<Void> createFavouriteForShow(String showId) {
        return fusionRApi.favouriteAShow(showId)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    public Observable<Void> unFavouriteForLink(String linkId) {
        return fusionRApi.unFavouriteALink(linkId)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    public Observable<Void> unFavouriteForVideo(String VideoId) {
        return fusionRApi.unFavouriteAVideo(VideoId)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    public Observable<Void> unFavouriteForShow(String showId) {
        return fusionRApi.unFavouriteAShow(showId)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    public Observable<Favourites> getFavourites() {
        return fusionRApi.getFavourites()
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    /**
     * No token gate and no scheduler change. retry(3) resubscribes on any error up to three times,
     * giving at most four attempts: three failures followed by a success still emit the time.
     */
    public Observable<ServerTime> getServerTimeUtc() {
        return fusionRApi.getServerTimeUtc()
                .compose(wrapExceptions())
                .retry(3);
    }

    Observable<List<Video>> searchVideos(final String query, final int count) {
        return fusionRApi.searchVideos(query, count)
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    Observable<List<Link>> searchLinks(final String query) {
        return fusionRApi.searchLinks(query)
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    Observable<List<Show>> searchShows(String query, int count) {
        return fusionRApi.searchShows(query, count)
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    Observable<List<Video>> getVideoHubContent() {
        return fusionRApi.getVideoHubContent()
                .map(JSONAPIDocument::get)
                .compose(ensureTokenIsPresent())
                .compose(wrapExceptions())
                .compose(manageThreads())
                .retry(this::resetToken);
    }

    /**
     * Delays subscription to the wrapped request until one of the token sources emits.
     */
    @VisibleForTesting
    static class TokenSourceTransformer<T> implements Observable.Transformer<T, T> {

        private final Observable<String> localToken;
        private final Observable<Token> remoteToken;

        TokenSourceTransformer(final Observable<String> localToken, final Observable<Token> remoteToken) {
            this.localToken = localToken;
            this.remoteToken = remoteToken;
        }

        /**
         * startWith subscribes to the request only after the one-item token signal completes, so
         * the API call begins once a token is available; skip(1) then removes exactly that
         * placeholder. Example: the local token emits at once, a null is prepended, and the remote
         * source is dropped. The request then runs, and only its own items get past skip(1).
         */
        @Override
        public Observable<T> call(Observable<T> in) {
            // A local token becomes a null placeholder; a local error becomes an empty stream, so
            // only the remote source can then supply the signal.
            Observable<T> preLoadedSource = localToken.map(s -> (T) null)
                    .doOnNext(o -> Timber.d("Using local token"))
                    .onErrorResumeNext(Observable.empty());

            // Remote tokens also become null placeholders; remote errors are not caught and fail
            // the whole request.
            Observable<T> postLoadedSource = remoteToken.<T>map((token -> null));

            // merge subscribes to both sources at once, and take(1) keeps whichever emits first,
            // unsubscribing from the other.
            Observable<T> source = Observable.merge(preLoadedSource, postLoadedSource);

            // Wait for the first token (local or remote), then drop its placeholder value
            return in.startWith(source.take(1))
                    .skip(1);
        }
    }
}
