/*
 * Covers paying through Pool from start to finish. After login, the pay URL is signed and carries
 * the token, server, amount and role name, and it is loaded in MYPayActivity's WebView. The order
 * is polled until the billing settles it, after which AppLog logs one purchase. Further tests
 * cover refusal without login, the page's error page, how it handles links and bridges, and how it
 * closes. StubServer is started before each test and TestSupport.reset runs after.
 */
package com.sybevio.app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.my1.sdk.ConstantValue;
import com.my1.sdk.TestSupport;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.view.dialog.ExitDailog;
import com.my1.sdk.view.web.MYPayActivity;
import com.my1.stub.StubBilling;
import com.my1.stub.StubServer;
import com.sybevio.app.sdk.framework.PoolPayInfo;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J17: pay through Pool opens the signed pay page on MYPayActivity and polls the order until it is settled. */
@RunWith(RobolectricTestRunner.class)
public class PoolPayTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void payOpensThePageAndPollsTheOrderUntilPaid() {
        PoolHost host = new PoolHost().init().login();
        PoolPayInfo order = PoolHost.order("1000");
        // A role name with non-ASCII text, spaces and "&" checks that the query is encoded, so
        // getQueryParameter gets the exact text back.
        order.setRoleName("勇者 & co");
        host.pool.pay(host.game, order);
        // Idling lets pay's posted work run, so the started activity is recorded before it is
        // read.
        PoolHost.idle(Duration.ZERO);
        Intent started = shadowOf(host.game).getNextStartedActivity();
        assertEquals(MYPayActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra(ConstantValue.WEBVIEWURL);
        Uri page = Uri.parse(url);
        assertEquals("pay.sdk-host.example", page.getHost());
        assertEquals(UserModel.getInstance().getToken(), page.getQueryParameter("token"));
        assertEquals("7", page.getQueryParameter("sid"));
        assertEquals("1000", page.getQueryParameter("amount"));
        assertEquals("勇者 & co", page.getQueryParameter("role_name"));
        // Only the presence of a sign parameter is checked, not its value.
        assertTrue(url.contains("&sign="));

        // Robolectric does not launch the recorded intent, so the activity is built from it
        // directly.
        MYPayActivity activity = Robolectric.buildActivity(MYPayActivity.class, started).setup().get();
        WebView web = activity.findViewById(ResourceUtil.getId(activity, "wv"));
        TestSupport.await(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        // In StubServer, payPage answering 200 is the point where the order is created with status
        // 0, unpaid, under the "other" parameter.
        assertEquals(1, PoolHost.count("pay_androidv2.html pay -> 200"));

        // the stand-in billing answers unpaid until the order is settled; then code 1 reaches the SDK's listeners
        PoolHost.idle(Duration.ofSeconds(81));
        // "未支付" is StubServer's text for status 0, which the first poll gets back.
        PoolHost.awaitPayStatus("未支付");
        assertEquals(1, PoolHost.count("get_order_status -> 0"));
        // settle marks the order named by the page's "other" parameter as status 1 and returns
        // true when that order exists.
        assertTrue(StubBilling.settle(page.getQueryParameter("other"), 1));
        // One more 40-second interval brings the next poll, which now gets code 1.
        PoolHost.idle(Duration.ofSeconds(40));
        // MiaoSdk, GameSDK's listener, reports the purchase (TTBUYNumber=1) with the amount the billing answered
        TestSupport.await(() -> ShadowLog.getLogsForTag("AppLog").stream().anyMatch(l -> l.msg.startsWith("purchase")));
        // The purchase line carries the 1000 the billing returned as the amount, and it appears
        // exactly once.
        assertEquals(1, ShadowLog.getLogsForTag("AppLog").stream().filter(l -> l.msg.contains(" 1000¥ success=true")).count());
        assertEquals(1, PoolHost.count("get_order_status -> 1"));
    }

    @Test
    public void payIsRefusedWithoutLogin() {
        // init only, with no login.
        PoolHost host = new PoolHost().init();
        host.pool.pay(host.game, PoolHost.order("6"));
        PoolHost.idle(Duration.ZERO);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A refused pay opens no activity.
        assertNull(shadowOf(host.game).getNextStartedActivity());
    }

    @Test
    public void payPageShowsTheErrorPageAndHandsPayLinksOut() {
        // With the server stopped, the page request fails and the activity falls back to the
        // packaged error.html.
        StubServer.stop();
        MYPayActivity activity = open();
        WebView web = activity.findViewById(ResourceUtil.getId(activity, "wv"));
        TestSupport.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A weixin: link returns true and leaves the WebView, going out as an ACTION_VIEW intent
        // with the same data.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent weixin = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weixin.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", weixin.getDataString());
        // other links load in the page, but one with a scheme parameter goes to the app it names
        // (startActivityIfNeeded, which Robolectric does not record); another host's page gets no bridge
        client.shouldOverrideUrlLoading(web, "https://gateway.example/checkout");
        // An https link to another host loads in the page, and the WebViewJs bridge stays absent
        // there.
        assertEquals("https://gateway.example/checkout", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("WebViewJs"));
        // Loading a page on the pay host adds the WebViewJs bridge. The link with a scheme
        // parameter after it returns true without loading, so the last URL stays next.html.
        client.shouldOverrideUrlLoading(web, "https://pay.sdk-host.example/next.html");
        assertTrue(client.shouldOverrideUrlLoading(web, "https://pay.sdk-host.example/return?scheme=wallet%3A%2F%2Fpay"));
        assertEquals("https://pay.sdk-host.example/next.html", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("WebViewJs"));
        assertFalse(activity.isFinishing());

        // the back key asks first: "not now" keeps the page, "exit" closes it
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key shows an ExitDailog rather than finishing the activity.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ExitDailog);
        // The negative button closes the dialog and keeps the activity open.
        ask.findViewById(ResourceUtil.getId(activity, "negative")).performClick();
        assertFalse(ask.isShowing() || activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, "positive")).performClick();
        assertTrue(activity.isFinishing());

        activity = open();
        // The close button finishes the activity without asking.
        activity.findViewById(ResourceUtil.getId(activity, "close_webview")).performClick();
        assertTrue(activity.isFinishing());

        activity = open();
        WebView page = activity.findViewById(ResourceUtil.getId(activity, "wv"));
        // An alipays: link goes out as a BROWSABLE intent and also finishes the activity, unlike
        // the weixin: link above.
        String alipay = "alipays://platformapi/startapp?appId=20000067&url=x";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, alipay));
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(alipay, app.getDataString());
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds MYPayActivity straight from an intent with a fixed pay URL, skipping Pool and login.
     * Its query starts with "?&", as a real pay URL does.
     */
    private static MYPayActivity open() {
        Intent intent = new Intent().putExtra(ConstantValue.WEBVIEWURL, "https://pay.sdk-host.example/pages/android/pay_androidv2.html?&amount=6&other=o1");
        return Robolectric.buildActivity(MYPayActivity.class, intent).setup().get();
    }
}
