/*
 * Holds fixed label values: the string form of a numeric true flag, fixed channel, station and
 * brand strings, and an empty-value marker.
 */
package com.veltavo.fusionr.kids.prototype.tracking.streaming;

public final class Values {
    public static final String NUMERIC_TRUE_VALUE = "1";
    public static final String DISCOVERY_CHANNEL_ID = "7"; // Discovery Channel.
    public static final String DISCOVERY_KIDS_STATION_TITLE = "Discovery Kids";
    public static final String DISCOVERY_BRAND_NAME = "Discovery";
    /**
     * A non-null marker string for an absent value, distinct from Java null.
     */
    public static final String EMPTY_VALUE = "*null";

    private Values() {
    }
}
