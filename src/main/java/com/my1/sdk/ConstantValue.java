/*
 * Keeps the server endpoints, the Intent extra keys and the tracking event names as compile-time
 * constants. Each endpoint names one server script. WEBVIEWURL is the extra that carries the pay
 * page's address, and the pool example reads that address back from the started Intent.
 */
package com.my1.sdk;

/**
 * SDK服务端地址和页面间传递参数用的键名
 */
public class ConstantValue {

    /**
     * SDK服务端接口，按action区分
     */
    public static final String URL = "http://sdk.example/sdk_api.php";
    /**
     * 实名认证
     */
    public static final String idCardURL = "http://sdk.example/sdk_idcard.php";
    /**
     * 是否弹出实名认证窗
     */
    public static final String switchDialogURL = "http://sdk.example/sdk_verify_switch.php";
    /**
     * 未读消息状态
     */
    public static final String getMsgUrl = "http://sdk.example/sdk_msg.php";
    /**
     * 用户余额
     */
    public static final String getBalanceUrl = "http://sdk.example/sdk_balance.php";
    /**
     * 错误日志上传
     */
    public static final String ERROR_LOG_URL = "http://sdk.example/sdk_error_log.php";

    /**
     * Intent参数：网页地址
     */
    public static final String WEBVIEWURL = "webviewUrl";
    /**
     * Intent参数：打开账户中心的菜单项
     */
    public static final String TOOLBARFLAG = "toolbarFlag";

    /**
     * 埋点事件名（HttpUtil.baseEven）
     */
    public static class Even {
        /**
         * Each event constant's value is the same text as its own name, so renaming a constant
         * without changing its value leaves the event name that is sent unchanged.
         */
        public static final String even_phone_regist_1step = "even_phone_regist_1step";
        public static final String even_phone_regist_2step = "even_phone_regist_2step";
        public static final String even_phone_regist_click_getCodeButton = "even_phone_regist_click_getCodeButton";
        public static final String even_phone_regist_codeSendSussec = "even_phone_regist_codeSendSussec";
        public static final String closeeven_regist_meum_quick_login = "closeeven_regist_meum_quick_login";
        public static final String closeeven_regist_meum_three_icon = "closeeven_regist_meum_three_icon";
    }
}
