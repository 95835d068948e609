/*
 * Implemented by CharacterPageActivity and handed to CharacterPageViewModel.setView; it is the set
 * of calls through which the screen receives updates.
 */
package com.veltavo.fusionr.kids.prototype.ui.character_page;

import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.ViewModel;

public interface CharacterPageActivityView {
    void onCharacterLoaded(ViewModel.Character character);

    void setFavourite(boolean favourite, boolean animate);

    void promptFavLogin(String characterId);

    void onError(Throwable throwable);
}
