// Stand-in for the Fabric SDK: a crash/analytics service; with() logs the kits it is given
// (tag "Fabric").
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {
    private static final String TAG = "Fabric";

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        Log.i(TAG, "with " + Arrays.toString(kits));
        return new Fabric();
    }
}
