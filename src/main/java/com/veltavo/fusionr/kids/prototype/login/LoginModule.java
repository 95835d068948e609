/*
 * Dagger module for the login screen: it keeps the activity as the LoginView and hands it, with
 * the injected services, to each new LoginViewModel.
 */
package com.veltavo.fusionr.kids.prototype.login;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule extends ActivityModule {
    private LoginView view;

    /**
     * The activity is both the base module's argument and the view, and the assignment compiles
     * only because LoginActivity is a LoginView.
     */
    public LoginModule(LoginActivity view) {
        super(view);
        this.view = view;
    }

    @Provides
    public LoginViewModel provideLoginViewModel(
            UserService userService,
            ConfigurationService configurationService,
            ProfileService profileService,
            TrackingService trackingService
    ) {
        return new LoginViewModel(view, userService, configurationService, profileService, trackingService);
    }
}
