/*
 * Holds the Alipay partner ID, seller account and RSA private key as static string constants.
 */
package com.my1.sdk.pay.alipay;

public class AlipayParameters {
	// 合作者身份ID
	public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";

	// 商户收款账号
	public static final String SELLER = "";

	// 商户私钥
	public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
}
