/*
 * The download plugin contract, with type code 6 and a single download method.
 */
package com.my2.sdk;

public interface IDownload extends IPlugin{
	public final static int PLUGIN_TYPE = ConstantValue.PLUGIN_TYPE_DOWNLOAD;

	public void download(String url,boolean isForce,boolean isWifiOnly);
}
