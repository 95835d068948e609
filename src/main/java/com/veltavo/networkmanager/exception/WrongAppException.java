/*
 * SonicNetworkException that also carries the ErrorMeta parsed from a wrong-URN error, holding
 * supportedProductName and toolboxUserToken. Only the HttpException constructor also fills
 * getHttpException().
 */
package com.veltavo.networkmanager.exception;

import android.support.annotation.NonNull;

import com.veltavo.networkmanager.exception.ExceptionMapper.ErrorMeta;

import retrofit2.HttpException;

public class WrongAppException extends SonicNetworkException {

    private final ErrorMeta meta;

    public WrongAppException(@NonNull ErrorType type, @NonNull HttpException cause, @NonNull ErrorMeta meta) {
        super(type, cause);
        this.meta = meta;
    }


    public WrongAppException(@NonNull ErrorType type, @NonNull Throwable cause, @NonNull ErrorMeta meta) {
        super(type, cause);
        this.meta = meta;
    }

    public ErrorMeta getMeta() {
        return meta;
    }
}
