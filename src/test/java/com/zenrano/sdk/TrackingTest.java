/*
 * Checks that the Reyun tracker (log tag "Tracking") and AppLog receive the SDK's register, login,
 * order, pay-result and exit events only while their flags are on. playerEvents drives those
 * events through EventUtil and GameSDK. logged() then reads each tracker's lines from ShadowLog
 * and strips the device id, which differs from run to run. With the flags on, both trackers log
 * their init followed by their events. With the flags off, both stay silent.
 */
package com.zenrano.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.applog.AppLog;
import com.my1.sdk.GameSDK;
import com.my1.sdk.TestSupport;
import com.my1.sdk.bean.PayParams;
import com.my1.sdk.utils.EventUtil;
import com.my1.stub.StubServer;
import com.my2.sdk.MYSDK;
import com.sybevio.app.sdk.PoolHost;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J26: Reyun and AppLog hear the SDK's events while REYUN_FLAG / TTBUYNumber are 1, and nothing otherwise. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private PoolHost host;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        host = new PoolHost();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /** Register, login, an order, its paid result and exit, as the dialogs, pay page and exit hand them on. */
    private void playerEvents() throws Exception {
        // Registration type 2 yields AppLog's "register method=mobile" in the expected lines
        // below.
        EventUtil.registerResult(host.game, 2, "yk314159");
        EventUtil.loginResult(host.game, "yk314159", "pw12", 2, new JSONObject()
                .put("code", 0).put("data", new JSONObject().put("uid", "10001").put("LOGIN_ACCOUNT", "yk314159")
                        .put("token", "6f1d0c")), "1");
        PayParams order = new PayParams();
        order.setExtension("ord-88");
        order.setOrderID("ord-88");
        order.setPrice(6);
        order.setProductName("60 元宝");
        GameSDK.getInstance().pay(host.game, order);
        // Pay result 1 with amount "6" becomes AppLog's "6¥ success=true" purchase line.
        GameSDK.getInstance().onPayResult(1, "6");
        GameSDK.getInstance().onExit();
    }

    private static List<String> logged(String tag) {
        // Everything from " deviceId=" to the end of a line is cut off, so lines compare equal
        // across runs.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg.replaceFirst(" deviceId=.*", ""))
                .collect(Collectors.toList());
    }

    @Test
    public void trackersHearTheEventsWhenTheirFlagsAreOn() throws Exception {
        host.init();
        playerEvents();
        // Reyun logs the order as "ord-88 6.0 CNY": the price of 6 is printed as a decimal with
        // the currency.
        assertEquals(List.of("setDebugMode true", "init appKey=demo_reyun_appkey channelId=_default_",
                "register yk314159", "login yk314159", "order ord-88 6.0 CNY", "exit"), logged("Tracking"));
        assertEquals(List.of("init aid=100001 channel=demo appName=demo uriConfig=0 enablePlay=true",
                "register method=mobile success=true", "purchase // x1 channel= 6¥ success=true"), logged("AppLog"));
    }

    @Test
    public void trackersHearNothingWhenTheirFlagsAreOff() throws Exception {
        AppLog.setEnableLog(true); // so that any AppLog event would show
        // TTBUYNumber is changed before init, so AppLog is neither initialised nor logs anything.
        MYSDK.getInstance().getSDKParams().put("TTBUYNumber", "2");
        host.init();
        assertTrue(logged("AppLog").isEmpty());
        // REYUN_FLAG is read from the packaged config at init; this is the flag it sets.
        GameSDK.reyunFlag = false;
        // Clearing the logs means only the events from playerEvents are checked for silence, not
        // what init logged.
        ShadowLog.clear();
        playerEvents();
        assertTrue(logged("Tracking").isEmpty());
        assertTrue(logged("AppLog").isEmpty());
    }
}
