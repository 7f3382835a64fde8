/*
 * Covers the two ways PoolProxyChannel's init can end without callback 11. When the test never
 * starts StubServer, the framework listener hears exactly one event, init -11. When the active
 * network is reported disconnected, onCreate shows a dialog instead, and its positive button
 * starts the wireless settings screen for a result. TestSupport.reset runs after each test.
 */
package com.sybevio.app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.TextView;

import com.my1.sdk.TestSupport;
import com.my1.stub.StubServer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J2: init through Pool when the config request fails and without network. */
@RunWith(RobolectricTestRunner.class)
public class PoolInitBranchesTest {

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void initFailsWhenTheServerDoesNotAnswer() {
        // Unlike the next test, this one never calls StubServer.start.
        PoolHost host = new PoolHost();
        host.pool.onCreate(host.game);
        // The test waits only for the first event, then expects it to be the only one recorded.
        TestSupport.await(() -> !host.events.isEmpty());
        assertEquals(List.of("init -11"), host.events);
    }

    @Test
    public void noNetworkShowsTheNetworkDialogThatOpensTheSettings() throws Exception {
        StubServer.start();
        PoolHost host = new PoolHost();
        ConnectivityManager cm = host.game.getSystemService(ConnectivityManager.class);
        // The shadow reports a Wi-Fi network in the DISCONNECTED state, so the network check in
        // onCreate sees no connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        host.pool.onCreate(host.game);
        // The dialog is read right after onCreate without any await, so this test expects onCreate
        // to show it synchronously.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前网络不稳定,请检查您的网络设置！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets anything the click posted run before the started activity is
        // read.
        PoolHost.idle(Duration.ofSeconds(1));
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(host.game).getNextStartedActivityForResult().intent.getAction());
        // With no network, the listener has heard neither 11 nor -11 by this point.
        assertTrue(host.events.isEmpty());
    }
}
