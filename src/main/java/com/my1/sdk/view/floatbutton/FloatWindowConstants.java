/*
 * Shared keys and codes for the floating-button views: the handler message codes that
 * FloatBallManager uses, and the SharedPreferences file and keys that hold the ball's side and
 * height.
 */
package com.my1.sdk.view.floatbutton;

/**
 * 浮动窗口常量类
 */
public class FloatWindowConstants {

    /**
     * 触发的消息类型
     */
    public static class MSGWHAT {
        public final static int FLOATBALL_HIDE_WHAT = 0x2001;//隐藏
        public final static int FLOATBALL_SHOW_WHAT = 0x2002;//显示
    }

    /**
     * 请求码
     */
    public static class RequstCode {
        public final static int GETMENU_CODE = 0x1001;
    }

    /**
     * 网络请求的Action
     */
    public static class HttpAction {
        public final static String GETMENU_ACTION = "get_menu_new";
    }

    /**
     * 浮动按钮的配置类，左边还是右边、离顶部的高度
     */
    public static class FloatBallConfig {
        /**
         * Boolean value, true for the left side.
         */
        public final static String ALIGN = "align";//左还是右
        /**
         * Float value holding the y of the ball window, in pixels.
         */
        public final static String POSITION = "position";//位置
    }

    public static String TOOLBARFLAG = "toolbarFlag";
    public static String PREFS_FILE = "FloatWindow"; // sharedpreference 中XML的名字
}
