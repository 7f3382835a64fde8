/*
 * Robolectric test of the float ball and its menu, run as one long scenario. The scenario covers:
 * the refusal before login, following the server's suspension switch, the menu icons, hiding and
 * the shake that brings the ball back, snapping to an edge after a drag with the side and height
 * saved, and the slide into the edge after a pause. `setUp` opens a session and resumes the SDK so
 * shakes are handled, and `tearDown` resets shared state. `touch` sends synthetic touch events
 * straight to the ball.
 */
package com.my1.sdk.view.floatbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.my1.sdk.GameSDK;
import com.my1.sdk.SdkSession;
import com.my1.sdk.TestSupport;
import com.my1.sdk.bean.VersionMessage;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.stub.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J19: the float ball and its menu. */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {
    /**
     * A new session is made for each test in `setUp`, and `tearDown` clears what it leaves.
     */
    SdkSession s;

    @Before
    public void setUp() throws Exception {
        s = new SdkSession();
        GameSDK.getInstance().onSDKResume(); // the game is in front: shakes are read
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void ballFollowsTheVersionSwitchOpensTheMenuHidesAndComesBackOnShake() {
        GameSDK.getInstance().showFloatButton(s.game);
        // Before any login, asking for the ball only raises this toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        s.login("ballplayer", "pass1234");

        // The switch lives in static fields on both sides: `StubServer` decides what the next
        // reply carries, and `VersionMessage` holds what the SDK last read. The test waits until
        // the SDK has read the new value.
        StubServer.suspensionSwitch = "1";
        GameSDK.getInstance().checkNetwork(s.game);
        TestSupport.await(() -> "1".equals(VersionMessage.suspensionswitch));
        // With the switch at "1" this call leaves no ball and sends no `get_server_msg` request,
        // as the checks below show once the switch is back at "0"; only the call made after that
        // brings the ball up.
        GameSDK.getInstance().showFloatButton(s.game);
        StubServer.suspensionSwitch = "0";
        GameSDK.getInstance().checkNetwork(s.game);
        TestSupport.await(() -> "0".equals(VersionMessage.suspensionswitch));
        assertNull(s.window(FloatBall.class));
        assertFalse(StubServer.answered().toString().contains("get_server_msg"));
        GameSDK.getInstance().showFloatButton(s.game);
        TestSupport.await(() -> s.window(FloatBall.class) != null);
        FloatBall ball = s.window(FloatBall.class);
        // `getIfRead` is false while the account has no bound phone.
        assertFalse(ball.getIfRead()); // no phone bound yet: the unread marker

        ball.performClick();
        FloatMenu menu = s.window(FloatMenu.class);
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // `getCurrent()` reaches the drawable in use, whose source resource id is compared
            // with the icon names below.
            icons.add(shadowOf(((ImageView) menu.getChildAt(i)).getDrawable().getCurrent()).getCreatedFromResId());
        }
        // Menu order is hide, more, messages, gifts, service; index 0 is used below to hide the
        // ball.
        assertEquals(List.of(s.icon("my_i_n_hide"), s.icon("my_i_m_more"), s.icon("my_i_n_msg"), s.icon("my_i_n_gift"), s.icon("my_i_m_kf")), icons);
        menu.changeImageState(true); // a new read state marks the message icon
        assertTrue(((FloatMenu.RedPointImageView) menu.getChildAt(2)).isMsgIv);

        menu.getChildAt(0).performClick(); // hide
        // The hide is handled through the main looper, so the looper is run before the ball's
        // visibility and the toast are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, ball.getVisibility());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ResourceUtil.getId(s.game, "tv_message"));
        assertEquals("摇一摇显示悬浮窗", toast.getText().toString());

        // A shake shows the hidden ball again, and the menu that was open before the hide stays
        // closed.
        s.shake();
        TestSupport.await(() -> ball.getVisibility() == View.VISIBLE);
        assertNull(s.window(FloatMenu.class));

        // drag to the right half: it snaps to the right edge and keeps the window's height
        touch(ball, MotionEvent.ACTION_DOWN, 20, 100);
        // Dragged from x 20 to x 250, past the middle of the screen, the ball lands at the screen
        // width minus its width. `ALIGN` is saved as false for the right side, and `POSITION`
        // saves the window's y.
        touch(ball, MotionEvent.ACTION_MOVE, 250, 160);
        touch(ball, MotionEvent.ACTION_UP, 250, 160);
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) ball.getLayoutParams();
        int screen = s.game.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screen - ball.width, at.x);
        SharedPreferences saved = s.game.getSharedPreferences(FloatWindowConstants.PREFS_FILE, Context.MODE_PRIVATE);
        assertFalse(saved.getBoolean(FloatWindowConstants.FloatBallConfig.ALIGN, true));
        assertEquals((float) at.y, saved.getFloat(FloatWindowConstants.FloatBallConfig.POSITION, 0), 0);
        assertNull(s.window(FloatMenu.class)); // a drag is no click

        // 3 s untouched: it slides 30 px into the edge, where clicks are ignored
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(30f, ball.getTranslationX(), 0);
        // While the ball is tucked into the edge, a click opens no menu.
        ball.performClick();
        assertNull(s.window(FloatMenu.class));

        // a drag sideways, with little vertical movement, is no click either
        touch(ball, MotionEvent.ACTION_DOWN, 30, 10);
        // The down touch brings the ball out of the edge, and running the looper completes that
        // step before the move.
        ShadowLooper.idleMainLooper(); // it comes out of the edge
        // The move is 25 px sideways and only 2 px down, yet the ball still treats it as a drag.
        // It ends on the left half, so it snaps to x 0 and opens no menu.
        touch(ball, MotionEvent.ACTION_MOVE, 5, 12);
        touch(ball, MotionEvent.ACTION_UP, 5, 12);
        ShadowLooper.idleMainLooper();
        assertEquals(0, at.x);
        assertNull(s.window(FloatMenu.class));
    }

    /**
     * Down time and event time are both the current uptime, and the coordinates are passed as
     * given with no meta state.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }
}
