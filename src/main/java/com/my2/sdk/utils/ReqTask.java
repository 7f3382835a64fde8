/*
 * Posts the given parameters to a URL on AsyncTask's background thread. It then hands the response
 * string to the delegate in onPostExecute, which runs on the UI thread.
 */
package com.my2.sdk.utils;

import android.os.AsyncTask;

import java.util.Map;

public class ReqTask extends AsyncTask<Void, Void, String> {
	private AsynTaskDelegate delegate;
	private Map<String, String> reqParams = null;
	private String reqUrl = null;
	public ReqTask(AsynTaskDelegate deg, Map<String,String> params,String url){
		delegate = deg;
		reqParams = params;
		reqUrl = url;
	}
	@Override
	protected void onPostExecute(String result) {

		delegate.execute(result);
	}

	@Override
	protected String doInBackground(Void... params) {
		return MYHttpUtils.httpPost(reqUrl, reqParams);
	}

	
}
