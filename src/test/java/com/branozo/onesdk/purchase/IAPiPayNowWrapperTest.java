/*
 * Tests the iPayNow purchase wrapper against a local HTTP server that records each query body and
 * replies with queryAnswer. Each test builds a fresh MainActivity plus a separate wrapper
 * reporting to it, so every payComplete shows as a toast. Orders sent to the plugin are read back
 * from its log tag. Plugin answers are injected through its private receiver. runQuery advances
 * the looper past the delayed query and waits in real time for its round trip.
 */
package com.branozo.onesdk.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.branozo.cake.www.MainActivity;
import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The wrapper set up on MainActivity, as the app does, with the order query served from here
 * (the manifest's ipaynow_query_url). Only this server's A001/A001, or a "00" handed to the
 * receiver, answers paid.
 */
@RunWith(RobolectricTestRunner.class)
public class IAPiPayNowWrapperTest {
    /**
     * The expected signatures are recomputed from this key, so it must equal the manifest's
     * ipaynow_app_key.
     */
    private static final String APP_KEY = "sample_ipaynow_app_key";
    /**
     * A blocking queue because the server's handler thread adds bodies while the test thread reads
     * them.
     */
    private static final BlockingQueue<String> queries = new LinkedBlockingQueue<>();
    /**
     * Volatile because it is set on the test thread and read on the server's thread.
     */
    private static volatile String queryAnswer = "";
    private static HttpServer server;
    private MainActivity activity;
    private IAPiPayNowWrapper wrapper;

    @BeforeClass
    public static void serveQueries() throws Exception {
        // A fixed address: the manifest's query URL and the given-values test both point at this
        // port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8950), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads the whole request body one byte at a time until end of stream.
            for (int b; (b = in.read()) != -1; ) body.write(b);
            queries.add(body.toString("UTF-8"));
            byte[] answer = queryAnswer.getBytes("UTF-8");
            // The length is the UTF-8 byte count, which can differ from the character count for
            // non-ASCII answers.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServing() {
        server.stop(0);
    }

    @Before
    public void startApp() {
        queries.clear();
        // The default reply is not paid (transStatus A002), so a query leaves a purchase unpaid
        // unless a test overrides this.
        queryAnswer = "responseCode=A001&transStatus=A002";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second wrapper, separate from the activity's own, so each test controls create, pay
        // and destroy itself.
        wrapper = new IAPiPayNowWrapper(activity, activity);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // %032x of a positive BigInteger left-pads to 32 hex digits, matching SignUtil's per-byte
        // output.
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static String sentToPlugin() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WechatPayPlugin");
        // The plugin logs each signed message it is given, so the last entry is the latest order
        // sent, or null if none was sent.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    /** Runs the delayed order query and waits until the listener has been called that often. */
    private static void runQuery(int payCompletes) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Polls up to 100 times at 50 ms for the toast count to reach payCompletes. On time-out it
        // returns quietly and leaves the failing to the assertions.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() < payCompletes; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void openPurchase(String orderId) {
        // Sets the fields pay would set without calling the plugin, so answers can be injected by
        // hand. The protected fields are reachable because this test shares the wrapper's package.
        wrapper._purchasing = true;
        wrapper._productId = "cake_1";
        wrapper._orderId = orderId;
    }

    private static void answer(String respCode) throws Exception {
        // The receiver is private, so reflection reads the one last set on the plugin singleton.
        Field receiver = WechatPayPlugin.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        ResponseParams params = new ResponseParams();
        params.respCode = respCode;
        params.respMsg = "msg " + respCode;
        ((ReceivePayResult) receiver.get(WechatPayPlugin.getInstance())).onIpaynowTransResult(params);
    }

    @Test
    public void setsUpFromGivenValuesElseTheManifest() {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("ipaynow_app_key");
        // Without ipaynow_app_key, a create with no values must fail init. pay then reports Fail
        // and sends nothing to the plugin.
        wrapper.create();
        wrapper.pay("cake", "cake_1", "6", "order-1", "CNY", "{}");
        assertEquals("Fail 支付渠道初始化失败", ShadowToast.getTextOfLatestToast());
        assertNull(sentToPlugin());

        // Given values (app id, key, query URL) must win over the manifest, even after an earlier
        // failed create.
        wrapper.create("given_id", "given_key", "http://127.0.0.1:8950/given");
        wrapper.pay("cake", "cake_1", "6", "order-1", "CNY", "{}");
        assertTrue(sentToPlugin().startsWith("appId=given_id&"));
    }

    @Test
    public void paySendsTheSignedOrderToThePlugin() throws Exception {
        wrapper.create();
        // Price 0.29 must be sent as mhtOrderAmt 29, a hundredfold. CNY maps to the ISO 4217
        // numeric code 156. The time in extra sets mhtOrderStartTime.
        wrapper.pay("cake", "cake_1", "0.29", "order-2", "CNY", "{\"time\":1700000000}");
        // Fields appear sorted by name, as generatePreSignMessage orders them, and mhtReserved
        // repeats the order number.
        String preSign = "appId=sample_ipaynow_app_id&mhtCharset=UTF-8&mhtCurrencyType=156&mhtOrderAmt=29"
                + "&mhtOrderDetail=cake_1&mhtOrderName=cake_1&mhtOrderNo=order-2&mhtOrderStartTime=20231115061320"
                + "&mhtOrderTimeOut=120&mhtOrderType=01&mhtReserved=order-2&notifyUrl=http://127.0.0.1:8950/notify"
                + "&payChannelType=13";
        // The signature is md5(preSign + "&" + md5(key)), the same as SignUtil computes. It and
        // the sign type are appended after the pre-sign message.
        assertEquals(preSign + "&mhtSignature=" + md5(preSign + "&" + md5(APP_KEY)) + "&mhtSignType=MD5", sentToPlugin());
    }

    @Test
    public void pluginAnswersGiveTheirStates() throws Exception {
        wrapper.create();
        openPurchase("order-3");
        // Code 00 must give Success with the plugin's message at once. Waiting for a second toast
        // must find none, and no query reaches the server.
        answer("00");
        assertEquals("Success msg 00", ShadowToast.getTextOfLatestToast());
        runQuery(2);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(queries.isEmpty());

        openPurchase("order-3");
        // Code 01, neither paid nor cancelled, must give Fail.
        answer("01");
        runQuery(2);
        assertEquals("Fail msg 01", ShadowToast.getTextOfLatestToast());

        // A real pay gets the plugin's unpaid answer, and the default unpaid query reply leaves it
        // as Cancel. By now two queries must have reached the server.
        wrapper.pay("cake", "cake_1", "6", "order-3", "CNY", "{}");
        runQuery(3);
        assertEquals("Cancel 未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(2, queries.size());
    }

    @Test
    public void theOrderQueryTurnsAPaidOrderIntoSuccess() throws Exception {
        // A paid status in the query reply must turn the purchase into Success, while the plugin's
        // reason stays on the result.
        queryAnswer = "funcode=MQ002&responseCode=A001&transStatus=A001";
        wrapper.create();
        wrapper.pay("cake", "cake_1", "6", "order-4", "CNY", "{}");
        // Nothing may be reported at pay time; the single toast may come only after the delayed
        // query.
        assertEquals(0, ShadowToast.shownToastCount());
        runQuery(1);
        assertEquals("Success 未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // The query is signed like the order, but over its fields in this fixed, unsorted order.
        String query = "funcode=MQ002&appId=sample_ipaynow_app_id&mhtOrderNo=order-4&mhtCharset=UTF-8";
        assertEquals(query + "&mhtSignature=" + md5(query + "&" + md5(APP_KEY)) + "&mhtSignType=MD5", queries.poll());
    }

    @Test
    public void resumeDuringAPurchaseReportsATimeOut() throws Exception {
        wrapper.create();
        openPurchase("order-5");
        // A resume while a purchase is open must close it at once. After querying the order, it
        // must report a time-out.
        wrapper.resume();
        assertFalse(wrapper._purchasing);
        runQuery(1);
        assertEquals("Fail 支付超时", ShadowToast.getTextOfLatestToast());
        // The order number sits between other fields, hence the & on each side.
        assertTrue(queries.poll().contains("&mhtOrderNo=order-5&"));
    }

    @Test
    public void destroyDetachesThePlugin() throws Exception {
        wrapper.create();
        // destroy must detach the plugin, so the pay that follows produces no result at all.
        wrapper.destroy();
        wrapper.pay("cake", "cake_1", "6", "order-6", "CNY", "{}");
        runQuery(1);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
