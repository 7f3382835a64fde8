/*
 * Adds the session and user id to the shared device and config fields for the login event; either
 * one left null is sent as an empty field.
 */
package com.my0.analyse.http.entity;

import android.content.Context;

import java.util.Map;

public class LoginBody extends BaseBody {
    private final String sess;
    private final String uid;

    public LoginBody(Context ctx, String sess, String uid) {
        super(ctx);
        this.sess = sess;
        this.uid = uid;
    }

    @Override
    public Map<String, String> toKVString() {
        Map<String, String> map = super.toKVString();
        put(map, "sess", sess);
        put(map, "uid", uid);
        return map;
    }
}
