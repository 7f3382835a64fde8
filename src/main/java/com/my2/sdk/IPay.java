/*
 * The pay plugin contract, with type code 2; pay takes PayParams and payResultFromGame takes a
 * result code.
 */
package com.my2.sdk;

import com.my1.sdk.bean.PayParams;

public interface IPay extends IPlugin{
	public final static int PLUGIN_TYPE = ConstantValue.PLUGIN_TYPE_PAY;
	
	public void pay(PayParams params);

	public void payResultFromGame(int resultCode);
}
