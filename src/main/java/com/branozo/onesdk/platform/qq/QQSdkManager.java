/*
 * Wraps one Tencent SDK instance for sharing to QQ. init stores the activity and listener and
 * creates the Tencent instance once. The share methods build a parameter Bundle and post shareToQQ
 * onto the UI thread. The SDK's outcome comes back through uiListener, either directly or via
 * onActivityResult, and is turned into the listener's onShareCallback with a code and a label. A
 * share attempted before init returns false.
 */
package com.branozo.onesdk.platform.qq;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.branozo.onesdk.platform.wechat.WechatListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQSdkManager {
	private static QQSdkManager instance = null;
	private Activity activity = null;
	private Tencent tencent = null;
	private WechatListener listener = null;

	/**
	 * Maps each outcome to a code: cancel gives 1000, complete gives 0, and error passes on the
	 * SDK's own errorCode.
	 */
	final IUiListener uiListener = new IUiListener() {
		@Override
		public void onCancel() {
			dispatchShareCallback("ShareCancel", 1000);
		}

		@Override
		public void onComplete(Object response) {
			dispatchShareCallback("ShareComplete", 0);
		}

		@Override
		public void onError(UiError error) {
			dispatchShareCallback("ShareError", error.errorCode);
		}

	};

	private void dispatchShareCallback(String callback, int errorCode) {
		if (listener != null)
			listener.onShareCallback(errorCode, callback);
	}

	/**
	 * Returns true as soon as the share is posted, not when it finishes; the result arrives only
	 * through uiListener.
	 */
	private boolean startShare(final Bundle params) {
		if (tencent != null && activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					tencent.shareToQQ(activity, params, uiListener);
				}
			});
			return true;
		}
		return false;
	}

	/**
	 * Reads the app label from the package info. Without an activity, or when the lookup fails, it
	 * returns an empty string, and callers then leave appName out.
	 */
	private String getAppName() {
		if (activity != null) {
			try {
				PackageManager pm = activity.getPackageManager();
				PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
				return packageInfo.applicationInfo.loadLabel(pm).toString();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * Lazily created singleton; QQUtil reaches the manager only through this method.
	 */
	protected static QQSdkManager getInstance() {
		if (instance == null) {
			instance = new QQSdkManager();
		}
		return instance;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// only the QQ share request is forwarded to the SDK
		if (requestCode == 10103) {
			Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
		}
	}

	/**
	 * A later call replaces activity and listener but keeps the first Tencent instance and its
	 * application id.
	 */
	public void init(Activity activity, String applicationId, WechatListener listener) {
		this.activity = activity;
		this.listener = listener;
		if (tencent == null) {
			tencent = Tencent.createInstance(applicationId, this.activity);
		}
	}

	/**
	 * Returns false until init has created the Tencent instance; any exception from the package
	 * lookup also leaves the result false.
	 */
	public boolean isQQInstalled() {
		if (tencent == null) {
			return false;
		}

		boolean isQQInstalled = false;
		if (this.activity != null) {
			try {
				PackageInfo packageInfo = this.activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
				isQQInstalled = packageInfo != null;
			} catch (Exception e) {
			}
		}
		return isQQInstalled;
	}

	/**
	 * A type of 1 adds cflag 1, and any other type leaves it out. getAppName is called twice, once
	 * to test the label and once to store it.
	 */
	public boolean shareImageFile(int type, String path) {
		final Bundle params = new Bundle();
		if (!getAppName().isEmpty())
			params.putString("appName", getAppName());
		params.putString("imageLocalUrl", path);
		params.putInt("req_type", 5);
		if (type == 1) {
			params.putInt("cflag", 1);
		}
		return startShare(params);
	}

	/**
	 * Uses the same Bundle pattern as shareImageFile but with req_type 1 and the title, summary
	 * and link fields; a type of 1 again adds cflag 1.
	 */
	public boolean shareLinkContent(int type, String title, String des, String url, String pics) {
		final Bundle params = new Bundle();
		params.putString("title", title);
		params.putString("targetUrl", url);
		params.putString("summary", des);
		if (!getAppName().isEmpty())
			params.putString("appName", getAppName());
		params.putString("imageUrl", pics);
		params.putInt("req_type", 1);
		if (type == 1) {
			params.putInt("cflag", 1);
		}
		return startShare(params);
	}
}
