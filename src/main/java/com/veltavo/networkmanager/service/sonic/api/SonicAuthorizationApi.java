package com.veltavo.networkmanager.service.sonic.api;

import com.veltavo.networkmanager.model.Token;
import com.github.jasminb.jsonapi.JSONAPIDocument;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SonicAuthorizationApi {

    /**
     * Returns a Call rather than an Observable: TokenRequester runs it itself, once for all the
     * callers waiting on it.
     */
    @GET("token")
    Call<JSONAPIDocument<Token>> getToken(@Query("realm") String realm, @Query("deviceId") String deviceId);
}
