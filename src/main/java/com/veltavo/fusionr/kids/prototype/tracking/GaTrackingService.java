/*
 * Turns the app's tracking callbacks into Google Tag Manager DataLayer events. Each public method
 * picks an event name and pushes a map of attributes built from the Video, Link or error involved.
 * Screen views go through sendScreen, video events through sendVideoEvent and videoToData, and
 * game events through linkToData. Sign-in state and cable operator are read from
 * ProdCacheService's cached current user at push time, so they reflect whoever is cached when the
 * event fires. The only instance state is the injected DataLayer.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import com.brightcove.player.event.Event;
import com.veltavo.fusionr.kids.prototype.cache.ProdCacheService;
import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRException;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Show;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.itemhub.ItemHubActivity;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.utils.AndroidUtils;
import com.google.android.gms.tagmanager.DataLayer;

import javax.inject.Inject;

import timber.log.Timber;

public class GaTrackingService implements TrackingService {

	private static final String VALUE_AUTHENTICATED = "Authenticated";
	private static final String VALUE_UNAUTHENTICATED = "Unauthenticated";
	private final DataLayer dataLayer;

	@Inject
	public GaTrackingService(DataLayer dataLayer) {
		this.dataLayer = dataLayer;
	}

	/**
	 * Yields one of three values: "" when no user is cached, VALUE_UNAUTHENTICATED for an
	 * anonymous user, and VALUE_AUTHENTICATED otherwise.
	 */
	private String getAuthentication(){
		User currentUser = ProdCacheService.getInstance().getCurrentUser();
		return currentUser != null ? (currentUser.isAnonymous() ? VALUE_UNAUTHENTICATED : VALUE_AUTHENTICATED) : "";
	}

	/**
	 * Like getAuthentication, this returns "" when no user is cached. A user without a toolbox IDP
	 * reports "none", so the two cases stay distinguishable in the data.
	 */
	private String getCableOperator(){
		User currentUser = ProdCacheService.getInstance().getCurrentUser();
		return currentUser != null ? (currentUser.getToolboxIDP() != null ? currentUser.getToolboxIDP() : "none") : "";
	}

	@Override
	public void login() {

	}

	@Override
	public void logout() {

	}

	@Override
	public void videoPlay(Video video) {
		sendVideoEvent("videoPlay", video, null);
	}

	@Override
	public void videoPause(Video video) {
		sendVideoEvent("videoPause", video, null);
	}

	@Override
	public void videoComplete(Video video) {
		sendVideoEvent("videoComplete", video, null);
	}

	@Override
	public void playGame(Link gameLink) {
		dataLayer.pushEvent("game",linkToData(gameLink).build());
	}

	@Override
	public void gameLoaded(Link gameLink) {
		dataLayer.pushEvent("gameLoaded",linkToData(gameLink).build());
	}

	@Override
	public void gameDownload(Link gameLink) {
		dataLayer.pushEvent("gameDownload",linkToData(gameLink).build());
	}

	@Override
	public void gameDelete(Link gameLink) {
		dataLayer.pushEvent("gameDelete",linkToData(gameLink).build());
	}

	@Override
	public void gameDownloadCancel(Link gameLink) {
		GaEventInfoBuilder infoBuilder = new GaEventInfoBuilder();
		infoBuilder.put(linkToData(gameLink).build());
		dataLayer.pushEvent("gameDownloadCancel",linkToData(gameLink).build());
	}

	@Override
	public void gameDownloadErrorEvent(Link gameLink, Throwable throwable) {
		// Starts from the shared game attributes and adds the throwable's simple class name and
		// message. getMessage() can return null, and that null is what goes to put.
		GaEventInfoBuilder infoBuilder = new GaEventInfoBuilder();
		infoBuilder.put(linkToData(gameLink));
		infoBuilder.put("errorType", throwable.getClass().getSimpleName());
		infoBuilder.put("errorData", throwable.getMessage());
		dataLayer.pushEvent("gameDownloadErrorEvent", infoBuilder.build());
	}

	@Override
	public void gameClosed(Link gameLink) {
		dataLayer.pushEvent("gameClose",linkToData(gameLink).build());
	}

	/**
	 * Builds the attributes shared by every game event. A null link still yields
	 * authenticationState, gameAccess and cableOperator, just without gameName, showId and
	 * showName. gameAccess is always "Free" for games, unlike videos, which compute access from
	 * their packages.
	 */
	private GaEventInfoBuilder linkToData(Link link){
		GaEventInfoBuilder gaEventInfoBuilder = new GaEventInfoBuilder();
		if(link != null){
			gaEventInfoBuilder.put("gameName", link.getTitle());

			Show relatedShow = link.getRelatedShow();
			if(relatedShow != null){
				gaEventInfoBuilder.put("showId", relatedShow.getId());
				gaEventInfoBuilder.put("showName",relatedShow.getName());
			}
		}
		gaEventInfoBuilder.put("authenticationState", getAuthentication());
		gaEventInfoBuilder.put("gameAccess", "Free");
		gaEventInfoBuilder.put("cableOperator", getCableOperator());
		return gaEventInfoBuilder;
	}


	@Override
	public void showHomeScreen() {
		sendScreen("home");
	}

	@Override
	public void showParentMenu() {
		sendScreen("menu");
	}

	@Override
	public void showFaqScreen() {
		sendScreen("faqs");
	}

	@Override
	public void showPrivacyScreen() {
		sendScreen("privacyPolicy");
	}

	@Override
	public void showNewsletterScreen() {
		sendScreen("newsletter");
	}

	@Override
	public void showKidsafeScreen() {
		sendScreen("kidsSafe");
	}

	@Override
	public void showLegalScreen() {
		sendScreen("terms");
	}

	@Override
	public void showSearchScreen() {
		sendScreen("search");
	}

	@Override
	public void showCharacterScreen() {
		sendScreen("character");
	}

	@Override
	public void showVideoScreen() {
		sendScreen("video");
	}

	@Override
	public void showGameScreen() {
		sendScreen("game");
	}

	@Override
	public void showAgeGateScreen() {
		sendScreen("ageGate");
	}

	@Override
	public void showLoginScreen() {
		sendScreen("msoLogin");
	}

	@Override
	public void showSwitchProfileScreen() {
		sendScreen("switchProfile");
	}

	@Override
	public void showEditProfileScreen() {
		sendScreen("profileEditorDetailsStep");
	}

	@Override
	public void showAvatarsScreen() {
		sendScreen("profileEditorAvatarStep");
	}

	@Override
	public void showFavouritesScreen() {
		sendScreen("favorites");
	}

	@Override
	public void showEditProfilesScreen() {
		sendScreen("profilesManager");
	}

	@Override
	public void showOnBoardScreen() {
		sendScreen("profileEditorVideoStep");
	}

	@Override
	public void showContentItemHubScreen(ItemHubActivity.ItemType type) {
		// Appends the type's string form, so a type printing as "SHOW" gives the screen name
		// "itemHubSHOW", and a null type gives "itemHubnull".
		sendScreen("itemHub" + type);
	}

	private void sendScreen(String screenName) {
		// Screen events carry the screen name and sign-in state but not the cable operator. The
		// map also repeats "screenOpen" under the "event" key.
		dataLayer.pushEvent("screenOpen", DataLayer.mapOf("event", "screenOpen", "screenName", screenName, "authenticationState", getAuthentication()));
	}

	/**
	 * Merges the video attributes with optional error attributes into one map. errorInfo is null
	 * for play, pause and complete, and holds the error fields for the two error events.
	 */
	private void sendVideoEvent(String eventName, Video video, GaEventInfoBuilder errorInfo) {
		GaEventInfoBuilder gaEventInfoBuilder = new GaEventInfoBuilder();
		gaEventInfoBuilder.put(videoToData(video));
		gaEventInfoBuilder.put(errorInfo);
		dataLayer.pushEvent(eventName, gaEventInfoBuilder.build());
	}

	@Override
	public void playbackInfoError(Video video, Throwable throwable) {
		// Only FusionRException errors are reported; any other throwable, including null, sends no
		// event at all.
		if(throwable instanceof FusionRException){
			GaEventInfoBuilder errorInfo = getGaErrorData((FusionRException) throwable);
			sendVideoEvent("playbackInfoErrorEvent", video, errorInfo);
		}

	}

	@Override
	public void playerError(Video video, Event playerError) {
		GaEventInfoBuilder errorInfo = new GaEventInfoBuilder();
		errorInfo.put("errorType", playerError.getType());
		errorInfo.put("errorData", playerError.properties.toString());
		sendVideoEvent("playerErrorEvent", video, errorInfo);
	}

	private GaEventInfoBuilder videoToData(Video video) {
		GaEventInfoBuilder gaEventInfoBuilder = new GaEventInfoBuilder();
		if (video != null) {
			// Only the video type "EPISODE" counts as Longform; any other value, including null,
			// is Shortform.
			String videoType = "EPISODE".equals(video.getVideoType()) ? "Longform" : "Shortform";
			// Premium only when the package list is non-empty and AndroidUtils.containsIgnoreCase
			// finds no "free" in it. For example, packages holding just "plus" give Premium, while
			// an empty list or one holding "free" gives Free. getPackages() must not return null
			// here, or isEmpty() throws.
			String videoAccess = (!video.getPackages().isEmpty() && !AndroidUtils.containsIgnoreCase(video.getPackages(), "free")) ? "Premium" : "Free";
			gaEventInfoBuilder.put("videoName", video.getName());
			gaEventInfoBuilder.put("videoType", videoType);
			gaEventInfoBuilder.put("videoId", video.getId());
			gaEventInfoBuilder.put("videoAccess", videoAccess);
			gaEventInfoBuilder.put("authenticationState", getAuthentication());
			gaEventInfoBuilder.put("cableOperator", getCableOperator());

			if (video.getShow() != null) {
				gaEventInfoBuilder.put("showName", video.getShow().getName());
				gaEventInfoBuilder.put("showId", video.getShow().getId());
			}
		} else {
			// A null video is logged and an empty builder is returned, so the caller still pushes
			// the event with no video attributes.
			Timber.e("Video video should not be null.");
		}

		return gaEventInfoBuilder;
	}

	private GaEventInfoBuilder getGaErrorData(FusionRException ex) {
		GaEventInfoBuilder errorData = new GaEventInfoBuilder();
		// errorType is set only when a Sonic error is attached. errorData is always present and
		// holds the builder from errorToData.
		if (ex.getSonicError() != null) {
			errorData.put("errorType", ex.getSonicError().getCode());
		}
		errorData.put("errorData", errorToData(ex));
		return errorData;
	}

	private GaEventInfoBuilder errorToData(FusionRException ex) {
		GaEventInfoBuilder errorInfo = new GaEventInfoBuilder();

		if (ex.getHttpException() != null) {
			// Appending "" turns the status code and message into strings; a null message becomes
			// the text "null".
			errorInfo.put("errorCode", ex.getHttpException().code() + "");
			errorInfo.put("errorMessage", ex.getHttpException().message() + "");
		}

		if (ex.getSonicError() != null) {
			errorInfo.put("errorType", ex.getSonicError().getCode());
		}
		return errorInfo;
	}
}
