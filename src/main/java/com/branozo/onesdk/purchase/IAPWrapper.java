package com.branozo.onesdk.purchase;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.branozo.onesdk.PlatformEnum;
import com.branozo.onesdk.R;

/**
 * Base of the purchase channels. The app calls create, pay, resume and destroy; a channel
 * overrides the protected hooks they run. pay refuses when init did not succeed; otherwise it keeps
 * the product and order and opens the purchase, which getPurchaseResult closes again.
 */
public abstract class IAPWrapper {
    protected static final long PURCHASING_DELAY_MILLISECONDS = 3000;

    protected final Activity _activity;
    protected final PurchaseListener _listener;
    protected final Handler _handler = new Handler(Looper.getMainLooper());
    protected PlatformEnum _platform;
    protected PurchaseInitState _initState;
    protected boolean _purchasing = false;
    protected String _productId;
    protected String _orderId;
    protected String _payload;
    protected String _notifyUrl;

    public IAPWrapper(Activity activity, PurchaseListener listener) {
        _activity = activity;
        _listener = listener;
    }

    protected abstract void onCreate();

    protected abstract void onResume();

    protected abstract void onDestroy();

    protected abstract void init(String... values);

    protected abstract void purchase(String productName, String productId, String productPrice, String payload,
                                     String currencyCode, String extra);

    protected abstract void checkOrderAndReturnResult(PurchaseResult result);

    public void create(String... values) {
        onCreate();
        init(values);
    }

    /**
     * payload is the order number: it is signed with the purchase and later queried.
     */
    public void pay(String productName, String productId, String productPrice, String payload,
                    String currencyCode, String extra) {
        if (_initState != PurchaseInitState.InitedSuccess) {
            PurchaseResult result = getPurchaseResult(PurchaseState.Fail, productId, payload);
            result.setReason(_activity.getString(R.string.onesdk_error_channel_init_error));
            _listener.payComplete(result);
            return;
        }
        _productId = productId;
        _orderId = payload;
        _payload = payload;
        _purchasing = true;
        purchase(productName, productId, productPrice, payload, currencyCode, extra);
    }

    public void resume() {
        onResume();
    }

    public void destroy() {
        onDestroy();
    }

    /**
     * Makes the result and ends the open purchase, so that a later resume reports no time-out.
     */
    protected PurchaseResult getPurchaseResult(PurchaseState state, String productId, String orderId) {
        _purchasing = false;
        return new PurchaseResult(state, productId, orderId);
    }

    protected void sendPurchaseLog() {
        Log.i("IAPWrapper", "paid: platform=" + _platform + " product=" + _productId + " order=" + _orderId);
    }
}
