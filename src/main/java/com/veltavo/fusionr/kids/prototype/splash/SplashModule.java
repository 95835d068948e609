/*
 * Dagger module for the splash screen. It keeps the activity as its SplashView and builds the
 * SplashViewModel from injected services, a version comparator and a fixed version string.
 */
package com.veltavo.fusionr.kids.prototype.splash;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.StartupService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ContentService;
import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;

import dagger.Module;
import dagger.Provides;

import java.util.Comparator;

import org.apache.commons.collections4.ComparatorUtils;
import org.apache.commons.collections4.comparators.ComparableComparator;
import org.apache.maven.artifact.versioning.ComparableVersion;

@Module
public class SplashModule extends ActivityModule {
    /**
     * The activity also given to ActivityModule, kept under its SplashView type for the view
     * model.
     */
    private final SplashView view;

    public SplashModule(SplashActivity activity) {
        super(activity);
        this.view = activity;
    }

    @Provides
    public SplashViewModel provideSplashViewModel(
            final ConfigurationService configuration,
            final NetworkInfoService networkInfoService,
            final ContentService contentService,
            final UserService userService,
            final StartupService startupService,
            final DeepLinkingAnalyser deepLinkingAnalyser) {

        // Compares strings by converting each to a Maven ComparableVersion, so "2.10" ranks above
        // "2.9", which plain string comparison would reverse.
        final Comparator<String> apache_mains_ComparableVersion_comparator = ComparatorUtils.transformedComparator(ComparableComparator.comparableComparator(), ComparableVersion::new);
        return new SplashViewModel(
                view, 
                configuration, 
                networkInfoService,
                contentService,
                startupService, 
                apache_mains_ComparableVersion_comparator, 
                deepLinkingAnalyser,
                userService,
                "2.1.3.2265");
    }
}
