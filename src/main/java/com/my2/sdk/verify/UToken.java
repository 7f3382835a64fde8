package com.my2.sdk.verify;

import android.text.TextUtils;

/**
 * The SDK server's login answer: its user id (s_uid) and token (s_token).
 */
public class UToken {
    private String userID;
    private String token;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A token is good when the server gave both a user id and a token.
     */
    public boolean isSuc() {
        return !TextUtils.isEmpty(userID) && !TextUtils.isEmpty(token);
    }

    /**
     * The user id on the SDK server.
     */
    public String getSdkUserID() {
        return userID;
    }
}
