/*
 * A Robolectric test that takes a PoolHost through startup, first login and a payment, and checks
 * what StubServer recorded for each analytics event. stats waits until the server has answered an
 * event, then reads the server's private records map by reflection. assertIds compares the posted
 * cid and gid with the config, and oaid with the expected OAID. setUp starts the server before
 * building the host, and tearDown resets shared SDK state so one test does not see another's
 * records.
 */
package com.my0.analyse;

import static org.junit.Assert.assertEquals;

import com.my0.analyse.util.DeviceIdsTest;
import com.my1.sdk.TestSupport;
import com.my1.sdk.model.UserModel;
import com.my1.stub.StubServer;
import com.sybevio.app.sdk.PoolHost;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J25: the analytics events reach the stats server with the config's CID and GID and the OAID. */
@RunWith(RobolectricTestRunner.class)
public class MyAnalyseTest {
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

    /** What the stats server recorded for the event ("user/active", ...), in order. */
    @SuppressWarnings("unchecked")
    static List<Map<String, String>> stats(String event) throws ReflectiveOperationException {
        // Waiting for the answered line first means the event's records exist before they are
        // read.
        TestSupport.await(() -> StubServer.answered().contains("stats.example/analyseSdk/ " + event + " -> 0"));
        Field records = StubServer.class.getDeclaredField("records");
        records.setAccessible(true);
        // Records are keyed by "stats " plus the event name; an event that was never recorded
        // gives null here.
        return ((Map<String, List<Map<String, String>>>) records.get(null)).get("stats " + event);
    }

    static void assertIds(Map<String, String> posted, String oaid) {
        assertEquals(TestSupport.config("CID"), posted.get("cid"));
        assertEquals(TestSupport.config("GID"), posted.get("gid"));
        assertEquals(oaid, posted.get("oaid"));
    }

    @Test
    public void activeRegisterLoginAndPayCarryTheIdsAndOaid() throws Exception {
        // The service is offered before onCreate because the active event is sent during onCreate
        // with the OAID read at that point.
        DeviceIdsTest.offerOaidService(new DeviceIdsTest.OaidService("0c5d2e7a-oaid"));
        host.pool.onCreate(host.game);
        assertIds(stats("user/active").get(0), "0c5d2e7a-oaid");

        // First login: the quick register dialog counts down, registers and logs in.
        host.login();
        String account = UserModel.getInstance().getLogin_account();
        Map<String, String> register = stats("user/register").get(0);
        assertIds(register, "0c5d2e7a-oaid");
        assertEquals(account, register.get("uid"));
        Map<String, String> login = stats("user/login").get(0);
        assertIds(login, "0c5d2e7a-oaid");
        assertEquals(account, login.get("uid"));
        // The login event's sess carries the user's uid, while its uid field carries the login
        // account.
        assertEquals(UserModel.getInstance().getUid(), login.get("sess"));

        host.pool.pay(host.game, PoolHost.order("6"));
        Map<String, String> order = stats("order/add").get(0);
        assertIds(order, "0c5d2e7a-oaid");
        assertEquals("6", order.get("order_money"));
        assertEquals(account, order.get("order_user"));
        assertEquals("r1", order.get("order_roleid"));
        assertEquals("7", order.get("order_sid"));
        // order_other must echo the order number.
        assertEquals(order.get("order_num"), order.get("order_other"));
    }

    @Test
    public void activeGoesWithoutOaidWhenNoneCanBeRead() throws Exception {
        host.pool.onCreate(host.game);
        // With no identifier service offered, the oaid field is posted as an empty string; a
        // missing field would give null and fail.
        assertIds(stats("user/active").get(0), "");
    }
}
