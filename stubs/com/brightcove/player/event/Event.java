// Stand-in for the Brightcove player SDK: an event of a given type with a mutable property map,
// dispatched by EventEmitter. preventDefault() skips the @Default listeners, stopPropagation()
// skips the remaining other listeners.
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Event {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public Map<String, Object> properties;

    private final String type;
    private final int id;
    private boolean defaultPrevented;
    private boolean propagationStopped;

    public Event(String type) {
        this(type, null);
    }

    Event(String type, Map<String, Object> properties) {
        this.type = type;
        this.id = NEXT_ID.getAndIncrement();
        this.properties = properties != null ? new HashMap<>(properties) : new HashMap<String, Object>();
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    /** The property as an int; 0 when it is missing or not a number. */
    public int getIntegerProperty(String key) {
        Object value = properties.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void preventDefault() {
        defaultPrevented = true;
    }

    public void stopPropagation() {
        propagationStopped = true;
    }

    boolean isDefaultPrevented() {
        return defaultPrevented;
    }

    boolean isPropagationStopped() {
        return propagationStopped;
    }

    @Override
    public String toString() {
        return "Event{type=" + type + ", id=" + id + ", properties=" + properties + "}";
    }
}
