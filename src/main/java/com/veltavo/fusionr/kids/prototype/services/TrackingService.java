/*
 * Declares analytics hooks of two kinds: screen-view calls, one per screen, and event calls. Event
 * calls cover games, videos, login and logout, and game download steps. Game events take a Link
 * and video events a Video; error events also carry the player Event or a Throwable.
 * SearchViewModel calls showSearchScreen from start.
 */
package com.veltavo.fusionr.kids.prototype.services;

import com.brightcove.player.event.Event;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.itemhub.ItemHubActivity;

public interface TrackingService {

    void showLoginScreen();

    void showHomeScreen();

    void showGameScreen();

    void showVideoScreen();

    void showNewsletterScreen();

    void showFavouritesScreen();

    void showSearchScreen();

    void showSwitchProfileScreen();

    void playGame(Link game);

    void gameClosed(Link game);

    void videoPlay(Video video);

    void videoPause(Video video);

    void videoComplete(Video video);

    void login();

    void logout();

    void gameDownload(Link link);

    void gameLoaded(Link link);

    void gameDelete(Link link);

    void gameDownloadCancel(Link link);

    void showAgeGateScreen();

    void showKidsafeScreen();

    void showOnBoardScreen();

    void playerError(Video video, Event event);

    void playbackInfoError(Video video, Throwable throwable);

    void showLegalScreen();

    void showPrivacyScreen();

    void showFaqScreen();

    void showCharacterScreen();

    void showEditProfilesScreen();

    void showAvatarsScreen();

    void gameDownloadErrorEvent(Link link, Throwable throwable);

    void showEditProfileScreen();

    void showParentMenu();

    void showContentItemHubScreen(ItemHubActivity.ItemType type);

    /**
     * Pairs each constant with the display string returned by getName; LOGOUT is the only
     * constant.
     */
    enum EventName {
        LOGOUT("LogOut");

        private final String name;

        EventName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Two constants, VIDEO and GAME, each holding the display string that getName returns.
     */
    enum ContentType {
        VIDEO("Video"),
        GAME("Game");
        private final String name;

        ContentType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
