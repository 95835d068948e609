/*
 * Shared string keys: a request header name and a device id key.
 */
package com.veltavo.networkmanager;

public class SonicConstants {

    public static final String X_DISCO_CLIENT_HEADER = "X-disco-client";
    public static final String DEVICE_ID = "DEVICE_ID";
}
