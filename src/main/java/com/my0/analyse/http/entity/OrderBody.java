/*
 * Collects an order's fields through setters, then flattens them with the shared device and config
 * fields into one form map when posted. The order keys never clash with the base keys, so nothing
 * from the base map is overwritten.
 */
package com.my0.analyse.http.entity;

import android.content.Context;

import java.util.Map;

/**
 * One order as GameSDK.pay reports it; the form fields are named like the setters.
 */
public class OrderBody extends BaseBody {
    /**
     * The two int fields start at 0, so an order posted without setting them sends "0" rather than
     * an empty field.
     */
    private int order_gold;
    private int order_money;
    /**
     * The String fields start null and go out as empty fields when unset.
     */
    private String order_num;
    private String order_other;
    private String order_pway;
    private String order_roleid;
    private String order_rolename;
    private String order_sid;
    private String order_sname;
    private String order_user;
    private String order_uid;

    public OrderBody(Context ctx) {
        super(ctx);
    }

    public void setOrder_gold(int order_gold) {
        this.order_gold = order_gold;
    }

    public void setOrder_money(int order_money) {
        this.order_money = order_money;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setOrder_other(String order_other) {
        this.order_other = order_other;
    }

    public void setOrder_pway(String order_pway) {
        this.order_pway = order_pway;
    }

    public void setOrder_roleid(String order_roleid) {
        this.order_roleid = order_roleid;
    }

    public void setOrder_rolename(String order_rolename) {
        this.order_rolename = order_rolename;
    }

    public void setOrder_sid(String order_sid) {
        this.order_sid = order_sid;
    }

    public void setOrder_sname(String order_sname) {
        this.order_sname = order_sname;
    }

    public void setOrder_user(String order_user) {
        this.order_user = order_user;
    }

    public void setOrder_uid(String order_uid) {
        this.order_uid = order_uid;
    }

    @Override
    public Map<String, String> toKVString() {
        // The base fields were read in the constructor, so cid, gid, the OAID and the device ids
        // are those known when the body was created, not when it is posted.
        Map<String, String> map = super.toKVString();
        put(map, "order_gold", String.valueOf(order_gold));
        put(map, "order_money", String.valueOf(order_money));
        put(map, "order_num", order_num);
        put(map, "order_other", order_other);
        put(map, "order_pway", order_pway);
        put(map, "order_roleid", order_roleid);
        put(map, "order_rolename", order_rolename);
        put(map, "order_sid", order_sid);
        put(map, "order_sname", order_sname);
        put(map, "order_user", order_user);
        put(map, "order_uid", order_uid);
        return map;
    }
}
