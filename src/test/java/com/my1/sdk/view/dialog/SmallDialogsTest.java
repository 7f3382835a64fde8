/*
 * Robolectric tests that drive the agreement dialog, the login toast, the copy dialog, the
 * customer-service dialog and the account-chooser adapter. Each test checks the text these show
 * and what their clicks cause: dismissal, clipboard content, dial or call intents, and the dialog
 * that comes next. Most checks start from an `SdkSession`, whose replies from the stub server
 * supply the agreement text and the service number. The `agreement` and `text` helpers read a
 * `TextView` by resource name. `tearDown` resets shared state so that each test starts over.
 */
package com.my1.sdk.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.my1.sdk.GameSDK;
import com.my1.sdk.SdkSession;
import com.my1.sdk.TestSupport;
import com.my1.sdk.adapter.AccountChooseAdapter;
import com.my1.sdk.utils.res.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J22: the login toast and the small dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SmallDialogsTest {

    @After
    public void tearDown() {
        // Runs after every test, so values a test leaves behind, such as the agreement text
        // `GameSDK` received, do not reach the next test.
        TestSupport.reset();
    }

    @Test
    public void agreementShowsTheBundledTextUntilTheServerSendsOne() throws Exception {
        // A bare activity with no session has received no agreement from the server, so the dialog
        // must fall back to its bundled text.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(agreement(game).contains("1. 本协议是您与游戏运营方之间关于使用本游戏账号服务的约定。"));

        SdkSession s = new SdkSession(); // the activation reply carries the server's agreement
        // The dialog reads the agreement when it is built, so the test waits for the activation
        // reply first; built earlier, it would still show the bundled text.
        TestSupport.await(() -> GameSDK.getInstance().getProtocolStr() != null);
        String text = agreement(s.game);
        assertTrue(text, text.startsWith("用户协议") && text.contains("注册即表示同意本平台的服务条款与隐私政策。"));
        assertFalse(text.contains("本协议是您与游戏运营方"));
        // `agreement(s.game)` left its dialog showing, so the latest dialog is the one whose close
        // area is clicked here.
        AgreementDialog shown = (AgreementDialog) ShadowDialog.getLatestDialog();
        shown.findViewById(ResourceUtil.getId(s.game, "ll_agreement")).performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void loginToastCopyDialogCustomerServiceAndAccountRows() throws Exception {
        SdkSession s = new SdkSession();
        s.login("toastuser", "pass1234");
        // The login toast uses a custom view, so the message is read from its `tv_message` child;
        // it is the account name followed by the greeting.
        assertEquals("toastuser，欢迎进入游戏！", text(ShadowToast.getLatestToast().getView(), "tv_message"));

        // The dialog shows the whole string, but the confirm click puts only the number after the
        // label on the clipboard and then closes the dialog.
        CopyDialog copy = new CopyDialog(s.game, "客服QQ: 800000000");
        copy.show();
        assertEquals("客服QQ: 800000000", text(copy.findViewById(ResourceUtil.getId(s.game, "tv_content")), null));
        copy.findViewById(ResourceUtil.getId(s.game, "btn_confirm")).performClick();
        ClipboardManager clip = (ClipboardManager) s.game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800000000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(copy.isShowing());

        CustomerService service = new CustomerService(s.game, "toastuser");
        service.show();
        View page = service.getWindow().getDecorView();
        assertEquals("尊敬的玩家：toastuser，您好", text(page, "account"));
        // The first touch happens while `CALL_PHONE` is not granted, so the number opens in the
        // dialer; after the grant the same touch places a call with a `tel:` URI that holds the
        // number without its label.
        assertEquals("客服电话:400-000-0000", text(page, "call_customer")); // from the config reply
        SdkSession.touch(page.findViewById(ResourceUtil.getId(s.game, "call_customer")));
        assertEquals(Intent.ACTION_DIAL, shadowOf(s.game).getNextStartedActivity().getAction()); // CALL_PHONE refused
        shadowOf(s.game.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SdkSession.touch(page.findViewById(ResourceUtil.getId(s.game, "call_customer")));
        Intent call = shadowOf(s.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
        // Leaving the service page closes it, and the dialog shown next is a `FindPassword`.
        page.findViewById(ResourceUtil.getId(s.game, "back")).performClick();
        assertFalse(service.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof FindPassword);

        AccountChooseAdapter rows = new AccountChooseAdapter(s.game, new ArrayList<>(List.of("alice", "bob")));
        // `itemOnclickCallBack` returns the account at the given position; here position 1 gives
        // the second name.
        assertEquals("bob", rows.itemOnclickCallBack(1));
        View first = rows.getView(0, null, null);
        View second = rows.getView(1, null, null);
        assertEquals(List.of("alice", "bob"), List.of(text(first, "fy_account"), text(second, "fy_account")));
        // In this list only the row at position 1 shows the choose marker; the row at position 0
        // hides it.
        assertEquals(View.GONE, first.findViewById(ResourceUtil.getId(s.game, "fy_choose_img")).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(ResourceUtil.getId(s.game, "fy_choose_img")).getVisibility());
    }

    /**
     * Builds and shows an `AgreementDialog` with `true` as its second argument, then reads the
     * terms text from the dialog's decor view.
     */
    private static String agreement(Activity game) {
        AgreementDialog dialog = new AgreementDialog(game, true);
        dialog.show();
        return text(dialog.getWindow().getDecorView(), "fy_dialog_terms_tv_content");
    }

    /** The text of the view, or of its child of that name. */
    private static String text(View view, String name) {
        // A null name means the view itself is the `TextView`; otherwise the child is found by the
        // id `ResourceUtil` resolves in the view's own context. A view that is not a `TextView`
        // fails the cast.
        View v = name == null ? view : view.findViewById(ResourceUtil.getId(view.getContext(), name));
        return ((TextView) v).getText().toString();
    }
}
