/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it shows a toast
 * and fills the shared errorInfo map with game and device details. It then appends a text report
 * with the stack trace to a log file on external storage, uploads the map and, after a two-second
 * pause, kills the process. init must run first so that the context and the previous handler are
 * stored. getCatchErrorFile reads the accumulated log back.
 */
package com.my1.sdk.errorlog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.my1.sdk.GameSDK;
import com.my1.sdk.utils.SDKTools;
import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.phone.Phoneuitl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CatchError implements Thread.UncaughtExceptionHandler {
	
	/**
	 * Static and shared: collectDeviceInfo fills it, saveCrashInfo2File adds "errorLog", and the
	 * whole map is sent by the upload.
	 */
	public static Map<String, String> errorInfo = new HashMap<String, String>();
	
	private static final String TAG = "CrashHandler";

	/**
	 * Created eagerly when the class loads; getInstance always returns this one object.
	 */
	private static CatchError INSTANCE = new CatchError();

	private Context mContext;

	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private static final String ERROR_LOG_PATH = "/SampleStudio/errorlog/";

	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	/**
	 * The upload result is only printed to standard output.
	 */
	NetHttpUtil.DataCallback<JSONObject> callBack = new NetHttpUtil.DataCallback<JSONObject>() {
		
		@Override
		public void callbackSuccess(JSONObject data) {
			System.out.println("result = " + data);
		}
		
		@Override
		public void callbackError(String error) {
			System.out.println("error = " + error);
		}
	};

	private CatchError() {
	}

	/**
	 * Saves the previous default handler before replacing it, so crashes can still be handed on to
	 * it.
	 */
	public void init(Context context) {
		mContext = context;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	
	

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Delegation happens only when handleException returns false, which is only for a null
		// throwable with a previous handler present. Otherwise the method waits two seconds,
		// giving the toast thread and the upload call time to run, and then kills the process.
		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	/**
	 * Message of the last exception handled; a repeat with the same message returns true at once,
	 * without a second report or upload.
	 */
	String beforeEx = "";

	public boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}

		if (beforeEx.equals(ex.getMessage())) {
			return true;
		}
		beforeEx = ex.getMessage();
		
		// The toast runs on a new thread that prepares its own Looper, so it does not depend on
		// the crashing thread; Looper.loop then keeps that thread alive to show it.
		new Thread() {
			
			@Override
			public void run() {
				Looper.prepare();
				Toast.makeText(mContext, "程序出现异常,已搜集错误信息", Toast.LENGTH_SHORT).show();
				Looper.loop();
				
			}
		}.start();
		
		// Order matters: the device info and the "errorLog" trace added during saving must be in
		// the map before the upload sends it.
		collectDeviceInfo(mContext);

		saveCrashInfo2File(ex);
		
		HttpUtil.uploadErrorLog(mContext, callBack, (HashMap<String, String>)errorInfo);

		return true;
	}
	
	
	public void collectDeviceInfo(Context context) {

		// Several keys are written twice below; a second put with the same key replaces the value,
		// while differently cased names such as "cid" and "CID" become separate entries.
		errorInfo.put("gid", GameSDK.getInstance().getGameID());
		errorInfo.put("gname", GameSDK.getInstance().getGameKey());
		errorInfo.put("cid", SDKTools.getLogicChannel(context, "cid"));
		errorInfo.put("app_channel", SDKTools.getLogicChannel(context,"SDKchannel"));
		errorInfo.put("packageName", mContext.getPackageName());
		errorInfo.put("phoneModel", Phoneuitl.getPhoneModel());//手机型号
		errorInfo.put("cpu", Phoneuitl.getCpuModel());//CPU
		errorInfo.put("resolution", Phoneuitl.getDisplayScreenResolution(mContext));//分辨率
		errorInfo.put("systemVersion", Phoneuitl.getSystemVersion());//安卓版本
		errorInfo.put("gvName", Phoneuitl.getVersionName(mContext));
		errorInfo.put("gvCode", Phoneuitl.getVersionCode(mContext)+"");
		errorInfo.put("type", "1");
		errorInfo.put("time", Phoneuitl.getCurrentTime());
		errorInfo.put("deviceno", Phoneuitl.getIMEI(context));
		
		
		errorInfo.put("time", Phoneuitl.getCurrentTime());
		errorInfo.put("packageName", mContext.getPackageName());
		errorInfo.put("phoneModel", Phoneuitl.getPhoneModel());//手机型号
		errorInfo.put("CPU", Phoneuitl.getCpuModel());//CPU
		errorInfo.put("resolution", Phoneuitl.getDisplayScreenResolution(mContext));//分辨率
		errorInfo.put("androidVersion", Phoneuitl.getSystemVersion());//安卓版本
		errorInfo.put("versionCode", Phoneuitl.getVersionCode(mContext)+"");
		errorInfo.put("GameID", GameSDK.getInstance().getGameID());
		// "CID" takes the "SDKchannel" value, while "cid" above takes the "cid" value.
		errorInfo.put("CID", SDKTools.getLogicChannel(context, "SDKchannel"));
		
	}

	
	/**
	 * Creates the directory and an empty file when absent; createNewFile leaves an existing file
	 * untouched, and the File is returned even when creation failed.
	 */
	public static File getFilePath(String file_path, String file_name) {
		File file = null;
		makeRootDirectory(file_path);
		try {
			file = new File(file_path + file_name);
			file.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return file;
	}

	// 创建根缓存目录
	public static void makeRootDirectory(String filePath) {
		File file = null;
		try {
			file = new File(filePath);
			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception e) {
		}
	}	
	
	/**
	 * Returns the file name on a successful write, or null when external storage is not mounted or
	 * writing fails.
	 */
	private String saveCrashInfo2File(Throwable ex) {

		StringBuffer sb = new StringBuffer();
		long timetamp = System.currentTimeMillis();
		
		String time = format.format(new Date());
		// The first line joins the formatted local time and the millisecond timestamp, e.g.
		// "time:2000-01-01-12-00-00-946728000000".
		sb.append("time:" + time + "-" + timetamp + "\n");
		for (Map.Entry<String, String> entry : errorInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\r\n");
		}

		Writer writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		// Each cause in the chain is printed again as its own trace after the full trace of ex.
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		String result = writer.toString();
		sb.append("errorLog=");
		// The trace also goes into the shared map so the upload carries it.
		errorInfo.put("errorLog", result);
		sb.append(result);
		sb.append("'\n-----------------分隔线---------------------");
		String fileName = "catch_error.log";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ) {
			FileOutputStream fos = null;
			try {
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + ERROR_LOG_PATH;
				
				File file = getFilePath(path, fileName);
				// Opened in append mode, so each crash report is added after the earlier ones in
				// the same catch_error.log.
				fos = new FileOutputStream(file, true);
				fos.write(sb.toString().getBytes());
				return fileName;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} 
		
		return null;
	}

	/**
	 * Reads the whole log, ending each line with '\n'. getFilePath creates an empty file when none
	 * exists, so the result is then an empty string. It is null only when a failure comes before
	 * the buffer is created.
	 */
	public static String getCatchErrorFile() {
		BufferedReader bufReader = null;
		FileReader fileReader = null;
		StringBuffer sb = null;
		try {
			String fileName = "catch_error.log";
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + ERROR_LOG_PATH;

			File file = getFilePath(path, fileName);
			if(file == null) {
				file.createNewFile();
			}
			fileReader = new FileReader(file);
			bufReader = new BufferedReader(fileReader);
			sb = new StringBuffer();
			String line;
			// 逐行读取
			while ((line = bufReader.readLine()) != null) {
				sb.append(line).append('\n');
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufReader != null) {
					bufReader.close();
				}
				if (fileReader != null) {
					fileReader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb == null ? null : sb.toString();
	}

	public static CatchError getInstance() {
		return INSTANCE;
	}

}
