/*
 * Collects key/value data for an event in a HashMap and hands out copies through build(); a later
 * put overwrites an earlier value for the same key.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import java.util.HashMap;
import java.util.Map;

public class GaEventInfoBuilder  {
    private Map<String, Object> data = new HashMap<>();

    public GaEventInfoBuilder() {}

    public void put(String key, String value) {
         data.put(key, value);
    }

    /**
     * A null map is ignored; otherwise all entries are copied in and replace existing keys.
     */
    public void put(Map<String, Object> values) {
        if(values != null) {
            data.putAll(values);
        }
    }

    public void put(GaEventInfoBuilder values) {
        if(values != null) {
            data.putAll(values.data);
        }
    }

    /*
       Stores the given builder's data as a single string under the given key.
    */
    public void put(String key, GaEventInfoBuilder values) {
        if(values != null) {
            // The nested data is turned into its map string, so a nested builder holding "a"
            // mapped to "1" is stored as "{a=1}".
            data.put(key, values.build().toString());
        }
    }

    /**
     * Returns a copy, so changes to the result don't affect the builder and later puts don't
     * affect the result.
     */
    public Map<String, Object> build() {
        return new HashMap<>(data);
    }

    @Override
    public String toString() {
        return "GaEventInfoBuilder{" +
                "data=" + data +
                '}';
    }
}
