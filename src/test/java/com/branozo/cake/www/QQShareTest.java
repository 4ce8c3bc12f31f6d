/*
 * Drives QQUtil through the activity that registered it. Each share must start one activity for
 * result on QQ's package, with request code 10103 and the share's fields as extras. QQ's answers,
 * fed back through the activity, must reach MainActivity's listener as toasts. A LoginController
 * that can share must take shares ahead of QQ, and installation must follow the package manager.
 */
package com.branozo.cake.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.branozo.onesdk.platform.login.LoginController;
import com.branozo.onesdk.platform.qq.QQUtil;
import com.branozo.onesdk.platform.wechat.WechatListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QQShareTest {
    private MainActivity activity;

    @Before
    public void startApp() {
        // Building the activity runs onCreate, so QQ is registered with this activity as context
        // and listener before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Pops the next started-for-result intent, so each call consumes one share. If nothing was
     * started, the pop gives null and the dereference below throws.
     */
    private Bundle sharedToQQ() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", started.intent.getPackage());
        assertEquals(10103, started.requestCode);
        return started.intent.getExtras();
    }

    @Test
    public void sharesAnImageFileWithCflagOnlyForType1() {
        assertTrue(QQUtil.sendImageFile(1, "/sdcard/cake.png"));
        Bundle params = sharedToQQ();
        // req_type 5 is expected for an image share, against 1 for a link in sharesALink.
        assertEquals(5, params.getInt("req_type"));
        assertEquals("/sdcard/cake.png", params.getString("imageLocalUrl"));
        assertEquals("蛋糕", params.getString("appName"));
        assertEquals(1, params.getInt("cflag"));

        // Only type 1 adds cflag=1; type 0 must leave the key out entirely rather than set it to
        // 0.
        assertTrue(QQUtil.sendImageFile(0, "/sdcard/cake.png"));
        assertFalse(sharedToQQ().containsKey("cflag"));
    }

    @Test
    public void sharesALink() {
        assertTrue(QQUtil.sendLinkContent(0, "title", "des", "url", "pics"));
        Bundle params = sharedToQQ();
        assertEquals(1, params.getInt("req_type"));
        assertEquals("title", params.getString("title"));
        assertEquals("des", params.getString("summary"));
        assertEquals("url", params.getString("targetUrl"));
        assertEquals("pics", params.getString("imageUrl"));
        assertEquals("蛋糕", params.getString("appName"));
    }

    @Test
    public void qqAnswersReachTheListener() {
        QQUtil.sendImageFile(0, "/sdcard/cake.png");
        // Peek leaves the request queued; only its intent is needed to address the answers below.
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;

        // An OK answer without an errorCode extra counts as complete, with code 0.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        assertEquals("ShareComplete 0", ShadowToast.getTextOfLatestToast());
        // A cancel with null data must give code 1000.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("ShareCancel 1000", ShadowToast.getTextOfLatestToast());
        // A non-zero errorCode turns an OK answer into an error that carries that code.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("errorCode", -6).putExtra("errorMessage", "bad"));
        assertEquals("ShareError -6", ShadowToast.getTextOfLatestToast());

        // A request code other than 10103 must be ignored, so the count stays at the three toasts
        // above.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void aLoginControllerThatCanShareTakesTheShare() {
        // One-element arrays let the anonymous controller read a flag the test flips and record
        // what it was handed.
        final boolean[] canShare = {true};
        final WechatListener[] handedIn = {null};
        QQUtil.regToQQ(activity, activity, new LoginController() {
            public boolean canShare() {
                return canShare[0];
            }

            public boolean shareImageFile(int type, String path, WechatListener listener) {
                handedIn[0] = listener;
                // Never reached here, because sharing is switched off before the image share
                // below.
                return false;
            }

            public boolean shareLinkContent(int type, String title, String des, String url, String pics, WechatListener listener, boolean qq) {
                handedIn[0] = listener;
                return qq;
            }
        });

        // The controller must take the link share: it receives the activity as listener, and no
        // activity is started.
        assertTrue(QQUtil.sendLinkContent(0, "title", "des", "url", "pics"));
        assertSame(activity, handedIn[0]);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // With canShare false, the image share must go to QQ again and still report true.
        canShare[0] = false;
        assertTrue(QQUtil.sendImageFile(0, "/sdcard/cake.png"));
        sharedToQQ();
    }

    @Test
    public void knowsWhetherQQIsInstalled() {
        // The check is false until a PackageInfo for com.tencent.mobileqq is installed in the
        // package manager.
        assertFalse(QQUtil.isQQAppInstalled());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(activity.getPackageManager()).installPackage(qq);
        assertTrue(QQUtil.isQQAppInstalled());
    }
}
