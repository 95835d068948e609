package com.veltavo.networkmanager;

public final class R {
}
