/*
 * Sends the four analytics events by building each event's form body from the stored context and
 * handing it, with a LogCallback named after the event, to the inherited request method. Nothing
 * comes back to the caller: each response or failure is only written to the debug log, so callers
 * cannot tell whether an event arrived.
 */
package com.my0.analyse.http;

import android.content.Context;

import com.my0.analyse.http.entity.BaseBody;
import com.my0.analyse.http.entity.LoginBody;
import com.my0.analyse.http.entity.OrderBody;
import com.my0.analyse.http.entity.RegisterBody;
import com.my0.analyse.util.MyLog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The four analytics events; each posts its body and only logs the server's answer.
 */
public class MyHttpRequest extends HttpRequest {
    /**
     * Kept so every event body is built from the context given at construction.
     */
    private final Context mCtx;

    public MyHttpRequest(Context ctx) {
        super(ctx);
        mCtx = ctx;
    }

    public void active() {
        request(new BaseBody(mCtx), new LogCallback("active"), 1);
    }

    public void register(String uid) {
        request(new RegisterBody(mCtx, uid), new LogCallback("register"), 2);
    }

    public void login(String sess, String uid) {
        request(new LoginBody(mCtx, sess, uid), new LogCallback("login"), 3);
    }

    public void order(OrderBody orderBody) {
        request(orderBody, new LogCallback("order"), 4);
    }

    private static class LogCallback implements Callback<ResponseBody> {
        private final String event;

        LogCallback(String event) {
            this.event = event;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Stays null if reading the body throws, so the log line then ends in null.
            String text = null;
            try {
                // A non-2xx reply has no body(); its text is in errorBody().
                ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                // string() reads the whole body and closes it, so the text can be read only once
                // here.
                text = body == null ? null : body.string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            MyLog.d(event + " response " + response.code() + " : " + text);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            MyLog.d(event + " failed : " + t.getMessage());
        }
    }
}
