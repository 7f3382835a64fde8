/*
 * Robolectric tests of the account centre activity `AccountCenterWeb`, opened from float-menu
 * items, and of the `JSplugin` bridge it registers under the name "WebViewJs". `setUp` logs in,
 * shows the ball and clicks it, so every test starts with the `FloatMenu` open. `open` clicks a
 * menu item and starts the activity from a parcelled copy of the intent. The tests check the
 * toolbar or top tabs, URL loading and back navigation, and the bridge calls that change the user,
 * the clipboard, the toolbar icons and the session. `follow`, `back` and `run` drive web
 * navigation, the back key and queued page checks step by step.
 */
package com.my1.sdk.view.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.my1.sdk.GameSDK;
import com.my1.sdk.SdkSession;
import com.my1.sdk.TestSupport;
import com.my1.sdk.bean.Main;
import com.my1.sdk.bean.MessageHint;
import com.my1.sdk.db.UserDao;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.view.JSplugin;
import com.my1.sdk.view.floatbutton.FloatBall;
import com.my1.sdk.view.floatbutton.FloatMenu;
import com.my1.stub.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** J20: the account centre pages opened from the float menu; J21: the bridge the pages call. */
@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {
    /**
     * Each test gets a fresh logged-in session from `setUp`.
     */
    SdkSession s;

    @Before
    public void setUp() throws Exception {
        s = new SdkSession();
        s.login("centreuser", "pass1234");
        GameSDK.getInstance().showFloatButton(s.game);
        // The ball appears asynchronously, so the test waits for its window; clicking it opens the
        // menu that `open` later reads.
        TestSupport.await(() -> s.window(FloatBall.class) != null);
        s.window(FloatBall.class).performClick();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void menuItemOpensItsPageWithTheToolbarAndBackLeaves() {
        AccountCenterWeb page = open(1); // 账号 (more), toolbar "1"
        RadioGroup bottom = page.findViewById(ResourceUtil.getId(page, "rg_base_bottom"));
        // The opened item's entry is checked first in the bottom toolbar.
        assertEquals(4, bottom.getChildCount()); // the config's toolbar entries, the opened one chosen
        assertTrue(((RadioButton) bottom.getChildAt(0)).isChecked());
        WebView web = web(page);
        // The page URL is loaded asynchronously; it carries the user's token and a `sign`
        // parameter.
        TestSupport.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://sdk.example/h5/more.html?")
                && url.contains("token=" + UserModel.getInstance().getToken()) && url.contains("sign="));

        // a link in the page, then back: the page before comes again
        follow(web, "http://sdk.example/h5/gift.html");
        // With history behind it, back steps the web view to the previous page instead of
        // finishing the activity.
        back(page);
        assertFalse(page.isFinishing());
        TestSupport.await(() -> shadowOf(web).getLastLoadedUrl().equals(url));
        // a page of another host has no page bridge; the centre's own page has it again
        follow(web, "http://sdk.gameunion.example/apiunionchannels/api/xyoffical/1.0.0/role.php");
        // Loading a page on another host removes the "WebViewJs" interface, and returning to the
        // centre's own URL adds it back.
        assertNull(shadowOf(web).getJavascriptInterface("WebViewJs"));
        back(page);
        TestSupport.await(() -> shadowOf(web).getLastLoadedUrl().equals(url));
        assertNotNull(shadowOf(web).getJavascriptInterface("WebViewJs"));

        // 客服 is a type "1" page: back closes the centre even after a link
        bottom.getChildAt(3).performClick();
        WebView kf = web(page);
        TestSupport.await(() -> shadowOf(kf).getLastLoadedUrl() != null);
        assertTrue(shadowOf(kf).getLastLoadedUrl().startsWith("http://sdk.example/h5/kf.html?"));
        follow(kf, "http://sdk.example/h5/more.html");
        back(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void menuItemWithoutToolbarOpensItsPageWithTopTabs() {
        List<Runnable> checks = new ArrayList<>(); // the page's URL checks, run one by one
        // AsyncTask jobs are collected instead of run, so the test can run the page's URL checks
        // one at a time with `run` and see each load separately.
        ShadowPausedAsyncTask.overrideExecutor(checks::add);
        // The service item has toolbar "0", so the page shows a top bar with a left button and two
        // tabs instead of the bottom toolbar.
        AccountCenterWeb page = open(4); // 客服 (kf), toolbar "0"
        WebView web = web(page);
        // The top bar is found through the web view's parent, not through the activity.
        View bar = (View) web.getParent();
        Button left = bar.findViewById(ResourceUtil.getId(page, "btn_nav_top_left"));
        RadioGroup tabs = bar.findViewById(ResourceUtil.getId(page, "ll_top_middle"));
        assertEquals("返回游戏", left.getText().toString());
        assertEquals(2, tabs.getChildCount());

        // the entry's signed page, then the first tab's, which the page chooses
        run(checks, 0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://sdk.example/h5/kf.html?") && url.contains("sign="));
        run(checks, 1);
        assertEquals("http://sdk.example/h5/kf_1.html", shadowOf(web).getLastLoadedUrl());
        // Pushing each loaded URL into history gives the web view history a real one would record,
        // which the left button depends on.
        shadowOf(web).pushEntryToHistory("http://sdk.example/h5/kf_1.html");
        tabs.getChildAt(1).performClick();
        run(checks, 2);
        assertEquals("http://sdk.example/h5/kf_2.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://sdk.example/h5/kf_2.html");

        // With the second tab's page on top, the left button goes back to the first tab's page and
        // does not leave the centre.
        left.performClick();
        run(checks, 3);
        assertEquals("http://sdk.example/h5/kf_1.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());
    }

    /**
     * Runs one captured job, then runs the main looper so results it posted, such as a URL load,
     * take effect before the next check.
     */
    private static void run(List<Runnable> checks, int i) {
        checks.get(i).run();
        ShadowLooper.idleMainLooper();
    }

    /** The page's link is followed; both pages go into the web view's history as a real one keeps it. */
    private static void follow(WebView web, String link) {
        // Records the current page in history, lets the page's `WebViewClient` decide on the link,
        // waits until the link is loaded, then records the link too.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        TestSupport.await(() -> link.equals(shadowOf(web).getLastLoadedUrl()));
        shadowOf(web).pushEntryToHistory(link);
    }

    private static void back(AccountCenterWeb page) {
        // Sends only a key-down event straight to `onKeyDown`, which is where the activity handles
        // back.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pageBridgeUpdatesTheUserTheToolbarAndLeaves() {
        // The counts are set before opening so that the toolbar starts with its marked (`mn`)
        // icons.
        MessageHint.getInstance().newMsgNum = 2; // as the hint reply counts them
        MessageHint.getInstance().newGiftMum = 1;
        AccountCenterWeb page = open(1);
        JSplugin js = (JSplugin) shadowOf(web(page)).getJavascriptInterface("WebViewJs");
        RadioGroup bottom = page.findViewById(ResourceUtil.getId(page, "rg_base_bottom"));
        assertEquals(List.of(s.icon("my_t_mn_more"), s.icon("my_t_mn_msg"), s.icon("my_t_mn_gift")), icons(bottom));

        // The recharge callback updates the coins only once the main looper runs;
        // `refreshPursecoin` updates them at once.
        js.js65RechargeSuccess("120");
        ShadowLooper.idleMainLooper();
        assertEquals("120", UserModel.getInstance().getPursecoin());
        js.refreshPursecoin("88");
        assertEquals("88", UserModel.getInstance().getPursecoin());

        js.jsCopyGiftCode("GIFT-2024");
        ClipboardManager clip = (ClipboardManager) s.game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-2024", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Copying an empty code shows the failure toast instead of the success one.
        js.jsCopyVerificationCallBack("");
        assertEquals("复制失败,请手动输入", ShadowToast.getTextOfLatestToast());

        // the 账号 icon turns plain only once both phone and ID card are bound
        js.jsBindPhone("13800000000");
        // After the phone is bound, the account icon stays marked until the ID card is bound as
        // well. The zero counts from the message and gift prompts then make all three icons plain
        // and set both counts to zero.
        ShadowLooper.idleMainLooper();
        assertEquals(1, UserModel.getInstance().getPhoneBind());
        assertEquals(s.icon("my_t_mn_more"), (int) icons(bottom).get(0));
        js.jsBindIdCard("11010119900307001X");
        js.jsMsgPrompt("0");
        js.jsgiftmsgnum("0");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(s.icon("my_t_n_more"), s.icon("my_t_n_msg"), s.icon("my_t_n_gift")), icons(bottom));
        assertEquals(0, MessageHint.getInstance().newMsgNum + MessageHint.getInstance().newGiftMum);

        js.jsModifyPwd("newpass99");
        // The new password is written to the stored row for this user in `UserDao`.
        assertEquals("newpass99", new UserDao().query(UserDao._USERNAME, "centreuser").pwd);

        // The number is trimmed before it goes into the `tel:` URI of the dial intent.
        js.getPhoneNum(" 4000000000 ");
        Intent dial = shadowOf(s.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        String qq = "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=800000000";
        js.getOpenQQ("800000000");
        // With no activity able to open the chat link, only a toast appears. Once one is
        // registered for exactly that VIEW intent, a chooser wrapping it is started.
        assertEquals("请下载浏览器", ShadowToast.getTextOfLatestToast());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        shadowOf(s.game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(qq)), browser);
        js.getOpenQQ("800000000");
        Intent chooser = shadowOf(s.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(qq, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());

        // Closing from the page finishes the activity and removes the float menu window.
        js.jsCloseWeb();
        assertTrue(page.isFinishing());
        assertNull(s.window(FloatMenu.class));
    }

    @Test
    public void switchAccountFromThePageAsksFirst() {
        AccountCenterWeb page = open(1);
        JSplugin js = (JSplugin) shadowOf(web(page)).getJavascriptInterface("WebViewJs");
        js.jsSwitchAccount();
        // The negative answer leaves the user logged in and the page open, and it dismisses the
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(UserModel.getInstance().isLogin());
        assertFalse(page.isFinishing());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        js.jsSwitchAccount();
        // The positive answer fires the game's `"switch"` callback, logs out locally, finishes the
        // page and closes the menu. The server later records a logout answered with 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(s.calls.contains("switch"));
        assertFalse(UserModel.getInstance().isLogin());
        assertTrue(page.isFinishing());
        assertNull(s.window(FloatMenu.class));
        TestSupport.await(() -> StubServer.answered().toString().contains("logout -> 0"));
    }

    /**
     * For the first three toolbar buttons, reads the top compound drawable, which is a
     * `StateListDrawable`, and collects the source resource id of its state drawable 1. The fourth
     * button is not read.
     */
    private List<Integer> icons(RadioGroup bottom) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            StateListDrawable icon = (StateListDrawable) ((RadioButton) bottom.getChildAt(i)).getCompoundDrawables()[1];
            ids.add(shadowOf(icon.getStateDrawable(1)).getCreatedFromResId()); // the unchecked one
        }
        return ids;
    }

    /**
     * Clicks the menu child at `item`, checks that the started intent targets `AccountCenterWeb`,
     * and builds that activity from a parcelled copy of the intent.
     */
    private AccountCenterWeb open(int item) {
        FloatMenu menu = s.window(FloatMenu.class);
        menu.getChildAt(item).performClick();
        Intent intent = shadowOf(s.game).getNextStartedActivity();
        assertEquals(AccountCenterWeb.class.getName(), intent.getComponent().getClassName());
        // the system hands the page a copy of the intent made through a Parcel
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The extras are unparcelled with the loader of the SDK's `Main` bean, so the SDK's own
        // parcelable classes in them can be read.
        delivered.setExtrasClassLoader(Main.class.getClassLoader());
        // `setup()` takes the activity through create, start and resume, so its views and first
        // load are ready.
        return Robolectric.buildActivity(AccountCenterWeb.class, delivered).setup().get();
    }

    private static WebView web(AccountCenterWeb page) {
        return page.findViewById(ResourceUtil.getId(page, "fy_toolbar_wb_refined"));
    }
}
