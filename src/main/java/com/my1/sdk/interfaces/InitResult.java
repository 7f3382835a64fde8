/*
 * Mutable holder for an initialization outcome: a boolean flag read by isSDKExit, an integer code
 * that starts at 0, and an extension string. The constructors only fill the flag and the
 * extension; the code changes only through setCode.
 */
package com.my1.sdk.interfaces;

/**
 * 初始化结果
 * @className:InitResult
 * @packageName:com.my1.sdk.interfaces
 */ 
public class InitResult {
    private boolean isSDKExit;
    private int code = 0;
    private String extension;

    /**
     * Leaves the flag false, the code 0 and the extension null.
     */
    public InitResult(){

    }

    public InitResult(boolean isSDKExist){
        this.isSDKExit = isSDKExist;
    }

    public InitResult(boolean isSDKExist,String ext){
        this.isSDKExit = isSDKExist;
        this.extension = ext;
    }

    public void setCode(int code){
        this.code = code;
    }

    public void setSDKExit(boolean isSDKExit){
        this.isSDKExit = isSDKExit;
    }

    public void setExtension(String extension){
        this.extension = extension;
    }

    public int getCode(){
        return code;
    }

    public String getExtension () {
        return extension;
    }

    public boolean isSDKExit(){
        return isSDKExit;
    }
}
