/*
 * Callbacks the splash view model drives (navigation, network state, error and upgrade dialogs),
 * all implemented by SplashActivity.
 */
package com.veltavo.fusionr.kids.prototype.splash;

public interface SplashView {
    void close();
    void internalError(Throwable error);
    void noNetwork();
    void networkAvailable();
    void configLoadError();
    void upgradeRequired(String title, String message, String buttonText);
    void launchHome(boolean immediate);
    void launchVideo(String videoId);
    void launchGooglePlay(String link);
}
