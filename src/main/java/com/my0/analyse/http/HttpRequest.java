/*
 * Builds a new OkHttp client and Retrofit service on every call, then enqueues one asynchronous
 * form POST chosen by a numeric type, with the entity flattened by toKVString into form fields.
 * The caller's callback receives the result. Logging verbosity follows the debug flag from the
 * MyAnalyse singleton, which this class fetches with its own context, so that singleton's
 * configuration decides how much is logged.
 */
package com.my0.analyse.http;

import android.content.Context;

import com.my0.analyse.ConstantValue;
import com.my0.analyse.MyAnalyse;
import com.my0.analyse.http.entity.IMyEntity;
import com.my0.analyse.util.MyLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class HttpRequest {
    private final Context mCtx;

    public HttpRequest(Context ctx) {
        mCtx = ctx;
    }

    public void request(IMyEntity entity, Callback<ResponseBody> callback, int type) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                try {
                    // Log lines are URL-decoded so form-encoded bodies read as text; if decoding
                    // fails (such as a '%' not followed by two hex digits), the raw line is logged.
                    String logstr = URLDecoder.decode(message, "utf-8");
                    MyLog.d("httplogging : " + logstr);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                    MyLog.d("httplogging exception : " + message);
                }
            }
        });
        // Debug mode logs headers and bodies; otherwise only the request and response lines are
        // logged.
        if(MyAnalyse.getInstance(mCtx).getDebug()){
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        }else {
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }

        // Connect, read and write each time out after 30 seconds; logging is added as an
        // application interceptor, so it sees each call once.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logging);

        // The endpoint paths in IMyRequestInterface start with a slash, so Retrofit resolves them
        // against the host of this base URL, replacing any path it carries.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConstantValue.BASE_URL)
                .client(httpClient.build())
                .build();

        IMyRequestInterface request = retrofit.create(IMyRequestInterface.class);
        Call<ResponseBody> responseBodyCall = null;
        // 1 = active, 2 = register, 3 = login, 4 = order
        switch (type) {
            case 1:
                responseBodyCall = request.active(entity.toKVString());
                break;
            case 2:
                responseBodyCall = request.register(entity.toKVString());
                break;
            case 3:
                responseBodyCall = request.login(entity.toKVString());
                break;
            case 4:
                responseBodyCall = request.order(entity.toKVString());
                break;
        }

        // Any type other than 1 to 4 leaves the call null, so nothing is sent and the callback is
        // never invoked.
        if (responseBodyCall != null) {
            responseBodyCall.enqueue(callback);
        }
    }
}
