/*
 * Stand-in for the iPayNow WeChat-pay plugin, a billing service no registry serves: a payment's
 * answer ("00" paid, "02" cancelled, anything else failed).
 */
package com.ipaynow.wechatpay.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String errorCode;
    public String respMsg;
}
