/*
 * Parses a payment-order JSON reply into public fields. Top-level fields are read first, then the
 * fields of the nested info object.
 */
package com.my1.sdk.pay;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsePayParams {

	public String return_status;  
	public String link;

	public String orderid;
	public String status;
	public String return_payway; 
	public double total_fee;
	public String return_url; 
	public String notify_url;
	public String order_msg;
	public String tn;
	public String sign;
	public String token_id;
	
	public static String whichPay;  
	
	public ParsePayParams(String payParams){
		try {
			JSONObject jsonObj = new JSONObject(payParams);
			this.return_status = jsonObj.optString("return_status");
			this.link = jsonObj.optString("link");
			this.orderid = jsonObj.optString("orderid");
			this.token_id = jsonObj.optString("token_id");
			
			// getJSONObject throws when info is missing. The exception is caught and printed, so
			// the top-level fields stay set while every info field keeps its default of null or
			// 0.0.
			JSONObject info=jsonObj.getJSONObject("info");
			this.status = info.optString("status");
			this.return_payway = info.optString("return_payway");
			// optDouble gives NaN when total_fee is absent or not a number.
			this.total_fee = info.optDouble("total_fee");
			this.return_url = info.optString("return_url");
			this.notify_url = info.optString("notify_url");
			this.order_msg = info.optString("order_msg");
			this.tn =  info.optString("tn");
			this.sign = info.optString("sign");
			// Overwrites the top-level token_id read above. When info has no token_id, the field
			// takes the optString default instead.
			this.token_id = info.optString("token_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
