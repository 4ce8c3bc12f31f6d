package com.branozo.onesdk.purchase;

/**
 * The outcome of one purchase: its state, the product and order it was for, the channel's code
 * and reason, and the channel's raw answer.
 */
public class PurchaseResult {
    private PurchaseState state;
    private final String productId;
    private final String orderId;
    private String code;
    private String reason;
    private String originalData;

    public PurchaseResult(PurchaseState state, String productId, String orderId) {
        this.state = state;
        this.productId = productId;
        this.orderId = orderId;
    }

    public PurchaseState getState() {
        return state;
    }

    public void setState(PurchaseState state) {
        this.state = state;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    public String getOrderId() {
        return orderId;
    }
}
