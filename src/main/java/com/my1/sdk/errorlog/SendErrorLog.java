/*
 * An AsyncTask that, given a non-empty first argument, posts the static CatchError.errorInfo map
 * to ConstantValue.ERROR_LOG_URL through NetHttpUtil. JsonParser parses the reply, which goes to
 * callBack. The argument is only checked for emptiness and is not itself sent. onPostExecute does
 * nothing with the Boolean result.
 */
package com.my1.sdk.errorlog;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.my1.sdk.ConstantValue;
import com.my1.sdk.parser.JsonParser;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.http.RequestModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 向服务器发送需要捕获的错误日志
 * @className:SendErrorLog
 * @packageName:com.my1.sdk.errorlog
 */ 
public class SendErrorLog extends AsyncTask<String, String, Boolean> {
    
    private Context mContext;
    public SendErrorLog (Context context) {
        mContext = context;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // An empty first argument returns false before any request is made.
        if (params[0].length() == 0)
            return false;
        // 如果需要http传入参数，则通过这里完成
        if (!TextUtils.isEmpty(params[0])) {
            // The instance is fetched before the static errorInfo map is read; its return value is
            // unused.
            CatchError.getInstance();
            Map errorInfo = CatchError.errorInfo;
            NetHttpUtil.getDataFromServerPOST(mContext, new RequestModel(
                    ConstantValue.ERROR_LOG_URL, (HashMap) errorInfo, new JsonParser()), callBack);
        }
        // True only says a request was passed to NetHttpUtil; the server's answer arrives
        // separately through callBack.
        return true;
    }
    /**
     * On success, prints the parsed JSON to standard output; errors are ignored.
     */
    NetHttpUtil.DataCallback<JSONObject> callBack = new NetHttpUtil.DataCallback<JSONObject>(){
        @Override
        public void callbackSuccess(JSONObject dataObject) {
            System.out.println("result = " + dataObject);
        }

        @Override
        public void callbackError(String error) {
            
        }};

    @Override
    protected void onPostExecute(Boolean result) {

    }
}
