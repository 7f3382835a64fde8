/*
 * Base plugin contract: isSupportMethod reports whether an implementation handles the method named
 * by the string.
 */
package com.my1.sdk.interfaces;

/**
 * 插件的接口
 * @className:IPlugin
 * @packageName:com.my1.sdk.interfaces
 */ 
public interface IPlugin {
    public boolean isSupportMethod(String method);
}
