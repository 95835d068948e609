/*
 * Supplies the edit-profile screen's view model and age converter, turning string and array
 * resources into constructor arguments. The activity passed in serves as the base module's
 * activity and also as the view that the view model reports back to. Every view model built here
 * therefore talks to that same activity.
 */
package com.veltavo.fusionr.kids.prototype.profile.edit;

import android.content.res.Resources;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import dagger.Provides;

@dagger.Module
public class EditProfileModule extends ActivityModule {

    /**
     * Set once in the constructor so that each view model provided is bound to the activity that
     * created this module.
     */
    private EditProfileView view;

    public EditProfileModule(EditProfileActivity activity) {
        super(activity);
        this.view = activity;
    }

    @Provides
    EditProfileViewModel provideEditProfileViewModel(Resources resources,
                                                     ProfileService profileService,
                                                     ConfigurationService configurationService,
                                                     TrackingService trackingService,
                                                     CacheService cacheService) {
        // The three strings are positional, in the order the constructor expects: default name,
        // new-profile title, edit-profile title.
        return new EditProfileViewModel(
                view,
                profileService,
                configurationService,
                trackingService,
                cacheService,
                resources.getString(R.string.profile_name_name_heavy_hint),
                resources.getString(R.string.profile_new_title),
                resources.getString(R.string.profile_edit_title)
        );
    }

    @Provides
    AgeConverter provideAgeConverter(Resources resources) {
        // A new converter is built on each call from the resource array of age labels.
        return new AgeConverter(resources.getStringArray(R.array.profile_name_ages));
    }

}
