package com.branozo.onesdk.purchase;

/**
 * Receives the outcome of each purchase, once.
 */
public interface PurchaseListener {
    void payComplete(PurchaseResult result);
}
