/*
 * Holds the logged-in user's profile, parsed from a server JSON response and kept as one shared
 * static instance. setUserModel builds a new UserModel through the JSONObject constructor, whose
 * Builder copies fields from the response's "data" object, then replaces the static model.
 * getInstance creates an empty model when none exists, getModel returns the current one even if
 * null, and clearUser drops it. The static newUser passes a new_user value into Builder for
 * responses that lack one. Of the setters, only setPhoneBind and setPursecoin notify Observable
 * observers.
 */
package com.my1.sdk.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录信息
 * @className:UserModel
 * @packageName:com.my1.sdk.model
 */
public class UserModel extends Observable {
    
    private String login_account;
    private int is_adult;
    private String last_login_ip;
    private String last_login_time;
    /**
     * Created with the instance and appended to by Builder, so running Builder twice on one
     * instance doubles the entries.
     */
    private ArrayList<HistoryGameServer> historys = new ArrayList<HistoryGameServer>();
    private int code;
    private int vip;
    private int phone_bind;//是否绑定手机
    private int idcard_bind;//是否绑定身份证
    private int new_msg_num;
    private int new_gift_num;
    private int coin;
    private int point;
    private int vip_deep;
    private int vip_exp;
    private int vip_upper;
    private String header;
    private String msg;
    private String token;
    /**
     * Static, so it is shared by all instances; setUserModel writes it and Builder reads it as the
     * fallback.
     */
    private static String newUser;
    private String new_user;
    private String deviceno;
    private String pursecoin;//用户钱包
    private String uid;
    /**
     * The shared instance that getInstance, getModel, setUserModel and clearUser read or replace,
     * and that isLogin checks.
     */
    private static UserModel model;
    
    /**
     * Never returns null: after clearUser, or on first use, it makes an empty model whose token is
     * null, so isLogin is false.
     */
    public static UserModel getInstance() {
        if (model == null) {
            model = new UserModel();
        }
        return model;
    }
    
