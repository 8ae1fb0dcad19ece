// Stand-in for Tencent Bugly's CrashReport (crash reporting SDK, not served by Maven Central in a usable form).
// No-op: nothing is collected or uploaded. Only the members the app calls.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private CrashReport() {
    }

    /** App.onCreate: (context, Bugly app id, debug flag). Does nothing here. */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    /** UriRouter: reports a caught exception. Does nothing here. */
    public static void postCatchedException(Throwable thr) {
    }
}
