/*
 * A parallel set of parameter keys and plugin type codes, plus an error-log upload address and a
 * local log folder. Several names match ConstantValue but hold different values; for example,
 * DEVICENO is equipmentid here and deviceno there, so the two classes are not interchangeable.
 */
package com.my2.sdk;

public class Constants {
	public static final String PRIVATEKEY ="privatekey";
    public static final String GAMEID = "gid";
    public static final String SERVICEID="sid";
    public static final String CHANNELID ="cid";
    public static final String APP_CHANNEL ="app_channel";
    public static final String CTYPE ="ctype";
    
    public static final String DEVICENO ="equipmentid";
    public static final String DEVICETOKEN ="equipmentidfv";
    public static final String TYPE ="type";
    public static final String ACTION ="action";
    public static final String JSONDATA ="jsondata";
    public static final String CHANNEL_RESULT ="channel_result";


    public static final int PLUGIN_TYPE_USER=1;
    public static final int PLUGIN_TYPE_PAY=2;
    public static final int PLUGIN_TYPE_PUSH=3;
    public static final int PLUGIN_TYPE_SHARE=4;
    public static final int PLUGIN_TYPE_ANALYTICS=5;
    public static final int PLUGIN_TYPE_DOWNLOAD=6;
    public static final String MAC = "mac";
    /**
     * URL and ERROR_LOG_PATH are mutable statics, so a reassignment changes them for every later
     * reader.
     */
    public static String URL = "http://sdk.example/sdk_error_log.php";
    public static String ERROR_LOG_PATH = "/MY_merge/errorlog/";
    public final static String APPID = "appid";
    public final static String APP_CVER="cver";
}
