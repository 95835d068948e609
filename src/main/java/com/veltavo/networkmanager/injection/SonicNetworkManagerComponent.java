package com.veltavo.networkmanager.injection;

import com.veltavo.networkmanager.SonicNetworkManager;

/**
 * What SonicNetworkManager needs from its component: field injection of itself.
 */
public interface SonicNetworkManagerComponent {

    void inject(SonicNetworkManager sonicNetworkManager);
}
