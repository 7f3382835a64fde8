/*
 * Recomputes request signatures independently and compares them with what HttpUtil.intiMap and
 * ParamsUtil.loginMap produce. expectedSign removes action and sign from the map, joins action and
 * the remaining values in ascending key order with '&', appends PRIVATE_KEY from the developer
 * config and hashes the result with MD5. The first test also checks the common parameters against
 * the same config and that only the active action gets device json. The second test checks the
 * union login map.
 */
package com.my1.sdk.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.my1.sdk.GameSDK;
import com.my1.sdk.TestSupport;
import com.my2.sdk.MYSDK;
import com.my2.sdk.utils.ParamsUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J28: requests carry md5(action, the values in key order, the private key). */
@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // Signum 1 reads the digest as unsigned, and %032x restores leading zeros that BigInteger
        // drops, giving 32 lowercase hex digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    static String expectedSign(Map<String, String> signed) throws Exception {
        // TreeMap sorts keys, so for {action=login, app_key=k, gid=g, sign=s} the string is
        // "login&k&g" followed directly by the private key, with no '&' before it.
        TreeMap<String, String> rest = new TreeMap<>(signed);
        String action = rest.remove("action");
        rest.remove("sign");
        StringBuilder sb = new StringBuilder(action);
        for (String v : rest.values()) {
            sb.append('&').append(v);
        }
        return md5(sb.append(TestSupport.config("PRIVATE_KEY")).toString());
    }

    @Test
    public void httpUtilAddsTheCommonParametersAndSignsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Loaded before intiMap so the gid, app_key and ver it adds can be compared with the
        // developer config below.
        GameSDK.getInstance().parseSDKParams(app);
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "login");
        map.put("login_account", "zoe");
        map.put("password", "x");
        @SuppressWarnings("unchecked")
        Map<String, String> signed = HttpUtil.intiMap(map, app);

        assertEquals(TestSupport.config("GAME_ID"), signed.get("gid"));
        assertEquals(TestSupport.config("GAME_KEY"), signed.get("app_key"));
        assertEquals(TestSupport.config("VERSION"), signed.get("ver"));
        assertEquals(expectedSign(signed), signed.get("sign"));
        assertFalse(signed.containsKey("jsondata"));

        // a changed value changes the sign; only the active action carries the device json
        map.put("password", "y");
        // Only password differs from the first call, so a different sign shows that each value
        // enters the hash.
        assertNotEquals(signed.get("sign"), HttpUtil.intiMap(new HashMap<>(map), app).get("sign"));
        HashMap<String, String> active = new HashMap<>();
        active.put("action", "active");
        // Only the presence of jsondata for active is tested; its content is checked just for a
        // phone_model key.
        assertTrue(HttpUtil.intiMap(active, app).get("jsondata").toString().contains("phone_model"));
    }

    @Test
    public void paramsUtilSignsTheUnionRequests() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An activity is planted in MYSDK's private context field before loginMap runs.
        TestSupport.set(MYSDK.getInstance(), "context", activity);
        Map<String, String> signed = ParamsUtil.loginMap("{\"token\":\"t\"}");

        assertEquals("login", signed.get("action"));
        // cid is the literal prefix jfoffical followed directly by GAME_ID.
        assertEquals("jfoffical" + TestSupport.config("GAME_ID"), signed.get("cid"));
        assertEquals(expectedSign(signed), signed.get("sign"));
    }
}
