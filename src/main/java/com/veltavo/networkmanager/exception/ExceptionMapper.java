/*
 * Turns any throwable from a network call into a SonicNetworkException with an ErrorType. For an
 * HTTP error, the JSON:API error body is parsed, and the code of the first listed error picks the
 * type, falling back to UNHANDLED_NETWORK_ERROR. I/O failures become CONNECTION_ERROR and anything
 * else becomes UNKNOWN_ERROR. Each mapping is logged through Timber, and an input that is already
 * a SonicNetworkException passes through untouched.
 */
package com.veltavo.networkmanager.exception;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.ErrorUtils;
import com.github.jasminb.jsonapi.models.errors.Error;
import com.github.jasminb.jsonapi.models.errors.Errors;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.HttpException;

import timber.log.Timber;

import static com.veltavo.networkmanager.exception.ErrorType.CONNECTION_ERROR;
import static com.veltavo.networkmanager.exception.ErrorType.GEO_BLOCKED;
import static com.veltavo.networkmanager.exception.ErrorType.INVALID_TOKEN;
import static com.veltavo.networkmanager.exception.ErrorType.NOT_AUTHORISED;
import static com.veltavo.networkmanager.exception.ErrorType.UNHANDLED_NETWORK_ERROR;
import static com.veltavo.networkmanager.exception.ErrorType.UNKNOWN_ERROR;
import static com.veltavo.networkmanager.exception.ErrorType.WRONG_APP;

@Singleton
public class ExceptionMapper {
    /**
     * Status codes named only for the switch in createException.
     */
    private static final int BAD_REQUEST = 400;
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int NOT_IMPLEMENTED = 501;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int NETWORK_AUTHENTICATION_REQUIRED = 511;
    private static final int NETWORK_READ_TIMEOUT_ERROR = 598;
    private static final int NETWORK_CONNECT_TIMEOUT_ERROR = 599;

    @Inject
    public ExceptionMapper() {
    }

    /**
     * Every status, listed or not, yields UNHANDLED_NETWORK_ERROR with the HttpException as cause.
     * Callers that need the status read it through getHttpException().code(). This is the fallback
     * when the body names no usable error code.
     */
    private SonicNetworkException createException(HttpException httpException) {
        SonicNetworkException exception;
        switch (httpException.code()) {
            case BAD_REQUEST:
                exception = new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
                break;
            case UNAUTHORIZED:
                exception = new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
                break;
            case FORBIDDEN:
                exception = new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
                break;
            case NOT_FOUND:
                exception = new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
                break;
            case REQUEST_TIMEOUT:
                exception = new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
                break;
            case NETWORK_READ_TIMEOUT_ERROR:
                exception = new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
                break;
            case NETWORK_CONNECT_TIMEOUT_ERROR:
                exception = new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
                break;
            case INTERNAL_SERVER_ERROR:
                exception = new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
                break;
            case NOT_IMPLEMENTED:
                exception = new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
                break;
            case BAD_GATEWAY:
                exception = new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
                break;
            case SERVICE_UNAVAILABLE:
                exception = new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
                break;
            case NETWORK_AUTHENTICATION_REQUIRED:
                exception = new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
                break;
            default:
                exception = new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
        }
        return exception;
    }

    @NonNull
    public SonicNetworkException asSonicNetworkException(Throwable in) {
        // An exception that is already mapped is returned as is, so mapping twice keeps the first
        // type and cause.
        if (in instanceof SonicNetworkException) {
            return (SonicNetworkException) in;
        }

        return createSonicNetworkException(in);
    }

    private SonicNetworkException parseHttpException(HttpException httpException) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // Reads the error body as a JSON:API errors document; a read or parse failure throws
            // IOException and lands in the catch below.
            Errors errors = ErrorUtils.parseErrorResponse(objectMapper, httpException.response().errorBody(), Errors.class);
            // With no errors listed, nothing can refine the type, so the createException fallback
            // is used.
            if (errors.getErrors().isEmpty()) {
                return createException(httpException);
            }

            SonicNetworkException sonicNetworkException;
            // Only the first error decides the type; any later entries are ignored.
            Error error = errors.getErrors().get(0);
            Timber.w("HTTP %s Exception. ID: %s", error.getStatus(), error.getId());
            // Without a code, the fallback is returned directly and setSonicError is skipped, so
            // getSonicError() stays null on this path.
            if (error.getCode() == null) {
                return createException(httpException);
            }
            // Example: a first error with code "access.denied.geoblocked" gives GEO_BLOCKED, which
            // isGeoBlockedException reports as true. An unlisted code falls to createException but
            // still keeps the parsed error.
            switch (error.getCode()) {
                case "invalid.token":
                case "toolbox.reauthentication.failed":
                    sonicNetworkException = new SonicNetworkException(INVALID_TOKEN, httpException);
                    break;
                case "toolbox.unauthorized":
                case "access.denied.missingpackage":
                    sonicNetworkException = new SonicNetworkException(NOT_AUTHORISED, httpException);
                    break;
                case "access.denied.geoblocked":
                    sonicNetworkException = new SonicNetworkException(GEO_BLOCKED, httpException);
                    break;
                case "toolbox.auth.success.for.wrong.urn":
                    // The meta's string form is read as ErrorMeta. If that fails to parse, the
                    // IOException goes to the catch, and the result is UNHANDLED_NETWORK_ERROR,
                    // not a WrongAppException.
                    ErrorMeta meta = objectMapper.readValue(error.getMeta().toString(), ErrorMeta.class);
                    sonicNetworkException = new WrongAppException(WRONG_APP, httpException, meta);
                    break;
                default:
                    sonicNetworkException = createException(httpException);
            }
            // Attaching the parsed error lets callers read its id, status and details from the
            // exception.
            sonicNetworkException.setSonicError(error);
            return sonicNetworkException;

        } catch (IOException e) {
            // The HTTP exception stays the cause, so its status and response reach callers.
            Timber.w(e, "Could not parse HTTP error body");
            return new SonicNetworkException(UNHANDLED_NETWORK_ERROR, httpException);
        }
    }

    private SonicNetworkException createSonicNetworkException(Throwable throwable) {
        SonicNetworkException sonicNetworkException;

        // Checked in this order. The HttpException branch logs only the resulting type, while the
        // other two log the throwable with its stack trace.
        if (throwable instanceof HttpException) {
            sonicNetworkException = parseHttpException((HttpException) throwable);
            Timber.w("Network error: %s", sonicNetworkException.getType().toString());
        } else if (throwable instanceof IOException) {
            sonicNetworkException = new SonicNetworkException(CONNECTION_ERROR, throwable);
            Timber.w(throwable, "Network error");
        } else {
            sonicNetworkException = new SonicNetworkException(UNKNOWN_ERROR, throwable);
            Timber.w(throwable, "Error processing network response");
        }
        return sonicNetworkException;
    }

    /**
     * Fields read from the meta of a wrong-URN error; ignoreUnknown lets any other meta fields
     * pass without failing the read.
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
