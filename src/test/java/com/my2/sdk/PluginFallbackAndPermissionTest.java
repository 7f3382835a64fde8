/*
 * Robolectric tests of the plug-in layer through `PoolHost`, whose `events` list records the
 * framework callbacks. The first test empties `PluginFactory`'s supported plugins by reflection
 * and shows that login, logout, pay and exit are still answered by the defaults. The second shows
 * that init requests only the dangerous permissions not yet granted, then waits for the answer and
 * carries on after a refusal. `setUp` starts the stub server and creates a fresh host, and
 * `tearDown` resets shared state.
 */
package com.my2.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.my1.sdk.TestSupport;
import com.my1.stub.StubServer;
import com.my2.sdk.plugin.MYUser;
import com.sybevio.app.sdk.PoolHost;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The plug-in layer under J2/J13/J14/J17/J18: the default plugins, and init waiting for the permission answer. */
@RunWith(RobolectricTestRunner.class)
public class PluginFallbackAndPermissionTest {
    /**
     * Created in `setUp`, so each test starts with an empty `events` list.
     */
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

    @Test
    public void withoutConfiguredPluginsTheDefaultsAnswerTheFramework() throws Exception {
        // `supportedPlugins` is private, so it is cleared by reflection on the singleton to leave
        // no configured plugin.
        Field plugins = PluginFactory.class.getDeclaredField("supportedPlugins");
        plugins.setAccessible(true);
        ((Map<?, ?>) plugins.get(PluginFactory.getInstance())).clear();

        host.pool.onCreate(host.game);
        host.pool.login(host.game, "");
        host.pool.logout(host.game);
        host.pool.pay(host.game, PoolHost.order("6"));
        // The pay failure arrives through the main looper, so the looper runs before exit adds the
        // last event.
        ShadowLooper.idleMainLooper();
        host.pool.showExitDialog(host.game);
        // No channel SDK starts, so init reports nothing; the order fails with the framework's query id.
        assertTrue(host.events.remove(2).matches("pay failed pay_fail [0-9a-f]{32}"));
        assertEquals(List.of("login failed loginfail", "logout", "exit 1"), host.events);
    }

    @Test
    public void initWaitsForThePermissionAnswerAndGoesOnAfterARefusal() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Each permission is registered as dangerous so that it counts as a runtime permission.
        // `CALL_PHONE` is then granted, so only the other two are requested.
        for (String name : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            PermissionInfo info = new PermissionInfo();
            info.name = name;
            info.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
            pm.addPermissionInfo(info);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);

        host.pool.onCreate(host.game);
        ShadowActivity.PermissionsRequest asked = shadowOf(host.game).getLastRequestedPermission();
        assertEquals(PermissionContact.REQUEST_CODE_PERMISSION, asked.requestCode);
        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));
        // Until the answer arrives, init has not gone on and login is not supported.
        assertFalse(MYUser.getInstance().isSupport("login"));

        // One grant and one denial give the refusal toast, after which init still finishes and
        // reports `"init 11"`.
        host.pool.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝权限", ShadowToast.getTextOfLatestToast());
        TestSupport.await(() -> !host.events.isEmpty());
        assertEquals(List.of("init 11"), host.events);
    }
}
