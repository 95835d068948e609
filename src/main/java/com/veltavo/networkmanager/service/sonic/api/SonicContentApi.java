package com.veltavo.networkmanager.service.sonic.api;

/**
 * Retrofit interface behind SonicContentService.
 */
public interface SonicContentApi {
}
