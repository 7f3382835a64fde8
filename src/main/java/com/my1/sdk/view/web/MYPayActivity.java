/*
 * Shows a payment page in a web view and routes every link it follows. onCreate fixes the
 * orientation and loads the layout. initWidget then reads the start URL from the launching intent,
 * starts a background reachability check of that URL, exposes a script object to pages and
 * installs a client that intercepts each navigation. Alipay and WeChat pay links, and URLs
 * carrying a scheme parameter, are handed to other apps. Any other link goes through
 * JSplugin.bridge and is loaded in the same view. The back key opens an exit dialog instead of
 * leaving the page.
 */
package com.my1.sdk.view.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.my1.sdk.ConstantValue;
import com.my1.sdk.GameSDK;
import com.my1.sdk.utils.log.LogHelper;
import com.my1.sdk.utils.phone.Phoneuitl;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.JSplugin;
import com.my1.sdk.view.dialog.ExitDailog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.TreeMap;

public class MYPayActivity extends Activity{
		private ProgressBar pb;
		private CircleWebView wv;
		private Handler jsHandler;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Only a portrait setting from GameSDK gives portrait; every other value, including
	        // reverse or sensor modes, falls back to fixed landscape.
	        setRequestedOrientation(GameSDK.getInstance().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        setContentView(ResourceUtil.getLayoutId(this, "my_pay_layout"));
	        initScreenSize();
	        // 初始化控件
	        initWidget();
	    }
	   
