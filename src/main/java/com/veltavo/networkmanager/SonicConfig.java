/*
 * Holds the Sonic realm and URL as fixed, non-empty strings. The constructor throws
 * IllegalArgumentException naming the first value that is null or empty.
 */
package com.veltavo.networkmanager;

import android.support.annotation.VisibleForTesting;

public class SonicConfig {

    @VisibleForTesting
    static final String SONIC_REALM_NOT_SET = "SONIC_REALM_NOT_SET";

    @VisibleForTesting
    static final String SONIC_URL_NOT_SET = "SONIC_URL_NOT_SET";

    private final String sonicRealm;
    private final String sonicUrl;

    /**
     * The realm is checked before the URL, so if both are missing the message is
     * SONIC_REALM_NOT_SET.
     */
    public SonicConfig(String sonicRealm, String sonicUrl) {
        if ((sonicRealm == null) || sonicRealm.isEmpty()) {
            throw new IllegalArgumentException(SONIC_REALM_NOT_SET);
        }
        if ((sonicUrl == null) || sonicUrl.isEmpty()) {
            throw new IllegalArgumentException(SONIC_URL_NOT_SET);
        }
        this.sonicRealm = sonicRealm;
        this.sonicUrl = sonicUrl;
    }

    public String getSonicRealm() {
        return sonicRealm;
    }

    public String getSonicUrl() {
        return sonicUrl;
    }
}
