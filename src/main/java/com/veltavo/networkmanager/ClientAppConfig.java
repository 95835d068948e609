/*
 * Holds three strings that identify the client app: its name, its version name and its platform
 * name. They are fixed once the object is built. The constructor rejects any null or empty value,
 * so every getter returns a non-empty string.
 */
package com.veltavo.networkmanager;

import android.support.annotation.VisibleForTesting;

public class ClientAppConfig {

    private static final String DEFAULT_PLATFORM_NAME = "ANDROID";

    @VisibleForTesting
    static final String APP_NAME_NOT_SET = "APP_NAME_NOT_SET";

    @VisibleForTesting
    static final String APP_VERSION_NAME_NOT_SET = "APP_VERSION_NAME_NOT_SET";

    @VisibleForTesting
    static final String PLATFORM_NAME_NOT_SET = "PLATFORM_NAME_NOT_SET";

    private final String appName;
    private final String appVersionName;
    private final String platformName;

    /**
     * The checks run in argument order, so when several values are bad the message names the first
     * one. For example, a null name with an empty version throws with APP_NAME_NOT_SET.
     */
    public ClientAppConfig(String appName, String appVersionName, String platformName) {
        if ((appName == null) || appName.isEmpty()) {
            throw new IllegalArgumentException(APP_NAME_NOT_SET);
        }
        if ((appVersionName == null) || appVersionName.isEmpty()) {
            throw new IllegalArgumentException(APP_VERSION_NAME_NOT_SET);
        }
        if ((platformName == null) || platformName.isEmpty()) {
            throw new IllegalArgumentException(PLATFORM_NAME_NOT_SET);
        }
        this.appName = appName;
        this.appVersionName = appVersionName;
        this.platformName = platformName;
    }

    /**
     * Fills in ANDROID as the platform, so only the name and the version can fail validation.
     */
    public ClientAppConfig(String appName, String appVersionName) {
        this(appName, appVersionName, DEFAULT_PLATFORM_NAME);
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getPlatformName() {
        return platformName;
    }
}
