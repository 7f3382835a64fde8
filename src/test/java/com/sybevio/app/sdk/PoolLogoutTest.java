/*
 * Starts StubServer, inits and logs in through PoolHost, then clears the recorded events. It
 * checks that logout and switchAccount both clear UserModel at once, send one logout that the
 * server answers with code 0, and give the framework exactly one logout event.
 */
package com.sybevio.app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.my1.sdk.TestSupport;
import com.my1.sdk.model.UserModel;
import com.my1.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14: logout and switch account through Pool log out at the server, clear the user and tell the framework. */
@RunWith(RobolectricTestRunner.class)
public class PoolLogoutTest {
    PoolHost host;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        host = new PoolHost().init().login();
        // Clearing drops "init 11" and the login event, so only what follows is compared.
        host.events.clear();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void logout() {
        host.pool.logout(host.game);
        // The user is checked as cleared before any waiting, so this happens synchronously inside
        // logout.
        assertNull(UserModel.getModel());
        TestSupport.await(() -> !host.events.isEmpty() && PoolHost.count("logout -> 0") == 1);
        assertEquals("[logout]", host.events.toString());
    }

    @Test
    public void switchAccount() {
        host.pool.switchAccount(host.game);
        // switchAccount is expected to behave exactly like logout: the same server call and the
        // same single event.
        assertNull(UserModel.getModel());
        TestSupport.await(() -> !host.events.isEmpty() && PoolHost.count("logout -> 0") == 1);
        assertEquals("[logout]", host.events.toString());
    }
}
