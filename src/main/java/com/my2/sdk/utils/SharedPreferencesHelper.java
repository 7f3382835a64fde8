/*
 * Persists SDK values in Android SharedPreferences: a phone-and-code string, a message prompt
 * count, idfv strings, a first-install flag and a device identifier. Each getter and setter pair
 * opens the private preferences file named by a ConstantValue constant and reads or writes one key
 * there, so the pair must use the same file and key. One lazily created instance serves all
 * callers and holds no state of its own. getActiveIdfv depends on setActiveIdfv to keep a
 * generated id stable across calls.
 */
package com.my2.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.my2.sdk.ConstantValue;

import java.util.UUID;

public class SharedPreferencesHelper {

    private static SharedPreferencesHelper instance;
    /**
     * A zero-length array used only as the monitor that guards creation of the instance.
     */
    private static byte[] lock = new byte[0];

    private SharedPreferencesHelper() {
    }

    /**
     * 获得对象 Instance
     *
     * @return
     */
    public static SharedPreferencesHelper getInstance() {

        // The first check skips locking once the instance exists, and the check repeated under the
        // lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SharedPreferencesHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 设置手机号和验证码
     * @param context
     * @param phoneAndCode
     */
    public void setPhoneAndCode(Context context, String phoneAndCode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.CONFIG_PHONE_CODE, Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is on disk when this method returns.
        sharedPreferences.edit().putString(ConstantValue.SharedPreferences.CONFIG_PHONE_CODE_FLAG,phoneAndCode).commit();
    }

    /**
     * 获取手机号和验证码
     * @param context
     */
    public String getPhoneAndCode(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.CONFIG_PHONE_CODE, Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been stored yet.
        return sharedPreferences.getString(ConstantValue.SharedPreferences.CONFIG_PHONE_CODE_FLAG, "");
    }

    /**
     * 设置发送消息成功轮询次数
     *
     * @param context
     * @param promptNumber
     */
    public void setMsgPromptAmount(Context context, int promptNumber) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT_FLAG,promptNumber).commit();
    }

    /**
     * 获取发送消息成功轮询次数
     *
     * @param context
     * @return
     */
    public int getMsgPromptAmount(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT, Context.MODE_PRIVATE);
        // Defaults to 1 when no count has been saved.
        return sharedPreferences.getInt(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT_FLAG, 1);
    }

    public void setIdfv(Context context, String idfv) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.SAME_APP, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(ConstantValue.SharedPreferences.SAME_APP_FLAG,idfv).commit();
    }

    public String getIdfv(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.SAME_APP, Context.MODE_PRIVATE);
        return sharedPreferences.getString(ConstantValue.SharedPreferences.SAME_APP_FLAG, "");
    }

    public void setFirstInstallFlag(Context context, boolean install) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.FIRST_INSTALL, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(ConstantValue.SharedPreferences.FIRST_INSTALL_FLAG,install).commit();
    }

    public boolean getFirstInstallFlag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.FIRST_INSTALL, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install with no saved flag reads as a first install until
        // setFirstInstallFlag(context, false) is called.
        return sharedPreferences.getBoolean(ConstantValue.SharedPreferences.FIRST_INSTALL_FLAG, true);
    }


    /**
     * 持久化保存idfv数据
     * @param context
     * @param idfv
     */
    public void setActiveIdfv(Context context, String idfv) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.ACTIVE_IDFV, Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later read in the same process already sees the value.
        sharedPreferences.edit().putString(ConstantValue.SharedPreferences.ACTIVE_IDFV_FLAG,idfv).apply();
    }

    /**
     * 获取持久化的idfv信息，没有时生成新的并保存
     * @param context
     * @return
     */
    @SuppressLint("NewApi")
    public String getActiveIdfv(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.ACTIVE_IDFV, Context.MODE_PRIVATE);
        // The default is a freshly generated UUID, so when no id is stored this line yields a new
        // random one. The empty branch below runs only if an empty string was explicitly saved.
        String idfv = sharedPreferences.getString(ConstantValue.SharedPreferences.ACTIVE_IDFV_FLAG, UUID.randomUUID().toString());
        if(idfv.isEmpty()){
            idfv =  UUID.randomUUID().toString();
            setActiveIdfv(context,idfv);
            return  idfv;
        }else{
            // Saving the value just read is what persists a default-generated UUID. Without it,
            // each call with no stored id would return a different value. For example, the first
            // call generates and stores an id, and the second call reads that same id back.
            setActiveIdfv(context,idfv);
            return  idfv;
        }

    }

    /**
     * 设置idfa或者device noid
     * @param context
     * @param idfa
     */
    public void setEquimentIdfaORimei(Context context, String idfa) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.DEVICENO, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(ConstantValue.SharedPreferences.DEVICENO_FLAG,idfa).apply();
    }

    /**
     * 获取idfa或者device noid
     * @param context
     * @return
     */
    @SuppressLint("NewApi")
    public String getEquimentIdfaORimei(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.DEVICENO, Context.MODE_PRIVATE);
        // Returns an empty string when no device identifier has been saved.
        return sharedPreferences.getString(ConstantValue.SharedPreferences.DEVICENO_FLAG,"");

    }

    /**
     * 获取SharedPreferences对象
     * @param context context通过上下文获取
     * @return SDK内使用的SharedPreferences对象
     */
    public SharedPreferences getSharedPreferences(Context context){
        // Exposes the SDK's general preferences file so callers can read and write their own keys
        // directly.
        return context.getSharedPreferences(ConstantValue.SharedPreferences._MY_SHAREDPREFERENCESFILE, Context.MODE_PRIVATE);
    }
}
