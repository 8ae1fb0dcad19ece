package com.dorratro.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * One main-looper Handler for delayed work. postDelayed, runDelayed and schedule all post to it,
 * so getHandler().removeCallbacks cancels any of them.
 */
public class DelayUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return handler;
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void schedule(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
