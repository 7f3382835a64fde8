/*
 * Builds signed request parameter maps for the activate, login and order calls. Each builder puts
 * an action and its own fields into an insertion-ordered map. initMap then adds shared game,
 * channel and device fields plus a JSON blob of phone details. It signs every value except action
 * with encryption and writes the results back into the same map.
 */
package com.my2.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.my2.sdk.MYSDK;
import com.my2.sdk.MYSDKAdapter2;
import com.my2.sdk.SDKParams;
import com.my1.sdk.utils.MD5Util;
import com.my1.sdk.utils.phone.Phoneuitl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ParamsUtil {

    /**
     * 激活
     */
    public static Map<String,String> activeMap(String aid) {
        // A LinkedHashMap keeps action and the call-specific keys first, in the order they are
        // sent.
        HashMap<String,String> map =  new LinkedHashMap<String,String>();
        map.put("action", "active");
        map.put("aid", aid);
        map.put("adtype", MYSDKAdapter2.ad_type);
        map.put("cps_id", MYSDKAdapter2.cpsId);
        map.put("android_id", Phoneuitl.getAndroidId(MYSDK.getInstance().getContext()));
        map.put("equipmentidfv",SharedPreferencesHelper.getInstance().getActiveIdfv(MYSDK.getInstance().getContext()));
        // initMap overwrites this equipmentid with the cached device id, but the key keeps its
        // position because it already exists.
        map.put("equipmentid",MYSDKAdapter2.devicetoken);
        return  initMap(map, MYSDK.getInstance().getContext(), MYSDK.getInstance().getSDKParams());
    }

    /**
     * 登陆
     */
    public static Map<String,String> loginMap(String channel_result) {
        HashMap<String,String> map =  new LinkedHashMap<String,String>();
        map.put("action","login");
        map.put("cps_id",MYSDKAdapter2.cpsId);
        map.put("aid",MYSDKAdapter2.aid);
        map.put("equipmentidfv", SharedPreferencesHelper.getInstance().getActiveIdfv(MYSDK.getInstance().getContext()));
        map.put("equipmentid", MYSDKAdapter2.devicetoken);
        map.put("channel_result",channel_result);
        return  initMap(map,MYSDK.getInstance().getContext(),MYSDK.getInstance().getSDKParams());
    }

    /**
     * 订单信息
     */
    public static Map<String,String> orderTrade(String channel_result) {
        HashMap<String,String> map =  new LinkedHashMap<String,String>();
        map.put("action","orderTrade");
        map.put("channel_result",channel_result);
        return  initMap(map, MYSDK.getInstance().getContext(), MYSDK.getInstance().getSDKParams());
    }

    /**
     * Changes the caller's map in place and returns it. Example: orderTrade's {action,
     * channel_result} gives a sorted set of signed keys app_channel, channel_result, cid, ctype,
     * cver, equipmentid, equipmentidfv, gid, jsondata, type.
     */
    public static HashMap initMap(HashMap<String,String> map, Activity mContext, SDKParams params) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        String action = null;
        for(String key: map.keySet()){
            // action stays out of the sorted map because encryption puts it at the front of the
            // signed string, not among the values.
            if (key.equals("action")){
                action = map.get(key);
            } else {
                treeMap.put(key,map.get(key));
            }

        }
        String app_channel = MYSDKAdapter2.app_channel;
        String cid = "jfoffical" + params.getString("GAME_ID");
        String deviceno = SharedPreferencesHelper.getInstance().getEquimentIdfaORimei(mContext);
        String devicetoken = SharedPreferencesHelper.getInstance().getActiveIdfv(MYSDK.getInstance().getContext());
        String gid = params.getString("GAME_ID");


        // Missing configuration only shows a toast; the request is still built and signed with the
        // empty values.
        if(cid.isEmpty() || gid.isEmpty() || app_channel.isEmpty()) {
            Toast.makeText(mContext,"CID,GameID,app_channel,loginUrl,roleUrl 以上参数在assets/_my_developer_config.properties下面必须配置", Toast.LENGTH_SHORT).show();
        }
        treeMap.put("app_channel",app_channel);
        treeMap.put("cid",cid);
        treeMap.put("equipmentid",deviceno);
        treeMap.put("equipmentidfv",devicetoken);
        treeMap.put("gid",gid);
        treeMap.put("ctype",MYSDKAdapter2.ctype);
        treeMap.put("cver",MYSDKAdapter2.cver);
        treeMap.put("type","1");

        // If gathering phone details throws, jsondata stays empty and is signed that way.
        String jsonData = "";
        JSONObject json = new JSONObject();
        try{
            json.put("phone_ip", Phoneuitl.getIpAddress(mContext));
            json.put("mac", Phoneuitl.getLocalMacAddress(mContext));
            json.put("phone_model", Phoneuitl.getPhoneModel());
            json.put("phone_manufacturer", Phoneuitl.getPhoneManufacturer());
            json.put("phone_version", Phoneuitl.getSystemVersion());
            json.put("phone_resolution", Phoneuitl.getDisplayScreenResolution(mContext));
            json.put("versionName", Phoneuitl.getVersionName(mContext));
            json.put("versionCode", Phoneuitl.getVersionCode(mContext));
            jsonData = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        treeMap.put("jsondata",jsonData);

        // Signing must come after every shared field is in treeMap, since the signature covers
        // exactly its values; sign is added afterwards, so it is not part of its own input.
        String sign = encryption(action,treeMap,mContext);
        treeMap.put("sign",sign);

        // Keys already in map keep their position and take the new values; new keys are appended
        // in sorted order, with sign among them.
        for(String key: treeMap.keySet()){
            map.put(key,treeMap.get(key));
        }
        return map;
    }

    // sign = md5(action + "&" + each value in key order + private key)
    public static String encryption(String action, TreeMap<String, String> map, Context mContext){
        // Only values are signed, not keys. Example: action login, treeMap {a=1, b=} and private
        // key K give login&1&K, which goes to MD5Util.getMd5toLowerCase; an empty value still adds
        // its separator.
        String temp = action;
        String privatekey = MYSDK.getInstance().getSDKParams().getString("PRIVATE_KEY");
        for(String  key: map.keySet()){
            temp = temp + "&" + map.get(key);
        }
        temp = temp + privatekey;
        return MD5Util.getMd5toLowerCase(temp);
    }
}
