/*
 * Supplies the favourites screen's view model, built around the activity this module was created
 * with. The activity is both the base module's argument and the FavouriteView that the view model
 * reports to. Services and Resources come from the graph.
 */
package com.veltavo.fusionr.kids.prototype.favourite;

import android.content.res.Resources;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.services.FavouriteService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.Module;
import dagger.Provides;

@Module()
public class FavouriteModule extends ActivityModule {

    private FavouriteView favouriteView;

    public FavouriteModule(FavouriteActivity activity) {
        super(activity);
        // The activity must implement FavouriteView, so every view model built here calls back
        // into this same activity.
        this.favouriteView = activity;
    }

    @Provides
    public FavouriteViewModel provideFavouriteViewModel(FavouriteService favouriteService,
                                                        UserService userService,
                                                        ProfileService profileService,
                                                        TrackingService trackingService,
                                                        Resources resources) {

        // The method has no scope annotation, so each request builds a new view model, reading the
        // fallback profile name from string resources at that moment.
        return new FavouriteViewModel(favouriteView,
                favouriteService,
                userService,
                profileService,
                trackingService,
                resources.getString(R.string.fav_default_profile_name));
    }
}
