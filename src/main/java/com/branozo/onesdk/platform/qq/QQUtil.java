/*
 * Static entry point for sharing to QQ. regToQQ stores the activity, listener and optional
 * LoginController, and sets the module as initialized only when the Tencent SDK class is on the
 * classpath and the manifest meta-data qq_app_id is non-empty. Each share call goes to the
 * LoginController when it reports it can share. Otherwise it goes to the QQSdkManager singleton
 * once initialized, or else shows a toast explaining why QQ is unavailable. regToQQ must run
 * first, because every method reads the static fields it sets.
 */
package com.branozo.onesdk.platform.qq;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.branozo.onesdk.R;
import com.branozo.onesdk.platform.login.LoginController;
import com.branozo.onesdk.platform.wechat.WechatListener;
import com.branozo.onesdk.utils.AndroidUtil;
import com.branozo.onesdk.utils.Utils;

public class QQUtil {

    /**
     * Optional; when set and canShare() returns true, it handles every share call ahead of the QQ
     * SDK.
     */
    private static LoginController loginController;
    private static Activity activity;
    private static WechatListener listener;
    /**
     * Only regToQQ sets this to true, after QQSdkManager.init, and nothing resets it, so a later
     * regToQQ that fails the checks keeps the earlier SDK setup.
     */
    private static boolean initialized = false;



    /**
     * Chooses the toast using the same two checks as regToQQ: a missing SDK class gives the
     * unloaded message, an empty qq_app_id gives the unconfigured one, and otherwise the uninited
     * one is shown. Exceptions, such as a null activity before regToQQ, are only printed.
     */
    private static void showQQError() {
        try {
            if (Utils.hasClass("com.tencent.tauth.Tencent")) {
                if (TextUtils.isEmpty(AndroidUtil.getMetaValue(activity, "qq_app_id"))) {
                    Toast.makeText(activity, activity.getString(R.string.onesdk_qq_app_id_unconfigured), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.onesdk_qq_uninited), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.onesdk_qq_unloaded), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Before init, this falls back to a plain package lookup for com.tencent.mobileqq through
     * AndroidUtil.
     */
    public static boolean isQQAppInstalled() {
        if (initialized){
            return QQSdkManager.getInstance().isQQInstalled();
        }else {
            return AndroidUtil.isAppInstalled(activity,"com.tencent.mobileqq");
        }
    }

    /**
     * Results are dropped before init, since there is no Tencent instance to forward them to.
     */
    public static void onActivityResult(int requestCode,int resultCode,Intent data){
        if (initialized){
            QQSdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onShareCallback(int type, String callback) {
        if (listener != null)
            listener.onShareCallback(type, callback);
    }

    public static void regToQQ(Activity activity,WechatListener listener) {
        regToQQ(activity, listener, null);
    }

    /**
     * The static fields are overwritten on every call, even when the SDK checks then fail.
     */
    public static void regToQQ(Activity activity,WechatListener listener, LoginController loginController){
        QQUtil.activity = activity;
        QQUtil.listener = listener;
        QQUtil.loginController = loginController;

        String appID = AndroidUtil.getMetaValue(activity,"qq_app_id");
        if (Utils.hasClass("com.tencent.tauth.Tencent") && !TextUtils.isEmpty(appID)) {
            QQSdkManager.getInstance().init(activity,appID,listener);
            initialized = true;
        }
    }

    /**
     * Returns whatever the chosen path reports, and false when neither the controller nor the SDK
     * can take the share.
     */
    public static boolean sendImageFile(int type,String path) {
        if (loginController != null && loginController.canShare()) {
            return loginController.shareImageFile(type, path, listener);
        }

        if (initialized) {
            return QQSdkManager.getInstance().shareImageFile(type, path);
        } else {
            showQQError();
        }

        return false;
    }

    public static boolean sendLinkContent(int type,String title,String des,String url,String pics){
        if (loginController != null && loginController.canShare()) {
            return loginController.shareLinkContent(type, title, des, url, pics, listener, true);
        }

        if (initialized) {
            return QQSdkManager.getInstance().shareLinkContent(type, title, des, url, pics);
        } else {
            showQQError();
        }

        return false;
    }
}
