/*
 * Serves as the base class for channel adapters: initSDK(Activity, SDKParams) fills static
 * identifiers shared by the whole process (cid, gid, device token, aid, cps id, ad type, game
 * name, vendor), reports activation on a background thread, and then calls the subclass hooks
 * parseSDKParams and initSDK(Activity), in that order. Subclasses later call subRoleMsg, which
 * combines those statics with a UserExtraData and posts them to roleUrl. Because the identifiers
 * are static, a second instance or a repeated init overwrites the values that earlier code reads.
 */
package com.my2.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.my2.sdk.utils.ApplicationUtil;
import com.my2.sdk.utils.MYHttpUtils;
import com.my2.sdk.utils.ParamsUtil;
import com.my2.sdk.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MYSDKAdapter2 implements ISDK2 {
    /**
     * Set by initSDK; subRoleMsg uses it for thread switching and toasts, so it must follow
     * initSDK.
     */
    public Activity context;
    /**
     * 判断是否调用此框架的init（）方法。<br>
     * 调用时设置为true，后续逻辑可继续处理，为false时，过滤一切继续操作
     */
    protected boolean inited = false;
    /**
     * 判断是否初始化成功。
     */
    protected boolean initSuccess = false;

    /**
     * Empty until initSDK sets it to "jfoffical" followed by GAME_ID.
     */
    public static String cid = "";
    public static String ad_type = "";
    public static String gname = "";
    public static String gid = "";
    public static String devicetoken = "";
    public static String app_channel = "jfoffical";
    public static String cver = "1.0.0";
    private static String activeUrl = "https://sdk.gameunion.example/apiunionchannels/active.php";
    protected  String loginUrl = "https://sdk.gameunion.example/apiunionchannels/api/xyoffical/1.0.0/login.php";
    protected  String roleUrl = "https://sdk.gameunion.example/apiunionchannels/api/xyoffical/1.0.0/role.php";
    protected  String msgUrl;
    /**
     * Both come from the logic channel string in initSDK.
     */
    public  static String aid;
    public  static String cpsId;

    public static String ctype = "jfoffical";
    public static String firmName;
    public static String MYPrivateKey;

    private onSubDataListener subDataListener;



    /**
     * 游戏初始化
     */
    @Override
    public void initSDK(Activity context, SDKParams sdkParams) {
        this.context = context;

        // For example, GAME_ID "123" gives cid "jfoffical123" and gid "123".
        cid = "jfoffical" + sdkParams.getString("GAME_ID");
        gid = sdkParams.getString("GAME_ID");
        devicetoken = ApplicationUtil.getIMEI(context);
        MYPrivateKey = sdkParams.getString("PRIVATE_KEY");

        // 逻辑渠道格式为 aid&cpsId，没有&时cpsId为0
        String logicChannelStr = MYSDK.getInstance().getLogicChannel(context);
        // "100&7" gives aid "100" and cpsId "7"; "100" gives aid "100" and cpsId "0"; any parts
        // after the second are ignored.
        if (logicChannelStr.contains("&")) {
            String[] aidAndCpsid = logicChannelStr.split("&");
            aid = String.valueOf(aidAndCpsid[0]);
            cpsId = String.valueOf(aidAndCpsid[1]);
        } else {
            aid = logicChannelStr;
            cpsId = "0";
        }

        // Without the key, ad_type keeps its earlier value, which starts out empty.
        if (sdkParams.contains("ad_type")) {
            ad_type = sdkParams.getString("ad_type");
        }

        // aid is written into sdkParams before parseSDKParams receives it, so subclasses can read it
        // there.
        sdkParams.put("aid",aid);

        if (sdkParams.contains("GAME_NAME")) {
            gname = sdkParams.getString("GAME_NAME");
        }

        if (sdkParams.contains("firmName")) {
            firmName = sdkParams.getString("firmName");
        }

        // The toast only warns; initialisation continues even when a value is empty.
        if (cid.isEmpty() || gid.isEmpty() || app_channel.isEmpty() || loginUrl.isEmpty() || roleUrl.isEmpty()) {
            Toast.makeText(context, "CID,GameID,app_channel,loginUrl,roleUrl 以上参数在assets/_my_developer_config.properties下面必须配置", Toast.LENGTH_SHORT).show();
        }

        //上报激活
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread; the response is not checked, and the parse and init
                // hooks run without waiting for it.
                MYHttpUtils.httpPost(activeUrl, ParamsUtil.activeMap(aid));
            }
        }).start();

        //解析参数用于初始化
        parseSDKParams(sdkParams);
        //初始化SDK
        initSDK(context);

    }

    /**
     * 初始化SDK.
     */
    protected abstract void initSDK(Activity context);

    /**
     * 解析初始化参数并保存.
     */
    protected abstract void parseSDKParams(SDKParams joParams);

    /**
     * 提供给子类的获取初始化状态<br>
     * 判断是否调用此框架的init（）方法。<br>
     * 调用时设置为true，后续逻辑可继续处理，为false时，过滤一切继续操作
     */
    protected boolean isInited() {
        return inited;
    }

    /**
     * 角色上报
     */
    protected void subRoleMsg(final UserExtraData extraData) {
        // Switches to the UI thread and then starts a worker thread, so the network post never
        // runs on the main thread; extraData must be non-null or the worker throws.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("action", "send_role");

                        // If a put fails, the exception is printed and the fields added before it
                        // are still sent.
                        JSONObject roleJson = new JSONObject();
                        try {
                            roleJson.put("roleName", extraData.getRoleName());
                            roleJson.put("roleId", extraData.getRoleID());
                            roleJson.put("roleLevel", extraData.getRoleLevel());
                            roleJson.put("rolePartyName", extraData.getRolePartyName());
                            roleJson.put("createRoleTime", extraData.getCreateRoleTime());

                            roleJson.put("serverID", extraData.getServerID());
                            roleJson.put("serverName", extraData.getServerName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        map.put("roleData", roleJson.toString());

                        // The uid comes from MYApplication, not from MYSDK's sdkUserID.
                        map.put("s_uid", MYApplication.getInstance().getUid());
                        map.put("app_channel", app_channel);
                        map.put("ctype", ctype);
                        map.put("cver", cver);
                        map.put("type", "1");
                        map.put("equipmentidfv", SharedPreferencesHelper.getInstance().getActiveIdfv(context));
                        map.put("equipmentid", devicetoken);

                        map.put("cid", cid);
                        map.put("gid", gid);
                        map.put("aid", aid);
                        map.put("cps_id", cpsId);

                        map.put("channel_result", extraData.getChannal_result());

                        // Toasts need the main thread, so the warning is posted back to it; the
                        // request below is still sent.
                        if (cid.isEmpty() || gid.isEmpty() || app_channel.isEmpty()) {
                            // Toast只能在主线程显示
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "CID,GameID,app_channel,loginUrl,roleUrl 以上参数在assets/_my_developer_config.properties下面必须配置", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        // roleUrl is a protected instance field, so a subclass can point it
                        // elsewhere before calling this.
                        MYHttpUtils.httpPost(roleUrl, map);
                    }
                }).start();
            }
        });

    }

    /**
     * 退出接口
     */
    @Override
    public abstract void exit();

    public interface onSubDataListener {
        public void onSubData();
    }
}
