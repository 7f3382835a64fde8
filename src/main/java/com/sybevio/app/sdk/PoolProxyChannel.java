/*
 * Adapts the PoolProxy framework to the MYSDK channel. Activity lifecycle events are forwarded to
 * MYSDK, and login, pay, role data, logout, account switch and exit become MYUser or MYPay calls.
 * Results arrive asynchronously through the one IMYSDKListener installed in onCreate, which maps
 * the numeric MYSDK codes onto the listener fields inherited from PoolProxy. onCreate must run
 * first, because it stores the Activity that onConfigurationChanged and onActivityResult pass on
 * and it registers the listener before init. Login results are checked through PoolLoginChecker,
 * and each payment first creates an order on the framework server.
 */
package com.sybevio.app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.sybevio.app.sdk.framework.PoolLoginChecker;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolPayCreateOrder;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderListener;
import com.sybevio.app.sdk.framework.PoolProxy;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.sybevio.app.sdk.framework.PoolUtils;
import com.my2.sdk.IMYSDKListener;
import com.my2.sdk.MYSDK;
import com.my1.sdk.bean.PayParams;
import com.my2.sdk.UserExtraData;
import com.my2.sdk.plugin.MYPay;
import com.my2.sdk.plugin.MYUser;

import org.json.JSONException;
import org.json.JSONObject;

public class PoolProxyChannel extends PoolProxy {

    /**
     * The constructor is package-private, so code outside the package obtains the object through
     * getInstance.
     */
    PoolProxyChannel() {
    }

    /**
     * Double-checked locking: the second null test inside the synchronized block stops two racing
     * threads from each creating an instance.
     */
    public static PoolProxyChannel getInstance() {
        if (instance == null) {
            synchronized (PoolProxyChannel.class) {
                if (instance == null) {
                    instance = new PoolProxyChannel();
                }
            }
        }
        return instance;
    }

    /**
     * The init callback also reaches callBackListener through this field.
     */
    private static PoolProxyChannel instance = null;

    /**
     * Set only by onCreate, so it stays null until then; onConfigurationChanged and
     * onActivityResult hand it to MYSDK.
     */
    private Activity mContext;

