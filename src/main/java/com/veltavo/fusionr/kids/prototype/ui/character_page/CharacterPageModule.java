/*
 * A Dagger module that passes the character page activity to ActivityModule and declares no
 * bindings of its own.
 */
package com.veltavo.fusionr.kids.prototype.ui.character_page;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;

import dagger.Module;

@Module
public class CharacterPageModule extends ActivityModule {

    public CharacterPageModule(CharacterPageActivity activity) {
        super(activity);
    }
}
