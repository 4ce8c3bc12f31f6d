package com.branozo.onesdk.platform.login;

import com.branozo.onesdk.platform.wechat.WechatListener;

/**
 * Handed in by the app; when canShare() is true it takes share calls ahead of the platform SDK.
 */
public interface LoginController {
    boolean canShare();

    boolean shareImageFile(int type, String path, WechatListener listener);

    boolean shareLinkContent(int type, String title, String des, String url, String pics, WechatListener listener, boolean qq);
}
