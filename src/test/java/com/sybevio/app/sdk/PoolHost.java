package com.sybevio.app.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.my1.sdk.SdkSession;
import com.my1.sdk.TestSupport;
import com.my1.sdk.errorlog.LogActivity;
import com.my1.sdk.view.floatbutton.FloatBall;
import com.my2.sdk.MYSDK;
import com.my1.stub.StubServer;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The framework's side in tests: a game activity, PoolProxyChannel with listeners that record what they get. */
public final class PoolHost {
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    public final PoolProxyChannel pool = PoolProxyChannel.getInstance();
    volatile PoolLoginInfo login;

    public PoolHost() {
        pool.setCallBackListener((code, msg) -> events.add("init " + code));
        pool.setLoginListener(new PoolLoginListener() {
            @Override
            public void onLoginSuccess(PoolLoginInfo info) {
                login = info;
                events.add("login " + info.getOpenId());
            }

            @Override
            public void onLoginFailed(String msg) {
                events.add("login failed " + msg);
            }
        });
        pool.setLogoutListener(() -> events.add("logout"));
        pool.setPayListenter(new PoolPayListener() {
            @Override
            public void onPaySuccess(String orderId) {
                events.add("paid " + orderId);
            }

            @Override
            public void onPayFailed(String custom, String msg) {
                events.add("pay failed " + custom + " " + msg);
            }
        });
        pool.setExitDialogListener((code, msg) -> events.add("exit " + code));
    }

    public PoolHost init() {
        pool.onCreate(game);
        TestSupport.await(() -> events.contains("init 11"));
        return this;
    }

    /**
     * First login: QuickRegisterLogin registers by itself when its countdown ends; then the union login.
     * Waits for the float ball too: the message-hint reply shows it, and the frame that asks for moves
     * Robolectric's clock, which must not happen inside a later step.
     */
    public PoolHost login() {
        pool.login(game, "custom");
        idle(Duration.ofSeconds(6));
        TestSupport.await(() -> login != null && MYSDK.getInstance().getTokenData() != null
                && SdkSession.window(game, FloatBall.class) != null);
        return this;
    }

    /** Waits until the SDK has handled an order status reply: it writes each one to its pay log. */
    static void awaitPayStatus(String status) {
        TestSupport.await(() -> String.valueOf(LogActivity.readByFile(
                RuntimeEnvironment.getApplication(), LogActivity.FILENAME_PAY)).contains(status));
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public static PoolPayInfo order(String amount) {
        PoolPayInfo info = new PoolPayInfo();
        info.setAmount(amount);
        info.setProductID("p1");
        info.setProductName("gems");
        info.setProductDesc("60 gems");
        info.setRoleID("r1");
        info.setRoleName("hero");
        info.setRoleLevel("10");
        info.setServerID("7");
        info.setServerName("s7");
        info.setCustom("c1");
        return info;
    }

    /** How many requests the stand-in server answered with a line containing this text. */
    static long count(String line) {
        return StubServer.answered().stream().filter(l -> l.contains(line)).count();
    }
}
