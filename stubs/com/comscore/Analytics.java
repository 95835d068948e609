// Stand-in for the comScore 5.x analytics API: an analytics service; it logs what it is given
// (tag "comScore").
package com.comscore;

import android.content.Context;
import android.util.Log;

public class Analytics {
    static final String TAG = "comScore";

    private static final Configuration CONFIGURATION = new Configuration();

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return CONFIGURATION;
    }

    public static void start(Context context) {
        Log.i(TAG, "start with " + CONFIGURATION);
    }
}
