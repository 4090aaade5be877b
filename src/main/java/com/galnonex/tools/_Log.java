/*
 * Logs debug messages to Android logcat and, through a lazily created singleton, appends formatted
 * entries to paike.log in a paike folder on external storage. getInstance creates the instance
 * once and opens the file stream. write checks mIsInitialized, so when the folder or file cannot
 * be created, entries are dropped without notice. ResetTimeStamp and TimeElapsed share a static
 * time stamp to log the milliseconds between calls.
 */
package com.galnonex.tools;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

/**
 * 日志工具类
 */

public class _Log {
	private static final boolean DEBUG = true;
	private static final boolean ISOUTPUT = true;
	public static final String APP_DIR_NAME = "paike";
	
	private static final String LOG_FILE_NAME = "paike.log";
	
	private static final String LOG_ENTRY_FORMAT = "[%tF %tT][%s][%s]%s";
	
	private boolean mIsInitialized;
	private PrintStream mLogStream;
	
	private static long mTimeStamp;
	
	private static _Log mLog;
	private _Log() {}
	
	public static _Log getInstance()
	{
		// Double-checked locking: only the first caller to reach the synchronized block creates
		// and initializes the instance.
		if (mLog == null) {
			synchronized (_Log.class) {
				if (mLog == null) {
					mLog = new _Log();
					mLog.initialize();
				}
			}
		}
		
		return mLog;
	}
	
	private void initialize() {
        File appDir = fetchAppDir(APP_DIR_NAME);
        // With no external storage root, nothing is opened and mIsInitialized stays false.
        if (appDir != null) {
            try {
                if (mLogStream != null) {
                    mLogStream.close();
                }
                mLogStream = createFilePrintStream(appDir, LOG_FILE_NAME);
                mIsInitialized = true;
            }
            catch (Exception e) {
                mIsInitialized = false;
                Log.d(TAG, "initialize log failed!");
            }
        }

	}
	
	private PrintStream createFilePrintStream(File parentFile, String fileName) throws IOException {
        File fPrint = new File(parentFile, fileName);
        Log.d(TAG, "createNewFile");
        fPrint.createNewFile();
        // Opens in append mode with auto-flush, so entries are added to the existing log and reach
        // the file as they are printed.
        return new PrintStream(new FileOutputStream(fPrint, true), true);
    }
	
	public static void ResetTimeStamp()
	{
		mTimeStamp = System.currentTimeMillis();
	}
	
	public static void TimeElapsed(String info)
	{
		long now = System.currentTimeMillis();
		// For example, ResetTimeStamp followed 250 ms later by TimeElapsed("load") logs "load:
		// 250" and moves the stamp, so the next call measures from here.
		d(">>>>>>>>", info + ": " + (now - mTimeStamp));
		mTimeStamp = now;
	}
	
	private static final String TAG = _Log.class.getName();
	
    public static void d(final String tag, final String msg) {
        d(tag, msg, null);
    }

    public static void d(final String tag, final String msg, final Throwable tr) {
    	if (DEBUG) {
    		if (tr != null) {
    			tr.printStackTrace();
    		}
    		
    		// The thread name is prefixed to the tag, so logcat shows which thread logged.
    		Log.d(Thread.currentThread().getName() + ": " + tag, msg, tr);
    		
    		
    	}
    	
    }
    public static final File fetchAppDir(String dirName) {
    	File appDirfile = null;
    	File sdRootFile = Environment.getExternalStorageDirectory();
        if (sdRootFile == null) {
            return null;
        }
        appDirfile = new File(sdRootFile, dirName);
        if (!appDirfile.exists()) {
            // mkdirs also creates missing parent folders; its result is only logged, and a failure
            // shows up later when the file cannot be created.
            boolean isMake = appDirfile.mkdirs();
            Log.i(TAG, "isMake="+isMake);
        }

        return appDirfile;
    }
    
	private static final void write(String level, String tag, String msg,
			Throwable error) {
		_Log log = getInstance();
		if (!log.mIsInitialized) {
			return;
		}
		
		PrintStream outStream = log.mLogStream;
		
		Date now = new Date();
		// %tF and %tT print the same Date as year-month-day and hours:minutes:seconds, so an entry
		// reads [date time][level][tag]message.
		outStream.printf(LOG_ENTRY_FORMAT, now, now, level, tag, msg);
		outStream.println();
		
		if (error != null) {
			error.printStackTrace(outStream);
			outStream.println();
		}
		
		// After the full trace, each frame is written again, split into file, method and line.
		if (error != null) {
			StackTraceElement[] traceStack = error.getStackTrace();
			for (StackTraceElement frame : traceStack) {
				outStream.println("File:" + frame.getFileName());
				outStream.println("Method:" + frame.getMethodName());
				outStream.println("Line:" + frame.getLineNumber());
				outStream.println(frame.toString());
			}
		}
	}
	


	
	@Override
    protected void finalize() throws Throwable {
        super.finalize();
        
        if (mLogStream != null) {
            mLogStream.close();
        }
    }
}
