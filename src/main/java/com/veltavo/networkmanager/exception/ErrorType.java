/*
 * Failure categories; ExceptionMapper and TokenRequester set one on each SonicNetworkException.
 */
package com.veltavo.networkmanager.exception;

public enum ErrorType {
    UNKNOWN_ERROR,
    CONNECTION_ERROR,
    INVALID_TOKEN,
    UNHANDLED_NETWORK_ERROR,
    NOT_AUTHORISED,
    GEO_BLOCKED,
    WRONG_APP,
}
