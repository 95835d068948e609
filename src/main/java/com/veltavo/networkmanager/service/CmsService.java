package com.veltavo.networkmanager.service;

/**
 * CMS service handed out by SonicNetworkManager.getCmsService().
 */
public interface CmsService {
}
