/*
 * Callback that receives the raw response string of a background request.
 */
package com.my2.sdk.utils;

/**
 * 请求后台后，执行数据处理的委托回调接口
 * 
 *
 */
public interface AsynTaskDelegate {
	public void execute(String data);
}