	    private void initScreenSize() {
	        WindowManager.LayoutParams params = getWindow().getAttributes();
	        Phoneuitl.getScreenFlag(this);
	        getWindow().setAttributes(params);
	    }
	    @SuppressLint("SetJavaScriptEnabled")
	    private void initWidget() {
	        
	    	
	        // The views are found by id names looked up at run time, so the layout must define
	        // views named wv, pb and close_webview.
	        wv = (CircleWebView) findViewById(ResourceUtil.getId(this, "wv"));
	        pb = (ProgressBar)findViewById(ResourceUtil.getId(this, "pb"));
	        findViewById(ResourceUtil.getId(this, "close_webview")).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
	        
	        String url = getIntent().getStringExtra(ConstantValue.WEBVIEWURL);
	        // With no URL the method stops before the script interface and the client are set up,
	        // and the view stays empty.
	        if (TextUtils.isEmpty(url)) {
	        	return;
	        }
	        // The check's result is delivered on the main thread, and only after initWidget
	        // returns, so the client and script interface below are already installed when the
	        // first page loads.
	        checkURL(wv, url);
	        // 只有支付页所在域名的页面能调用 WebViewJs
	        final String host = Uri.parse(url).getHost();
	        final JSplugin jsPlugin = new JSplugin(this,jsHandler);
	        wv.addJavascriptInterface(jsPlugin,"WebViewJs");
	        	  //自动获取焦点，按键才能有效果。
	        wv.requestFocus();
	        WebViewClient wvClient = new WebViewClient(){
	            public void onPageStarted(WebView view, String url, Bitmap favicon) {
	            	super.onPageStarted(view, url, favicon);
	            	System.out.println("onPageStarted = " + url);
	            	
	            };
	           
	            // Returns true for every URL, so the WebView never navigates by itself; each case
	            // either hands the URL to another app or loads it explicitly with loadUrl.
	            public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            	LogHelper.d("mysdk", "shouldOverrideUrlLoading = " + url);
	        		if (parseScheme(url)) {   //判断是否为一些特殊的 URL
	        			try {
	        				Uri.parse(url);
	        				Intent intent = Intent.parseUri(url,
	        						Intent.URI_INTENT_SCHEME);
	        				 intent.addCategory("android.intent.category.BROWSABLE"); 
	        				 // Clearing the component and selector, with BROWSABLE added, leaves
	        				 // resolution to apps that accept browser links rather than to any
	        				 // class the link might name.
	        				 intent.setComponent(null);
	        				 intent.setSelector(null);
	        				 startActivity(intent);
	        			 // The activity closes whether or not the launch succeeds; on failure the
	        			 // catch block first shows a hint to install Alipay.
	        			 finish();
	        			} catch (Exception e) {
	        				e.printStackTrace();
	        				ToastUtil.showToast(MYPayActivity.this, "请安装支付宝后再重试！");
	        				finish();
	        			}
	        			
	        		}else{
	        			// A URL whose scheme parameter was found is treated as handled here even
	        			// when no app can open it, so it is not loaded in the view.
	        			if (skipScheme(MYPayActivity.this, url)) {
	        				return true;
	        			}
	        			// WeChat pay links are sent to whatever app handles them through a plain
	        			// VIEW intent; unlike the Alipay branch, the activity stays open.
	        			if(url.contains("weixin://wap/pay")){
	        				Intent intent= new  Intent();
	  				      	intent.setAction("android.intent.action.VIEW");
	  				      	Uri content_url=Uri.parse(url);
	  				      	intent.setData(content_url);
	  				      	startActivity(intent);
	  				      	return true;
	        			}
	        			// 别的域名的页面（如第三方支付页）没有 WebViewJs
	        			JSplugin.bridge(view, jsPlugin, host, url);
	        			view.loadUrl(url);
	        		}
	                return true;
	            }
	           
	            public void onPageFinished(WebView view, String url) {
	                super.onPageFinished(view, url);
	            }
	           
	            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
	                super.onReceivedError(view, request, error);
	                Log.d("MYPayActivity", "error---------------------");
	            }
	        };
	        wv.setWebViewClient(wvClient);
	    }
	    
	    /**
	     * 如果 url 带有 scheme 参数，尝试打开第三方 app 的相应页面。
	     * @param context
	     * @param newurl
	     * @return 没有 scheme 参数或出错时返回 false，否则返回 true
	     */
	    public static boolean skipScheme(Context context,String newurl ){
	    	// The substring test is only a quick filter; DealeUrl must still split out a parameter
	    	// named exactly scheme.
	    	if( !TextUtils.isEmpty(newurl) && newurl.contains("scheme") ){
	    		DealeUrl.DealedUrl dealedUrl = DealeUrl.dealUrl(newurl);
	    	    String finalParams = dealedUrl.params;
	            if (TextUtils.isEmpty(finalParams)) {
	                return false;
	            }
	            
	            TreeMap<String, String> paramMap = DealeUrl.getMapFromString(finalParams);
	            if(paramMap.containsKey("scheme")){
	            	String schemeUrl = paramMap.get("scheme");
	            	try {
						schemeUrl  = URLDecoder.decode(schemeUrl, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
	            	try {
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(schemeUrl));
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
						List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(
								intent, 0);
						// The app is launched only when some activity resolves the intent, but
						// true is returned either way.
						if(list.size()>0){
							((Activity)context).startActivityIfNeeded(intent, -1);
						}
						return true;
					} catch (Exception e) {
						// Any exception, including a context that is not an Activity, returns
						// false, so the caller falls through to its WeChat check and the normal
						// load.
						e.printStackTrace();
						return false;
					}
	            	
	            }else{
	            	return false;
	            }
	    	}else{
	    		return false;
	    	}
	    	
	    }
	    
	    
	    /**
	     * 判断 url 是否为支付宝的启动链接
	     * @param url
	     * @return 
	     */
	    public boolean parseScheme(String url)
	    {
	       
			if (url.contains("alipays://platformapi/startapp")) {
				
				return true;
			}else{
				return false;
			}
	    }
	    
	   
	    
	    /**
	     * 检查给定的url是否能上
	     * @param webView
	     * @param url
	     */
	    private void checkURL(final WebView webView,final String url){
	    	if (url == null || url.equals(""))
				 return;
	  
	    	new AsyncTask<String, Void, Integer>(){
	  
				@Override
				protected Integer doInBackground(String... params) {
					String urlString = params[0];
				    URL url_s;
				    // The result stays -1 when the URL is malformed or the request fails, which
				    // sends the view to the error page.
				    int code = -1;
					try {
						url_s = new URL(urlString);
						HttpURLConnection con = (HttpURLConnection) url_s
								.openConnection();
						// The status comes from a real request, so the page is fetched once here
						// and again by the WebView.
						con.setReadTimeout(8000);
						code = con.getResponseCode();
						con.disconnect();
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					return code;
				}
	  
				@Override
				protected void onPostExecute(Integer result) {
					super.onPostExecute(result);
					if(pb.getVisibility() == View.VISIBLE){
						pb.setVisibility(View.INVISIBLE);
					}
					// 200 and 302 count as reachable, and 302 covers redirects the connection does
					// not follow itself, such as http to https. A 404, or -1 from a failed
					// request, loads the bundled error.html asset instead.
					if (result == HttpURLConnection.HTTP_OK || result == HttpURLConnection.HTTP_MOVED_TEMP) {
						webView.loadUrl(url);
					}else{
						webView.loadUrl("file:///android_asset/error.html");
					}
				}
	        }.execute(url);
	    }
	    
	    
	    
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	// The back key never goes back in the page history; it always opens the exit dialog
	    	// and consumes the event.
	    	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    		new ExitDailog(this, this).show();
	    		return true;
	    	}
	        return super.onKeyDown(keyCode, event);
	    }
	}
