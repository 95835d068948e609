// Stand-in for the Crashlytics SDK: a crash reporting service; it logs what it is given
// (tag "Crashlytics").
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.i(TAG, "log " + message);
    }

    public static void logException(Throwable throwable) {
        Log.i(TAG, "logException " + throwable);
    }

    @Override
    public String toString() {
        return "Crashlytics";
    }
}
