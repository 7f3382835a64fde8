/*
 * Checks that each lifecycle call made on Pool reaches MYSDK's IActivityCallback in order and with
 * its arguments. After login, pause and resume toggle the float ball's visibility and the shake
 * sensor listener. After destroy, further clock time brings no more order-status requests.
 */
package com.sybevio.app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.view.View;

import com.my1.sdk.SdkSession;
import com.my1.sdk.TestSupport;
import com.my1.sdk.view.floatbutton.FloatBall;
import com.my1.stub.StubServer;
import com.my2.sdk.IActivityCallback;
import com.my2.sdk.MYSDK;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: the activity's lifecycle through Pool reaches MYSDK's callbacks; pause/resume hide/show the ball and the shake sensor; destroy stops pay polling. */
@RunWith(RobolectricTestRunner.class)
public class PoolLifecycleTest {

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void lifecycleReachesTheSdk() throws Exception {
        StubServer.start();
        PoolHost host = new PoolHost().init();
        Intent intent = new Intent("game.intent");
        Configuration config = new Configuration();
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records each callback as its method name followed by its arguments. The
        // game activity, the intent and the configuration are written as words, so the expected
        // list can be compared as plain strings.
        MYSDK.getInstance().setActivityCallback((IActivityCallback) Proxy.newProxyInstance(IActivityCallback.class.getClassLoader(),
                new Class<?>[]{IActivityCallback.class}, (proxy, method, args) -> {
                    // Object methods go to the calls list. Returning null from hashCode, whose
                    // return type is int, would make the proxy throw.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(calls, args);
                    }
                    StringBuilder call = new StringBuilder(method.getName());
                    for (Object arg : args) {
                        call.append(' ').append(arg == host.game ? "game" : arg == intent ? "intent" : arg == config ? "config" : arg);
                    }
                    calls.add(call.toString());
                    return null;
                }));
        host.pool.onStart(host.game);
        host.pool.onRestart(host.game);
        host.pool.onNewIntent(host.game, intent);
        host.pool.onConfigurationChanged(config);
        host.pool.onActivityResult(3, 4, intent);
        host.pool.onResume(host.game);
        host.pool.onPause(host.game);
        host.pool.onStop(host.game);
        host.pool.onDestroy(host.game);
        // The expected lines show the argument order the SDK receives. onNewIntent gets the intent
        // before the game, and onActivityResult gets request 3, result 4, the intent and then the
        // game.
        assertEquals(List.of("onStart game", "onRestart game", "onNewIntent intent game", "onConfigurationChanged config game",
                "onActivityResult 3 4 intent game", "onResume game", "onPause game", "onStop game", "onDestroy game"), calls);

        // after login the ball shows; pause hides it and stops the shake sensor, resume brings both back
        host.login();
        SensorManager sensors = host.game.getSystemService(SensorManager.class);
        View ball = SdkSession.window(host.game, FloatBall.class);
        host.pool.onPause(host.game);
        // Zero idle runs what is already queued on the main looper without moving the clock, and
        // the hide is only visible after that.
        PoolHost.idle(Duration.ZERO);
        assertEquals(View.GONE, ball.getVisibility());
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        host.pool.onResume(host.game);
        PoolHost.idle(Duration.ZERO);
        assertEquals(View.VISIBLE, ball.getVisibility());
        // Resume registers exactly one sensor listener again.
        assertEquals(1, shadowOf(sensors).getListeners().size());

        // the pay status polls every 40 s until the activity is destroyed
        host.pool.pay(host.game, PoolHost.order("6"));
        // Advancing the clock past the 40-second interval lets the poll fire; the status it logs
        // is awaited below.
        PoolHost.idle(Duration.ofSeconds(81));
        PoolHost.awaitPayStatus("订单不存在"); // the pay page never opened, so the stand-in billing knows no such order
        host.pool.onDestroy(host.game);
        // Three more minutes after destroy give a poll that was still scheduled the time to fire,
        // yet the count below stays at one.
        PoolHost.idle(Duration.ofMinutes(3));
        host.pool.logout(host.game);
        // The logout answer is awaited first, so the order-status count is read only after a later
        // request has been answered.
        TestSupport.await(() -> PoolHost.count("logout -> 0") == 1);
        assertEquals(1, PoolHost.count("get_order_status"));
    }
}
