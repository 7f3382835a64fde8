package com.sybevio.app.sdk;

import static org.junit.Assert.assertEquals;

import com.my1.sdk.TestSupport;
import com.my1.sdk.model.UserModel;
import com.my1.stub.StubServer;
import com.my2.sdk.MYApplication;
import com.my2.sdk.MYSDK;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J13: login through Pool reaches the framework's login listener; the union login gives MYSDK its token. */
@RunWith(RobolectricTestRunner.class)
public class PoolLoginTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void loginReachesTheFrameworkWithTheSdkTokenAndUnionIds() {
        PoolHost host = new PoolHost().init().login();
        UserModel user = UserModel.getInstance();
        assertEquals(List.of("init 11", "login " + user.getUid()), host.events);
        assertEquals("10001", host.login.getOpenId());
        assertEquals(user.getToken(), host.login.getToken());
        assertEquals("custom", host.login.getCustom());
        // the stand-in union server answers its own uid for the SDK token it checked
        assertEquals("650001", MYSDK.getInstance().getTokenData().getSdkUserID());
        // on the running application
        MYApplication app = (MYApplication) RuntimeEnvironment.getApplication();
        assertEquals("650001", app.getUid());
        assertEquals("10001", app.getChannelUserId());
    }
}
