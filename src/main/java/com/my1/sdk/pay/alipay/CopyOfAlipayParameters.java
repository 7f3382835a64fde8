/*
 * Holds the same three Alipay constants as AlipayParameters under a separate class name.
 */
package com.my1.sdk.pay.alipay;

public class CopyOfAlipayParameters {
	// 合作者身份ID
	public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	// 商户收款账号
	public static final String SELLER = "";
	// 商户私钥
	public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
}
