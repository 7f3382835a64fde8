/*
 * Starts StubServer and registers a listener on the PoolProxyChannel singleton that records each
 * init code. It then checks that onCreate reports exactly one callback, 11. The activation request
 * is awaited on its own afterwards, because it may be answered after the callback arrives.
 */
package com.sybevio.app.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.my1.sdk.TestSupport;
import com.my1.stub.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J2: init through the framework's entry ends in callback 11. */
@RunWith(RobolectricTestRunner.class)
public class PoolInitTest {
    final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void initReportsElevenToTheFramework() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PoolProxyChannel pool = PoolProxyChannel.getInstance();
        pool.setCallBackListener((code, msg) -> codes.add(code));
        pool.onCreate(game);
        TestSupport.await(() -> !codes.isEmpty());
        assertEquals(List.of(11), codes);
        // Waits until the server's answered lines include an "active" request before the test
        // ends.
        TestSupport.await(() -> StubServer.answered().toString().contains("active"));
    }
}
