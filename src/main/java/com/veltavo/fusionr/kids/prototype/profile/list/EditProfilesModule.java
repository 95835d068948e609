/*
 * Per-activity module that keeps the activity as its EditProfilesView. It passes that view, with
 * four services from the graph, into each EditProfilesViewModel it creates. The constructor also
 * hands the activity to ActivityModule.
 */
package com.veltavo.fusionr.kids.prototype.profile.list;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.Provides;

@dagger.Module
public class EditProfilesModule extends ActivityModule {

    /**
     * Holds the same object as the activity; the view model reports back to the screen only
     * through this interface.
     */
    private EditProfilesView view;

    public EditProfilesModule(EditProfilesActivity activity) {
        super(activity);
        this.view = activity;
    }

    /**
     * The method carries no scope annotation, so each request builds a new view model around the
     * one stored view.
     */
    @Provides
    public EditProfilesViewModel provideEditProfilesViewModel(ProfileService profileService,
                                                              UserService userService,
                                                              ConfigurationService configurationService,
                                                              TrackingService trackingService) {return new EditProfilesViewModel(this.view, profileService, userService, configurationService, trackingService);}

}
