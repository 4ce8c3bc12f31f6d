/*
 * Bridges the iPayNow WeChat payment plugin into the IAPWrapper lifecycle. init takes the app id,
 * key and notify URL from its arguments or from manifest meta-data, then builds one
 * PreSignMessageUtil with fixed order settings; purchase fills in the order fields, signs them
 * with MD5 using the app key, and passes the signed string to the plugin. The plugin reports back
 * through _payResult. A success goes straight to the listener, while other outcomes, and a resume
 * during a purchase, go through a delayed server query that can turn the result into a success.
 * init must succeed before purchase, because purchase uses _preSign without a null check.
 */
package com.branozo.onesdk.purchase;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.wechatpay.plugin.utils.PreSignMessageUtil;
import com.branozo.onesdk.PlatformEnum;
import com.branozo.onesdk.utils.AndroidUtil;
import com.branozo.onesdk.utils.NetworkVolleyManager;
import com.branozo.onesdk.utils.SignUtil;
import com.branozo.onesdk.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class IAPiPayNowWrapper extends IAPWrapper {

    private String _appID = null;
    private String _appKey = null;
    private String _queryUrl = null;
    /**
     * Built once in init and reused: each purchase overwrites the order fields, and the order
     * query reads appId from it.
     */
    private PreSignMessageUtil _preSign;
    /**
     * Fallback query endpoint, used when the ipaynow_query_url meta-data is empty.
     */
    final String QUERY_URL = "https://pay.ipaynow.cn";

    public IAPiPayNowWrapper(Activity activity, PurchaseListener listener) {
        super(activity, listener);
        _platform = PlatformEnum.iPayNow;
    }

    @Override
    protected void onCreate() {
        WechatPayPlugin.getInstance().init(_activity);
    }

    @Override
    protected void onResume() {
        // A resume while a purchase is still flagged starts as a timeout failure, but the server
        // is queried before the listener hears of it, so a completed payment can still be reported
        // as success.
        if (_purchasing) {
            PurchaseResult result = getPurchaseResult(PurchaseState.Fail, _productId, _orderId);
            result.setReason(_activity.getString(_activity.getResources().getIdentifier("onesdk_error_time_out_error", "string", _activity.getPackageName())));
            checkOrderAndReturnResult(result);
        }
    }

    @Override
    protected void onDestroy() {
        // The plugin is reached by reflection here, so any exception, including a missing class,
        // is only logged.
        try {
            Class<?> wxPayPlugin = Class.forName("com.ipaynow.wechatpay.plugin.api.WechatPayPlugin");
            Method getInstance = wxPayPlugin.getMethod("getInstance");
            Object plugin = getInstance.invoke(null);
            Method onActivityDestroy = wxPayPlugin.getMethod("onActivityDestroy");
            onActivityDestroy.invoke(plugin);
        } catch (Exception e) {
            Log.w("asd", e.getMessage());
        }

    }

    @Override
    protected void init(String... values) {
        // appId, appKey, notifyUrl
        if (values.length >= 3) {
            _appID = values[0];
            _appKey = values[1];
            _notifyUrl = values[2];
        }
        if (TextUtils.isEmpty(_appID)) {
            _appID = AndroidUtil.getMetaValue(_activity, "ipaynow_app_id");
        }
        if (TextUtils.isEmpty(_appKey)) {
            _appKey = AndroidUtil.getMetaValue(_activity, "ipaynow_app_key");
        }
        if (TextUtils.isEmpty(_notifyUrl)) {
            _notifyUrl = AndroidUtil.getMetaValue(_activity, "ipaynow_notify_url");
        }
        // The query URL comes only from meta-data, never from the arguments.
        _queryUrl = AndroidUtil.getMetaValue(_activity, "ipaynow_query_url");

        // On failure _preSign stays null and no result receiver is registered.
        if (TextUtils.isEmpty(_appID) || TextUtils.isEmpty(_appKey) || TextUtils.isEmpty(_notifyUrl)) {
            _initState = PurchaseInitState.InitedFail;
            return;
        }

        _preSign = new PreSignMessageUtil();

        _preSign.appId = _appID;
        // These values are the same for every order; only the order-specific fields change in
        // purchase.
        _preSign.mhtOrderType = "01";
        _preSign.mhtCurrencyType = "156";
        _preSign.mhtOrderTimeOut = "120";
        _preSign.notifyUrl = _notifyUrl;
        _preSign.mhtCharset = "UTF-8";
        _preSign.payChannelType = "13"; // 微信

        // The receiver is registered before the state is marked successful.
        WechatPayPlugin.getInstance().setCallResultReceiver(_payResult);

        _initState = PurchaseInitState.InitedSuccess;
    }

    @Override
    protected void purchase(String productName, String productId, String productPrice, String payload,
                            String currencyCode, String extra) {
        // payload: 签名用的交易号
        _preSign.mhtOrderNo = payload;
        _preSign.mhtOrderName = productId;
        // Converts major units to minor units and rounds to cancel floating error; for example
        // "19.99" times 100 gives 1998.9999999999998, which rounds to 1999. A non-numeric price
        // throws NumberFormatException.
        double price = Double.valueOf(productPrice) * 100;
        _preSign.mhtOrderAmt = String.valueOf(Math.round(price));
        _preSign.mhtOrderDetail = productId;


        // The start time is extra's "time" in seconds when positive, otherwise now.
        Date date = new Date();
        try {
            JSONObject jsonObject = new JSONObject(extra);
            long time = jsonObject.optLong("time", -1);
            if (time > 0) {
                date = new Date(time * 1000);
            }
            // Shifts the instant so that formatting in the device zone shows UTC+8 clock time. For
            // example, a device at UTC+2 gives hour 2, so 6 hours are added. The integer division
            // drops half hours, so UTC+5:30 counts as 5.
            int offset = Calendar.getInstance().get(Calendar.ZONE_OFFSET) + Calendar.getInstance().get(Calendar.DST_OFFSET);
            int hour = offset / (60 * 60 * 1000);
            long localTime = date.getTime() + (8 - hour) * 60 * 60 * 1000;// 东八时区

            date = new Date(localTime);
        }catch(Exception e) {
        }
        SimpleDateFormat sdf =   new SimpleDateFormat( "yyyyMMddHHmmss", Locale.CHINA );
        String timeStr = sdf.format(date);
        _preSign.mhtOrderStartTime = timeStr;
        // Uses the inherited _payload field, not the payload parameter that becomes mhtOrderNo.
        _preSign.mhtReserved = _payload;
        String preSignStr = _preSign.generatePreSignMessage();
        // The signature and sign type are appended after the pre-sign string they cover.
        String signedMsg = preSignStr + "&mhtSignature=" + SignUtil.getMD5Sign(preSignStr, _appKey)
                + "&mhtSignType=MD5";

        WechatPayPlugin.getInstance().pay(signedMsg);
    }

    private ReceivePayResult _payResult = new ReceivePayResult() {
        /**
         * iPayNow 支付回调
         * @param params
         */
        @Override
        public void onIpaynowTransResult(ResponseParams params) {
            String respCode = params.respCode;
            String errorCode = params.errorCode;
            String respMsg = params.respMsg;
            // A callback without respCode is ignored and the listener is not called.
            if (TextUtils.isEmpty(respCode)) {
                return;
            }
            // The result starts as Fail and carries the product and order ids stored by the base
            // class.
            PurchaseResult result = getPurchaseResult(PurchaseState.Fail, _productId, _orderId);

            result.setCode(errorCode);
            result.setReason(respMsg);
            // "00" maps to Success, "02" maps to Cancel, and any other code maps to Fail.
            if (respCode.equals("00")) {
                result.setState(PurchaseState.Success);
            } else if (respCode.equals("02")) {
                result.setState(PurchaseState.Cancel);
            } else {
                result.setState(PurchaseState.Fail);
            }

            // Only a success skips verification; a cancel or failure is checked against the server
            // first.
            if (result.getState().equals(PurchaseState.Success)) {
                sendPurchaseLog();
                _listener.payComplete(result);
            } else {
                checkOrderAndReturnResult(result);
            }
        }
    };

    /**
     * 延迟查询支付结果，防止出现支付成功，状态却返回失败的情况
     */
    @Override
    protected void checkOrderAndReturnResult(final PurchaseResult originalResult) {
        // The query runs after PURCHASING_DELAY_MILLISECONDS on _handler.
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StringRequest request = new StringRequest(StringRequest.Method.POST, TextUtils.isEmpty(_queryUrl) ? QUERY_URL : _queryUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The raw response is attached whether or not it changes the
                                // state.
                                originalResult.setOriginalData(response);
                                Map<String, String> responseMap = StringUtils.link2Map(response);
                                // The result becomes Success only when both fields equal "A001";
                                // otherwise its original state is kept.
                                if ("A001".equals(responseMap.get("responseCode")) && "A001".equals(responseMap.get("transStatus"))) {
                                    sendPurchaseLog();
                                    originalResult.setState(PurchaseState.Success);
                                }
                                _listener.payComplete(originalResult);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A network error reports the original result unchanged.
                                _listener.payComplete(originalResult);
                            }
                        }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        // The query is signed with the same MD5 scheme as the payment, using the
                        // order id held by the result.
                        String msg = "funcode=MQ002&appId=" + _preSign.appId + "&mhtOrderNo=" + originalResult.getOrderId() + "&mhtCharset=UTF-8";
                        msg += "&mhtSignature=" + SignUtil.getMD5Sign(msg, _appKey) + "&mhtSignType=MD5";
                        try {
                            return msg.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Reached only if UTF-8 encoding throws, in which case the request is sent
                        // with no body.
                        return null;
                    }

                    @Override
                    public Priority getPriority() {
                        return Priority.IMMEDIATE;
                    }
                };
                NetworkVolleyManager.getInstance(_activity).addToRequestQueue(request);
            }
        }, PURCHASING_DELAY_MILLISECONDS);
    }
}
