package com.veltavo.networkmanager.service.sonic.api;

/**
 * Retrofit interface behind SonicCmsService.
 */
public interface SonicCmsApi {
}
