// Stand-in for UnionPay's payment control entry com.unionpay.UPPayAssistEx (the official SDK, a jar plus
// native libraries, is not on Maven Central).
// A billing stand-in: the control "runs" and answers the calling activity the way the control does, through
// onActivityResult with the string extra "pay_result" ("success" / "fail" / "cancel"). It always answers
// "cancel" (cancelled by the user) unless a test calls setPayResultForTest first.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    /** Request code the control's answer is delivered under. */
    public static final int REQUEST_CODE = 10;

    private static volatile String testPayResult;

    private UPPayAssistEx() {
    }

    /**
     * Starts paying the trade number tn in the given mode ("00" production, "01" test).
     * Returns 0 when the control started; -1 when there is no activity to answer.
     * The answer reaches the activity's onActivityResult on the main looper.
     */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        final Activity activity = (Activity) context;
        final Intent data = new Intent();
        data.putExtra("pay_result", testPayResult != null ? testPayResult : "cancel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliverResult(activity, data);
            }
        });
        return 0;
    }

    /** The control counts as installed, so there is nothing to install. */
    public static boolean installUPPayPlugin(Context context) {
        return false;
    }

    /**
     * For tests only: the "pay_result" the next payments answer with ("success" means paid, "fail");
     * null restores the default answer "cancel".
     */
    public static void setPayResultForTest(String payResult) {
        testPayResult = payResult;
    }

    private static void deliverResult(Activity activity, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot deliver the UnionPay result", e);
        }
    }
}
