/*
 * Ties QQ sharing and an iPayNow purchase wrapper to this activity's lifecycle. The activity is
 * both the share listener and the purchase listener. Each outcome comes back as a short toast,
 * which is what the tests read.
 */
package com.branozo.cake.www;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.branozo.onesdk.platform.qq.QQUtil;
import com.branozo.onesdk.platform.wechat.WechatListener;
import com.branozo.onesdk.purchase.IAPiPayNowWrapper;
import com.branozo.onesdk.purchase.PurchaseListener;
import com.branozo.onesdk.purchase.PurchaseResult;

/**
 * The launcher: registers QQ sharing and sets up the iPayNow purchase wrapper from the manifest's
 * settings, forwards the lifecycle to them and shows each share's and payment's outcome.
 */
public class MainActivity extends Activity implements WechatListener, PurchaseListener {
    /**
     * Package-private so tests can call pay on the wrapper this activity built. It stays null
     * until onCreate runs.
     */
    IAPiPayNowWrapper purchaseWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QQUtil.regToQQ(this, this);
        purchaseWrapper = new IAPiPayNowWrapper(this, this);
        // Called with no values, so the wrapper's settings come from the manifest;
        // IAPiPayNowWrapperTest checks that behaviour.
        purchaseWrapper.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        purchaseWrapper.resume();
    }

    @Override
    protected void onDestroy() {
        // Tears the wrapper down before super.onDestroy, while the activity is still whole.
        purchaseWrapper.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, whatever its request code; QQShareTest expects a code other
        // than QQ's share request to add no toast.
        QQUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareCallback(int type, String callback) {
        // The label comes first, then the code, e.g. "ShareComplete 0".
        Toast.makeText(this, callback + " " + type, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void payComplete(PurchaseResult result) {
        // State comes first, then reason, e.g. "Cancel 未支付". A reason never set prints as "null".
        Toast.makeText(this, result.getState() + " " + result.getReason(), Toast.LENGTH_SHORT).show();
    }
}
