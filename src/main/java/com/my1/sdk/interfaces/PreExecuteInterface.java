/*
 * Single-method callback interface; preExecute takes no arguments and returns nothing.
 */
package com.my1.sdk.interfaces;

/**
 * 预执行回调接口
 * @className:PreExecuteInterface
 * @packageName:com.my1.sdk.interfaces
 */ 
public interface PreExecuteInterface {
    public void preExecute();
}
