/*
 * Holds the Tag Manager container holder; it is null until the application hands one over after
 * loading succeeds, fails or times out.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.google.android.gms.tagmanager.ContainerHolder;

import javax.inject.Inject;

class ScreenTagNames {

    private ContainerHolder containerHolder;

    @Inject
    public ScreenTagNames() {
    }

    public void setContainerHolder(ContainerHolder containerHolder) {
        this.containerHolder = containerHolder;
    }
}
