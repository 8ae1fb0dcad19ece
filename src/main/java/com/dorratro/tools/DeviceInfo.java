/*
 * Static accessors for device and locale details: a local IPv4 address, the Android ID, the mobile
 * country and network codes, the default language, and whether the caller runs in the app's main
 * process. The Android ID is read once, during class initialisation, through the App singleton.
 * App must therefore exist before DeviceInfo is first used.
 */
package com.dorratro.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

import com.dorratro.wanwumarket.App;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {
    private static String androidId = Settings.Secure.getString(App.getInstance().getContentResolver(), "android_id");

    /** Returns the first non-loopback IPv4 address, or an empty string. */
    public static String getLocalIpAddress() {
        // Interfaces and addresses are walked in enumeration order, so with several IPv4
        // interfaces the one returned depends on that order. Any exception falls through to the
        // empty string.
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String getAndroidId() {
        return DeviceInfo.androidId;
    }

    /**
     * Read from the resource configuration, where 0 means the code is undefined.
     */
    public static int getMnc() {
        return App.getInstance().getResources().getConfiguration().mnc;
    }

    public static int getMcc() {
        return App.getInstance().getResources().getConfiguration().mcc;
    }

    /**
     * ISO 639 language code of the default locale, e.g. "en".
     */
    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * True only when a running process has this pid and is named exactly after the package, as the
     * default process is. A process started under a ":suffix" name returns false.
     */
    public static boolean isMainProcess(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        String packageName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == myPid && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
