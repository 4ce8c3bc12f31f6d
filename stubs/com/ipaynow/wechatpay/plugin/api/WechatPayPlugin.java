/*
 * Stand-in for the iPayNow WeChat-pay plugin, a billing service no registry serves. It takes the
 * signed order and, as no payment can be made here, answers every payment unpaid ("02").
 */
package com.ipaynow.wechatpay.plugin.api;

import android.app.Activity;
import android.util.Log;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;

public class WechatPayPlugin {
    private static WechatPayPlugin instance = null;
    private Activity activity;
    private ReceivePayResult receiver;

    public static synchronized WechatPayPlugin getInstance() {
        if (instance == null) {
            instance = new WechatPayPlugin();
        }
        return instance;
    }

    public WechatPayPlugin init(Activity activity) {
        this.activity = activity;
        return this;
    }

    public WechatPayPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String signedMessage) {
        Log.i("WechatPayPlugin", signedMessage);
        if (activity == null || receiver == null) {
            return;
        }
        ResponseParams params = new ResponseParams();
        params.respCode = "02";
        params.respMsg = "未支付";
        receiver.onIpaynowTransResult(params);
    }

    public void onActivityDestroy() {
        activity = null;
        receiver = null;
    }
}
