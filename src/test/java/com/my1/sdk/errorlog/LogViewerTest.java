/*
 * Exercises the shake-opened log viewer and the crash catcher through an SdkSession, which
 * supplies the game activity. A shake opens a dialog for choosing a log type, and a choice starts
 * LogActivity with that type. A second shake hides the dialog, and once the server sends a log
 * switch of "1" a shake no longer shows it. The crash test hands an exception to the installed
 * CatchError, checks that the upload reaches StubServer, and checks that the entry shows in
 * LogActivity. The login and pay test checks that server replies land in their own log files, read
 * back through the shown helper.
 */
package com.my1.sdk.errorlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.my1.sdk.GameSDK;
import com.my1.sdk.SdkSession;
import com.my1.sdk.TestSupport;
import com.my1.sdk.bean.PayParams;
import com.my1.sdk.bean.VersionMessage;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.view.web.MYPayActivity;
import com.my1.stub.StubServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J23 shake log viewer, J24 crash catcher. */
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
        // Runs main-thread work due within a second so the posted dialog is showing before it is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Choosing the pay radio button starts LogActivity at once, with LOG_TYPE_PAY in the style
        // extra.
        dialog.findViewById(ResourceUtil.getId(s.game, "pay_rb")).performClick();
        Intent started = shadowOf(s.game).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(LogActivity.LOG_TYPE_PAY, started.getIntExtra(LogActivity.EXTRA_STYLE, -1));

        // A second shake toggles the same dialog closed.
        s.shake();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());

        // the server turns the shake log off ("1")
        StubServer.logSwitch = "1";
        // The switch arrives in a network reply on another thread, so the test waits until
        // VersionMessage.logswitch reads "1" before shaking again.
        GameSDK.getInstance().checkNetwork(s.game);
        TestSupport.await(() -> "1".equals(VersionMessage.logswitch));
        s.shake();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // With the switch at "1" the shake leaves the dialog closed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCrashIsWrittenShownAndUploaded() throws Exception {
        // Mounted external storage is set before the crash so the written log can be read back
        // below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CatchError handler = (CatchError) Thread.getDefaultUncaughtExceptionHandler();
        // handleException is called directly rather than throwing, because the installed catcher
        // ends the process after a real crash.
        assertTrue(handler.handleException(new IllegalStateException("boom in level 3")));
        // The upload runs off the main thread, so the test waits for StubServer's record of an
        // error_log answer with code 0.
        TestSupport.await(() -> StubServer.answered().contains("sdk.example/sdk_error_log.php error_log -> 0"));
        assertEquals(TestSupport.config("GAME_ID"), CatchError.errorInfo.get("gid"));
        assertEquals(s.game.getPackageName(), CatchError.errorInfo.get("packageName"));

        String shown = shown(LogActivity.LOG_TYPE_CATCH);
        assertTrue(shown, shown.startsWith("time:"));
        assertTrue(shown, shown.contains("errorLog=java.lang.IllegalStateException: boom in level 3\n\tat "));

        // SendErrorLog posts the collected info as it is; an empty argument sends nothing
        assertFalse(new SendErrorLog(s.game).execute("").get());
        // get() blocks for the task's boolean result; this post makes a second error_log answer,
        // so two are awaited.
        assertTrue(new SendErrorLog(s.game).execute("crash").get());
        TestSupport.await(() -> StubServer.answered().stream().filter(l -> l.contains("error_log -> 0")).count() == 2);
    }

    @Test
    public void loginAndPayRepliesAreKeptInTheirLogs() {
        s.login("logtester", "pass1234");
        String login = shown(LogActivity.LOG_TYPE_LOGIN);
        assertTrue(login, login.startsWith("time:") && login.contains("\"LOGIN_ACCOUNT\":\"logtester\""));

        PayParams order = new PayParams();
        order.setExtension("ORDER-7");
        order.setPrice(6);
        order.setProductName("gems");
        GameSDK.getInstance().pay(s.game, order);
        // pay only starts MYPayActivity; building that activity here runs the pay request that
        // StubServer answers.
        Robolectric.buildActivity(MYPayActivity.class, shadowOf(s.game).getNextStartedActivity()).setup();
        TestSupport.await(() -> StubServer.answered().toString().contains("pay -> 200"));
        // Moves the main looper clock 80 seconds ahead so the pay status polls fire; their reply
        // with the 未支付 message is what the pay log should then hold.
        ShadowLooper.idleMainLooper(80, TimeUnit.SECONDS);
        TestSupport.await(() -> String.valueOf(LogActivity.readByFile(s.game, LogActivity.FILENAME_PAY)).contains("未支付"));
        String pay = shown(LogActivity.LOG_TYPE_PAY);
        assertTrue(pay, pay.contains("other=ORDER-7") && pay.contains("\"msg\":\"未支付\""));
    }

    /**
     * Starts LogActivity through startAction, builds the started intent into a live activity and
     * returns the text of its log_tv view.
     */
    private String shown(int type) {
        LogActivity.startAction(s.game, type);
        LogActivity page = Robolectric.buildActivity(LogActivity.class, shadowOf(s.game).getNextStartedActivity()).setup().get();
        return ((TextView) page.findViewById(ResourceUtil.getId(page, "log_tv"))).getText().toString();
    }
}
