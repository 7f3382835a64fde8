package com.my1.sdk.errorlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.my1.sdk.GameSDK;
import com.my1.sdk.SdkSession;
import com.my1.sdk.TestSupport;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.stub.StubServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J23 shake log viewer. */
@RunWith(RobolectricTestRunner.class)
public class LogViewerTest {
    SdkSession s;

    @Before
    public void setUp() throws Exception {
        s = new SdkSession();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void shakeTogglesTheLogTypeDialogWhileTheVersionSwitchAllows() {
        s.shake();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ResourceUtil.getId(s.game, "pay_rb")).performClick();
        Intent started = shadowOf(s.game).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(LogActivity.LOG_TYPE_PAY, started.getIntExtra(LogActivity.EXTRA_STYLE, -1));

        s.shake();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());

        // the server turns the shake log off ("1")
        StubServer.logSwitch = "1";
        GameSDK.getInstance().checkNetwork(s.game);
        TestSupport.await(() -> StubServer.answered().stream().filter(l -> l.contains("getversion")).count() == 2);
        s.shake();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }
}

