// Stand-in for the Brightcove player SDK: base of components that listen on a shared EventEmitter;
// addListener() keeps the tokens so removeListeners() can take them all off again.
package com.brightcove.player.event;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractComponent {
    protected EventEmitter eventEmitter;

    private final Class<?> componentClass;
    private final Map<Integer, String> listenerTypes = new LinkedHashMap<>();

    public AbstractComponent(EventEmitter eventEmitter, Class<?> componentClass) {
        this.eventEmitter = eventEmitter;
        this.componentClass = componentClass;
    }

    protected int addListener(String type, EventListener listener) {
        int token = eventEmitter.on(type, listener);
        listenerTypes.put(token, type);
        return token;
    }

    protected void removeListeners() {
        for (Map.Entry<Integer, String> entry : listenerTypes.entrySet()) {
            eventEmitter.off(entry.getValue(), entry.getKey());
        }
        listenerTypes.clear();
    }

    @Override
    public String toString() {
        return componentClass.getSimpleName();
    }
}
