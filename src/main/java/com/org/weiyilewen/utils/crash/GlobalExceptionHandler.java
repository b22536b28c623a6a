/*
 * Registers itself at construction as the process-wide handler for uncaught exceptions, keeping
 * the previous handler. On a crash it logs the error and writes a crash file with device info and
 * the stack plus cause chain. It then finds the first stack class under com.org.weiyilewen. Unless
 * the index-exception filter applies, it starts targetClass in a fresh task with the log path as
 * the "url" extra and kills the process. Logs go to app-specific external storage on Android 10+
 * and to a package-named folder on shared external storage before that.
 */
package com.org.weiyilewen.utils.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import com.org.weiyilewen.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;


public class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Captured before this instance replaces it, so it holds whichever default handler existed at
     * construction.
     */
    private final Thread.UncaughtExceptionHandler mDefaultHandler;
    private final Context mContext;
    private static final String TAG = "GlobalExceptionHandler";
    private static final String LOG_DIR_NAME = "crash_logs";
    /**
     * Threshold for cleanOldLogs: once a directory holds more files than this, the oldest extras
     * are deleted.
     */
    private static final int MAX_LOG_FILES = 20;

    /**
     * The activity class started after a crash to restart the app.
     */
    private final Class<?> targetClass;

    public GlobalExceptionHandler(Context context, Class<?> targetClass) {
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.targetClass = targetClass;

        // Constructing a second instance makes that one the default, and it captures this one as
        // its previous handler.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "Uncaught exception: ", ex);

        // Returns "" if the log directory cannot be created. Otherwise it returns the file path,
        // even if writing failed.
        String url = saveCrashLog(ex);
        // Either the first com.org.weiyilewen class name on the stack, or "" when none appears.
        String error = findCrashPage(ex);

        // The match is a substring test on the first app class in the stack. An empty result never
        // matches, so those crashes take the restart branch. So does any other exception from a
        // matching class, and one thrown on the main thread, whose loop has ended. Only an index
        // exception from a matching class on another thread is printed and goes no further.
        if (error.contains("WorkStationAdapte") && ex instanceof IndexOutOfBoundsException
                && thread != Looper.getMainLooper().getThread()) {
            // 不在主线程中
            System.out.println("不在主线程");
        } else {

            // The restart runs on a new thread, while the crashing thread returns from this
            // method.
            new Thread() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext, targetClass);

                    intent.putExtra("url", url);
                    // NEW_TASK is needed to start from a non-activity context. CLEAR_TASK drops
                    // the existing back stack, so the target starts alone.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                    //退出程序
                    android.os.Process.killProcess(android.os.Process.myPid());
                    // Reached only if killProcess returns. It ends the VM with status 1.
                    System.exit(1);


                }
            }.start();
        }
    }


    /**
     * Reads the main Looper and its queue through reflection and invokes loop() on it from a new
     * thread. Any reflection failure, including hidden-API access being refused, is only printed.
     */
    private void resetMainLooper() {
        try {
            Field sMainLooperField = Looper.class.getDeclaredField("sMainLooper");
            sMainLooperField.setAccessible(true);
            Looper mainLooper = (Looper) sMainLooperField.get(null);

            Field mQueueField = Looper.class.getDeclaredField("mQueue");
            mQueueField.setAccessible(true);
            MessageQueue messageQueue = (MessageQueue) mQueueField.get(mainLooper);

            Method loopMethod = Looper.class.getDeclaredMethod("loop");
            loopMethod.setAccessible(true);

            new Thread(() -> {
                try {
                    loopMethod.invoke(mainLooper);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void recoverActivity(Activity activity, Throwable throwable) {

        // Only BaseActivity instances are recreated. Any other activity is left untouched.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).recreate();
        }
    }

    // 返回堆栈中第一个属于本应用的类名，找不到时返回空串
    private String findCrashPage(Throwable throwable) {
        String activityName = "";
        for (int i = 0; i < throwable.getStackTrace().length; i++) {
            // Prefix match on the frame's class name. Example: for frames [java.util.ArrayList,
            // com.org.weiyilewen.ui.Main], the result is com.org.weiyilewen.ui.Main.
            if (throwable.getStackTrace()[i].getClassName().startsWith("com.org.weiyilewen")) {
                activityName = throwable.getStackTrace()[i].getClassName();
                break;
            }
        }
        return activityName;
    }


    private String saveCrashLog(Throwable ex) {

        File logDir = getLogDirectory();
        // A failed directory means no file is written and an empty path goes into the restart
        // intent.
        if (logDir == null) {
            Log.e(TAG, "Failed to create log directory");
            return "";
        }

        // Create log file name with timestamp
        String timestamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
        // The timestamp has one-second resolution. FileOutputStream truncates, so a second crash
        // in the same second overwrites the same file.
        String fileName = "crash-" + timestamp + ".log";
        File logFile = new File(logDir, fileName);

        // Taken before writing, so it is returned even when the write below fails.
        String url = logFile.getAbsolutePath();

        System.out.println("当前url" + url);

        // Try-with-resources closes the writer and then the stream, which flushes the text to the
        // file.
        try (FileOutputStream fos = new FileOutputStream(logFile);
             PrintWriter writer = new PrintWriter(fos)) {

            // Write device info
            writer.println("Device Info:");
            writer.println("Model: " + Build.MODEL);
            writer.println("Brand: " + Build.BRAND);
            writer.println("SDK: " + Build.VERSION.SDK_INT);
            writer.println("Release: " + Build.VERSION.RELEASE);
            writer.println();

            // Write exception stack trace
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            // printStackTrace already prints the "Caused by" sections. The loop below then prints
            // each cause's own trace into the same buffer again.
            ex.printStackTrace(pw);

            // Include cause if available
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }

            writer.println("Exception Stack:");
            // The stack text is written only after the device block, so each file starts with
            // Model, Brand, SDK and Release.
            writer.println(sw.toString());

            Log.i(TAG, "Crash log saved to: " + logFile.getAbsolutePath());

        } catch (IOException e) {
            // Write errors are only logged, and the caller still receives the path.
            Log.e(TAG, "Failed to save crash log", e);
        }

        return url;
    }

    /**
     * Returns the crash_logs directory, creating it if needed, or null if it cannot be created.
     */
    public File getLogDirectory() {
        File baseDir;

        // Use different storage location based on Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10+ use app-specific directory (no permissions needed)
            baseDir = new File(mContext.getExternalFilesDir(null), LOG_DIR_NAME);
        } else {
            // On older versions use public external storage
            baseDir = new File(Environment.getExternalStorageDirectory(),
                    mContext.getPackageName() + "/" + LOG_DIR_NAME);
        }

        // Create directory if it doesn't exist
        if (!baseDir.exists()) {
            // mkdirs returns false if any part of the path cannot be made, for example when
            // external storage is unavailable.
            boolean created = baseDir.mkdirs();
            if (!created) {
                Log.e(TAG, "Failed to create log directory: " + baseDir);
                return null;
            }
        }

        return baseDir;
    }

    private void cleanOldLogs(File logDir) {
        // listFiles returns null if the path is not a directory or cannot be read, which is
        // treated as nothing to clean.
        File[] logFiles = logDir.listFiles();
        // Example: 25 files with a cap of 20 means the 5 oldest are deleted. 20 or fewer files
        // returns without sorting.
        if (logFiles == null || logFiles.length <= MAX_LOG_FILES) {
            return;
        }

        // Sort files by last modified time (oldest first)
        Arrays.sort(logFiles, (f1, f2) -> Long.compare(f1.lastModified(), f2.lastModified()));

        // Delete oldest files beyond our max limit
        for (int i = 0; i < logFiles.length - MAX_LOG_FILES; i++) {
            // A file that cannot be deleted is logged and skipped, so the directory can stay above
            // the cap.
            if (!logFiles[i].delete()) {
                Log.w(TAG, "Failed to delete old log file: " + logFiles[i]);
            }
        }
    }

}
