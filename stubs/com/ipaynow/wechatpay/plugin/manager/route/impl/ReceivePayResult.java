/*
 * Stand-in for the iPayNow WeChat-pay plugin, a billing service no registry serves: the receiver
 * of a payment's answer.
 */
package com.ipaynow.wechatpay.plugin.manager.route.impl;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
    void onIpaynowTransResult(ResponseParams params);
}
