/*
 * Keeps one process-wide crash handler. getInstance builds it once and records whatever default
 * handler exists at that moment. When a thread dies uncaught, uncaughtException logs it,
 * saveCrashLog appends an entry to the file, and control then passes to the recorded handler, or
 * the process is ended if there is none. Building the instance does not install it; it acts only
 * once it is set as an uncaught-exception handler.
 */
package com.draletro.cn;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Crash handler: logs an uncaught exception and appends its stack trace to crash.log in the
 * app's files folder, then passes the crash on to the handler that was installed before it.
 */
public class KqwException implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "KqwException";
    private static KqwException instance;

    private final Context context;
    private final Thread.UncaughtExceptionHandler previousHandler;

    private KqwException(Context context) {
        // Holds the application context so the singleton does not keep the passed-in Activity
        // alive; it falls back to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Read once, at construction, so it is the handler that was in place before this one.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Synchronized so concurrent first calls still create a single instance; later calls ignore
     * their context argument.
     */
    public static synchronized KqwException getInstance(Context context) {
        if (instance == null) {
            instance = new KqwException(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
        saveCrashLog(thread, ex);
        // The identity check keeps the handler from calling itself in a loop.
        if (previousHandler != null && previousHandler != this) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    private void saveCrashLog(Thread thread, Throwable ex) {
        File file = new File(context.getFilesDir(), "crash.log");
        // Append mode adds one entry per crash (timestamp line, stack trace, blank line);
        // try-with-resources closes the writer even if printing fails.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println(new Date() + " thread " + thread.getName());
            ex.printStackTrace(writer);
            writer.println();
        } catch (IOException e) {
            // A failed write is only logged, so the crash still reaches the previous handler or
            // the kill below.
            Log.e(TAG, "could not write " + file, e);
        }
    }
}
