package net.quanono.birtbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private MainActivity activity;
    private WebView webView;
    private ShadowWebView page;
    private MainActivity.webViewAppInterface android;

    @Before
    public void start() {
        // The store and the received bodies are static and shared, so both are emptied before each
        // new activity is built.
        TestStore.clear();
        ReportServer.bodies.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.activity_main_webview);
        page = shadowOf(webView);
        android = (MainActivity.webViewAppInterface) page.getJavascriptInterface("Android");
    }

    private String pageGot() {
        // Runs the tasks queued on the main looper before reading, so a page load that was posted
        // there has taken effect.
        shadowOf(Looper.getMainLooper()).idle();
        return page.getLastLoadedUrl();
    }

    @Test
    public void pageBuysAnItemUnpaid() {
        String game = page.getLastLoadedUrl();
        // The argument splits at colons into TBL "tbl7", UID "uye42" and the SKU "bonus.1".
        // sendData1 buys it as an in-app item with the action "tekcekim".
        android.sendData1("tbl7:uye42:bonus.1");

        BillingFlowParams flow = TestStore.lastFlow();
        assertEquals("bonus.1", flow.getSku());
        assertEquals(BillingClient.SkuType.INAPP, flow.getSkuType());
        assertEquals("tbl7", activity.TBL);
        assertEquals("tekcekim", activity.ACTION);
        assertEquals("uye42", activity.UID);
        // The unpaid answer leaves the game page as it was.
        assertEquals(game, pageGot());
    }

    @Test
    public void pageBuysTheSubscriptionUnpaid() {
        android.sendData2("tbl7:uye42:abone.1");

        BillingFlowParams flow = TestStore.lastFlow();
        assertEquals("abone.1", flow.getSku());
        assertEquals(BillingClient.SkuType.SUBS, flow.getSkuType());
        assertEquals("abone", activity.ACTION);
        // An unpaid subscription makes the page run sadikuyenedir() instead.
        assertEquals("javascript:sadikuyenedir()", pageGot());
    }

    @Test
    public void pageChecksOwnedItems() {
        String game = page.getLastLoadedUrl();
        TestStore.hold(BillingClient.SkuType.INAPP, "bonus.2", "GPA.1", "jeton1");

        android.checkData1();

        // Checking owned items leaves the held purchase unconsumed and the page unchanged.
        assertEquals(1, TestStore.held(BillingClient.SkuType.INAPP).size());
        assertEquals(game, pageGot());
    }

    @Test
    public void pageChecksSubscriptions() {
        android.checkData2();
        // With no subscriptions the page is handed the string "false".
        assertEquals("javascript:checkData2List(\"false\")", pageGot());

        TestStore.hold(BillingClient.SkuType.SUBS, "abone.1", "GPA.2", "jeton2");
        TestStore.hold(BillingClient.SkuType.INAPP, "bonus.1", "GPA.3", "jeton3");
        android.checkData2();
        // Only SUBS purchases are listed, each as "sku,orderId|", so the held in-app item does not
        // appear.
        assertEquals("javascript:checkData2List(\"abone.1,GPA.2|\")", pageGot());
    }

    @Test
    public void paidPurchaseIsConsumedAndReported() throws Exception {
        // Sends the billing host's https requests to ReportServer, so the report can be read from
        // bodies.
        ReportServer.replaceBillingServer();
        android.sendData1("tbl7:uye42:bonus.3");
        Purchase purchase = TestStore.hold(BillingClient.SkuType.INAPP, "bonus.3", "GPA.4", "jeton4");

        // The fields set by sendData1 stay on the activity and are used when the OK update
        // arrives.
        activity.onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(purchase));

        assertTrue(TestStore.held(BillingClient.SkuType.INAPP).isEmpty());
        assertEquals("javascript:googleplaycheck()", pageGot());
        // The report joins those fields with the purchase; responsecode=0 is OK. poll waits
        // because the report is posted in the background.
        assertEquals("tbl=tbl7&action=tekcekim&uid=uye42&payname=bonus.3&orderid=GPA.4&ordertoken=jeton4&responsecode=0",
                ReportServer.bodies.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void purchaseNotConsumedOrCanceledIsNotReported() throws Exception {
        String game = page.getLastLoadedUrl();
        android.sendData1("tbl7:uye42:bonus.3");
        Purchase notHeld = TestStore.hold(BillingClient.SkuType.INAPP, "bonus.3", "GPA.5", "jeton5");
        // Empties the store, so consuming this purchase answers ITEM_NOT_OWNED and nothing is
        // reported.
        TestStore.clear();

        activity.onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(notHeld));
        activity.onPurchasesUpdated(BillingClient.BillingResponse.USER_CANCELED, null);
        assertEquals(game, pageGot());

        android.sendData2("tbl7:uye42:abone.1");
        // sendData2's unpaid answer has already loaded sadikuyenedir(), so the game page is
        // reloaded to show that the cancel loads it again.
        webView.loadUrl(game);
        activity.onPurchasesUpdated(BillingClient.BillingResponse.USER_CANCELED, null);
        assertEquals("javascript:sadikuyenedir()", pageGot());
        // One second with no body is taken to mean that neither path reported.
        assertNull(ReportServer.bodies.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void productListsAreLoggedWhenBillingIsSetUp() {
        TestStore.offer(BillingClient.SkuType.INAPP, "bonus.2", "₺9,99");
        TestStore.offer(BillingClient.SkuType.SUBS, "abone.1", "₺19,99");
        // This in-app SKU is missing from the log, so it is not among the in-app SKUs that the app
        // queries.
        TestStore.offer(BillingClient.SkuType.INAPP, "abone.1x", "₺1");
        // Drops anything logged by the activity built in start(), so only this launch's lines are
        // compared.
        ShadowLog.clear();

        Robolectric.buildActivity(MainActivity.class).setup();

        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("acodetest")) {
            logged.append(item.msg);
        }
        assertEquals("sku=bonus.2 price=₺9,99\nsku=abone.1 price=₺19,99\n", logged.toString());
    }
}
