/*
 * Shows one log in a TextView, and provides static helpers that append to and read from
 * app-private files. startAction puts a type constant into the intent under EXTRA_STYLE. onCreate
 * inflates the layout, binds log_tv in initView, then runs initData, which picks the text by that
 * type. The catch type shows CatchError.getCatchErrorFile(). The login and pay types read, through
 * readByFile, the files that saveByFile writes. initView must run before initData, because
 * initData writes to log_tv.
 */
package com.my1.sdk.errorlog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.my1.sdk.utils.phone.Phoneuitl;
import com.my1.sdk.utils.res.ResourceUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * 显示日志详情的Activity
 * @className:LogActivity
 * @packageName:com.my1.sdk.errorlog
 */ 
public class LogActivity extends Activity {

    /**
     * Null until initView looks it up by the resource name "log_tv".
     */
    TextView log_tv;
    public static final String EXTRA_STYLE = "type"; //启动Activity时设定显示哪个文件内容的额外字段
    public static final int LOG_TYPE_CATCH = 0;//捕获log类型
    public static final int LOG_TYPE_LOGIN = 2;//登录log类型，
    public static final int LOG_TYPE_PAY = 3;//支付log类型
    public static final int LOG_TYPE_SUBMIT = 4;//上传数据log类型
    public static final String FILENAME_LOGIN = "login_log";
    public static final String FILENAME_PAY = "pay_log";
    /**
     * 外部可以调用来显示这个Activity
     * @param context
     * @param type 显示log的类型，传入一个类型常量
     */
    public static void startAction(Context context,int type){
        Intent intent=new Intent(context,LogActivity.class);
        // Only the four listed constants are put into the intent; any other value starts the
        // activity with no extra, so initData reads -1 and sets no text.
        switch (type) {
            case LOG_TYPE_CATCH:
            	intent.putExtra(EXTRA_STYLE, LOG_TYPE_CATCH);
                break;
            case LOG_TYPE_LOGIN:
            	intent.putExtra(EXTRA_STYLE, LOG_TYPE_LOGIN);
                break;
            case LOG_TYPE_PAY:
            	intent.putExtra(EXTRA_STYLE, LOG_TYPE_PAY);
                break;
            case LOG_TYPE_SUBMIT:
            	intent.putExtra(EXTRA_STYLE, LOG_TYPE_SUBMIT);
                break;
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "xy_activity_log"));
        initView();
        initData();
    }

    /**
     * 根据传入的类型参数initView完成后开始读取显示log
     */
    private void initData() {
    	Intent intent = getIntent();
    	// The default -1 matches no case; the submit type also has no case here, so both leave the
    	// view's text as the layout gives it.
    	int type = intent.getIntExtra(EXTRA_STYLE, -1);
    	switch (type) {
        case LOG_TYPE_CATCH:
        	log_tv.setText(CatchError.getCatchErrorFile());
            break;
        case LOG_TYPE_LOGIN:
        	String loginStr = readByFile(this, FILENAME_LOGIN);
        	// readByFile returns null when the file cannot be opened, for example before anything
        	// was saved under that name, so the view keeps its layout text.
        	if (loginStr != null) {
        		log_tv.setText(loginStr);
            }
            break;
        case LOG_TYPE_PAY:
        	String payStr = readByFile(this, FILENAME_PAY);
            if (payStr != null) {
                log_tv.setText(payStr);
            }
            break;
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        log_tv = (TextView) findViewById(ResourceUtil.getId(this, "log_tv"));
    }

    /**
     * Appends one record to the app-private file, which MODE_APPEND creates if absent: "time:"
     * plus the current time, "~~~~~~", the data, then a separator. No newline is written, so
     * records follow each other on one line. Exceptions are only printed, so the caller gets no
     * sign of failure.
     */
    public static void saveByFile(Context mContext, String saveData,
            String fileName) {
        FileOutputStream out = null;
        BufferedWriter writer = null;
        try {
            out = mContext.openFileOutput(fileName, Context.MODE_APPEND);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write("time:" + Phoneuitl.getCurrentTime() + "~~~~~~");
            writer.write(saveData);
            writer.write("=========================分隔线=============================");
            writer.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据文件名读取文件内容
     * 
     * @param mContext
     * @param fileName
     * @return
     */
    public static String readByFile(Context mContext, String fileName) {
        FileInputStream in = null;
        BufferedReader reader = null;
        StringBuffer content = null;
        try {
            in = mContext.openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(in));
            // The buffer is created only after the file opens, so a null result means the open
            // failed rather than that the file was empty; an empty file gives "".
            content = new StringBuffer();
            String line = "";
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (content != null) {
            return content.toString();
        }
        return null;
    }

}
