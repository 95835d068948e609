/*
 * FusionRException subtype that also carries ExceptionMapper.ErrorMeta. Because it keeps the given
 * ErrorType, the base class helpers still match it by type.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.ErrorType;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.ExceptionMapper;

import retrofit2.adapter.rxjava.HttpException;

public class WrongAppException extends FusionRException {

    private final ExceptionMapper.ErrorMeta meta;

    /**
     * Passes cause to the base class HttpException constructor, so getHttpException returns it.
     * The Throwable overload below leaves that value null.
     */
    public WrongAppException(@NonNull ErrorType type, @NonNull HttpException cause, @NonNull ExceptionMapper.ErrorMeta meta) {
        super(type, cause);
        this.meta = meta;
    }

    public WrongAppException(@NonNull ErrorType type, @NonNull Throwable cause, @NonNull ExceptionMapper.ErrorMeta meta) {
        super(type, cause);
        this.meta = meta;
    }

    public ExceptionMapper.ErrorMeta getMeta() {
        return meta;
    }
}
