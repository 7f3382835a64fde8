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
	
	/**
	 * Top-level fields are read before "info". If "info" is missing, getJSONObject throws and the
	 * info fields stay null with total_fee 0.0. Malformed JSON leaves every field unset.
	 */
	public ParsePayParams(String payParams){
		try {
			JSONObject jsonObj = new JSONObject(payParams);
			this.return_status = jsonObj.optString("return_status");
			this.link = jsonObj.optString("link");
			this.orderid = jsonObj.optString("orderid");
			this.token_id = jsonObj.optString("token_id");
			
			JSONObject obj=jsonObj.getJSONObject("info");
			this.status = obj.optString("status");
			this.return_payway = obj.optString("return_payway");
			// optDouble gives NaN, not 0, when total_fee is absent or not numeric.
			this.total_fee = obj.optDouble("total_fee");
			this.return_url = obj.optString("return_url");
			this.notify_url = obj.optString("notify_url");
			this.order_msg = obj.optString("order_msg");
			this.tn =  obj.optString("tn");
			this.sign = obj.optString("sign");
			// Replaces the top-level token_id; optString gives "" when info lacks the key.
			this.token_id = obj.optString("token_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
