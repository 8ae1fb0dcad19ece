package com.dorratro.tools;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size cached by init (App.onCreate), and dp to px conversion. The conversion is the one of
 * ViewUtils.dpToPx; dipToPx, dip2px and dp2px are the same call under the names the callers use.
 */
public class DimensionUtils {
    private static int screenWidth;
    private static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static float dpToPx(Context context, float dpValue) {
        return ViewUtils.dpToPx(context, dpValue);
    }

    public static float dipToPx(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static float dip2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static float dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }
}
