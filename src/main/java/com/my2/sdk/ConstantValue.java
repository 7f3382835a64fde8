/*
 * Holds the string keys, action names and numeric codes that SDK classes share, with nested
 * classes for configuration menu fields and SharedPreferences names. Static final values are
 * compile-time constants. The plain static fields can be reassigned at run time, and the fields
 * without static exist only on a ConstantValue instance.
 */
package com.my2.sdk;

public class ConstantValue {
	/**
	 * APPKEY and GAMEKEY are both app_key, so either name reads or writes the same parameter.
	 */
	public static final String PRIVATEKEY ="privatekey";
    public static final String GAMEID = "gid";
    public static final String SERVICEID="sid";
    public static final String CHANNELID ="cid";
    public static final String APPKEY="app_key";
    public static final String DEVICETOKEN ="devicetoken";
    public static final String DEVICENO ="deviceno";
    public static final String TYPE ="type";
    public static final String GAMEKEY ="app_key";
    public static final String ACTION ="action";
    public static final String JSONDATA ="jsondata";
    public static final String CHANNEL_RESULT ="channel_result";
    public static final String CHANNEL_NAME ="SDKchannel";
    
    /**
     * These four are not final, so an assignment anywhere changes the key for every later reader.
     */
    public static String WEBVIEWURL="webviewUrl";
    public static String TITLENAME="titleName";
    public static String SUBMENU="submenu";
    public static String TOOLBARFLAG="toolbarFlag";
    
    /**
     * Plugin type codes: IUser, IPay, IPush, IShare, IAnalytics and IDownload each expose one of
     * these as PLUGIN_TYPE, so the six values must stay distinct.
     */
    public static final int PLUGIN_TYPE_USER=1;
    public static final int PLUGIN_TYPE_PAY=2;
    public static final int PLUGIN_TYPE_PUSH=3;
    public static final int PLUGIN_TYPE_SHARE=4;
    public static final int PLUGIN_TYPE_ANALYTICS=5;
    public static final int PLUGIN_TYPE_DOWNLOAD=6;
    public static final String MAC="mac";
    public static final String UID = "uid";
    
    public static class URL {
        
    }
    
    /**
     * 配置更新接口
     */
    public static final String CONFIG_ACTION="menuall";
    public static final String  UPDATE_ACTION="getver";
    
    /**
     * 启动级别
     * Activity int index
     */
    public int SPLASHVIEW=1;
    /**
     * These launch-level indexes are instance fields, so code needs a ConstantValue object to read
     * them; FINISH is 17, while the others run from 1 to 6.
     */
    public int LOGINVIEW=2;
    public int WEBVIEW_BBS=3;
    
    public int MSGVIEW=4;
    
    public String URL_LOGIN="";
    
    public int MOREVIEW=5;
    
    public String VERIFYCODE="10690000000000000";
    public int FINDPWD=6;
    
    public int FINISH=17;
    /**
     * Key names for configuration menu entries; every field is a mutable static string.
     */
    public static class ConfigMsg{
    	public static String ID="id";
    	public static String PID ="pid";
    	public static String NAME="name";
    	
    	public static String ACTION="action";
    	public static String SRC ="src";
    	public static String TYPE="type";
    	public static String URL ="url";
    	public static String POS ="pos";
    	public static String TOOLBAR="toolbar";
    	

    	
    }
    
    public String VIEWFLAG="VIEWFLG";

    /**
     * 本地 SharedPreferences 存储使用的文件名和键名
     */
    public static class SharedPreferences{
    	/**
    	 * shared preference file name
    	 */
    	public static String _MY_SHAREDPREFERENCESFILE="_MY_SharedPreferences";
    	
        
        /**
         * Key names used inside that preferences file; most settings come as a pair of a value key
         * and a matching key ending in _FLAG.
         */
        public static String PASSWORD="password";
        
        public static String USERNAME="username";
        
        public static String TOURISTPASSWORD="touristpassword";
        
        public static String TOURISTUSERNAME="touristusername";
        
