package com.my1.sdk;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.my1.sdk.bean.VersionMessage;
import com.my1.sdk.interfaces.ISdkListener;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.view.customwidget.CustomEditText;
import com.my1.sdk.view.dialog.Login;
import com.my1.stub.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** A game activity with GameSDK initialised against the stand-in server; records the listener calls. */
public final class SdkSession implements ISdkListener {
    public final Activity game;
    public final List<String> calls = new ArrayList<>();
    /** The user the last login callback carried. */
    public UserModel user;

    public SdkSession() throws Exception {
        StubServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        VersionMessage.ver = VersionMessage.suspensionswitch = VersionMessage.logswitch = null; // no version reply yet
        GameSDK.getInstance().init(game, this); // registers this listener; no setSDKListener call
        TestSupport.await(() -> calls.contains("init 13") && VersionMessage.ver != null);
    }

    /** Registers the account at the stand-in server, then logs in through the Login dialog. */
    public void login(String name, String password) {
        reply(cb -> HttpUtil.regist(game, name, password, cb));
        Login dialog = new Login(game);
        dialog.show();
        ((CustomEditText) dialog.findViewById(ResourceUtil.getId(game, "et_account"))).setContent(name);
        ((CustomEditText) dialog.findViewById(ResourceUtil.getId(game, "et_pwd"))).setContent(password);
        touch(dialog.findViewById(ResourceUtil.getId(game, "login")));
        TestSupport.await(() -> UserModel.getInstance().isLogin());
    }

    /** Sends a request through the SDK's own call and waits for the reply. */
    public static JSONObject reply(Consumer<NetHttpUtil.DataCallback<JSONObject>> request) {
        JSONObject[] r = new JSONObject[1];
        request.accept(new NetHttpUtil.DataCallback<JSONObject>() {
            public void callbackSuccess(JSONObject o) { r[0] = o; }
            public void callbackError(String e) { throw new AssertionError(e); }
        });
        TestSupport.await(() -> r[0] != null);
        return r[0];
    }

    /** The view of this type the SDK added to the game's window (the float ball, its menu), or null. */
    public <T extends View> T window(Class<T> type) {
        return window(game, type);
    }

    public static <T extends View> T window(Activity game, Class<T> type) {
        ShadowWindowManagerImpl wm = Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    public int icon(String name) {
        return ResourceUtil.getDrawableId(game, name);
    }

    /** Shakes the phone: a resting reading, then one 40 m/s² off on x 100 ms later. */
    public void shake() {
        for (float x : new float[]{0f, 40f}) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Sensor accelerometer = ((SensorManager) game.getSystemService(Context.SENSOR_SERVICE))
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensors().sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[]{x, 0f, 9.8f}).build());
        }
    }

    private ShadowSensorManager sensors() {
        return Shadows.shadowOf((SensorManager) game.getSystemService(Context.SENSOR_SERVICE));
    }

    /** A tap (down, up) in the middle of a widget that acts on touch only (CustomImageButton), once it is laid out. */
    public static void touch(View v) {
        if (!v.isLaidOut()) {
            ShadowLooper.idleMainLooper();
        }
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    public void onLogoutCallback(int code, String msg) { calls.add("logout " + code); }
    public void onInitCallback(int code, String msg) { calls.add("init " + code); }
    public void onLoginCallback(UserModel user) {
        this.user = user;
        calls.add("login " + user.getLogin_account());
    }
    public void onPayCallback(int code, String msg) { calls.add("pay " + code); }
    public void onSwitchAccountCallback() { calls.add("switch"); }
    public void onResightCallback(String account) { calls.add("register " + account); }
}
