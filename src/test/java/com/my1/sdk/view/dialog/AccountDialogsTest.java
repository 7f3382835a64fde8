/*
 * Drives the account dialogs as a player would, with StubServer answering the HTTP calls. It
 * checks what the game's callbacks receive, through the heard list from SdkSession, and what ends
 * up in UserDao and UserModel. The helpers act on the field at, the latest dialog found by
 * at(type), so each step first waits for the expected dialog, then clicks, taps or types inside it
 * by resource name. registered, returning and phoneUser prepare server and local state before a
 * test opens the login flow. The tests then cover countdown auto-registration, the login choice
 * page, stored accounts, account login, registration, phone registration, password reset, phone
 * binding and identity verification.
 */
package com.my1.sdk.view.dialog;

import static com.my1.sdk.SdkSession.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.my1.sdk.GameSDK;
import com.my1.sdk.SdkSession;
import com.my1.sdk.TestSupport;
import com.my1.sdk.bean.GameData;
import com.my1.sdk.bean.UserBean;
import com.my1.sdk.db.UserDao;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.view.customwidget.CustomEditText;
import com.my1.stub.StubServer;
import com.my2.sdk.utils.SharedPreferencesHelper;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4-J12: the account dialogs, driven as a user does, with the stand-in server answering. */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogsTest {
    SdkSession s;
    Activity game;
    /** What the game hears: "init 13", "register NAME", "login NAME". */
    List<String> heard;
    /** The dialog the helpers act on. */
    Dialog at;

    @Before
    public void setUp() throws Exception {
        // A new session per test; its activity and callback list are copied into fields for
        // shorter access.
        s = new SdkSession();
        game = s.game;
        heard = s.calls;
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    // ------------------------------------------------------------------ helpers

    /** The dialog on top, which must be of this type and showing; the helpers act on it. */
    Dialog at(Class<? extends Dialog> type) {
        // Waits only when the top dialog is not yet of this type, because dialogs opened by a
        // network reply appear after await pumps the main looper.
        if (!type.isInstance(ShadowDialog.getLatestDialog())) {
            TestSupport.await(() -> type.isInstance(ShadowDialog.getLatestDialog()));
        }
        at = ShadowDialog.getLatestDialog();
        // Fails when the dialog of the right type is already dismissed.
        assertTrue(at.isShowing());
        return at;
    }

    <T extends View> T view(String name) {
        // Looks the name up only inside the current dialog, so at must point at the right dialog;
        // same-named views elsewhere are not reached.
        return at.findViewById(ResourceUtil.getId(game, name));
    }

    void click(String name) {
        // performClick returns false when no click listener ran, so this catches a button that
        // reacts only to touch.
        assertTrue(name, view(name).performClick());
    }

    /** CustomImageButton reacts to a touch only (its touch listener takes the click). */
    void tap(String name) {
        SdkSession.touch(view(name));
    }

    void type(String field, String text) {
        ((CustomEditText) view(field)).getEditText().setText(text);
    }

    /** Types into the six code boxes of SecurityCodeView. */
    void typeCode(String code) {
        ((TextView) view("security_code").findViewById(ResourceUtil.getId(game, "et"))).setText(code);
    }

    String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /** Taps and expects this refusal as a new toast. */
    void tapRefused(String button, String message) {
        // Counting toasts proves a new one appeared rather than the same text left over from an
        // earlier step.
        int before = ShadowToast.shownToastCount();
        tap(button);
        assertEquals(before + 1, ShadowToast.shownToastCount());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    static void awaitToast(String text) {
        // Pumps the main looper until the newest toast carries exactly this text.
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void idle(int seconds) {
        // Advances the main looper clock by the given seconds, running timers such as the login
        // countdown; idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static boolean asked(String action) {
        // Matches StubServer's answered lines on a space, the action and the arrow, so " login ->
        // " does not match an autoregister line.
        return StubServer.answered().stream().anyMatch(l -> l.contains(" " + action + " -> "));
    }

    void awaitHeard(String event) {
        TestSupport.await(() -> heard.contains(event));
    }

    /** An account the server knows (no phone); returns its uid. */
    String registered(String name, String pwd) {
        // reply runs the HttpUtil call with a callback and returns its JSON; code "0" is required
        // for the account to exist.
        JSONObject r = reply(cb -> HttpUtil.regist(game, name, pwd, cb));
        assertEquals("0", r.optString("code"));
        return r.optString("uid");
    }

    /** A player who logged in here before: the account is stored and it is not the first start. */
    String returning(String name, String pwd) {
        String uid = registered(name, pwd);
        // Flag 3 is what the account-login and register tests find stored for typed accounts.
        new UserDao().addToDb(new UserBean(name, pwd, 3));
        // A false first-install flag and a set idfv make this start look like a later one, as the
        // helper's comment says.
        SharedPreferencesHelper.getInstance().setFirstInstallFlag(game, false);
        SharedPreferencesHelper.getInstance().setIdfv(game, "1700000000000");
        return uid;
    }

    /** A player registered by phone earlier. */
    void phoneUser(String phone) {
        reply(cb -> HttpUtil.getVerifyCode(game, phone, cb));
        // Uses the code StubServer recorded for the number, as a player would read it from the
        // SMS.
        reply(cb -> HttpUtil.phoneNumberRregister(game, phone, StubServer.lastSmsCode(phone), cb));
    }

    /** The game asks to log in; this dialog comes up. */
    Dialog loginOpens(Class<? extends Dialog> type) {
        GameSDK.getInstance().login();
        return at(type);
    }

    /** No stored account: login opens the countdown, whose button leads to LoginSelect. */
    void openLoginSelect() {
        // With no stored account the countdown dialog opens first; change_account leads to
        // LoginSelect before the automatic login fires.
        loginOpens(QuickRegisterLogin.class);
        click("change_account");
        at(LoginSelect.class);
    }

    void openLogin() {
        openLoginSelect();
        click("exist_account");
        at(Login.class);
    }

    /** From PhoneRegister: the number, the code sent to it (a wrong one first), and the dialog closes. */
    void enterPhoneAndCode(String phone) {
        type("et_account", phone);
        tap("next_step");
        Dialog sms = at(PhoneSmsVerification.class);
        assertEquals(phone, text("account"));
        click("get_sms_code");
        awaitToast("验证码发送成功，请注意查收！");
        // A wrong code checks the refusal toast first; the right code shows no toast to wait for,
        // so the test waits for the dialog to hide.
        typeCode("000000");
        awaitToast("验证码错误");
        typeCode(StubServer.lastSmsCode(phone));
        TestSupport.await(() -> !sms.isShowing());
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void firstLoginRegistersAGeneratedAccountAndSavesItsPicture() {
        Dialog countdown = loginOpens(QuickRegisterLogin.class);
        // Runs the first countdown tick without moving the clock.
        idle(0);
        assertEquals("5秒后自动登录...", text("tv_loading"));
        // Three seconds in, the text shows 1 to 3 seconds left, and no autoregister request has
        // gone out yet.
        idle(3);
        assertTrue(text("tv_loading").matches("[1-3]秒后自动登录..."));
        assertFalse(asked("autoregister"));
        // Three more seconds pass the five-second countdown; the three events arrive only after
        // the network replies, so they are awaited.
        idle(3);
        TestSupport.await(() -> heard.size() == 3);

        // The generated name is not known in advance, so it is read back from the register event.
        String name = heard.get(1).substring("register ".length());
        assertEquals(List.of("init 13", "register " + name, "login " + name), heard);
        assertFalse(countdown.isShowing());
        at(SaveAccountDialog.class);
        assertEquals(name + "登录成功", text("account"));
        // The account picture is saved in the public Downloads directory as NAME.png.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name + ".png").length() > 0);
        UserBean stored = new UserDao().query(UserDao._USERNAME, name);
        // In these tests generated accounts get flag 2, typed accounts 3 and phone accounts 1.
        assertEquals(2, stored.accountFlag);
        assertEquals("1", stored.lastLoginFlag);
        assertEquals(name, s.user.getLogin_account());

        click("btn_confirm");
        assertFalse(at.isShowing());
    }

    @Test
    public void loginSelectOffersEachWayIn() {
        Dialog countdown = loginOpens(QuickRegisterLogin.class);
        // Kept so the test can check, after the countdown would have run out, that the closed
        // countdown did not go on to log in.
        TextView loading = view("tv_loading");
        click("change_account");
        at(LoginSelect.class);
        assertFalse(countdown.isShowing());
        // Six seconds is past the five-second countdown.
        idle(6);
        assertFalse(loading.getText().toString().contains("登录中"));
        // With no previous account there is nothing to go back to, so back stays invisible.
        assertEquals(View.INVISIBLE, view("back").getVisibility());

        click("exist_account");
        at(Login.class);
        click("back");
        at(LoginSelect.class);
        click("phone_register");
        at(PhoneRegister.class);
        click("back");
        at(LoginSelect.class);

        click("quick_register");
        at(SaveAccountDialog.class);
        // SaveAccountDialog can show before the login event arrives, so the test waits for a third
        // event that is a login.
        TestSupport.await(() -> heard.size() == 3 && heard.get(2).startsWith("login "));
        String name = s.user.getLogin_account();
        assertEquals("register " + name, heard.get(1));
        assertEquals(2, new UserDao().query(UserDao._USERNAME, name).accountFlag);
        click("btn_confirm");

        // now there is a last account: LoginSelect leads back to QuickLogin
        loginOpens(QuickLogin.class);
        click("other_login");
        at(LoginSelect.class);
        assertEquals(View.VISIBLE, view("back").getVisibility());
        click("back");
        at(QuickLogin.class);
        assertEquals(name, text("tv_account"));
    }

    @Test
    public void returningLoginPicksOrDeletesStoredAccountsAndAsksToBindAPhone() {
        returning("amy", "pw1");
        returning("bob", "pw2");
        // bob was added last, so he holds the last-login flag and QuickLogin shows him.
        Dialog quick = loginOpens(QuickLogin.class);
        assertEquals("bob", text("tv_account"));

        click("tv_account");
        // The account list is a popup window, found through the application's shadow.
        PopupWindow drop = shadowOf(game.getApplication()).getLatestPopupWindow();
        assertTrue(drop.isShowing());
        ListView list = drop.getContentView().findViewById(ResourceUtil.getId(game, "list"));
        assertEquals(2, list.getAdapter().getCount());
        // Both rows are taken up front: index 0 is amy and index 1 is bob.
        View amyRow = list.getAdapter().getView(0, null, list);
        View bobRow = list.getAdapter().getView(1, null, list);
        bobRow.findViewById(ResourceUtil.getId(game, "delImage")).performClick();
        at(DeleteNameDailog.class);
        assertEquals("bob", text("delete"));
        click("positive");
        // Runs the deletion's posted work before the store and the emptied account field are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(new UserDao().query(UserDao._USERNAME, "bob"));
        // The delete dialog replaced at, so at is pointed back at QuickLogin for the helpers.
        at = quick;
        assertEquals("", text("tv_account"));
        // With the shown account deleted nothing is selected, so login is refused with a toast.
        tapRefused("login", "请选择账号");

        amyRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("amy", text("tv_account"));
        assertFalse(drop.isShowing());
        tap("login");
        awaitHeard("login amy");
        assertFalse(quick.isShowing());
        assertEquals("1", new UserDao().query(UserDao._USERNAME, "amy").lastLoginFlag);
        // Logging in an account with no bound phone brings up BindPhone.
        at(BindPhone.class);
    }

    @Test
    public void anAccountChosenAfterAFailedPhoneLoginIsStoredWithItsOwnPassword() {
        returning("amy", "pw1");
        // A phone account (flag 1) with a token StubServer does not know; it is added last so
        // QuickLogin picks it.
        new UserDao().addToDb(new UserBean("13800138000", "a-token-the-server-does-not-know", 1));
        loginOpens(QuickLogin.class);
        assertEquals("13800138000", text("tv_account"));
        tap("login");
        awaitToast("账号不存在");

        click("tv_account");
        ListView list = shadowOf(game.getApplication()).getLatestPopupWindow().getContentView().findViewById(ResourceUtil.getId(game, "list"));
        // Row 0 is amy; after the failed phone login her row must keep her own pw1, not the phone
        // row's token.
        list.getAdapter().getView(0, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap("login");
        awaitHeard("login amy");
        assertEquals("pw1", new UserDao().query(UserDao._USERNAME, "amy").pwd);
    }

    @Test
    public void accountLoginRefusesEmptyFieldsShowsTheServerMessageAndStoresTheAccount() {
        registered("amy", "pw1");
        openLogin();
        int toasts = ShadowToast.shownToastCount();
        long t = SystemClock.uptimeMillis(); // a press released outside the button is no tap
        // Down at x 1 and up at x -50 ends outside the view, so no click fires and no toast
        // appears.
        view("login").dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view("login").dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, -50, 1, 0));
        assertEquals(toasts, ShadowToast.shownToastCount());
        tapRefused("login", "账号或密码不能为空！");
        type("et_account", "amy");
        // A name without a password is refused the same way, and no login request reached
        // StubServer for either attempt.
        tapRefused("login", "账号或密码不能为空！");
        assertFalse(asked("login"));

        type("et_pwd", "wrong");
        tap("login");
        awaitToast("密码错误");
        // A wrong password keeps the Login dialog open for another try.
        assertTrue(at.isShowing());

        type("et_pwd", "pw1");
        tap("login");
        awaitHeard("login amy");
        assertFalse(at.isShowing());
        UserBean stored = new UserDao().query(UserDao._USERNAME, "amy");
        assertEquals("pw1", stored.pwd);
        // Typed accounts are stored with flag 3.
        assertEquals(3, stored.accountFlag);
    }

    @Test
    public void loginReplyBuildsTheUser() {
        String uid = returning("amy", "pw1");
        loginOpens(QuickLogin.class);
        tap("login");
        awaitHeard("login amy");
        UserModel first = s.user;
        assertEquals(uid, first.getUid());
        // The first login of a fresh registration gives new_user "1", no ID card bound and a
        // 32-character token.
        assertEquals("1", first.getNew_user());
        assertEquals(0, first.getIdcardBind());
        assertEquals(32, first.getToken().length());

        // the server learns a real name (adult) and a game server, then amy logs in again
        reply(cb -> HttpUtil.certification(game, "amy", "张三", "11010519491231002X", cb));
        GameData server = new GameData();
        server.setServerId("7");
        server.setServerName("七区");
        GameSDK.getInstance().uploadGameData(server);
        // Waits for the gserver request so the server history exists before the next login.
        TestSupport.await(() -> asked("gserver"));
        // Cleared so awaitHeard waits for the second login, not the first one's event.
        heard.clear();
        loginOpens(QuickLogin.class);
        tap("login");
        awaitHeard("login amy");

        assertEquals("amy", s.user.getLogin_account());
        assertEquals(uid, s.user.getUid());
        // The second login keeps the same token, is no longer new, and carries the certification,
        // the login IP and the one server history.
        assertEquals(first.getToken(), s.user.getToken());
        assertEquals("0", s.user.getNew_user());
        assertEquals(0, s.user.getPhoneBind());
        assertEquals(1, s.user.getIdcardBind());
        assertEquals(1, s.user.getIs_adult());
        assertEquals("127.0.0.1", s.user.getLast_login_ip());
        assertFalse(s.user.getLast_login_time().isEmpty());
        assertEquals(1, s.user.getHistorys().size());
        assertTrue(s.user.getHistorys().toString().contains("sid=7, server_name=七区"));
        assertTrue(s.user.isLogin());

        // a reply without new_user takes the flag this login passes; after clearUser nobody is logged in
        s.user.setUserModel("{\"data\":{\"token\":\"t2\"}}", "1");
        assertEquals("1", UserModel.getInstance().getNew_user());
        s.user.clearUser();
        assertFalse(s.user.isLogin());
    }

    @Test
    public void registerRefusesEmptyOrTakenNamesShowsTheAgreementAndLogsIn() {
        registered("bob", "pw2");
        openLogin();
        click("register");
        Dialog register = at(Register.class);
        // With both fields empty the tap is refused by a toast.
        tapRefused("register_login", "账号或者密码不能为空！");

        type("et_account", "bob");
        type("et_pwd", "pw3");
        tap("register_login");
        // bob was registered on the server at the start of the test, so the name is taken.
        awaitToast("该账号已被注册");

        click("tv_agreement");
        at(AgreementDialog.class);
        assertTrue(text("fy_dialog_terms_tv_content").contains("注册即表示同意本平台的服务条款与隐私政策。"));
        click("ll_agreement");
        assertFalse(at.isShowing());

        // The agreement dialog replaced at; pointing at back at Register lets the helpers type
        // again, and pw3 is still in its field.
        at = register;
        type("et_account", "carol");
        tap("register_login");
        awaitHeard("login carol");
        // Register goes on to log in, so register carol and login carol follow init.
        assertEquals(List.of("init 13", "register carol", "login carol"), heard);
        assertFalse(register.isShowing());
        assertEquals(3, new UserDao().query(UserDao._USERNAME, "carol").accountFlag);
    }

    @Test
    public void phoneNumberIsCheckedThenTheCodeRegistersANewUserOrLogsInAnOldOne() {
        String phone = "13800138000";
        openLoginSelect();
        click("phone_register");
        at(PhoneRegister.class);
        tapRefused("next_step", "手机号不能为空!");
        // Ten digits and a value containing a letter are both refused as invalid numbers.
        type("et_account", "1380013800");
        tapRefused("next_step", "请输入有效的手机号码！");
        type("et_account", "1380013800a");
        tapRefused("next_step", "请输入有效的手机号码！");

        enterPhoneAndCode(phone);
        TestSupport.await(() -> heard.size() == 3);
        assertEquals(List.of("init 13", "register " + phone, "login " + phone), heard);
        // An unknown number registers a new user, and the phone account is stored with flag 1 and
        // the login token as its password.
        assertEquals("1", s.user.getNew_user());
        UserBean stored = new UserDao().query(UserDao._USERNAME, phone);
        assertEquals(1, stored.accountFlag);
        assertEquals(s.user.getToken(), stored.pwd);

        // the same number again logs the same user in
        loginOpens(QuickLogin.class);
        click("other_login");
        at(LoginSelect.class);
        click("phone_register");
        at(PhoneRegister.class);
        // Entering the same number again logs in the existing user with new_user "0" instead of
        // registering, so only one event is added.
        enterPhoneAndCode(phone);
        TestSupport.await(() -> heard.size() == 4);
        assertEquals("login " + phone, heard.get(3));
        assertEquals("0", s.user.getNew_user());

        // QuickLogin logs a phone account in with its stored token
        loginOpens(QuickLogin.class);
        assertEquals(phone, text("tv_account"));
        tap("login");
        TestSupport.await(() -> heard.size() == 5);
        assertEquals("login " + phone, heard.get(4));
    }

    @Test
    public void findPasswordChecksTheAccountSendsACodeAndResetsThePassword() {
        String phone = "13900139000";
        registered("amy", "pw1");
        phoneUser(phone);
        openLogin();
        click("find_pwd");
        Dialog find = at(FindPassword.class);
        // An empty account is refused; an account unknown to StubServer gets the not-exist toast.
        tapRefused("next_step", "账号不能为空!");
        type("et_account", "nobody");
        tap("next_step");
        awaitToast("账号不存在");

        // an account without a phone is sent to customer service
        type("et_account", "amy");
        tap("next_step");
        at(CustomerService.class);
        assertEquals("尊敬的玩家：amy，您好", text("account"));
        assertFalse(find.isShowing());
        click("back");

        // back on CustomerService returns to FindPassword.
        at(FindPassword.class);
        type("et_account", phone);
        tap("next_step");
        at(SmsVerification.class);
        assertEquals(phone, text("account"));
        click("get_sms_code");
        awaitToast("验证码发送成功，请注意查收！");
        // The correct code moves on to ResetPasswrod with no separate submit.
        typeCode(StubServer.lastSmsCode(phone));

        at(ResetPasswrod.class);
        assertEquals(phone, text("phone_number"));
        click("confirm");
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        // The strength label updates while typing: letters and digits read 中, and adding a symbol
        // reads 强.
        type("et_account", "abc123");
        assertEquals("中", text("strong_str"));
        type("et_account", "abc12!");
        assertEquals("强", text("strong_str"));
        click("confirm");
        awaitToast("恭喜你，密码重置成功！");

        at(Login.class);
        type("et_account", phone);
        // The new password logs the phone account in through the plain Login dialog, and the
        // stored row keeps flag 1.
        type("et_pwd", "abc12!");
        tap("login");
        awaitHeard("login " + phone);
        assertEquals(1, new UserDao().query(UserDao._USERNAME, phone).accountFlag);
    }

    @Test
    public void bindPhoneChecksTheNumberCanBeSkippedAndBindsWithTheCode() {
        String phone = "13700137000";
        returning("amy", "pw1");
        loginOpens(QuickLogin.class);
        tap("login");
        at(BindPhone.class);
        tapRefused("next_step", "手机号不能为空!");
        type("et_account", "12345");
        tapRefused("next_step", "请输入有效的手机号码！");
        // next_time skips binding and closes the dialog.
        tap("next_time");
        assertFalse(at.isShowing());

        loginOpens(QuickLogin.class);
        tap("login");
        at(BindPhone.class);
        type("et_account", phone);
        tap("next_step");
        Dialog sms = at(BindPhoneSmsVerification.class);
        assertEquals(phone, text("account"));
        click("get_sms_code");
        awaitToast("验证码发送成功，请注意查收！");
        typeCode(StubServer.lastSmsCode(phone));
        awaitToast("绑定成功");
        assertFalse(sms.isShowing());
        // The bound number is stored as its own row with flag 1 and takes the last-login flag.
        UserBean stored = new UserDao().query(UserDao._USERNAME, phone);
        assertEquals(1, stored.accountFlag);
        assertEquals("1", stored.lastLoginFlag);

        // the bound phone now logs amy in, and nobody asks to bind again
        heard.clear();
        Dialog quick = loginOpens(QuickLogin.class);
        assertEquals(phone, text("tv_account"));
        tap("login");
        // Logging in with the bound number produces a login event for amy, not for the number.
        awaitHeard("login amy");
        assertEquals(1, s.user.getPhoneBind());
        // A second later QuickLogin is still the latest dialog, so with phoneBind 1 no BindPhone
        // opens.
        idle(1);
        assertSame(quick, ShadowDialog.getLatestDialog());
    }

    @Test
    public void realNameVerificationSendsNameAndIdAndShowsTheResult() {
        registered("amy", "pw1");
        new Identity(game, "amy").show();
        at(Identity.class);
        type("et_name", "张三");
        // An 18-digit ID with a different last character is refused with a toast, and the dialog
        // stays open.
        type("et_id", "110105194912310021");
        click("btn_submit");
        awaitToast("身份证号码不正确");
        assertTrue(at.isShowing());

        type("et_id", "11010519491231002X");
        click("btn_submit");
        // The accepted ID gives an adult result with birthday 1949-12-31, matching the date digits
        // of the ID.
        awaitToast("验证完成，认证通过，已成年, 生日：1949-12-31");
        assertFalse(at.isShowing());
    }
}
