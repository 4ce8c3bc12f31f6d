/*
 * Stand-in for the iPayNow WeChat-pay plugin, a billing service no registry serves: the order's
 * fields, turned into the message that is signed.
 */
package com.ipaynow.wechatpay.plugin.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

public class PreSignMessageUtil {
    public String appId;
    public String mhtOrderNo;
    public String mhtOrderName;
    public String mhtOrderType;
    public String mhtCurrencyType;
    public String mhtOrderAmt;
    public String mhtOrderDetail;
    public String mhtOrderTimeOut;
    public String mhtOrderStartTime;
    public String notifyUrl;
    public String mhtCharset;
    public String payChannelType;
    public String mhtReserved;

    /**
     * "name=value" for each field that is not empty, sorted by name and joined with '&'.
     */
    public String generatePreSignMessage() {
        Map<String, String> sorted = new TreeMap<>();
        try {
            for (Field field : PreSignMessageUtil.class.getFields()) {
                String value = (String) field.get(this);
                if (!TextUtils.isEmpty(value)) {
                    sorted.put(field.getName(), value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder message = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (message.length() > 0) {
                message.append('&');
            }
            message.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return message.toString();
    }
}
