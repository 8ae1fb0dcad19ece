/*
 * Shows app-wide toasts but suppresses the same text repeated within 2000 ms. The last text and
 * time live in static fields shared by all callers. Texts under 10 characters get the short
 * duration (0), and longer ones the long duration (1).
 */
package com.dorratro.tools;

import android.text.TextUtils;
import android.widget.Toast;

import com.dorratro.wanwumarket.App;

public class ToastUtils {
    private static long _differentTime = 2000L;
    private static long lastToastTime = 0L;
    private static String lastToastText = "";

    public static void showToast(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A suppressed toast updates the text but not the time, so the window keeps counting from
        // the last toast actually shown.
        if (!ToastUtils.isRepeat(text.toString())) {
            ToastUtils.lastToastText = new String(text.toString());
            return;
        }
        if (text.length() < 10) {
            Toast.makeText(App.getInstance(), text, 0).show();
        } else {
            Toast.makeText(App.getInstance(), text, 1).show();
        }
        ToastUtils.lastToastText = new String(text.toString());
        ToastUtils.lastToastTime = System.currentTimeMillis();
    }

    public static void showToastRes(int strRes) {
        ToastUtils.showToast(App.getInstance().getResources().getString(strRes));
    }

    /** Returns true when the toast may be shown, i.e. it is not the same text within the time window. */
    public static boolean isRepeat(String toastText) {
        long now = System.currentTimeMillis();
        // Allows the toast if none has been shown, the text differs, the clock went backwards, or
        // at least 2000 ms have passed. For example, the same text 1500 ms later is suppressed,
        // but 2000 ms later it is shown.
        return 0L == ToastUtils.lastToastTime || ToastUtils.lastToastText.equals("")
                || !toastText.equals(ToastUtils.lastToastText) || 0L > now - ToastUtils.lastToastTime
                || ToastUtils._differentTime <= now - ToastUtils.lastToastTime
                || !toastText.equals(ToastUtils.lastToastText);
    }
}
