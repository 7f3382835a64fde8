/*
 * Runs a form-encoded GET or POST on a new background thread, parses the response text with the
 * request's parser, and posts either the parsed result or an error message to the main thread.
 * connect builds the URL or the body from encodeParams, sets a 15 second connect and read timeout,
 * and turns any status other than 200 into an IOException. A JSON parse failure reports a fixed
 * message and an I/O failure reports the exception message. A null callback only stops delivery,
 * and the error is still logged.
 */
package com.my1.sdk.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my1.sdk.utils.log.LogHelper;
import com.my1.sdk.utils.phone.FileUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在子线程请求服务端，结果回到主线程交给回调；回调可以为null
 */
public class NetHttpUtil {

    private static final String TAG = "NetHttpUtil";
    /**
     * Milliseconds, applied separately to connecting and to reading, so a slow request can wait
     * out each limit in turn.
     */
    private static final int TIMEOUT = 15000;

    public interface DataCallback<T> {
        void callbackSuccess(T data);

        void callbackError(String error);
    }

    /**
     * 表单POST请求
     */
    public static void getDataFromServerPOST(Context context, RequestModel requestModel, DataCallback<JSONObject> callBack) {
        request(requestModel, true, callBack);
    }

    /**
     * GET请求，参数拼在地址后面
     */
    public static void getDataFromServerGET(Context context, RequestModel requestModel, DataCallback<JSONObject> callBack) {
        request(requestModel, false, callBack);
    }

    /**
     * Each call starts its own thread, with no pooling or cancellation, and the callback, if any,
     * is never invoked inside this call itself.
     */
    private static void request(final RequestModel requestModel, final boolean post, final DataCallback<JSONObject> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String text = connect(requestModel, post);
                    LogHelper.d(TAG, requestModel.getUrl() + " -> " + text);
                    onSuccess(callBack, requestModel.getJsonParser().parseJSON(text));
                } catch (JSONException e) {
                    onError(callBack, "数据解析失败");
                } catch (IOException e) {
                    onError(callBack, e.getMessage());
                }
            }
        }).start();
    }

    private static String connect(RequestModel requestModel, boolean post) throws IOException {
        String params = encodeParams(requestModel.getRequestDataMap());
        String url = requestModel.getUrl();
        if (!post && params.length() > 0) {
            // GET appends the encoded parameters after '&' when the URL already has a query and
            // after '?' otherwise: "api?a=1" with params "b=2" becomes "api?a=1&b=2". An empty map
            // leaves the URL unchanged.
            url = url + (url.contains("?") ? "&" : "?") + params;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                // POST sends the same encoded string as the request body, so an empty map gives an
                // empty body.
                OutputStream out = conn.getOutputStream();
                out.write(params.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            // Any other status, such as 201 or 204, becomes an IOException whose message carries
            // the code.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("服务器响应错误:" + code);
            }
            return new String(FileUtil.readInputStream(conn.getInputStream()), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 表单编码：key=value以&连接，UTF-8
     */
    public static String encodeParams(Map<String, ?> map) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are both URL-encoded as UTF-8, so spaces become '+'. A null value is
            // sent as the text "null", and pairs follow the map's iteration order.
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private static void onSuccess(final DataCallback<JSONObject> callBack, final JSONObject result) {
        if (callBack == null) {
            return;
        }
        // A Handler on the main looper moves delivery to the UI thread, so callbacks may touch
        // views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.callbackSuccess(result);
            }
        });
    }

    private static void onError(final DataCallback<JSONObject> callBack, final String error) {
        LogHelper.e(TAG, "request failed: " + error);
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.callbackError(error);
            }
        });
    }
}
