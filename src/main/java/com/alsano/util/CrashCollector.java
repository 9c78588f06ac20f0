package com.alsano.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * 崩溃日志: appends an uncaught exception, with the device's details, to the crash log of
 * {@link FileManager#getFileLogs()}, then hands it on to the handler that was there before.
 */
public class CrashCollector implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashCollector";
    private static final CrashCollector instance = new CrashCollector();
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashCollector getInstance() {
        return instance;
    }

    /** Makes the app's folders, the crash log's among them, and catches what nothing else does. */
    public void init(Context context) {
        this.context = context;
        new FileManager(context);
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File file = new FileManager(context).getFileLogs();
        if (file != null) {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(new Date() + "\n" + new BaseTool().getHardwareInfo(context) + Log.getStackTraceString(ex) + "\n");
            } catch (IOException e) {
                LogSwitch.e(TAG, "uncaughtException", e);
            }
        }
        if (defaultHandler != null) defaultHandler.uncaughtException(thread, ex);
    }
}
