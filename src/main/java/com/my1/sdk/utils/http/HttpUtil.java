/*
 * Builds and sends the SDK's HTTP requests for configuration, accounts, phone verification,
 * payment status, messages and event reporting. Most request methods fill a map with an "action"
 * and their own fields, then pass it through intiMap, which adds shared game, channel and device
 * parameters and a signature. The finished map goes, with a URL and a parser, to NetHttpUtil as a
 * GET or POST. The signature comes from encryption, so anything put into a map after intiMap
 * returns is sent but not signed. The methods that build Object maps skip intiMap and send their
 * fields unsigned.
 */
package com.my1.sdk.utils.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.my1.sdk.ConstantValue;
import com.my1.sdk.GameSDK;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.parser.ConfigParser;
import com.my1.sdk.parser.JsonParser;
import com.my1.sdk.parser.LoginParser;
import com.my1.sdk.utils.MD5Util;
import com.my1.sdk.utils.SDKTools;
import com.my2.sdk.utils.SharedPreferencesHelper;
import com.my1.sdk.utils.VerifyUtil;
import com.my1.sdk.utils.phone.Phoneuitl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 负责加密和拼接的Util类
 */
public class HttpUtil {

    // 密码加盐
    private static final String constant_key = "PASSWORD_SALT_PLACEHOLDER";

