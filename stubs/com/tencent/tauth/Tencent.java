/*
 * Stand-in for the Tencent QQ open SDK, which no registry serves. It plays the app's side only:
 * shareToQQ hands the share to the QQ app (package com.tencent.mobileqq) for a result, and
 * onActivityResultData turns QQ's answer into one listener call.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    static final int REQUEST_SHARE_TO_QQ = 10103;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.tencent.mobileqq");
        intent.putExtras(params);
        intent.putExtra("appId", appId);
        activity.startActivityForResult(intent, REQUEST_SHARE_TO_QQ);
    }

    /**
     * A cancel gives onCancel; OK gives onError when QQ's answer carries a non-zero "errorCode"
     * (with its "errorMessage"), else onComplete with the answer's extras.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (resultCode == Activity.RESULT_OK) {
            int errorCode = data == null ? 0 : data.getIntExtra("errorCode", 0);
            if (errorCode != 0) {
                listener.onError(new UiError(errorCode, data.getStringExtra("errorMessage")));
            } else {
                listener.onComplete(data == null ? null : data.getExtras());
            }
        }
    }
}
