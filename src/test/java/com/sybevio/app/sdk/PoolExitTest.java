/*
 * Robolectric test of the exit path through `Pool`. After an initialized host's init events are
 * cleared, one exit call yields exactly the `"exit 1"` event and one "exit" log under the
 * "Tracking" tag.
 */
package com.sybevio.app.sdk;

import static org.junit.Assert.assertEquals;

import com.my1.sdk.TestSupport;
import com.my1.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J18: the exit through Pool reaches the framework's exit listener and shuts the trackers down. */
@RunWith(RobolectricTestRunner.class)
public class PoolExitTest {

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void exitReportsOneAndStopsTracking() throws Exception {
        StubServer.start();
        PoolHost host = new PoolHost().init();
        // Events from init are cleared so that only the exit's event is compared.
        host.events.clear();
        host.pool.showExitDialog(host.game);
        assertEquals("[exit 1]", host.events.toString());
        assertEquals(1, ShadowLog.getLogsForTag("Tracking").stream().filter(l -> l.msg.equals("exit")).count());
    }
}
