/*
 * Singleton holding two counts read from a JSON object; jsonParse overwrites both, and optInt
 * yields 0 for a missing key.
 */
package com.my1.sdk.bean;

import org.json.JSONObject;

public class MessageHint {
    public int newMsgNum;
    public int newGiftMum;

    private static MessageHint messageHint;

    public static MessageHint getInstance() {
        if (messageHint == null) {
            // Locks on ConfigMessage.class, the same monitor that ConfigMessage.getInstance uses.
            synchronized (ConfigMessage.class) {
                if (messageHint == null)
                    messageHint = new MessageHint();
            }
        }
        return messageHint;
    }

    public void jsonParse(JSONObject jsonObject) {

        newMsgNum = jsonObject.optInt("NEW_MSG_NUM");
        newGiftMum = jsonObject.optInt("NEW_GIFT_NUM");
    }

    private MessageHint() {

    }


}
