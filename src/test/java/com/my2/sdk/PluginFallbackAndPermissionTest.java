package com.my2.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.my1.sdk.TestSupport;
import com.my1.stub.StubServer;
import com.my2.sdk.plugin.MYUser;
import com.sybevio.app.sdk.PoolProxyChannel;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The plug-in layer under J2/J13/J14/J17/J18: the default plugins, and init waiting for the permission answer. */
@RunWith(RobolectricTestRunner.class)
public class PluginFallbackAndPermissionTest {
    private final List<String> framework = new ArrayList<>();
    private Activity game;
    private PoolProxyChannel pool;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        pool = PoolProxyChannel.getInstance();
        pool.setCallBackListener((code, msg) -> framework.add("init " + code));
        pool.setLoginListener(new PoolLoginListener() {
            public void onLoginSuccess(PoolLoginInfo info) {
                framework.add("login " + info.getOpenId());
            }

            public void onLoginFailed(String msg) {
                framework.add("login failed " + msg);
            }
        });
        pool.setLogoutListener(() -> framework.add("logout"));
        pool.setPayListenter(new PoolPayListener() {
            public void onPaySuccess(String orderId) {
                framework.add("paid " + orderId);
            }

            public void onPayFailed(String custom, String msg) {
                framework.add("pay failed " + custom + " " + msg.matches("[0-9a-f]{32}"));
            }
        });
        pool.setExitDialogListener((code, msg) -> framework.add("exit " + code));
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void withoutConfiguredPluginsTheDefaultsAnswerTheFramework() throws Exception {
        Field plugins = PluginFactory.class.getDeclaredField("supportedPlugins");
        plugins.setAccessible(true);
        ((Map<?, ?>) plugins.get(PluginFactory.getInstance())).clear();

        pool.onCreate(game);
        pool.login(game, "");
        pool.logout(game);
        PoolPayInfo pay = new PoolPayInfo();
        pay.setAmount("6");
        pay.setRoleLevel("1");
        pool.pay(game, pay);
        ShadowLooper.idleMainLooper();
        pool.showExitDialog(game);
        // No channel SDK starts, so init reports nothing; the order fails with the framework's query id.
        assertEquals(List.of("login failed loginfail", "logout", "pay failed pay_fail true", "exit 1"), framework);
    }

    @Test
    public void initWaitsForThePermissionAnswerAndGoesOnAfterARefusal() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        for (String name : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            PermissionInfo info = new PermissionInfo();
            info.name = name;
            info.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
            pm.addPermissionInfo(info);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);

        pool.onCreate(game);
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        assertEquals(PermissionContact.REQUEST_CODE_PERMISSION, asked.requestCode);
        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));
        assertFalse(MYUser.getInstance().isSupport("login"));

        pool.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝权限", ShadowToast.getTextOfLatestToast());
        TestSupport.await(() -> !framework.isEmpty());
        assertEquals(List.of("init 11"), framework);
    }
}
