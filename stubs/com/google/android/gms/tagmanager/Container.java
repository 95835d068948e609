// Stand-in for Google Tag Manager: a loaded tag container.
package com.google.android.gms.tagmanager;

public class Container {
    private final String containerId;

    Container(String containerId) {
        this.containerId = containerId;
    }

    public String getContainerId() {
        return containerId;
    }

    @Override
    public String toString() {
        return "Container{" + containerId + "}";
    }
}
