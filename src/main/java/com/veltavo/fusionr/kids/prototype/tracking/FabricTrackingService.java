/*
 * Sends a few app events to Crashlytics Answers through the injected Answers instance. Login is
 * logged as a login event, logout as a custom event named from TrackingService.EventName.LOGOUT,
 * and video plays and game launches as content-view events tagged with a content type. The other
 * TrackingService callbacks have empty bodies, so this implementation reports nothing for them.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import com.brightcove.player.event.Event;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.itemhub.ItemHubActivity;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import javax.inject.Inject;

public class FabricTrackingService implements TrackingService {

    /**
     * Answers client that every logging call goes through; FabricModule supplies it from
     * Answers.getInstance().
     */
    private final Answers answers;

    @Inject
    public FabricTrackingService(Answers answers) {
        this.answers = answers;
    }


    /**
     * Game download, delete, cancel and error events are accepted but produce no Answers event.
     */
    @Override
    public void gameDownload(Link gameLink) {

    }

    @Override
    public void gameDelete(Link gameLink) {

    }

    @Override
    public void gameDownloadCancel(Link gameLink) {

    }

    @Override
    public void gameDownloadErrorEvent(Link gameLink, Throwable throwable) {

    }

    @Override
    public void login() {
        answers.logLogin((new LoginEvent()));
    }

    @Override
    public void logout() {
        answers.logCustom(new CustomEvent(TrackingService.EventName.LOGOUT.getName()));
    }


    @Override
    public void videoPlay(Video video) {
        // The content view carries the video's ID and name, with its type taken from
        // ContentType.VIDEO.
        answers.logContentView(new ContentViewEvent()
                .putContentType(ContentType.VIDEO.getName())
                .putContentId(video.getId())
                .putContentName(video.getName()));
    }

    @Override
    public void videoPause(Video video) {

    }

    @Override
    public void videoComplete(Video video) {

    }

    @Override
    public void playGame(Link gameLink) {
            // Game views carry only the link's title and the GAME type, with no content ID.
            answers.logContentView(new ContentViewEvent()
                    .putContentType(ContentType.GAME.getName())
                    .putContentName(gameLink.getTitle()));
    }

    @Override
    public void gameLoaded(Link gameLink) {

    }

    @Override
    public void gameClosed(Link gameLink) {

    }


    /**
     * The screen-view callbacks from here on produce no Answers event.
     */
    @Override
    public void showHomeScreen() {

    }

    @Override
    public void showParentMenu() {

    }

    @Override
    public void showFaqScreen() {

    }

    @Override
    public void showPrivacyScreen() {

    }

    @Override
    public void showNewsletterScreen() {

    }

    @Override
    public void showKidsafeScreen() {

    }

    @Override
    public void showLegalScreen() {

    }

    @Override
    public void showSearchScreen() {

    }

    @Override
    public void showCharacterScreen() {

    }

    @Override
    public void showVideoScreen() {

    }

    @Override
    public void showGameScreen() {

    }

    @Override
    public void showAgeGateScreen() {

    }

    @Override
    public void showLoginScreen() {

    }

    @Override
    public void showSwitchProfileScreen() {

    }

    @Override
    public void showEditProfileScreen() {

    }

    @Override
    public void showAvatarsScreen() {

    }

    @Override
    public void showFavouritesScreen() {

    }

    @Override
    public void showEditProfilesScreen() {

    }

    @Override
    public void showContentItemHubScreen(ItemHubActivity.ItemType itemType) {

    }

    @Override
    public void showOnBoardScreen() {

    }

    /**
     * Playback and player errors are not forwarded to Answers.
     */
    @Override
    public void playbackInfoError(Video video, Throwable throwable) {

    }

    @Override
    public void playerError(Video video, Event event) {

    }
}
