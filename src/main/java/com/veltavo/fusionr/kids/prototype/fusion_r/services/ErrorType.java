/*
 * Failure categories that ExceptionMapper attaches to a FusionRException.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

public enum ErrorType {
    UNKNOWN_ERROR,
    CONNECTION_ERROR,
    INVALID_TOKEN,
    UNHANDLED_NETWORK_ERROR,
    NOT_AUTHORISED,
    GEO_BLOCKED,
    WRONG_APP
}
