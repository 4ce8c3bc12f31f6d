/*
 * Checks QQUtil when the manifest has no qq_app_id. A share must then fail and tell the user so by
 * toast. The installed-QQ check must still follow the package manager.
 */
package com.branozo.cake.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.branozo.onesdk.platform.qq.QQUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * QQUtil never resets its initialized flag: this class runs in a JVM of its own (surefire's
 * reuseForks is false), so QQ is registered here only without qq_app_id.
 */
@RunWith(RobolectricTestRunner.class)
public class QQUnconfiguredTest {

    @Test
    public void withoutAnAppIdSharesFailAndSayWhy() {
        Application app = RuntimeEnvironment.getApplication();
        // Removes qq_app_id from the app's own meta-data before the activity is built, so the
        // registration in onCreate finds no app ID.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("qq_app_id");
        Robolectric.buildActivity(MainActivity.class).setup();

        // The link share must return false and leave the toast checked below as the latest one.
        assertFalse(QQUtil.sendLinkContent(0, "title", "des", "url", "pics"));
        assertEquals("未配置 QQ 应用 ID", ShadowToast.getTextOfLatestToast());

        assertFalse(QQUtil.isQQAppInstalled());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Unlike QQShareTest, this PackageInfo has no applicationInfo, and the check must still
        // see it.
        shadowOf(app.getPackageManager()).installPackage(qq);
        assertTrue(QQUtil.isQQAppInstalled());
    }
}
