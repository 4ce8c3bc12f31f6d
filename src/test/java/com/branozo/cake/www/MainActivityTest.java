/*
 * Builds MainActivity under Robolectric and checks what it sets up. A QQ share must go out to the
 * QQ app. A purchase through the activity's own wrapper must end in a toast of state and reason.
 */
package com.branozo.cake.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.branozo.onesdk.platform.qq.QQUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsQQSharingAndThePurchaseWrapper() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A type 0 image share must report true and start an activity for result aimed at QQ's
        // package.
        assertTrue(QQUtil.sendImageFile(0, "/sdcard/cake.png"));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", started.intent.getPackage());

        // The stand-in plugin answers unpaid; nothing serves the order query here, so it stays Cancel.
        activity.purchaseWrapper.pay("cake", "cake_1", "6", "order-main", "CNY", "{}");
        // Advancing the main looper three seconds lets the delayed order query that follows the
        // payment run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The HTTP query finishes in real time, not looper time. So this polls up to 100 times at
        // 50 ms (about 5 s), idling the looper each round, until some toast appears.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Cancel 未支付", ShadowToast.getTextOfLatestToast());
    }
}
