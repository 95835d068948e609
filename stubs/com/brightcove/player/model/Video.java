// Stand-in for the Brightcove player SDK: a video to play, made from its URL. Its duration in ms
// is the URL's "duration" query parameter when that is a positive number, else 60000.
package com.brightcove.player.model;

import java.util.HashMap;
import java.util.Map;

public class Video {
    private static final int DEFAULT_DURATION_MS = 60000;

    private final Map<String, Object> properties = new HashMap<>();

    private Video(String url) {
        properties.put("url", url);
        properties.put("duration", durationOf(url));
    }

    public static Video createVideo(String url) {
        return new Video(url);
    }

    /** Null: a video made from a URL has no id. */
    public String getId() {
        return null;
    }

    public String getUrl() {
        return (String) properties.get("url");
    }

    /** In milliseconds. */
    public int getDuration() {
        return (Integer) properties.get("duration");
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    private static int durationOf(String url) {
        int queryStart = url != null ? url.indexOf('?') : -1;
        if (queryStart < 0) {
            return DEFAULT_DURATION_MS;
        }
        String query = url.substring(queryStart + 1);
        int fragmentStart = query.indexOf('#');
        if (fragmentStart >= 0) {
            query = query.substring(0, fragmentStart);
        }
        for (String parameter : query.split("&")) {
            if (parameter.startsWith("duration=")) {
                try {
                    int duration = Integer.parseInt(parameter.substring("duration=".length()));
                    if (duration > 0) {
                        return duration;
                    }
                } catch (NumberFormatException ignored) {
                    // not a number: the default applies
                }
            }
        }
        return DEFAULT_DURATION_MS;
    }

    @Override
    public String toString() {
        return "Video" + properties;
    }
}