        public static String USERINFOJSON="USERINFOJSON";//用户信息的json序列化
        /**
         * 更新版本
         */
        public static String CONFIG_VERSION_FILE="config_version_file";
        public static String CONFIG_VERSION="configVersion";
        /**
         * 远程版本
         */
        public static String CONFIG_REMOTE_VERSION="config_remote_version";
        public static String CONFIG_REMOTE_VERSION_FLAG="config_remote_version_flag";
        
        /**
         * 是否第一次进
         */
        public static String CONFIG_FIST_ENTER ="config_fist_enter";
        public static String CONFIG_FIST_ENTER_FLAG="config_fist_enter_flag";
        
        /**
         * 验证码
         */
        public static String CONFIG_VERIFY_CODE ="config_verify_code";
        public static String CONFIG_VERIFY_CODE_FLAG="config_verify_code_flag";
        public static String CONFIG_PHONENUM_VERIFY_CODE="config_phonenum_verify_code";
        public static String CONFIG_PHONENUM_VERIFY_CODE_FLAG ="config_phonenum_verify_code_flag";
        public static String CONFIG_VERIFY_CODE_LIMIT_TIME="verify_code_limit_time";
        public static String CONFIG_VERIFY_CODE_LIMIT_TIME_FLAG ="verify_code_limit_time_flag";
        public static String CONFIG_VERIFY_CODE_EXPIRETIME="config_verify_code_expiretime";
        public static String CONFIG_VERIFY_CODE_EXPIRETIME_FLAG="config_verify_code_expiretime_flag";
        
        public static String CONFIG_VERIFY_CODE_RESENDGAP="config_verify_code_expiretime_resendgap";
        public static String CONFIG_VERIFY_CODE_RESENDGAP_FLAG="config_verify_code_resendgap_flag";
        /**
         * username
         */
        public static String CONFIG_USERNAME ="config_username";
        public static String CONFIG_USERNAME_FLAG="config_username_flag";
        
        /**
         * 当前手机号码归属地
         */
        public static String CONFIG_PHONE_CODE ="config_phone_code";
        public static String CONFIG_PHONE_CODE_FLAG="config_phone_code_flag";
        
        /**
         * 改渠道是否激活
         */
        public static String ACTIVE ="active";
        public static String ACTIVE_FLAG="active_flag";
        
        /**
         * 改渠道是否激活广知
         */
        public static String ACTIVE_IDFV ="active_idfv";
        /**
         * ACTIVE_IDFV_FLAG has the same value as FIRST_INSTALL_FLAG, so within one preferences
         * file both names address a single entry.
         */
        public static String ACTIVE_IDFV_FLAG="first_install_flag";
        
        /**
         * 自动登录
         */
        public static String AUTO_LOGIN ="auto_login";
        public static String AUTO_LOGIN_FLAG="auto_login_flag";
        
        /**
         * 第一次启动游戏
         */
        public static String FIRST_ENTER_GAME ="first_enter_game";
        public static String FIRST_ENTER_GAME_FLAG="first_enter_game_flag";
        
        /**
         * 第一次点开创建角色
         */
        public static String FIRST_CREATE_FB ="first_create_fb";
        public static String FIRST_CREATE_FB_FLAG="first_create_fb_flag";
        
        /**
         * 游戏内切换账号
         */
        public static String CHANGE_ACCOUNT ="change_account";
        public static String CHANGE_ACCOUNT_FLAG="change_account_flag";
        
        /**
         * 第一次进游戏 不切渠道 不换设备号
         */
        public static String DEVICENO ="deviceno";
        public static String DEVICENO_FLAG="deviceno_flag";
        /**
         * This pair does not follow the _FLAG naming; its flag key is first_enter_game_2.
         */
        public static String FIRSTENTER2 ="first_enter_2";
        public static String FIRSTENTERFLAG2="first_enter_game_2";
        
        /**
         * 消息提醒次数
         */
        public static String CONFIG_MSG_PROMPT_AMOUNT="config_msg_prompt_amount";
        public static String CONFIG_MSG_PROMPT_AMOUNT_FLAG="config_msg_prompt_amount_flag";
        
        public static String SAME_APP="same_app";
        public static String SAME_APP_FLAG="same_app_flag";
        
        
        public static String FIRST_INSTALL="first_install";
        public static String FIRST_INSTALL_FLAG="first_install_flag";
        
    }
}
