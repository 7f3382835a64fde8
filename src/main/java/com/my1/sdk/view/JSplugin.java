/*
 * Exposes Android-side actions to web pages in a WebView, which call them through the "WebViewJs"
 * object that bridge attaches only while the page's host matches the expected one. Calls arrive on
 * a WebView background thread, so UI work is moved to the main thread by the handler made in the
 * constructor, by runOnUiThread, or by the reload handler the owning view passes in. The methods
 * update shared singletons (the UserModel coin balance and bind flags, the MessageHint counters),
 * redraw icons in the activity's bottom RadioGroup, use the clipboard, start dial and view
 * intents, and finish the hosting activity. The bottom-bar updates expect the activity layout to
 * hold "rg_base_bottom" with BottomItem children at indexes 0 to 2.
 */
package com.my1.sdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.MessageHint;
import com.my1.sdk.db.UserDao;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.utils.ImageSelector;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.web.FYToolBarWebView;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class JSplugin {
    private Activity mActivity;
    private Handler handler;
    /**
     * Null when the one-argument constructor is used, and reLoad then does nothing.
     */
    Handler reloadHandler;
    public static String sMoney;

    public JSplugin(Activity activity) {
        mActivity = activity;
        // A Handler built with no argument binds to the calling thread's looper, so the plugin
        // must be constructed on the main thread for posted runnables to run there.
        handler = new Handler();
    }

    public JSplugin(Activity activity, Handler reloadHandler) {
        mActivity = activity;
        handler = new Handler();
        this.reloadHandler = reloadHandler;

    }

    /** 只有 host 的页面能调用 WebViewJs：别的域名的页面在下一次加载时就没有它 */
    public static void bridge(WebView webView, JSplugin plugin, String host, String url) {
        // TextUtils.equals treats two nulls as equal, so a URL with no host matches only a null
        // host; any other mismatch detaches the interface. Call this before the load starts so the
        // choice applies to that page.
        if (TextUtils.equals(host, Uri.parse(url).getHost())) {
            webView.addJavascriptInterface(plugin, "WebViewJs");
        } else {
            webView.removeJavascriptInterface("WebViewJs");
        }
    }


    //65 充值成功后更新金币
    @JavascriptInterface
    public void js65RechargeSuccess(final String number) {
        // Posted so the UserModel update runs on the handler's thread; a null or empty number
        // keeps the old balance.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(number)) {
                    UserModel.getInstance().setPursecoin(number);
                }
            }
        });
    }

    @JavascriptInterface
    @SuppressLint("NewApi")
    public void jsCopyVerificationCallBack(final String code){
        // API 11 and later use android.content.ClipboardManager, older versions the android.text
        // one; both branches show the same messages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(mActivity, "复制失败,请手动输入");
            } else {
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(code);
                ToastUtil.showToast(mActivity, "复制成功");
            }
        } else {
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(mActivity, "复制失败,请手动输入");
            } else {
                android.text.ClipboardManager cmb = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(code);
                ToastUtil.showToast(mActivity, "复制成功");
            }
        }
    }



    //  返回充值中心回调
    @JavascriptInterface
    public void goBackStoreCallBack() {
        // Same effect as rechargeEndFinshActivity: the hosting activity closes.
        rechargeEndFinshActivity();
    }

    //游戏充值：提示消息并关闭页面
    @JavascriptInterface
    public void gameRecharge(final String msg) {
        // The toast and finish both run on the main thread, with the toast shown first so it stays
        // visible after the page closes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(mActivity, msg);
                mActivity.finish();
            }
        });
    }


    /***
     * 刷新金币
     */
    @JavascriptInterface
    public void refreshPursecoin(String param) {
        // Unlike js65RechargeSuccess, this sets the balance at once on the calling thread and does
        // no empty check.
        UserModel.getInstance().setPursecoin(param);

    }

    @JavascriptInterface
    public void rechargeEndFinshActivity() {
        mActivity.finish();
    }


    @JavascriptInterface
    public void reLoad() {
        Log.d("loadHandler", "" + reloadHandler);
        if (reloadHandler != null) {
            // The owner's handler receives the message and decides how to reload.
            reloadHandler.sendMessage(reloadHandler.obtainMessage(FYToolBarWebView.MSGWHAT_RELOAD_WEB));
        }
    }

    @JavascriptInterface
    public void unreadMessage() {
        Intent intent = new Intent("ACTION_CHANGE_REDPOINT_RECEIVER");
        // An implicit broadcast that carries only the action string; a receiver must register for
        // this exact action to get it.
        mActivity.sendBroadcast(intent);
    }

    //js 绑定手机之后回调
    @JavascriptInterface
    @SuppressLint("NewApi")
    public void jsBindPhone(final String phoneNum) {
        // Sets only the phone flag; the icon below changes only once both the phone and ID card
        // flags are 1. For example, phone bound while the ID card flag is still 0 returns at the
        // next check.
        if (!phoneNum.isEmpty()) {
            UserModel.getInstance().setPhoneBind(1);
        }
        if(UserModel.getInstance().getIdcardBind() == 0 || UserModel.getInstance().getPhoneBind() == 0){
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Child 0 of the bottom bar is the first tab, and the cast assumes it is a
                // BottomItem.
                RadioGroup radioGroup = (RadioGroup) mActivity.findViewById(ResourceUtil.getId(mActivity,"rg_base_bottom"));
                BottomItem item = (BottomItem) radioGroup.getChildAt(0);

                String iconNameNormal = "my_t_n_more";
                String iconNameChecked = "my_t_c_more";
                Drawable imgNormal = mActivity.getResources().getDrawable(ResourceUtil.getDrawableId(mActivity,iconNameNormal));
                Drawable imgChecked = mActivity.getResources().getDrawable(ResourceUtil.getDrawableId(mActivity,iconNameChecked));

                // Combines the normal and checked images into one selector, so the tab shows the
                // checked icon when selected; it is set as the top drawable.
                Drawable drawable = ImageSelector.radioSelectorDrawable(mActivity, imgNormal, imgChecked);
                item.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        });
    }

    @JavascriptInterface
    @SuppressLint("NewApi")
    public void jsBindIdCard(final String idCard) {
        if (!idCard.isEmpty()) {

            UserModel.getInstance().setIdcardBind(1);
        }
        // Mirrors jsBindPhone, so whichever of the two bind calls comes last does the icon change.
        if(UserModel.getInstance().getIdcardBind() == 0 || UserModel.getInstance().getPhoneBind() == 0){
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RadioGroup radioGroup = (RadioGroup) mActivity.findViewById(ResourceUtil.getId(mActivity,"rg_base_bottom"));
                BottomItem item = (BottomItem) radioGroup.getChildAt(0);

                String iconNameNormal = "my_t_n_more";
                String iconNameChecked = "my_t_c_more";
                Drawable imgNormal = mActivity.getResources().getDrawable(ResourceUtil.getDrawableId(mActivity,iconNameNormal));
                Drawable imgChecked = mActivity.getResources().getDrawable(ResourceUtil.getDrawableId(mActivity,iconNameChecked));

                Drawable drawable = ImageSelector.radioSelectorDrawable(mActivity, imgNormal, imgChecked);
                item.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        });
    }

    @JavascriptInterface
    @SuppressLint("NewApi")
    public void jsModifyPwd(String newPwd) {
        String user_names = UserModel.getInstance().getLogin_account();// 获取当前的账号
        String passwor = newPwd;// 新密码
        // Writes only when an account is logged in and the new password is not empty; the value is
        // saved trimmed.
        if(user_names!=null && !newPwd.isEmpty()){
            UserDao ud = new UserDao();
            ud.update(user_names, passwor.trim());
        }
    }

    @JavascriptInterface
    @SuppressLint("NewApi")
    public void jsCopyGiftCode(final String giftCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (TextUtils.isEmpty(giftCode)) {
                ToastUtil.showToast(mActivity, "复制失败,请手动输入");
            } else {
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(giftCode);
                ToastUtil.showToast(mActivity, "复制成功");
            }
        } else {
            if (TextUtils.isEmpty(giftCode)) {
                ToastUtil.showToast(mActivity, "复制失败,请手动输入");
            } else {
                android.text.ClipboardManager cmb = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(giftCode);
                ToastUtil.showToast(mActivity, "复制成功");
            }
        }
    }

    @JavascriptInterface
    public void jsMsgPrompt(String allMsg) {
        // Only a count of exactly "0" (after trimming) clears the counter and restores tab 1's
        // plain icon; any other count leaves both alone.
        if(allMsg.trim().equals("0")){
            MessageHint.getInstance().newMsgNum = 0;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RadioGroup radioGroup = (RadioGroup) mActivity.findViewById(ResourceUtil.getId(mActivity,"rg_base_bottom"));
                    BottomItem item = (BottomItem) radioGroup.getChildAt(1);
                    String iconNameNormal = "my_t_n_msg";
                    String iconNameChecked = "my_t_c_msg";
                    Drawable imgNormal = mActivity.getResources().getDrawable(ResourceUtil.getDrawableId(mActivity,iconNameNormal));
                    Drawable imgChecked = mActivity.getResources().getDrawable(ResourceUtil.getDrawableId(mActivity,iconNameChecked));
                    Drawable drawable = ImageSelector.radioSelectorDrawable(mActivity, imgNormal, imgChecked);
                    item.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
            });
        }
    }

    /**
     * 查看未读礼包码数量rpc返回0
     */
    @JavascriptInterface
    public void jsgiftmsgnum(String num){

        // Same pattern as jsMsgPrompt, for the gift counter and the tab at index 2.
        if(num.trim().equals("0")) {
            MessageHint.getInstance().newGiftMum = 0;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RadioGroup radioGroup = (RadioGroup) mActivity.findViewById(ResourceUtil.getId(mActivity,"rg_base_bottom"));
                    BottomItem item = (BottomItem) radioGroup.getChildAt(2);

                    String iconNameNormal = "my_t_n_gift";
                    String iconNameChecked = "my_t_c_gift";
                    Drawable imgNormal = mActivity.getResources().getDrawable(ResourceUtil.getDrawableId(mActivity,iconNameNormal));
                    Drawable imgChecked = mActivity.getResources().getDrawable(ResourceUtil.getDrawableId(mActivity,iconNameChecked));

                    Drawable drawable = ImageSelector.radioSelectorDrawable(mActivity, imgNormal, imgChecked);
                    item.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
            });

        }
    }

    // 系统拨打电话功能
    @JavascriptInterface
    public void getPhoneNum(String param) {// 接受电话号码
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
        // fromParts encodes the trimmed number as a tel URI.
        Intent intent_call = new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", param.trim(), null));
        mActivity.startActivity(intent_call);

    }

    // 打开qq功能
    @JavascriptInterface
    @SuppressLint("NewApi")
    public void getOpenQQ(String qqNum) {
        try {
            // The trimmed number is appended to a fixed view URL, and the page opens in whatever
            // app handles that URL.
            String url = "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=" + qqNum.trim();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // A null result means no app can open the URL, so the user gets a toast instead.
            if (intent.resolveActivity(mActivity.getPackageManager())!=null) {
                ComponentName componentName = intent.resolveActivity(mActivity.getPackageManager());
                Log.e("componentName","componentName = " + componentName.getClassName());
                componentName.getClassName();
                // When the default handler is that system browser class, the URL opens directly;
                // otherwise a chooser lets the user pick an app.
                if ("com.android.browser.BrowserActivity".equals(componentName.getClassName())){
                    mActivity.startActivity(intent);
                }else{
                    mActivity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                }
            } else {
                Toast.makeText(mActivity.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(mActivity,"请检查是否安装了QQ");
        }
    }
    public boolean hasPreferredApplication(Context context, Intent intent) {
        final PackageManager manager = context.getPackageManager();
        // With MATCH_DEFAULT_ONLY and no default set, the system's resolver activity from the
        // "android" package comes back, which gives false; any real app package gives true.
        ResolveInfo info = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String activityPkg = info.activityInfo.packageName;
        if ("android".equals(activityPkg)) {
            return false;
        } else {
            return true;
        }
    }

//切换账号
    @JavascriptInterface
    public void jsSwitchAccount() {

        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(mActivity);
        normalDialog.setTitle("切换账号");

        // With cancel disabled, back or an outside tap does not dismiss the dialog; only the two
        // buttons do.
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Order matters: the float menu is hidden and the SDK told about the
                        // switch before this activity is finished.
                        GameSDK.getInstance().hideFloatMenu();
                        GameSDK.getInstance().onSwitchAccountCallback();
                        mActivity.finish();
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.show();


    }

    //隐藏悬浮菜单并关闭web页
    @JavascriptInterface
    public void jsCloseWeb() {
        // Same as jsPayClose except that it also hides the SDK float menu.
        GameSDK.getInstance().hideFloatMenu();
        mActivity.finish();
    }

    @JavascriptInterface
    public void jsPayClose() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void jsChangePassWordEvent(String passWord) {
    }

    @JavascriptInterface
    public void pay(String params) {
    }

    @JavascriptInterface
    public void weichatPay(String param) {
    }

    @JavascriptInterface
    public void alipay(String param) {
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void payMoneyCallback(String flag) {
    }

    /**
     * When the response code is "0", the whole JSON is stored as the user model; optString gives
     * "" for a missing code, so any other or absent code leaves UserModel unchanged.
     */
    NetHttpUtil.DataCallback<JSONObject> onLoginCallback = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject json) {
            //如果code为零
            if (json.optString("code").equals("0")) {
                //保存user信息
                UserModel.getInstance().setUserModel(json.toString()
                        , "1");
            }

        }

        @Override
        public void callbackError(String error) {

        }
    };
}
