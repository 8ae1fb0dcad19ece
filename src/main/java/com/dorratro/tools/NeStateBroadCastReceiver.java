/*
 * Keeps a process-wide connected flag that is true when either the mobile or the Wi-Fi network
 * reports connected. The flag is first set when the class loads, using the application instance,
 * and is recomputed on each broadcast this receiver gets; which broadcasts those are is decided
 * where the receiver is registered.
 */
package com.dorratro.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorratro.wanwumarket.App;

public class NeStateBroadCastReceiver extends BroadcastReceiver {

    public static boolean connected; //是否连网

    //类加载时检查是否连网
    static {
        // Runs once at class load, so App.getInstance must already return a context before any
        // code touches this class.
        updateNetworkState(App.getInstance());
    }

    public static void updateNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        LogUtil.log("NeStateBroadCastReceiver", "NeStateBroadCastReceiver activeNetwork:");

        NetworkInfo mobile = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mobile != null && mobile.isConnected()) {
            connected = true;
        } else if (wifi != null && wifi.isConnected()) {
            connected = true;
        } else {
            connected = false;
        }
    }

    /**
     * 当网络状态发生改变时，改变 connected 的值
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        updateNetworkState(context);
    }
}
