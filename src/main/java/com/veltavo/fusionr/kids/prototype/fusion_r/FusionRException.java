/*
 * Application-level exception that tags a failure with an ErrorType. It can also keep the HTTP
 * exception it came from and a JSON:API Error attached after construction. Static helpers let
 * callers test any Throwable for the not-authorised and geo-blocked types.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.ErrorType;

import retrofit2.adapter.rxjava.HttpException;

public class FusionRException extends Exception {

    private ErrorType type;
    /**
     * Set only by the HttpException constructor. An HttpException passed where its static type is
     * Throwable picks the third constructor instead, and this field stays null.
     */
    private HttpException httpException;
    /**
     * No constructor sets this; it stays null until setSonicError is called.
     */
    private com.github.jasminb.jsonapi.models.errors.Error sonicError;

    public static boolean isAuthorisationException(Throwable throwable) {
        // Returns false for null and for any other exception type, while subclasses such as
        // WrongAppException match on their own type.
        return throwable instanceof FusionRException && ((FusionRException) throwable).getType() == ErrorType.NOT_AUTHORISED;
    }

    public static boolean isGeoBlockedException(Throwable throwable) {
        return throwable instanceof FusionRException && ((FusionRException) throwable).getType() == ErrorType.GEO_BLOCKED;
    }

    /**
     * No cause is chained here, so getCause() returns null.
     */
    public FusionRException(@NonNull ErrorType type) {
        this.type = type;
    }

    public FusionRException(@NonNull ErrorType type, @NonNull HttpException cause) {
        super(cause);
        this.type = type;
        this.httpException = cause;
    }

    public FusionRException(@NonNull ErrorType type, @NonNull Throwable cause) {
        super(cause);
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }

    public void setSonicError(com.github.jasminb.jsonapi.models.errors.Error sonicError) {
        this.sonicError = sonicError;
    }

    public com.github.jasminb.jsonapi.models.errors.Error getSonicError() {
        return sonicError;
    }

    public HttpException getHttpException() {
        return httpException;
    }
}
