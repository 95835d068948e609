/*
 * Backs the character page: start records a screen view, loadCharacter fetches a show by id and
 * hands the converted character to the attached view, and the favourite button toggles the show's
 * favourite state. A click first reads the current user once. Anonymous users get a login prompt,
 * and others get an immediate flip of a cached flag, which is reverted if the service request
 * fails. The view is attached with setView and detached in onViewDestroy, and the load and
 * favourite-update paths check it for null, so their results are dropped after destruction.
 */
package com.veltavo.fusionr.kids.prototype.ui.character_page;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicContentService;
import com.veltavo.fusionr.kids.prototype.services.FavouriteService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.ViewModel;

import javax.inject.Inject;

import rx.functions.Actions;

public class CharacterPageViewModel {
    private final TrackingService trackingService;
    private final UserService userService;
    private final FavouriteService favouriteService;
    private final SonicContentService sonicContentService;
    private CharacterPageActivityView view;
    /**
     * The local belief of whether the show is a favourite, which alone decides whether a toggle
     * sends an unfavourite or a create request. It starts false, so a toggle made before
     * setFavouriteCache sends a create request.
     */
    private boolean isFavouriteCache;

    @Inject
    public CharacterPageViewModel(TrackingService trackingService, UserService userService, FavouriteService favouriteService, SonicContentService sonicContentService) {
        this.trackingService = trackingService;
        this.userService = userService;
        this.favouriteService = favouriteService;
        this.sonicContentService = sonicContentService;
    }

    public void start() {
        this.trackingService.showCharacterScreen();
    }

    public void setView(CharacterPageActivityView view) {
        this.view = view;
    }

    public void onFavouriteClicked(String showId) {
        // take(1) uses only the first emitted user, so one click leads to at most one prompt or
        // toggle even if the user stream keeps emitting.
        userService.currentUser().take(1).subscribe((User user) -> {
            if (user.isAnonymous()) {
                view.promptFavLogin(showId);
            } else {
                updateShowFavouriteStatus(showId);
            }
        }, throwable -> {
            // Errors while reading the current user are ignored
        });
    }

    /**
     * Example: with the cache true, an unfavourite request is sent, the flag becomes false and the
     * view shows not-favourite; if that request errors, the flag is set back to true and the error
     * is shown.
     */
    public void updateShowFavouriteStatus(String showId) {
        if (isFavouriteCache) {
            favouriteService.unFavouriteForShow(showId).take(1).subscribe(Actions.empty(), this::onFavouriteRequestFailed);
        } else {
            favouriteService.createFavouriteForShow(showId).take(1).subscribe(Actions.empty(), this::onFavouriteRequestFailed);
        }
        // The flag and the view flip at once, without waiting for the request. A failed request
        // flips them back in onFavouriteRequestFailed.
        isFavouriteCache = !isFavouriteCache;
        if (view != null) {
            view.setFavourite(isFavouriteCache, true);
        }
    }

    /**
     * Runs only on a request error: it inverts the current flag again and, while a view is
     * attached, redraws the favourite state and reports the error.
     */
    private void onFavouriteRequestFailed(Throwable error) {
        isFavouriteCache = !isFavouriteCache;
        if (view != null) {
            view.setFavourite(isFavouriteCache, true);
            view.onError(error);
        }
    }

    /**
     * This must match the real state before the first toggle, because updateShowFavouriteStatus
     * picks its request from this flag and nothing else.
     */
    public void setFavouriteCache(boolean isFav) {
        isFavouriteCache = isFav;
    }

    /**
     * After this, the null-checked load and favourite callbacks silently skip the view.
     */
    public void onViewDestroy() {
        view = null;
    }

    public void loadCharacter(String showId) {
        // There is no take(1) here, so every show the service emits is converted and delivered.
        sonicContentService.getShow(showId).subscribe(
                show -> {
                    ViewModel.Character character = ViewModel.Character.fromShow(show);
                    if (view != null) view.onCharacterLoaded(character);
                },
                e -> {
                    if (view != null) view.onError(e);
                }
        );
    }
}
