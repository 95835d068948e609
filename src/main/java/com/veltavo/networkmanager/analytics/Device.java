/*
 * Supplies a per-install device ID kept in the given SharedPreferences under "DEVICE_ID". The
 * first read creates a random UUID and stores it, and later reads return the stored one.
 */
package com.veltavo.networkmanager.analytics;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import java.util.UUID;

public class Device {

    @VisibleForTesting
    static final String DEVICE_ID_DEFAULT_VALUE = "DEVICE_ID_DEFAULT_VALUE";

    private SharedPreferences sharedPreferences;

    public Device(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public String getDeviceId() {
        boolean shouldOverwriteId = false;
        String deviceId = getStoredDeviceIdOrDefault();
        // A missing key yields the default constant, matched here by its literal, and a stored
        // "unknown" is treated the same way. Both cases generate a fresh UUID and persist it, so
        // later calls return that same ID.
        if (deviceId.equals("DEVICE_ID_DEFAULT_VALUE") || deviceId.equals("unknown")) {
            deviceId = createAndGetUniqueId();
            shouldOverwriteId = true;
        }
        if (shouldOverwriteId) {
            saveDeviceId(deviceId);
        }

        return deviceId;
    }

    @VisibleForTesting
    void saveDeviceId(String deviceId) {
        sharedPreferences.edit().putString("DEVICE_ID", deviceId).apply();
    }

    @NonNull
    @VisibleForTesting
    String getStoredDeviceIdOrDefault() {
        return sharedPreferences.getString("DEVICE_ID", DEVICE_ID_DEFAULT_VALUE);
    }

    @NonNull
    @VisibleForTesting
    String createAndGetUniqueId() {
        return UUID.randomUUID().toString();
    }
}
