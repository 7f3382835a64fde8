/*
 * Sends one blocking form POST per call through HttpURLConnection and returns the reply body as
 * UTF-8 text. Any IOException or status other than 200 becomes null.
 */
package com.my2.sdk.utils;

import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.log.LogHelper;
import com.my1.sdk.utils.phone.FileUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MYHttpUtils {
    /**
     * The timeout applies to the connect and to the read separately, so a call can wait about 15 s
     * for each.
     */
    private static final int TIMEOUT = 15000;

    /**
     * Posts params as an UTF-8 form and returns the reply text. null when the request fails or the
     * server does not answer 200. Blocks, so it runs off the main thread.
     */
    public static String httpPost(String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            // The body is encoded before connecting, so its exact byte length is known for
            // fixed-length streaming.
            byte[] body = NetHttpUtil.encodeParams(params).getBytes("UTF-8");

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Sends a Content-Length of body.length without buffering the body, so exactly that
            // many bytes must be written.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();

            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogHelper.e("MYHttpUtils", url + " answered " + conn.getResponseCode());
                return null;
            }
            return new String(FileUtil.readInputStream(conn.getInputStream()), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success, on failure and on the non-200 return alike, so any connection that
            // was opened is released.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
