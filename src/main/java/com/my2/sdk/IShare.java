/*
 * The share plugin contract, with type code 4 and one share call that takes ShareParams.
 */
package com.my2.sdk;

public interface IShare extends IPlugin{
	public final static int PLUGIN_TYPE = ConstantValue.PLUGIN_TYPE_SHARE;
	
	public void share(ShareParams params);
}
