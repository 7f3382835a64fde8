package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Looper;

import com.my1.sdk.ConstantValue;
import com.my1.sdk.TestSupport;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.view.web.MYPayActivity;
import com.my1.stub.StubServer;
import com.my2.sdk.MYSDK;
import com.sybevio.app.sdk.PoolProxyChannel;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolRoleInfo;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part only: a plain game activity and what the aggregation framework does with
 * PoolProxyChannel, against the stand-in server. Prints each callback it gets. Run with
 *   mvn -B -q test -Dtest=PoolExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PoolExample {

    /** The game's activity: the framework hands the permission answer to the channel. */
    public static class GameActivity extends Activity {
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PoolProxyChannel.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private volatile String last = "";

    private void print(String line) {
        System.out.println("example: " + line);
        last = line;
    }

    @Test
    public void run() throws Exception {
        StubServer.start();
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        PoolProxyChannel pool = PoolProxyChannel.getInstance();
        pool.setCallBackListener((code, msg) -> print("init " + code + " " + msg));
        pool.setLoginListener(new PoolLoginListener() {
            public void onLoginSuccess(PoolLoginInfo info) {
                print("login success (PoolLoginChecker): openId=" + info.getOpenId() + " token=" + info.getToken()
                        + " account=" + UserModel.getInstance().getLogin_account());
            }
            public void onLoginFailed(String msg) {
                print("login failed " + msg);
            }
        });
        pool.setLogoutListener(() -> print("logout success"));
        pool.setPayListenter(new PoolPayListener() {
            public void onPaySuccess(String orderId) {
                print("pay success " + orderId);
            }
            public void onPayFailed(String custom, String msg) {
                print("pay failed " + custom + " " + msg);
            }
        });
        pool.setExitDialogListener((code, msg) -> print("exit " + code + " " + msg));

        // A device that counts READ_PHONE_STATE as dangerous: the SDK asks, the player allows.
        PermissionInfo phone = new PermissionInfo();
        phone.name = Manifest.permission.READ_PHONE_STATE;
        phone.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(game.getPackageManager()).addPermissionInfo(phone);
        pool.onCreate(game);
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        shadowOf(game.getApplication()).grantPermissions(asked.requestedPermissions);
        System.out.println("example: permission asked " + Arrays.toString(asked.requestedPermissions) + ", granted");
        game.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.await(() -> last.startsWith("init"));

        // First login: QuickRegisterLogin registers a new account by itself when its countdown ends.
        pool.login(game, "custom");
        idle(Duration.ofSeconds(6));
        TestSupport.await(() -> last.startsWith("login"));
        // the union login that follows gives MYSDK its token; the union role report needs it
        TestSupport.await(() -> MYSDK.getInstance().getUToken() != null);

        PoolRoleInfo role = new PoolRoleInfo();
        role.setCallType("2"); // "2": create role
        role.setRoleID("r1");
        role.setRoleName("hero");
        role.setRoleLevel("10");
        role.setServerID("7");
        role.setServerName("s7");
        pool.submitRoleData(game, role);
        TestSupport.await(() -> server("gserver") != null && server("role.php") != null);
        print("role data at the stand-in server: " + server("gserver") + "; " + server("role.php"));

        PoolPayInfo order = new PoolPayInfo();
        order.setAmount("6");
        order.setProductID("p1");
        order.setProductName("gems");
        order.setRoleID("r1");
        order.setRoleName("hero");
        order.setRoleLevel("10");
        order.setServerID("7");
        order.setServerName("s7");
        pool.pay(game, order);
        idle(Duration.ZERO);
        Intent page = shadowOf(game).getNextStartedActivity();
        Robolectric.buildActivity(MYPayActivity.class, page).setup(); // the system starts the page the SDK asked for
        TestSupport.await(() -> server("pay_androidv2") != null);
        idle(Duration.ofSeconds(81)); // the SDK polls the order status every 40 s
        TestSupport.await(() -> server("get_order_status") != null);
        print("pay page opened on " + page.getComponent().getShortClassName() + " for order "
                + Uri.parse(page.getStringExtra(ConstantValue.WEBVIEWURL)).getQueryParameter("other") + ": " + server("pay_androidv2")
                + "; status poll " + server("get_order_status") + " (0: unpaid)");

        pool.logout(game);
        TestSupport.await(() -> last.startsWith("logout"));
        pool.showExitDialog(game);
        StubServer.stop();
    }

    /** The stand-in server's line for the first request that holds this text, or null. */
    private static String server(String text) {
        return StubServer.answered().stream().filter(l -> l.contains(text)).findFirst().orElse(null);
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
