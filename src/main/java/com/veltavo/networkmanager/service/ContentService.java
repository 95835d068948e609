package com.veltavo.networkmanager.service;

/**
 * Content service handed out by SonicNetworkManager.getContentService().
 */
public interface ContentService {
}
