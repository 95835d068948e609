// Stand-in for the Brightcove player SDK: dispatches events synchronously to the listeners of
// their type and to "*" (any event) listeners, in the order they were added; then, unless an
// earlier listener called preventDefault(), to the listeners whose processEvent is marked
// @Default. stopPropagation() skips the remaining non-default listeners.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventEmitter {
    private static final String ANY_EVENT = "*";

    private final Map<Integer, Registration> registrations = new LinkedHashMap<>();
    private int nextToken = 1;

    /** Adds a listener for the type ("*" for every event) and returns its token for off(type, token). */
    public synchronized int on(String type, EventListener listener) {
        return register(type, listener, false);
    }

    /** Like on(), but the listener is removed before its first call. */
    public synchronized int once(String type, EventListener listener) {
        return register(type, listener, true);
    }

    /** Removes every listener. */
    public synchronized void off() {
        registrations.clear();
    }

    public synchronized void off(String type, int token) {
        Registration registration = registrations.get(token);
        if (registration != null && registration.type.equals(type)) {
            registrations.remove(token);
        }
    }

    public void emit(String type) {
        emit(type, null);
    }

    public void emit(String type, Map<String, Object> properties) {
        Event event = new Event(type, properties);
        List<Registration> matching = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : registrations.values()) {
                if (registration.type.equals(type) || registration.type.equals(ANY_EVENT)) {
                    matching.add(registration);
                }
            }
        }
        for (Registration registration : matching) {
            if (event.isPropagationStopped()) {
                break;
            }
            if (!registration.isDefault) {
                deliver(registration, event);
            }
        }
        if (event.isDefaultPrevented()) {
            return;
        }
        for (Registration registration : matching) {
            if (registration.isDefault) {
                deliver(registration, event);
            }
        }
    }

    private void deliver(Registration registration, Event event) {
        synchronized (this) {
            // removed meanwhile (off, or a once listener already called)
            if (registrations.get(registration.token) != registration) {
                return;
            }
            if (registration.once) {
                registrations.remove(registration.token);
            }
        }
        registration.listener.processEvent(event);
    }

    private int register(String type, EventListener listener, boolean once) {
        int token = nextToken++;
        registrations.put(token, new Registration(token, type, listener, once));
        return token;
    }

    private static boolean isDefault(EventListener listener) {
        try {
            return listener.getClass().getMethod("processEvent", Event.class).isAnnotationPresent(Default.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static final class Registration {
        final int token;
        final String type;
        final EventListener listener;
        final boolean once;
        final boolean isDefault;

        Registration(int token, String type, EventListener listener, boolean once) {
            this.token = token;
            this.type = type;
            this.listener = listener;
            this.once = once;
            this.isDefault = isDefault(listener);
        }
    }
}
