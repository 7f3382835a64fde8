/*
 * Checks the local account store: adding accounts, the last-login flag moving to the newest add, a
 * re-add of an existing name updating its row in place, then a password update and a delete. The
 * test plants an activity as GameSDK's context before creating the DAO, and tearDown clears the
 * singletons so the next test starts fresh.
 */
package com.my1.sdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.my1.sdk.GameSDK;
import com.my1.sdk.TestSupport;
import com.my1.sdk.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J15: the local account store. */
@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void storesAccountsAndMarksTheLastLogin() {
        // Set before the DAO is created; TestSupport.set writes the private field by reflection.
        TestSupport.set(GameSDK.getInstance(), "mContext", Robolectric.buildActivity(Activity.class).setup().get());
        UserDao dao = new UserDao();
        dao.addToDb(new UserBean("amy", "p1", 3));
        // Read right after the first add, so the later re-add of amy can be checked to keep this
        // register time rather than a new one.
        long amyRegistered = dao.query(UserDao._USERNAME, "amy").registerTime;
        dao.addToDb(new UserBean("bob", "p2", 1));

        assertTrue(amyRegistered > 0);
        // Adding bob moved the flag off amy, so only the newest add holds "1".
        assertEquals("0", dao.query(UserDao._USERNAME, "amy").lastLoginFlag);
        assertEquals("1", dao.query(UserDao._USERNAME, "bob").lastLoginFlag);

        // logging in again updates the row in place and moves the flag back
        dao.addToDb(new UserBean("amy", "p3", 3));
        UserBean amy = dao.query(UserDao._USERNAME, "amy");
        assertEquals("p3", amy.pwd);
        assertEquals("1", amy.lastLoginFlag);
        assertEquals(amyRegistered, amy.registerTime);
        assertEquals("0", dao.query(UserDao._USERNAME, "bob").lastLoginFlag);
        // Still two rows, because the re-add of amy did not insert a second row.
        assertEquals(2, dao.queryList().size());

        dao.update("amy", "p4");
        assertEquals("p4", dao.query(UserDao._USERNAME, "amy").pwd);
        dao.delete("bob");
        assertNull(dao.query(UserDao._USERNAME, "bob"));
        assertEquals(1, dao.queryList().size());
    }
}
