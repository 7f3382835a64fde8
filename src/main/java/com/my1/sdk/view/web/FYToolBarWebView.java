/*
 * Wraps a WebView with a progress bar and top navigation buttons. Every load goes through
 * checkURL: it probes the URL off the main thread and loads it only on a 200 or 302 response,
 * otherwise it shows the bundled error page. Links clicked inside the page are cancelled and sent
 * through the same probe. reloadHandler hides the progress bar or reloads lastUrl. Back navigation
 * reloads the previous history entry and sets a flag, so history is cleared once that page
 * finishes.
 */
package com.my1.sdk.view.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.my1.sdk.bean.Main;
import com.my1.sdk.bean.Navibutton;
import com.my1.sdk.bean.Toolbar;
import com.my1.sdk.utils.Icons;
import com.my1.sdk.utils.ImageSelector;
import com.my1.sdk.utils.VerifyUtil;
import com.my1.sdk.utils.log.LogHelper;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.view.BaseView;
import com.my1.sdk.view.BottomItem;
import com.my1.sdk.view.JSplugin;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class FYToolBarWebView extends BaseView {

    private ProgressBar fy_toolbar_pb_refined; // 进度条
    private MyWebView fy_toolbar_wb_refined; // 网页
    private Button btn_nav_top_left; // 顶部左边的按钮
    private Button btn_nav_top_right;
    private RadioGroup ll_top_middle;

    public static final int MSGWHAT_FINISH_PROGRESSBAR = 1001;
    public static final int MSGWHAT_RELOAD_WEB = 1002;


    /**
     * Set true when the probe throws or returns a status that is not accepted, and set false after
     * an accepted load.
     */
    boolean isError; // 是否请求错误

    /**
     * Set by goBack and goBack2. The next onPageFinished clears the WebView history and then
     * resets this flag, so a back step leaves only the page it returned to.
     */
    boolean ifClearHistory = false;

    /**
     * Most recent URL whose probe finished, whatever the result; reLoadWeb probes it again.
     */
    String lastUrl;

    /**
     * Taken from the raw URL before VerifyUtil rewrites it, and passed to JSplugin.bridge for each
     * accepted load.
     */
    String host; // 入口页面的域名：只有它的页面和错误页能调用 WebViewJs

    Handler reloadHandler;

    JSplugin jsPlugin;
    /**
     * Loads nothing; only stores the context.
     */
    public FYToolBarWebView(Context context) {
        super(context);
        this.context = context;

    }

    public FYToolBarWebView(Context context, String url) {
        super(context);
        // initUrl is evaluated as the argument, so host is set before the probe runs and before
        // bridge later reads it.
        checkURL(fy_toolbar_wb_refined, initUrl(url));
    }

    public FYToolBarWebView(Context context,Toolbar toolbar) {
        super(context);
        checkURL(fy_toolbar_wb_refined, initUrl(toolbar.url));

        initTopButtons(toolbar);
    }

    public FYToolBarWebView(Context context,Main main) {
        super(context);
        checkURL(fy_toolbar_wb_refined, initUrl(main.url));
        initTopButtons4Main(main);
    }

    @Override
    public int getId() {
        return 0;
    }

    @SuppressLint("NewApi")
    private void initTopButtons(Toolbar toolbar) {

    }


    /**
     * Button pos "1" labels the left button, "2" adds a tagged middle radio button, and "3" shows
     * the right button with an icon selector built from icon states 0 and 1. For example, buttons
     * with pos 2, 2 and 3 give two middle tabs, with the first one clicked, and a visible right
     * button.
     */
    @SuppressLint("NewApi")
    private void initTopButtons4Main(Main main) {


        int right_count = 0;
        int middle_count = 0;

        ArrayList<Navibutton> buttons = main.navibuttons;

        for (Navibutton button : buttons){

            if (button == null) continue;
            if(button.pos.equals("1")){
                btn_nav_top_left.setText(button.name);
            }else if (button.pos.equals("2")){
                RadioButton radioButton = new BottomItem(context, button);
                radioButton.setTag(button);
                radioButton.setOnClickListener(this);
                ll_top_middle.addView(radioButton);
                middle_count++;
            }else if (button.pos.equals("3")){
                right_count++;
                btn_nav_top_right.setVisibility(View.VISIBLE);
                btn_nav_top_right.setText(button.name);
                btn_nav_top_right.setBackgroundDrawable(ImageSelector.newSelector(
                        context,
                        Icons.getInstance().getIcons(context, button.src, 0),
                        Icons.getInstance().getIcons(context, button.src, 1)

                ));
            }

        }

        // 选中第一个按钮
        if (ll_top_middle.getChildAt(0) != null) {
            // Clicking the first middle button runs onClick, which probes and loads that button's
            // URL.
            ll_top_middle.getChildAt(0).performClick();
        }

        // Hidden again when no pos "3" button was found.
        btn_nav_top_right.setVisibility(right_count == 0 ? View.GONE : View.VISIBLE);

        //如果没有添加中间按钮, 添加一个name
        if (middle_count == 0) {
            TextView middle = new TextView(context);
            middle.setTextColor(Color.parseColor("#FFFFFF"));
            middle.setText(main.name);
            ll_top_middle.addView(middle);
        }

    }

    @Override
    public void onClick(View v) {
        Navibutton button = (Navibutton) v.getTag();

        // Untagged views are the fixed top buttons; of these, only the left one acts, through
        // goBack2.
        if (button == null) {
            if (v.getId() == ResourceUtil.getId(context, "btn_nav_top_left")) {
                goBack2();
            }
            return;
        }
        checkURL(fy_toolbar_wb_refined, button.url);
    }

    @Override
    protected void init() {



        // Also given to JSplugin; code 1001 hides the progress bar and code 1002 reloads the last
        // URL.
        reloadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSGWHAT_FINISH_PROGRESSBAR:
                        fy_toolbar_pb_refined.setVisibility(View.GONE);
                        break;
                    case MSGWHAT_RELOAD_WEB:
                        reLoadWeb();
                        break;
                    default:
                        break;
                }
            }
        };
        showView = (ViewGroup) View.inflate(context, ResourceUtil.getLayoutId(context, "my_view_toolbar_refined"), null);

        findView(showView);

        fy_toolbar_wb_refined = (MyWebView) findViewByName("fy_toolbar_wb_refined");
        fy_toolbar_pb_refined = (ProgressBar) findViewByName("fy_toolbar_pb_refined");


        jsPlugin = new JSplugin((Activity) context, reloadHandler);
        fy_toolbar_wb_refined.addJavascriptInterface(jsPlugin, "WebViewJs");
        fy_toolbar_wb_refined.setWebChromeClient(new WebChromeClient());
        fy_toolbar_wb_refined.getSettings().setSupportZoom(false);
        fy_toolbar_wb_refined.getSettings().setBuiltInZoomControls(false);

        fy_toolbar_wb_refined.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                checkURL(fy_toolbar_wb_refined, url);
                LogHelper.d("AccountWebView", "overload url:" + url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Hides the progress bar one second after the page finishes.
                reloadHandler.sendEmptyMessageDelayed(MSGWHAT_FINISH_PROGRESSBAR, 1000);
                if(ifClearHistory){
                    fy_toolbar_wb_refined.clearHistory();
                }
                ifClearHistory = false;

            }

        });
    }


    private void findView(ViewGroup view) {
        btn_nav_top_left = (Button) view.findViewById(ResourceUtil.getId(context, "btn_nav_top_left"));
        btn_nav_top_right = (Button) view.findViewById(ResourceUtil.getId(context, "btn_nav_top_right"));
        ll_top_middle = (RadioGroup) view.findViewById(ResourceUtil.getId(context, "ll_top_middle"));

        setListener(new View[]{btn_nav_top_left, btn_nav_top_right});
    }


    /**
     * Reloads the entry before the last one in the history list. For a list A, B, C, it loads B;
     * that appends B, and clearHistory on finish then leaves only B. Returns true whenever the
     * WebView can go back, and false only when it cannot, so the caller can finish the activity.
     */
    public boolean goBack(){
        if (fy_toolbar_wb_refined != null && fy_toolbar_wb_refined.canGoBack()) {
            WebBackForwardList backForwardList = fy_toolbar_wb_refined.copyBackForwardList();
            if (backForwardList.getSize() > 1) {
                WebHistoryItem item = backForwardList.getItemAtIndex(backForwardList.getSize() - 2);
                String upUrl = item.getUrl();

                checkURL(fy_toolbar_wb_refined, upUrl);
                ifClearHistory = true;
            }
            return true;
        }
        return false;
    }


    /**
     * Same step as goBack, but finishes the hosting activity itself when there is no history to go
     * back to.
     */
    public void goBack2() {
        if (fy_toolbar_wb_refined != null && fy_toolbar_wb_refined.canGoBack()) {
            WebBackForwardList backForwardList = fy_toolbar_wb_refined.copyBackForwardList();
            if (backForwardList.getSize() > 1) {
                WebHistoryItem item = backForwardList.getItemAtIndex(backForwardList.getSize() - 2);
                String upUrl = item.getUrl();

                checkURL(fy_toolbar_wb_refined, upUrl);
                ifClearHistory = true;
            }

        } else {
            ((Activity) context).finish();
        }
    }

    /**
     * 检测链接是否正确
     *
     * @param webView WebView
     * @param url     检测的url
     */
    private void checkURL(final WebView webView, final String url) {
        // Null or empty URLs are ignored, and lastUrl keeps its previous value.
        if (url == null || url.equals("")) {
            return;
        }

        LogHelper.d("url", "url is " + url);
        AsyncTask<String, Void, Integer> task = new AsyncTask<String, Void, Integer>() {
            @Override
            protected Integer doInBackground(String... params) {
                String urlString = params[0];
                // Stays -1 when the URL is malformed or the request throws, which leads to the
                // error page.
                int code = -1;
                try {
                    URL new_url = new URL(urlString);
                    HttpURLConnection conn;
                    conn = (HttpURLConnection) new_url.openConnection();
                    // Only a read timeout of 8000 ms is set; the connect phase keeps the
                    // connection's default.
                    conn.setReadTimeout(8000);
                    code = conn.getResponseCode();
                    conn.disconnect();
                } catch (MalformedURLException e) {
                    isError = true;
                    e.printStackTrace();
                } catch (IOException e) {
                    isError = true;
                    e.printStackTrace();
                }
                return code;
            }

            @Override
            protected void onPostExecute(Integer responseCode) {
                super.onPostExecute(responseCode);
                lastUrl = url;


                // Only 200 and 302 are accepted; any other value, such as 404, 301 or -1, shows
                // the error page.
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    JSplugin.bridge(webView, jsPlugin, host, url);
                    webView.loadUrl(url);
                    isError = false;
                } else {
                    isError = true;
                    // The error page gets the interface directly, without going through bridge and
                    // its host.
                    webView.addJavascriptInterface(jsPlugin, "WebViewJs");
                    webView.loadUrl("file:///android_asset/error.html");
                }

            }
        };
        task.execute(url);

    }

    public void reLoadWeb() {
        checkURL(fy_toolbar_wb_refined,lastUrl);
        // The progress bar is shown again while the reload runs; onPageFinished hides it later.
        if(fy_toolbar_pb_refined.getVisibility()==View.GONE){
            fy_toolbar_pb_refined.setVisibility(View.VISIBLE);
        }
    }


    public String initUrl(String url) {
        // host comes from the URL as given, before installUrl returns the URL that is actually
        // loaded.
        host = Uri.parse(url).getHost();

        return VerifyUtil.installUrl(context, url);
    }
}