    /**
     * 获取初始化配置
     */
    @SuppressLint("NewApi")
    public static void requestInitConfig(Context context, NetHttpUtil.DataCallback<JSONObject> callBack) {
        // menuver is fixed at "2". This request is sent as GET, and its reply goes through
        // ConfigParser rather than JsonParser.
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "get_menu_new");
        map.put("menuver", "2");
        NetHttpUtil.getDataFromServerGET(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new ConfigParser()), callBack);
    }

    /**
     * 注册页展示统计
     */
    public static void staRegisterPage(Context context, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "showregister");
        // Sends only the action plus the common signed parameters, and parses the reply with
        // ConfigParser like the init config.
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new ConfigParser()), callBack);
    }

    /**
     * 登录验证
     */
    public static void login(final Context context, final String userName, final String password, String token, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "login");
        map.put("login_account", userName);
        // An empty password is sent as an empty string. Otherwise the password is hashed with the
        // salt constant_key appended, so "abc" is sent as the MD5 of "abc" followed by the salt.
        // regist, findPassword and getAccount use the same rule, so a change here has to be made
        // in all four.
        String encode_pwd = password.isEmpty() ? "" : MD5Util.getMd5(password + constant_key);
        map.put("password", encode_pwd);
        map.put("token", token);
        // login is the only request here that also carries a caller-supplied token, and it shares
        // LoginParser with regist.
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new LoginParser()), callBack);
    }

    /**
     * 用户注册
     */
    public static void regist(Context context, String userName, String passWord, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "register");
        map.put("username", userName);
        // Hashes the password with the same salted MD5 rule as login.
        String encode_pwd = passWord.isEmpty() ? "" : MD5Util.getMd5(passWord + constant_key);
        map.put("password", encode_pwd);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new LoginParser()), callBack);
    }

    /**
     * 重置密码接口
     */
    public static void findPassword(Context context, String userName, String number, String password, String verifyCode, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "resetpwd");
        map.put("username", userName);
        // The new password goes through the same salted hash as login, while phone and num carry
        // the phone number and verification code.
        String encode_pwd = password.isEmpty() ? "" : MD5Util.getMd5(password + constant_key);
        map.put("password", encode_pwd);
        map.put("phone", number);
        map.put("num", verifyCode);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 获取版本信息
     */
    public static void getVer(Context context, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "getver");
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 获取账号名
     */
    public static void getAccountTwo(Context context, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "getname");
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 退出登录
     */
    public static void exitAccount(Context context, String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "logout");
        map.put("token", token);
        // Passes null to NetHttpUtil in place of a callback, because exitAccount takes none from
        // its caller.
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), null);
    }

    /**
     * 获取版本信息
     */
    public static void getVersion(Context context, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "getversion");
        // intiMap writes ver with the same SDK version again, so this entry is overwritten by an
        // equal value.
        map.put("ver", GameSDK.getInstance().getSDKVersion());
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 获取余额
     */
    public static void getBalance(Context context, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "get_balance");
        map.put("uid", UserModel.getInstance().getUid());
        // Goes to getBalanceUrl instead of the main URL, with the uid taken from the current
        // UserModel.
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.getBalanceUrl, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 设备激活上报
     */
    public static void active(Context context, NetHttpUtil.DataCallback<JSONObject> callBack) {
        // The LinkedHashMap keeps insertion order, but intiMap re-sorts the entries into a TreeMap
        // for signing. Because the action is "active", intiMap also attaches the jsondata device
        // snapshot.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("action", "active");
        map.put("idfv", SharedPreferencesHelper.getInstance().getActiveIdfv(context));
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 拼接带签名参数的请求地址
     */
    public static String urlSplice(String action, String url, HashMap<String, String> map, Context context) {
        // Writes the action into the caller's map, which intiMap then fills with the common
        // parameters and sign, so the caller's map is changed in place.
        map.put("action", action);//动作
        //添加各种处理的参数
        intiMap(map, context);
        // Appends "&key=value" for every key except action, sign included. Nothing here adds a
        // "?", so url must already carry a query. For example, "u?a=1" plus {uid=5} gives
        // "u?a=1&uid=5&..." followed by the common fields, in HashMap iteration order.
        for (String key : map.keySet()) {
            if (!"action".equals(key)) {
                url = url + "&" + key + "=" + map.get(key);
            }
        }
        return url;
    }

    /**
     * 添加公共参数并签名，渠道号优先读取SDKchannel
     */
    @SuppressLint("NewApi")
    public static HashMap intiMap(HashMap<String, String> map, Context context) {
        // Action is kept out of the signed parameters and held aside as the signature prefix.
        // Every other caller entry is copied into a TreeMap, so keys are visited in ascending
        // string order. If the caller's map has no action key, action stays null.
        String action = null, gid, cid, app_id, app_key, deviceno, devicetoken;
        TreeMap<String, String> treeMap = new TreeMap<>();
        for (String key : map.keySet()) {
            if (key.equals("action")) {
                action = map.get(key);
            } else {
                treeMap.put(key, map.get(key));
            }
        }
        // app_id and gid both take the game ID, so the same value is signed twice under two keys.
        app_id = gid = GameSDK.getInstance().getGameID();
        app_key = GameSDK.getInstance().getGameKey();
        // The channel read under "SDKchannel" is used unless it is "0". In that case the channel
        // ID set on GameSDK is used.
        cid = SDKTools.getLogicChannel(context, "SDKchannel");
        if ("0".equals(cid)) {
            cid = GameSDK.getInstance().getChannelID();
        }
        // deviceno and devicetoken share the value stored under deviceno_flag in the "deviceno"
        // preferences. Both are an empty string when nothing has been stored.
        devicetoken = deviceno = context.getSharedPreferences("deviceno", Context.MODE_PRIVATE).getString("deviceno_flag", "");
        GameSDK.getInstance().getPrivateKey();
        String sid = GameSDK.getInstance().getServerId();

        // Each optional common value is added only when it is non-empty, so an empty one is
        // missing from both the request and the signature. These puts overwrite any caller entry
        // with the same key, such as the app_key sent by confirmQuestion or the gid sent by
        // getIfUnreadMessage.
        if (!app_key.isEmpty()) {
            treeMap.put("app_key", app_key);
        }
        if (!cid.isEmpty()) {
            treeMap.put("cid", cid);
        }
        if (!deviceno.isEmpty()) {
            treeMap.put("deviceno", deviceno);
        }
        //兼容旧的devicetoken和imei
        if (!devicetoken.isEmpty()) {
            // When a device number is stored, three keys (deviceno, devicetoken and imei) carry
            // that same value.
            treeMap.put("devicetoken", devicetoken);
            treeMap.put("imei", devicetoken);
        }
        if (!gid.isEmpty()) {
            treeMap.put("gid", gid);
        }
        if (!app_id.isEmpty()) {
            treeMap.put("app_id", app_id);
        }
        if (!sid.isEmpty()) {
            treeMap.put("pay_sid", sid);
        }
        // These five entries are put on every call, whatever the action.
        treeMap.put("ver", GameSDK.getInstance().getSDKVersion());
        treeMap.put("type", "1");
        treeMap.put("ip", Phoneuitl.getIpAddress(context));
        treeMap.put("phone_model", Phoneuitl.getPhoneModel());
        treeMap.put("mac", Phoneuitl.getLocalMacAddress(context));
        // Only the activation request carries jsondata, a JSON string of device and app details.
        // jsonData is assigned only after every put succeeds, so if any put throws, an empty
        // string is sent and signed.
        if ("active".equals(action)) {
            String jsonData = "";
            JSONObject json = new JSONObject();
            try {
                json.put("mac", Phoneuitl.getLocalMacAddress(context));
                json.put("phone_ip", Phoneuitl.getIpAddress(context));
                json.put("phone_model", Phoneuitl.getPhoneModel());
                json.put("phone_manufacturer", Phoneuitl.getPhoneManufacturer());
                json.put("phone_version", Phoneuitl.getSystemVersion());
                json.put("phone_resolution", Phoneuitl.getDisplayScreenResolution(context));
                json.put("versionName", Phoneuitl.getVersionName(context));
                json.put("versionCode", Phoneuitl.getVersionCode(context));
                jsonData = json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            treeMap.put("jsondata", jsonData);
        }
        // The sign is computed from the tree before sign itself is added, so the signature never
        // covers itself. This has to stay the last put, because anything added later would be sent
        // unsigned.
        treeMap.put("sign", encryption(action, treeMap, context));//最后拼接加密
        // Copies every signed entry back into the caller's map, which still holds action. The
        // method returns that same map instance, not a new one.
        for (String key : treeMap.keySet()) {
            map.put(key, treeMap.get(key));
        }
        return map;
    }

    /**
     * 生成签名：action与按键名排序的参数值拼接后加私钥，取MD5
     */
    public static String encryption(String action, TreeMap<String, String> map, Context context) {
        // Builds the string as the action, then "&" and each value in key order, then the private
        // key with no separator, and takes its lowercase MD5. Key names are not part of it, and
        // empty values still add an "&". For example, action "getver" with only app_id "7" and
        // type "1" gives "getver&7&1" followed by the key. A null action concatenates as the text
        // "null".
        String valueStr = action;
        String privatekey = GameSDK.getInstance().getPrivateKey();

        for (String key : map.keySet()) {
            String value = map.get(key);
            valueStr = valueStr + "&" + value;
        }
        valueStr += privatekey;
        String sign = MD5Util.getMd5toLowerCase(valueStr);
        Log.e("sign=hou", sign);
        return sign;
    }

    /**
     * 提交服务器数据
     */
    public static void submitServerData(Context context, String serverId, String other, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        String token = UserModel.getInstance().getToken();
        // serverId is sent as sid. intiMap separately adds pay_sid from the server ID stored on
        // GameSDK.
        map.put("action", "gserver");//动作
        map.put("other", other);
        map.put("token", token);
        map.put("sid", serverId);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 新的绑定手机号
     */
    public static void bindPhone(Context context, String verifyCode, String phoneNum, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Uses the same action as getVerifyCodeNew, but also adds the code in num, confirm "1",
        // and the token from UserModel's model.
        map.put("action", "bindphone");
        map.put("cellnum", phoneNum);
        map.put("num", verifyCode);
        map.put("confirm", "1");
        map.put("token", UserModel.getInstance().getModel().getToken());
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 之前的绑定手机号的验证码接口
     */
    public static void getVerifyCodeNew(Context context, String phoneNum, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Sends only the phone number under the bindphone action, with no num, confirm or token.
        map.put("action", "bindphone");
        map.put("cellnum", phoneNum);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);

    }

    /**
     * 手机号获取验证码
     */
    public static void getVerifyCode(Context context, String phoneNumber, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Phone numbers go under cellnum here, as in the bindphone and checkphone calls.
        map.put("action", "sendvmsg");
        map.put("cellnum", phoneNumber);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 手机号验证验证码
     */
    public static void checkVerifyCode(Context context, String phoneNum, String verifyCode, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Uses checkphone_msg_new without a username, while phoneNumFindPwd uses checkphone_msg
        // with one.
        map.put("action", "checkphone_msg_new");
        map.put("cellnum", phoneNum);
        map.put("num", verifyCode);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 实名认证
     */
    public static void certification(Context context, String uName, String rName, String idCard, NetHttpUtil.DataCallback<JSONObject> callBack) {
        // Uses an Object map and skips intiMap, so this request to idCardURL carries no common
        // parameters and no sign. The "" + prefix turns a null argument into the text "null"
        // instead of a null value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "certification");//动作
        map.put("uname", "" + uName);
        map.put("rname", "" + rName);
        map.put("idcard", "" + idCard);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.idCardURL, map, new JsonParser()), callBack);
    }

    /**
     * 查询实名认证状态
     */
    public static void checkCertification(Context context, String account, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // Like certification, this call skips intiMap and sends only the action and the account,
        // unsigned, to idCardURL.
        map.put("action", "checkCertification");//动作
        map.put("login_account", "" + account);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.idCardURL, map, new JsonParser()), callBack);
    }

    /**
     * 是否弹出实名认证窗
     */
    public static void switchIDCardDialog(Context context, String account, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends only the action and the game ID, unsigned, to switchDialogURL.
        map.put("action", "verify_switch");//动作
        map.put("gid", GameSDK.getInstance().getGameID());
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.switchDialogURL, map, new JsonParser()), callBack);
    }

    /**
     * 获取是否有未读消息
     */
    public static void getIfUnreadMessage(Context context, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "op_info_status");
        // intiMap replaces this gid with its own whenever the game ID is non-empty. Both values
        // come from getGameID.
        map.put("gid", GameSDK.getInstance().getGameID());
        map.put("token", UserModel.getInstance().getToken());
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.getMsgUrl, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 上传错误日志
     */
    public static void uploadErrorLog(Context context, NetHttpUtil.DataCallback<JSONObject> callBack, HashMap<String, String> map) {
        // The caller's map is modified in place. The action is the four-letter text "null", which
        // then prefixes the signature like any other action.
        map.put("action", "null");
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.ERROR_LOG_URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 获取支付回调的状态
     */
    public static void getPayStatus(Context context, String orderId, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("action", "get_order_status");
        // The order ID is sent under the key other, together with the current uid.
        map.put("other", orderId);
        map.put("uid", UserModel.getInstance().getUid());
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    public static void getAccountsFromPhoneNum(Context context, String phoneNum, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, Object> map = new LinkedHashMap<>();
        // Skips intiMap, so the lookup reaches URL with only action and phone, unsigned, and the
        // reply is parsed by ConfigParser.
        map.put("action", "get_name_byphone");
        map.put("phone", phoneNum);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, map, new ConfigParser()), callBack);
    }

    /**
     * 验证绑定手机号
     */
    public static void verifyIfBindPhone(Context context, String name, String number, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "verifycell");
        map.put("username", name);
        map.put("phone", number);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 手机号找回密码
     */
    public static void phoneNumFindPwd(Context context, String phoneNum, String userName, String verifyCode, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Sends username with the phone and code under checkphone_msg, unlike checkVerifyCode's
        // checkphone_msg_new.
        map.put("action", "checkphone_msg");
        map.put("cellnum", phoneNum);
        map.put("username", userName);
        map.put("num", verifyCode);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 密保验证修改密码
     */
    public static void confirmQuestion(Context context, String username, String answer, String newPwd, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "safe_question");
        map.put("username", username);
        // intiMap replaces this app_key with the GameSDK game key whenever that key is non-empty.
        // pwd carries newPwd exactly as the caller gives it.
        map.put("app_key", VerifyUtil.getAppkey(context));
        map.put("answer", answer);
        map.put("pwd", newPwd);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 获取密保问题
     */
    public static void getQuestion(Context context, String username, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "check_safe_question");
        map.put("username", username);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 鉴别用户名
     */
    public static void checkIfAccount(Context context, String account, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "check_username");
        map.put("username", account);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    public static void checkSmsCode(Context context, String phoneNum, String code, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "checkmsg");
        // This call sends the phone number under phone, not cellnum.
        map.put("phone", phoneNum);
        map.put("num", code);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 获取账号
     */
    public static void getAccount(Context context, String password, String idfa, String idfv, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The password follows login's salted-hash rule, and idfa and idfv are passed through as
        // given.
        map.put("action", "autoregister");
        String encode_pwd = password.isEmpty() ? "" : MD5Util.getMd5(password + constant_key);
        map.put("password", encode_pwd);
        map.put("idfa", idfa);
        map.put("idfv", idfv);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 用手机号注册登录
     */
    public static void phoneNumberRregister(Context context, String phoneNum, String smsCode, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The SMS code goes under num and the number under phone, the same keys checkSmsCode uses.
        map.put("action", "phone_login_register");
        map.put("num", smsCode);
        map.put("phone", phoneNum);
        NetHttpUtil.getDataFromServerPOST(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 获取消息信息
     */
    public static void msgHint(Context context, String uid, NetHttpUtil.DataCallback<JSONObject> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "get_server_msg");
        // Sent as GET with type_gtype fixed at "0" and the uid supplied by the caller.
        map.put("type_gtype", "0");
        map.put("uid", uid);
        NetHttpUtil.getDataFromServerGET(context, new RequestModel(ConstantValue.URL, intiMap(map, context), new JsonParser()), callBack);
    }

    /**
     * 注册事件成功
     */
    public static void getRegisterEvent(Context context, NetHttpUtil.DataCallback<JSONObject> callBack) {
        // Builds the same fields as baseEven with the event register_1 and sends them as GET
        // without intiMap, so they are unsigned. equipmentid and equipmentidfv both hold the value
        // from Phoneuitl.getIMEI.
        HashMap<String, Object> map = new HashMap<>();
        map.put("event", "register_1");
        map.put("gid", GameSDK.getInstance().getGameID());
        map.put("ctype", GameSDK.getInstance().getCtype());
        map.put("equipmentid", Phoneuitl.getIMEI(context));
        map.put("equipmentidfv", Phoneuitl.getIMEI(context));
        NetHttpUtil.getDataFromServerGET(context, new RequestModel("http://sdk.example/apiunionchannels/burial_point.php", map, new JsonParser()), callBack);
    }

    /**
     * 上报埋点事件
     */
    public static void baseEven(Context context, String event, NetHttpUtil.DataCallback<JSONObject> callBack) {
        // Reports any named event, unsigned, as a GET to the event endpoint, with the game ID,
        // ctype and device ID.
        HashMap<String, Object> map = new HashMap<>();
        map.put("event", event);
        map.put("gid", GameSDK.getInstance().getGameID());
        map.put("ctype", GameSDK.getInstance().getCtype());
        map.put("equipmentid", Phoneuitl.getIMEI(context));
        map.put("equipmentidfv", Phoneuitl.getIMEI(context));
        NetHttpUtil.getDataFromServerGET(context, new RequestModel("http://sdk.example/apiunionchannels/burial_point.php", map, new JsonParser()), callBack);
    }

    public static void getQuickRegisterButtonClickEvent(Context context, NetHttpUtil.DataCallback<JSONObject> callBack) {
        // Reports a fixed event name through baseEven.
        baseEven(context, "quick_regist_button_click", callBack);
    }

    public static void getPhoneRegisterButtonClickEvent(Context context, NetHttpUtil.DataCallback<JSONObject> callBack) {
        baseEven(context, "Phone_regist_button_click", callBack);
    }

    /**
     * 发送测试消息
     */
    public static void sendQuickQuestMessage(Context context, String message, NetHttpUtil.DataCallback<JSONObject> callBack) {
        // Sends only the message, without common parameters or a sign, as a GET to its own test
        // endpoint.
        HashMap<String, Object> map = new HashMap<>();
        map.put("message", message);
        NetHttpUtil.getDataFromServerGET(context, new RequestModel("http://sdk.example/apiunionchannels/neibu_test.php", map, new JsonParser()), callBack);
    }

}