    /**
     * This replaces the shared model rather than changing this instance. json must be non-null
     * because trim is called on it. Blank json, or json that does not parse, gives an empty user.
     */
    public void setUserModel(String json, String new_user) {
        // Set first, so Builder takes this call's value when the JSON has no "new_user".
        newUser = new_user;
        UserModel userModel = null;
        if (TextUtils.isEmpty(json.trim())) {
            userModel = new UserModel();
        } else {
            // 根据json创建UserModel对象
            try {
                userModel = new UserModel(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
                userModel = new UserModel();
            }
        }
        // Observers added to the previous instance stay on it, and get no notices from setters
        // called on the new one.
        model = userModel;
    }
    
    /**
     * Only nulls the static reference. The static newUser keeps its value, so a later Builder can
     * still fall back to it.
     */
    public void clearUser() {
        model = null;
    }
    
    public UserModel () {
    }
    
    public UserModel (String username) {
        this.login_account = username;
    }

    public UserModel(JSONObject object) {
        Builder(object);
    }
    
    public void setJson(String json) {
        if (model == null) {
            model = new UserModel();
        }
    }
    
    /**
     * Reads only "code" from the top level; everything else comes from the "data" object. The opt
     * methods give 0 for a missing int and "" for a missing string, so absent keys do not throw.
     * Returns this.
     */
    public UserModel  Builder(JSONObject object) {
        this.code = object.optInt("code");
        JSONObject data = object.optJSONObject("data");
        this.login_account = data.optString("LOGIN_ACCOUNT");
        this.is_adult = data.optInt("IS_ADULT");
        this.last_login_ip = data.optString("LAST_LOGIN_IP");
        this.last_login_time = data.optString("LAST_LOGIN_TIME");
        JSONArray hisArrs = data.optJSONArray("HISTORY_GAME_SERVER");
        int length = 0;
        // The assignment in the condition stores the array size; a null or empty array skips the
        // loop.
        if (hisArrs != null && (length = hisArrs.length()) != 0) {
            for (int i = 0; i < length; i++) {
                HistoryGameServer game = new HistoryGameServer();
                JSONObject server = hisArrs.optJSONObject(i);
                game.game_pic = server.optString("GAME_PIC");
                game.game_name = server.optString("GAME_NAME");
                game.game_key = server.optString("GAME_KEY");
                game.game_id = server.optString("GAME_ID");
                game.sid = server.optString("SID");
                game.server_name = server.optString("SERVER_NAME");
                game.server_url = server.optString("SERVER_URL");
                game.hotsort = server.optString("HOTSORT");
                historys.add(game);
            }
        }
        
        vip = data.optInt("VIP");
        phone_bind = data.optInt("PHONE_BIND");
        idcard_bind = data.optInt("IDCARD_BIND");
        new_msg_num = data.optInt("NEW_MSG_NUM");
        new_gift_num = data.optInt("NEW_GIFT_NUM");
        coin = data.optInt("COIN");
        point = data.optInt("POINT");
        vip_deep = data.optInt("VIP_DEEP");
        vip_exp = data.optInt("VIP_EXP");
        vip_upper = data.optInt("VIP_UPPER");
        header = data.optString("HEADER");
        msg = data.optString("msg");
        token = data.optString("token");
        deviceno = data.optString("deviceno");
        // Read as an int, then turned into a string: 12 gives "12", and a missing key gives "0".
        pursecoin = ""+data.optInt("PURSECOIN");
        uid = data.optString("uid");
        // When "data" has the key, its int value is stored as text (1 gives "1"); otherwise the
        // value from the latest setUserModel call is used.
        if(data.has("new_user"))
        {
        	new_user = String.valueOf(data.optInt("new_user"));
        }
        else{
        	new_user = newUser;
        }
        return this;
    }
    
    public void setNew_user (String new_user) {
        this.new_user = new_user;
    }
    
    /**
     * setChanged must come first, or Observable sends nothing. The no-argument notifyObservers
     * passes null as the update argument.
     */
    public void setPhoneBind (int phone_bind) {
        this.phone_bind = phone_bind;
        setChanged();
        super.notifyObservers();
    }
    
    /**
     * Unlike setPhoneBind, it does not call setChanged or notify observers.
     */
    public void setIdcardBind (int idcard_bind) {
        this.idcard_bind = idcard_bind;
    }
    
    public void setToken (String token) {
        this.token = token;
    }
    
    public void setUid (String uid) {
        this.uid = uid;
    }
    
    public void setPursecoin (String pursecoin) {
        this.pursecoin = pursecoin;
        setChanged();
        super.notifyObservers();
    }

    /**
     * Unlike getInstance, it can return null, both before any model exists and after clearUser.
     */
    public static UserModel getModel() {
        return model;
    }

    public int getCode() {
        return code;
    }

    public int getCoin() {
        return coin;
    }

    public String getHeader() {
        return header;
    }
    
    /**
     * Returns the list itself, not a copy, so a caller's changes show up in this model.
     */
    public ArrayList<HistoryGameServer> getHistorys() {
        return historys;
    }
    
    public int getIdcardBind() {
        return idcard_bind;
    }

    public int getIs_adult() {
        return is_adult;
    }
    
    public String getLast_login_ip() {
        return last_login_ip;
    }
    
    public String getLast_login_time() {
        return last_login_time;
    }
    
    public String getLogin_account() {
        return login_account;
    }
    
    public String getMsg() {
        return msg;
    }
    
    public int getNewGiftNum() {
        return new_gift_num;
    }
    
    public int getNewMsgNum() {
        return new_msg_num;
    }
    
    public String getNew_user() {
        return new_user;
    }
    
    public int getPhoneBind() {
        return phone_bind;
    }
    
    public int getPoint() {
        return point;
    }
    
    public String getPursecoin () {
        return pursecoin;
    }
    
    public String getToken() {
        return token;
    }
    
    public String getUid() {
        return uid;
    }

    public int getVip() {
        return vip;
    }

    public int getVip_deep() {
        return vip_deep;
    }

    public int getVip_exp() {
        return vip_exp;
    }

    public int getVip_upper() {
        return vip_upper;
    }
    
    public boolean isLogin() {
        
        // Reads the shared model, not this instance; false once clearUser has nulled it.
        return model != null && !TextUtils.isEmpty(model.token);
    }

    /**
     * Prints the history list through each entry's toString. It leaves out fields such as uid,
     * deviceno, pursecoin and new_user, but includes the token.
     */
    @Override
    public String toString() {
        return "UserModel [code=" + code + ", login_account=" + login_account + ", is_adult=" + is_adult
                + ", last_login_ip=" + last_login_ip + ", last_login_time=" + last_login_time + ", historys="
                + historys + ", vip=" + vip + ", phone_bind=" + phone_bind + ", coin=" + coin + ", point=" + point
                + ", vip_deep=" + vip_deep + ", vip_exp=" + vip_exp + ", vip_upper=" + vip_upper + ", header=" + header
                + ", msg=" + msg + ", token=" + token + "]";
    }
    
    /**
     * A non-static inner class, so each entry keeps a reference to the UserModel that built it.
     * Builder sets its private fields directly, which an enclosing class may do.
     */
    class HistoryGameServer {
        private String game_pic;
        private String game_name;
        private String game_key;
        private String game_id;
        private String sid;
        private String server_name;
        private String server_url;
        private String hotsort;
        @Override
        public String toString() {
            return "HistoryGameServer [game_pic=" + game_pic + ", game_name=" + game_name + ", game_key=" + game_key
                    + ", game_id=" + game_id + ", sid=" + sid + ", server_name=" + server_name + ", server_url="
                    + server_url + ", hotsort=" + hotsort + "]";
        }
    }
}
