/*
 * Activity-scoped Dagger subcomponent that builds the favourites graph from FavouriteModule and
 * injects it into FavouriteActivity.
 */
package com.veltavo.fusionr.kids.prototype.favourite;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = FavouriteModule.class)
public interface FavouriteComponent extends ActivityComponent {

    void inject(FavouriteActivity favouriteActivity);
}
