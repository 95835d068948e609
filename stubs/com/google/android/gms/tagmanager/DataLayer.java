// Stand-in for Google Tag Manager: the data layer that tracking events are pushed to; it logs
// each push (tag "GTM").
package com.google.android.gms.tagmanager;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {
    DataLayer() {
    }

    /** Builds a map from key, value, key, value, ... */
    public static Map<String, Object> mapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("odd number of arguments");
        }
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    public void pushEvent(String eventName, Map<String, Object> update) {
        Log.i(TagManager.TAG, "pushEvent " + eventName + " " + update);
    }
}
