package com.my0.analyse.http.entity;

import android.content.Context;

import com.my0.analyse.MyAnalyse;
import com.my1.sdk.utils.phone.Phoneuitl;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields every event carries: the config's cid and gid, the OAID when read, and the device
 * ids. The active event sends these alone.
 */
public class BaseBody implements IMyEntity {
    private final int cid;
    private final int gid;
    private final String oaid;
    private final String android_id;
    private final String imei;

    public BaseBody(Context ctx) {
        MyAnalyse analyse = MyAnalyse.getInstance(ctx);
        cid = analyse.getCid();
        gid = analyse.getGid();
        oaid = analyse.getOaid();
        android_id = Phoneuitl.getAndroidId(ctx);
        imei = Phoneuitl.getIMEI(ctx);
    }

    @Override
    public Map<String, String> toKVString() {
        Map<String, String> map = new HashMap<String, String>();
        put(map, "cid", String.valueOf(cid));
        put(map, "gid", String.valueOf(gid));
        put(map, "oaid", oaid);
        put(map, "android_id", android_id);
        put(map, "imei", imei);
        return map;
    }

    /**
     * Form fields may not be null, so an unset value is sent empty.
     */
    protected static void put(Map<String, String> map, String key, String value) {
        map.put(key, value == null ? "" : value);
    }
}
