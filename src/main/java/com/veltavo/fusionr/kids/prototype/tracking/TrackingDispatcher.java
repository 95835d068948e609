/*
 * Implements every TrackingService callback by forwarding it, with the same arguments, to two
 * delegates: the Fabric tracker first, then GaTrackingService. The delegate list is fixed at
 * construction and never changes, so callers depend on one TrackingService and reach both back
 * ends. No argument is checked or altered here; null videos, links, types and throwables reach
 * each delegate as given. Delegates run one after the other on the calling thread, so a throw from
 * the first stops the second from seeing the event.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import com.brightcove.player.event.Event;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.itemhub.ItemHubActivity;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import java.util.Arrays;

import javax.inject.Inject;

import org.apache.commons.collections4.IterableUtils;

public class TrackingDispatcher implements TrackingService {

	/**
	 * Holds fabric then ga; this order decides which back end records an event first.
	 */
	private final Iterable<TrackingService> delegates;

	@Inject
	public TrackingDispatcher(FabricTrackingService fabric, GaTrackingService ga) {
		// Arrays.asList yields a fixed-size list backed by the array, so its length stays two.
		delegates = Arrays.asList(new TrackingService[]{fabric, ga});
	}

	@Override
	public void login() {
		// Method references are used where the callback takes no arguments; callbacks with
		// arguments capture them in a lambda instead.
		IterableUtils.forEach(delegates, TrackingService::login);
	}

	@Override
	public void logout() {
		IterableUtils.forEach(delegates, TrackingService::logout);
	}

	@Override
	public void videoPlay(Video video) {
		IterableUtils.forEach(delegates, delegate -> delegate.videoPlay(video));
	}

	@Override
	public void videoPause(Video video) {
		IterableUtils.forEach(delegates, delegate -> delegate.videoPause(video));
	}

	@Override
	public void videoComplete(Video video) {
		IterableUtils.forEach(delegates, delegate -> delegate.videoComplete(video));
	}

	@Override
	public void playGame(Link gameLink) {
		IterableUtils.forEach(delegates, delegate -> delegate.playGame(gameLink));
	}

	@Override
	public void gameLoaded(Link gameLink) {
		IterableUtils.forEach(delegates, delegate -> delegate.gameLoaded(gameLink));
	}

	@Override
	public void gameClosed(Link gameLink) {
		IterableUtils.forEach(delegates, delegate -> delegate.gameClosed(gameLink));
	}

	@Override
	public void gameDownload(Link gameLink) {
		IterableUtils.forEach(delegates, delegate -> delegate.gameDownload(gameLink));
	}

	@Override
	public void gameDelete(Link gameLink) {
		IterableUtils.forEach(delegates, delegate -> delegate.gameDelete(gameLink));
	}

	@Override
	public void gameDownloadCancel(Link gameLink) {
		IterableUtils.forEach(delegates, delegate -> delegate.gameDownloadCancel(gameLink));
	}

	@Override
	public void gameDownloadErrorEvent(Link gameLink, Throwable throwable) {
		// The same Throwable instance goes to both delegates.
		IterableUtils.forEach(delegates, delegate -> delegate.gameDownloadErrorEvent(gameLink, throwable));
	}

	@Override
	public void showHomeScreen() {
		IterableUtils.forEach(delegates, TrackingService::showHomeScreen);
	}

	@Override
	public void showParentMenu() {
		IterableUtils.forEach(delegates, TrackingService::showParentMenu);
	}

	@Override
	public void showFaqScreen() {
		IterableUtils.forEach(delegates, TrackingService::showFaqScreen);
	}

	@Override
	public void showPrivacyScreen() {
		IterableUtils.forEach(delegates, TrackingService::showPrivacyScreen);
	}

	@Override
	public void showNewsletterScreen() {
		IterableUtils.forEach(delegates, TrackingService::showNewsletterScreen);
	}

	@Override
	public void showKidsafeScreen() {
		IterableUtils.forEach(delegates, TrackingService::showKidsafeScreen);
	}

	@Override
	public void showLegalScreen() {
		IterableUtils.forEach(delegates, TrackingService::showLegalScreen);
	}

	@Override
	public void showSearchScreen() {
		IterableUtils.forEach(delegates, TrackingService::showSearchScreen);
	}

	@Override
	public void showCharacterScreen() {
		IterableUtils.forEach(delegates, TrackingService::showCharacterScreen);
	}

	@Override
	public void showVideoScreen() {
		IterableUtils.forEach(delegates, TrackingService::showVideoScreen);
	}

	@Override
	public void showGameScreen() {
		IterableUtils.forEach(delegates, TrackingService::showGameScreen);
	}

	@Override
	public void showAgeGateScreen() {
		IterableUtils.forEach(delegates, TrackingService::showAgeGateScreen);
	}

	@Override
	public void showLoginScreen() {
		IterableUtils.forEach(delegates, TrackingService::showLoginScreen);
	}

	@Override
	public void showSwitchProfileScreen() {
		IterableUtils.forEach(delegates, TrackingService::showSwitchProfileScreen);
	}

	@Override
	public void showEditProfileScreen() {
		IterableUtils.forEach(delegates, TrackingService::showEditProfileScreen);
	}

	@Override
	public void showAvatarsScreen() {
		IterableUtils.forEach(delegates, TrackingService::showAvatarsScreen);
	}

	@Override
	public void showFavouritesScreen() {
		IterableUtils.forEach(delegates, TrackingService::showFavouritesScreen);
	}

	@Override
	public void showEditProfilesScreen() {
		IterableUtils.forEach(delegates, TrackingService::showEditProfilesScreen);
	}

	@Override
	public void showOnBoardScreen() {
		IterableUtils.forEach(delegates, TrackingService::showOnBoardScreen);
	}

	@Override
	public void showContentItemHubScreen (ItemHubActivity.ItemType type) {
		// The item type is forwarded as is; GaTrackingService turns it into a screen name by
		// string concatenation.
		IterableUtils.forEach(delegates, delegate -> delegate.showContentItemHubScreen(type));
	}

	@Override
	public void playbackInfoError(Video video, Throwable throwable) {
		// Every throwable is forwarded, but GaTrackingService ignores any that is not a
		// FusionRException, so for those only the Fabric delegate can record anything.
		IterableUtils.forEach(delegates, delegate -> delegate.playbackInfoError(video, throwable));
	}

	@Override
	public void playerError(Video video, Event playerError) {
		// The Brightcove player event is passed through unchanged; GaTrackingService reads its
		// type and properties.
		IterableUtils.forEach(delegates, delegate -> delegate.playerError(video, playerError));
	}

}