    /**
     * Holds the last role passed to submitRoleData so that pay can send its VIP level; before any
     * submission, pay sends an empty VIP string.
     */
    private PoolRoleInfo mPoolRoleInfo;

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PoolSdkLog.logInfo("\u8bf7\u6c42\u7801\u6743\u9650=" + requestCode);
        MYSDK.getInstance().onPermissionResult(requestCode, permissions, grantResults);
    }

    public void onStart(Activity activity) {
        MYSDK.getInstance().onStart(activity);

    }

    public void onStop(Activity activity) {

        MYSDK.getInstance().onStop(activity);
    }

    public void onResume(Activity activity) {

        MYSDK.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {

        MYSDK.getInstance().onPause(activity);
    }

    public void onRestart(Activity activity) {

        MYSDK.getInstance().onRestart(activity);
    }

    public void onDestroy(Activity activity) {

        MYSDK.getInstance().onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        // MYSDK takes the intent first and the activity second, the reverse of this method's
        // parameters.
        MYSDK.getInstance().onNewIntent(intent, activity);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {

        MYSDK.getInstance().onConfigurationChanged(config, mContext);
    }

    @Override
    public void getChannelParams() {
        return;

    }

    public void onCreate(Activity activity) {

        mContext = activity;
        // The flag is set before init is even called; whether init succeeded is reported later
        // through onInitResult.
        PoolSdkHelper.hasInit = true;
        // The listener is registered before init is called below, so it is in place when init
        // reports back.
        MYSDK.getInstance().setSDKListener(new IMYSDKListener() {
            @Override
            public void onLoginResult(int code, String msg) {
                // 4: login succeeded
                if (code == 4) {

                    try {

                        // On success the message is JSON carrying my_token and my_uid. If either
                        // key is missing, getString throws, the exception is only printed, and
                        // loginListener is not called.
                        JSONObject json = new JSONObject(msg);
                        String token = json.getString("my_token");
                        String uid = json.getString("my_uid");
                        PoolSdkLog.logError("\u767b\u5f55\u6210\u529f" + msg);
                        loginCheck(uid, token);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any code other than 4 counts as a failed login.
                    loginListener.onLoginFailed("loginfail");
                }

            }

            @Override
            public void onAntiAddiction(int code, String msg) {

            }

            @Override
            public void onResult(int code, String msg) {

            }

            // Only code 8 is passed on, and other logout codes are ignored.
            @Override
            public void onLogoutResult(int code, String msg) {
                // 8: logout succeeded
                if (code == 8)
                    logoutListener.onLogoutSuccess();

            }

            @Override
            public void onInitResult(final int code, String msg) {

                // The init result is posted to the main thread before it reaches callBackListener;
                // code 1 becomes 11 and any other code becomes -11.
                MYSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // 1: init succeeded; reported to the framework as 11 / -11
                        if (code == 1) {
                            instance.callBackListener.poolSdkCallBack(11, "\u521d\u59cb\u5316\u6210\u529f");
                        } else {

                            instance.callBackListener.poolSdkCallBack(-11, "\u521d\u59cb\u5316\u5931\u8d25");
                        }

                    }
                });
            }

            @Override
            public void onSwitchAccount(int code, String msg) {
                // 35: account switch succeeded
                if (code == 35) {

                    // A successful account switch is reported to the framework as a logout, and
                    // other codes are ignored.
                    logoutListener.onLogoutSuccess();
                }
            }


            @Override
            public void onPayResult(int code, String orderId) {
                // 10: success, 11: failure, 33: cancelled
                if (code == 10) {

                    // Only codes 10, 11 and 33 reach payListenter, and any other code is ignored.
                    payListenter.onPaySuccess(orderId);
                } else if (code == 11) {
                    payListenter.onPayFailed("pay_fail", orderId);

                } else if (code == 33) {

                    payListenter.onPayFailed("pay_fail", "cancle");
                }

            }

            @Override
            public void onExit(int code, String msg) {


                // Every exit callback reports result 1, whatever code MYSDK passes.
                exitDialogListener.onDialogResult(1, "\u9000\u51fa\u6210\u529f");


            }
        });

        MYSDK.getInstance().init(activity);


    }


    public void login(Activity activity, String custom) {

        // Stored so that loginCheck can attach it when the asynchronous login result arrives; a
        // second login before then overwrites it.
        loginCustomString = custom;
        // The outcome arrives through onLoginResult.
        MYUser.getInstance().login();

    }

    private void loginCheck(String uid, String token) {

        PoolLoginInfo info = createLoginInfo();
        info.setToken(token);
        // The timestamp is in milliseconds as a decimal string, and the user name is always sent
        // empty.
        info.setTimestamp(System.currentTimeMillis() + "");
        info.setOpenId(uid);
        info.setCustom(loginCustomString);
        info.setUserName("");

        // Verification, and the reply to loginListener, are handed to PoolLoginChecker.
        new PoolLoginChecker(info, loginListener).startCheck();

    }

    @Override
    public void pay(final Activity activity, final PoolPayInfo poolPayInfo) {

        // A framework order is created with the inherited sdkUserId and the create-order URL;
        // MYPay is only called once that order exists.
        PoolPayCreateOrder createOrder = new PoolPayCreateOrder(poolPayInfo, sdkUserId,
                createPayCreateOrderUrl());
        createOrder.createOrder(activity, new PoolPayOrderListener() {

            @Override
            public void onCreateOrderSuccess(final PoolPayOrderInfo poolOrderInfo) {

                // PayParams are built and submitted on the main thread.
                MYSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        PayParams params = new PayParams();
                        params.setAppName(PoolUtils.getAppName(activity));
                        // Buy count, coin count and ratio are fixed at 1, and the order query id
                        // is sent both as the extension and as the order id.
                        params.setBuyNum(1);
                        params.setCoinNum(1);
                        params.setExtension(poolOrderInfo.getQueryId());

                        // The amount string is parsed as a float, so "6.00" becomes 6.0f, and the
                        // role level as an int, so "35" becomes 35. Non-numeric text throws
                        // NumberFormatException inside this Runnable.
                        params.setPrice(Float.parseFloat(poolPayInfo.getAmount()));

                        params.setProductName(poolPayInfo.getProductName());
                        params.setProductDesc(poolPayInfo.getProductDesc());
                        params.setRoleId(poolPayInfo.getRoleID());
                        params.setRoleLevel(Integer.parseInt(poolPayInfo.getRoleLevel()));
                        params.setRoleName(poolPayInfo.getRoleName());
                        params.setServerId(poolPayInfo.getServerID());
                        params.setServerName(poolPayInfo.getServerName());

                        if (mPoolRoleInfo != null) {
                            params.setVip(mPoolRoleInfo.getVipLevel());
                        } else {
                            params.setVip("");
                        }
                        params.setProductId(poolPayInfo.getProductID());
                        params.setRatio(1);
                        params.setOrderID(poolOrderInfo.getQueryId());


                        MYPay.getInstance().pay(params);
                    }
                });
            }

            @Override
            public void onCreateOrderFailed(String errorMsg) {

                // A failed order is reported with the caller's custom string in place of an order
                // id.
                if (payListenter != null) {
                    payListenter.onPayFailed(poolPayInfo.getCustom(), errorMsg);
                }
            }
        });

    }

    @Override
    public void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo) {

        // Stored even when the call type below matches nothing, so pay still picks up its VIP
        // level.
        mPoolRoleInfo = poolRoleInfo;
        UserExtraData userExtraData = new UserExtraData();
        userExtraData.setRoleLevel(poolRoleInfo.getRoleLevel());
        userExtraData.setRoleName(poolRoleInfo.getRoleName());
        // The server id must be decimal text, so "1001" becomes 1001, and anything else throws
        // NumberFormatException.
        userExtraData.setServerID(Integer.parseInt(poolRoleInfo.getServerID()));
        userExtraData.setRoleID(poolRoleInfo.getRoleID());
        userExtraData.setServerName(poolRoleInfo.getServerName());
        userExtraData.setRolePartyName(poolRoleInfo.getPartyName());
        // The creation time is set to the current time in seconds on every call, whatever the call
        // type.
        userExtraData.setCreateRoleTime(System.currentTimeMillis() / 1000);

        // Call types map to data types "1"→3, "2"→2 and "3"→4; any other type submits nothing.
        String type = poolRoleInfo.getCallType();
        if (type.equals("2")) {
            userExtraData.setDataType(2);
            MYUser.getInstance().submitExtraData(userExtraData);
        } else if (type.equals("1")) {
            userExtraData.setDataType(3);
            MYUser.getInstance().submitExtraData(userExtraData);
        } else if (type.equals("3")) {
            userExtraData.setDataType(4);
            MYUser.getInstance().submitExtraData(userExtraData);
        }
    }

    public void showExitDialog(Activity activity) {
        // Starts the exit flow in MYSDK, and the result returns through onExit.
        MYUser.getInstance().exit();


    }

    private void exitDialog(Activity activity) {

        AlertDialog.Builder exitdialog = new AlertDialog.Builder(activity);
        exitdialog.setTitle("\u786e\u5b9a\u8981\u9000\u51fa\u6e38\u620f\u5417\uff1f");
        exitdialog.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)

            {

                exitDialogListener.onDialogResult(1, "\u9000\u51fa\u6210\u529f");
            }
        });
        exitdialog.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialogListener.onDialogResult(-1, "\u53d6\u6d88\u9000\u51fa");
            }
        });
        exitdialog.show();


    }

    @Override
    public void logout(Activity activity) {
        // The outcome returns through onLogoutResult, where only code 8 is forwarded.
        MYUser.getInstance().logout();


    }

    @Override
    public void switchAccount(Activity activity) {
        // The outcome returns through onSwitchAccount, where only code 35 is forwarded.
        MYUser.getInstance().switchLogin();
    }

    /**
     * Switch account, exit dialog and logout report as supported, and the channel center reports
     * as unsupported.
     */
    @Override
    public boolean hasSwitchAccount() {
        return true;
    }

    @Override
    public boolean hasExitDialog() {
        return true;
    }

    @Override
    public boolean hasChannelCenter(Activity activity) {
        return false;
    }

    @Override
    public void openChannelCenter(Activity activity) {

    }

    @Override
    public boolean hasLogout() {
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the Activity stored by onCreate, which is null if onCreate has not yet run.
        MYSDK.getInstance().onActivityResult(requestCode, resultCode, data, mContext);
    }
}
