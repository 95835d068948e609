/*
 * A Dagger subcomponent for the character page, activity-scoped and built from
 * CharacterPageModule; inject fills the activity's fields.
 */
package com.veltavo.fusionr.kids.prototype.ui.character_page;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = CharacterPageModule.class)
@ActivityScope
public interface CharacterPageComponent extends ActivityComponent {
    void inject(CharacterPageActivity activity);
}
