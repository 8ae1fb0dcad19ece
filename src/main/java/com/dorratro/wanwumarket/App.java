/*
 * Application subclass that keeps a static reference to itself and sets up crash reporting, the
 * tracker and HTTP in every process it starts in. Push registration, the cart manager, dimension
 * helpers, app configuration and the shared Picasso image loader are set up only in the main
 * process. The instance is assigned in attachBaseContext and again in onCreate, so getInstance()
 * returns it as early as possible.
 */
package com.dorratro.wanwumarket;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.valroto.report.LBTracker;
import com.dorratro.config.AppInitializer;
import com.dorratro.request.base.HttpUtils;
import com.dorratro.tools.DeviceInfo;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.cart.CartManager;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.LinkedList;

public class App extends Application
{

    /**
     * Stays null only until the framework calls attachBaseContext.
     */
    private static App instance;

    private static final String TAG = App.class.getSimpleName();

    private LinkedList<Activity> activities = new LinkedList<>();

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        instance = this; // receivers that read getInstance() can be created before onCreate
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        LogUtil.debug(TAG, "start app" + "------>start");
        instance = this;
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false); //bugly
        LBTracker.initTracker(this);
        HttpUtils.init();
        // Push, cart, dimension, config and image setup run only in the main process, so other
        // processes of the app skip them.
        if (DeviceInfo.isMainProcess(this))
        {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            CartManager.init(this);
            DimensionUtils.init(this);
            new AppInitializer(getApplicationContext());
            // RGB_565 stores each pixel in two bytes instead of four, which halves bitmap memory
            // but drops the alpha channel.
            Picasso picasso = new Picasso.Builder(this)
                    .defaultBitmapConfig(Bitmap.Config.RGB_565)
                    .indicatorsEnabled(false)
                    .loggingEnabled(false).build();
            // Must run before anything asks Picasso for its default instance, because
            // setSingletonInstance throws once a singleton already exists.
            Picasso.setSingletonInstance(picasso);
        }
    }


    public static App getInstance()
    {
        return instance;
    }


}
