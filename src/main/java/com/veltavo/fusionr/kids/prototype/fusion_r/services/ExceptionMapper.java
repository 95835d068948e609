/*
 * Turns any Throwable from a network call into a FusionRException that carries an ErrorType.
 * asFusionR returns an existing FusionRException as it is and maps anything else by its class. For
 * an HttpException, the JSON:API error body is parsed and the first error's code chooses the type.
 * A bad or empty body, or an unrecognised code, ends as UNHANDLED_NETWORK_ERROR. Any other
 * IOException becomes CONNECTION_ERROR, and everything else becomes UNKNOWN_ERROR. ErrorMeta holds
 * the fields read for the wrong-app case.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRException;
import com.veltavo.fusionr.kids.prototype.fusion_r.WrongAppException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.ErrorUtils;
import com.github.jasminb.jsonapi.models.errors.Error;
import com.github.jasminb.jsonapi.models.errors.Errors;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import timber.log.Timber;

public class ExceptionMapper {
    /**
     * Status codes named for the switch in createException, where every one leads to the same
     * result.
     */
    private static final int BAD_REQUEST = 400;
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int NETWORK_READ_TIMEOUT_ERROR = 598;
    private static final int NETWORK_CONNECT_TIMEOUT_ERROR = 599;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int NOT_IMPLEMENTED = 501;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int NETWORK_AUTHENTICATION_REQUIRED = 511;

    /**
     * Fallback for when the body gives no recognised code. Every status, listed or not, falls
     * through to default, so a 401 and a 599 both become UNHANDLED_NETWORK_ERROR wrapping the HTTP
     * exception.
     */
    private FusionRException createException(HttpException httpException) {
        FusionRException fusionRException;
        switch (httpException.code()) {
            case BAD_REQUEST:
            case UNAUTHORIZED:
            case FORBIDDEN:
            case NOT_FOUND:
            case REQUEST_TIMEOUT:
            case NETWORK_READ_TIMEOUT_ERROR:
            case NETWORK_CONNECT_TIMEOUT_ERROR:
            case INTERNAL_SERVER_ERROR:
            case NOT_IMPLEMENTED:
            case BAD_GATEWAY:
            case SERVICE_UNAVAILABLE:
            case NETWORK_AUTHENTICATION_REQUIRED:
            default:
                fusionRException = new FusionRException(ErrorType.UNHANDLED_NETWORK_ERROR, httpException);
        }
        return fusionRException;
    }

    @NonNull
    FusionRException asFusionR(Throwable e) {
        FusionRException exception;
        if (e instanceof FusionRException) {
            exception = (FusionRException) e;
        } else {
            exception = createFusionRException(e);
        }
        return exception;
    }

    private FusionRException parseHttpException(HttpException httpException) {
        FusionRException fusionRException;
        try {
            // Parses the response's error body with a new ObjectMapper. An IOException while
            // reading or parsing goes to the catch below.
            Errors errors = ErrorUtils.parseErrorResponse(new ObjectMapper(), httpException.response().errorBody(), Errors.class);
            if (!errors.getErrors().isEmpty()) {
                // Only the first error in the list is logged and used to choose the type.
                Error sonicError = errors.getErrors().get(0);
                Timber.w("HTTP %s Exception. ID: %s", sonicError.getStatus(), sonicError.getId());
                String code = sonicError.getCode();
                if (code != null) {
                    // For example, the code "access.denied.geoblocked" gives GEO_BLOCKED, while a
                    // code not listed here goes to createException and so gives
                    // UNHANDLED_NETWORK_ERROR.
                    switch (code) {
                        case "invalid.token":
                        case "toolbox.reauthentication.failed":
                            fusionRException = new FusionRException(ErrorType.INVALID_TOKEN, httpException);
                            break;
                        case "toolbox.unauthorized":
                        case "access.denied.missingpackage":
                            fusionRException = new FusionRException(ErrorType.NOT_AUTHORISED, httpException);
                            break;
                        case "access.denied.geoblocked":
                            fusionRException = new FusionRException(ErrorType.GEO_BLOCKED, httpException);
                            break;
                        case "toolbox.auth.success.for.wrong.urn":
                            // The error's meta is converted to a string and read back as
                            // ErrorMeta. If that fails, the IOException reaches the catch, and the
                            // result is UNHANDLED_NETWORK_ERROR with no error attached.
                            ErrorMeta meta = new ObjectMapper().readValue(sonicError.getMeta().toString(), ErrorMeta.class);
                            fusionRException = new WrongAppException(ErrorType.WRONG_APP, httpException, meta);
                            break;
                        default:
                            fusionRException = createException(httpException);
                            break;
                    }
                    // Runs after every switch branch, default included, so the error is attached
                    // whenever its code is non-null.
                    fusionRException.setSonicError(sonicError);
                } else {
                    fusionRException = createException(httpException);
                }
            } else {
                fusionRException = createException(httpException);
            }
        } catch (IOException e) {
            Timber.w(e, "Could not parse HTTP error body");
            fusionRException = new FusionRException(ErrorType.UNHANDLED_NETWORK_ERROR, httpException);
        }
        return fusionRException;
    }

    private FusionRException createFusionRException(Throwable throwable) {
        FusionRException fusionRException;
        // Any other IOException becomes CONNECTION_ERROR, and anything else becomes UNKNOWN_ERROR.
        // Each path logs a warning.
        if (throwable instanceof HttpException) {
            fusionRException = parseHttpException((HttpException) throwable);
            Timber.w("Network error: %s", fusionRException.getType().toString());
        } else if (throwable instanceof IOException) {
            fusionRException = new FusionRException(ErrorType.CONNECTION_ERROR, throwable);
            Timber.w(throwable, "Network error");
        } else {
            fusionRException = new FusionRException(ErrorType.UNKNOWN_ERROR, throwable);
            Timber.w(throwable, "Error processing network response");
        }
        return fusionRException;
    }

    /**
     * Target type for the wrong-app meta. Unknown keys are skipped, so extra fields do not make
     * parsing fail.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ErrorMeta {
        private String supportedProductName;
        private String toolboxUserToken;

        public String getSupportedProductName() {
            return supportedProductName;
        }

        public void setSupportedProductName(String supportedProductName) {
            this.supportedProductName = supportedProductName;
        }

        public String getToolboxUserToken() {
            return toolboxUserToken;
        }

        public void setToolboxUserToken(String toolboxUserToken) {
            this.toolboxUserToken = toolboxUserToken;
        }
    }
}
