/*
 * The base of every plugin interface; isSupportMethod lets callers ask whether a method, given by
 * name, is supported.
 */
package com.my2.sdk;

public interface IPlugin {
	boolean isSupportMethod(String methodName);
}
