package com.branozo.onesdk;

/**
 * The channels a purchase wrapper can stand for.
 */
public enum PlatformEnum {
    iPayNow
}
