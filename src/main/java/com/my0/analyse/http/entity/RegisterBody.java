/*
 * Adds the user id to the shared fields for the register event; a null id is sent as an empty
 * field.
 */
package com.my0.analyse.http.entity;

import android.content.Context;

import java.util.Map;

public class RegisterBody extends BaseBody {
    private final String uid;

    public RegisterBody(Context ctx, String uid) {
        super(ctx);
        this.uid = uid;
    }

    @Override
    public Map<String, String> toKVString() {
        Map<String, String> map = super.toKVString();
        put(map, "uid", uid);
        return map;
    }
}
