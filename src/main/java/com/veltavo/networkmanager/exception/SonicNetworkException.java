/*
 * Exception carrying an ErrorType and, when known, the HttpException behind it, plus the parsed
 * API error attached after construction. Static helpers test any throwable for the NOT_AUTHORISED
 * or GEO_BLOCKED type.
 */
package com.veltavo.networkmanager.exception;

import android.support.annotation.NonNull;

import com.github.jasminb.jsonapi.models.errors.Error;

import retrofit2.HttpException;

import static com.veltavo.networkmanager.exception.ErrorType.GEO_BLOCKED;
import static com.veltavo.networkmanager.exception.ErrorType.NOT_AUTHORISED;

public class SonicNetworkException extends Exception {

    private HttpException httpException;
    private ErrorType type;
    private Error sonicError;

    /**
     * False for null or any other throwable, since instanceof fails on them.
     */
    public static boolean isAuthorisationException(Throwable error) {
        return error instanceof SonicNetworkException
                && ((SonicNetworkException) error).getType() == NOT_AUTHORISED;
    }

    public static boolean isGeoBlockedException(Throwable error) {
        return error instanceof SonicNetworkException
                && ((SonicNetworkException) error).getType() == GEO_BLOCKED;
    }

    /**
     * No cause is kept; TokenRequester uses this when a token response has no body.
     */
    public SonicNetworkException(@NonNull ErrorType type) {
        super();
        this.type = type;
    }

    /**
     * Java picks the overload by static type, so an HttpException passed through a Throwable
     * variable takes the next constructor, and getHttpException() then returns null.
     */
    public SonicNetworkException(@NonNull ErrorType type, @NonNull HttpException cause) {
        super(cause);
        this.type = type;
        this.httpException = cause;
    }

    public SonicNetworkException(@NonNull ErrorType type, @NonNull Throwable cause) {
        super(cause);
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }

    public void setSonicError(Error error) {
        this.sonicError = error;
    }

    public Error getSonicError() {
        return sonicError;
    }

    public HttpException getHttpException() {
        return httpException;
    }
}
