package com.sybevio.app.sdk;

import static org.junit.Assert.assertEquals;

import com.my1.sdk.TestSupport;
import com.my1.stub.StubServer;
import com.sybevio.app.sdk.framework.PoolRoleInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: role data through Pool reaches the SDK server (gserver) and the union role report for call types 1 to 3 only. */
@RunWith(RobolectricTestRunner.class)
public class PoolRoleDataTest {

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void callTypesOneToThreeReachBothServers() throws Exception {
        StubServer.start();
        PoolHost host = new PoolHost().init().login();
        for (String type : new String[]{"0", "2", "1", "3"}) {
            PoolRoleInfo role = new PoolRoleInfo();
            role.setCallType(type);
            role.setRoleID("r" + type);
            role.setRoleName("hero");
            role.setRoleLevel("10");
            role.setServerID("7");
            role.setServerName("s7");
            role.setPartyName("guild");
            host.pool.submitRoleData(host.game, role);
        }
        // both servers answer 0 only for the logged-in user: gserver checks the SDK token, role.php the union uid
        TestSupport.await(() -> PoolHost.count("gserver -> 0") + PoolHost.count("role.php send_role -> 0") == 6);
        assertEquals(3, PoolHost.count("gserver"));
        assertEquals(3, PoolHost.count("role.php"));
    }
}
