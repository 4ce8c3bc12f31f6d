package com.branozo.onesdk.platform.wechat;

/**
 * Receives the outcome of a share: a code (0 on success) and a label such as "ShareComplete".
 */
public interface WechatListener {
    void onShareCallback(int type, String callback);
}
