/*
 * Lazily created singleton that reads CID, GID and DebugMode once from an asset properties file,
 * keeps an OAID set by the host, and forwards active, register, login and pay events to a fresh
 * MyHttpRequest per call. HttpRequest reads the debug flag back through getInstance, so the first
 * getInstance call fixes the configuration and context.
 */
package com.my0.analyse;

import android.content.Context;

import com.my0.analyse.http.MyHttpRequest;
import com.my0.analyse.http.entity.OrderBody;
import com.my0.analyse.util.SDKUtil;

import java.util.Map;

public class MyAnalyse {
    private static MyAnalyse instance;
    private final Context mCtx;
    private boolean debugMode;
    private int cid, gid;
    private String mOaid = "";

    private MyAnalyse(Context ctx) {
        mCtx = ctx;
        Map<String, String> map = SDKUtil.getAssetPropConfig(mCtx, "_my_developer_config.properties");
        // Missing keys default to 0; a non-numeric value throws NumberFormatException out of the
        // constructor, so getInstance fails.
        cid = map.get("CID") == null ? 0 : Integer.parseInt(map.get("CID"));
        gid = map.get("GID") == null ? 0 : Integer.parseInt(map.get("GID"));
        // Only the exact lowercase string "true" turns debug mode on.
        debugMode = map.get("DebugMode") != null && map.get("DebugMode").equals("true");
    }

    public static MyAnalyse getInstance(Context ctx){
        // Later calls ignore their ctx argument; the first caller's context is kept for the
        // instance's lifetime.
        if(instance == null){
            instance = new MyAnalyse(ctx);
        }
        return instance;
    }

    public void setOaid(String id) {
        this.mOaid = id;
    }

    public void active(){
        new MyHttpRequest(mCtx).active();
    }

    public void register(String uid){
        new MyHttpRequest(mCtx).register(uid);
    }

    public void login(String sess, String uid){
        new MyHttpRequest(mCtx).login(sess, uid);
    }

    public void pay(OrderBody orderBody){
        new MyHttpRequest(mCtx).order(orderBody);
    }

    public void exitSdk() {

    }

    public int getCid() {
        return cid;
    }

    public boolean getDebug() {
        return debugMode;
    }

    public int getGid() {
        return gid;
    }

    public String getOaid() {
        return mOaid;
    }
}
