/*
 * Callback contract receiving either a successful JSON:API document or an ErrorType.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import com.github.jasminb.jsonapi.JSONAPIDocument;

public interface ResponseHandler<T> {

    void onSuccess(JSONAPIDocument<T> response);

    void onError(ErrorType error);
}
