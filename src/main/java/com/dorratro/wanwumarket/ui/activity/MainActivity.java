/*
 * Main screen that lays a full-screen LoginView over its layout. The panel is visible while
 * LoginCtrl.currentUser is null and is hidden when a "user_login_broadcast" broadcast arrives. On
 * creation it decides from two stored values, a cancel timestamp and a step index, whether to run
 * UpdateManager's check. The back key first closes the login panel, and otherwise needs two
 * presses within two seconds to end the process. Static fields expose the live instance, the
 * window manager and the image cache path.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.dorratro.api.LoginCtrl;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.UpdateManager;
import com.dorratro.view.itemview.LoginView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RegistDetilActivity;

/**
 * 当前应用的主Activity。
 * 启动时按上次取消更新的时间间隔规则决定是否检查更新。
 */
public class MainActivity extends WWBaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no MainActivity is alive.
     */
    public static MainActivity instance = null;

    public static WindowManager windowManager;

    LoginView loginView;

    /**
     * Starting at 0 makes the first back press always fall more than 2000 ms after it, which shows
     * the exit toast.
     */
    private long lastBackPressTime = 0;//首次点击返回键的时间，用于退出程序
    public static boolean isUpdating = false;

    public static String cacheImagePath = "";

    public static void start(Context context){
        Intent intent=new Intent(context,MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task and brings
        // that MainActivity forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call at the end of onCreate, and both must stay in place
        // together.
        unregisterReceiver(loginReceiver);
        instance = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.log("MainActivity", "MainActivity start onCreate!");
        setContentView(R.layout.activity_main);
        instance = MainActivity.this;

        cacheImagePath = CommonUtils.getStoragePath() + "/" + getPackageName() + "/cacheImage/";
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // When the "sdfsdfsdf" extra is true, RegistDetilActivity opens on top at start.
        boolean bool=getIntent().getBooleanExtra("sdfsdfsdf", false);
        if(bool){
            startActivity(new Intent(this,RegistDetilActivity.class));
        }
        checkUpdate();
        IntentFilter filter = new IntentFilter();
        filter.addAction("user_login_broadcast");
        // 未登录时显示登录面板，登录成功后收起
        loginView = new LoginView(this, null);
        // Visibility is decided once here. After that it changes only through loginReceiver or the
        // back key.
        loginView.setVisibility(LoginCtrl.currentUser == null ? View.VISIBLE : View.GONE);
        // addContentView stacks the panel over activity_main, and MATCH_PARENT lets it cover the
        // whole window.
        addContentView(loginView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Registration comes after loginView exists, because onReceive dereferences loginView.
        registerReceiver(loginReceiver, filter);
    }

    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loginView.setVisibility(View.GONE);
        }
    };

    public final String lastCancelUpdateTimeKey = "SP_KEY_LAST_CANCEL_UPDATE_TIME";
    public final String targetKey = "SP_KEY_TARGET";
    /**
     * Index into delayArr that says which waiting step applies next. It is read from the
     * "lastTimeCancelUpdate" preferences under targetKey.
     */
    int updateTarget = 0;

    private void checkUpdate() {
        boolean needUpdate = false;
        // The entries are cumulative days. The wait between consecutive steps is their difference:
        // 3, 4, 3, then 10 days.
        int[] delayArr = {0, 3, 7, 10, 20};
        SharedPreferences sharedPreferences = getSharedPreferences("lastTimeCancelUpdate", MODE_PRIVATE);
        long lastCancelTimeMillis = sharedPreferences.getLong(lastCancelUpdateTimeKey, 0);
        LogUtil.log("MainActivity","lastCancelTime:"+lastCancelTimeMillis);
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.log("MainActivity","currentTime:"+currentTimeMillis);
        long delayTimeMillis = currentTimeMillis - lastCancelTimeMillis;
        LogUtil.log("MainActivity","delayTimeMillis:"+delayTimeMillis);
        LogUtil.log("MainActivity","lastCancelTime:"+lastCancelTimeMillis);
        // Integer division drops partial days. For example, 100000000 ms gives 27777, then 1157,
        // then 1, so roughly 27.8 hours counts as one day.
        long delayDay = delayTimeMillis/3600/24/1000;
        LogUtil.log("MainActivity","delayDay:"+delayDay);
        updateTarget = sharedPreferences.getInt(targetKey, 0);
        LogUtil.log("MainActivity","target:"+updateTarget);
        // With no stored step and no stored cancel time, a check always runs and the step moves to
        // 1. If the step is 0 but a cancel time is stored, no branch below applies and no check
        // runs.
        if (updateTarget == 0 && 0 == lastCancelTimeMillis){//第一次，默认去检查更新
            LogUtil.log("MainActivity","第一次，默认去检查更新");
            needUpdate = true;
            updateTarget++;
        } else {if (updateTarget > 4){
                // A step above 4 is past the last delayArr index, so a flat ten-day gap applies.
                if (delayDay >= 10) {
                    LogUtil.log("MainActivity", "间隔时间已经超过预定规则了，就默认间隔十天检查一次更新");
                    needUpdate = true;
                }
            } else if (updateTarget > 0) {
                // Steps 1 to 4 keep both indexes in range. For example, step 2 needs delayDay >= 7
                // - 3 = 4 before checking and moving to step 3.
                if (delayDay >= (delayArr[updateTarget] - delayArr[updateTarget - 1])) {
                    LogUtil.log("MainActivity", "非第一次，且与上一次间隔时间大于或者等于预定时间，达到一个目标时间点，就去检查更新");
                    LogUtil.log("MainActivity", "delayDay:" + delayDay);
                    LogUtil.log("MainActivity", "delayDays:" + delayArr[updateTarget]);
                    needUpdate = true;
                    updateTarget++;
                }
            }
        }
        if(needUpdate){
            UpdateManager updateManager = new UpdateManager(MainActivity.this);
            updateManager.checkUpdate();
            updateManager.setListener(new UpdateDialogListener(this));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Starting true means the back key is always reported as consumed.
        boolean handled=  true;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(loginView!=null&&loginView.getVisibility()==View.VISIBLE){
                loginView.setVisibility(View.GONE);
            }
            else if(System.currentTimeMillis()-lastBackPressTime > 2000){
                Toast.makeText(getApplicationContext(), R.string.exit_tip, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }else{
                // A second back press within 2000 ms of the toast ends the whole process.
                System.exit(0);
            }
        }
        else{
            // Only keys other than back reach the superclass.
            handled =  super.onKeyUp(keyCode,event);
        }
        return handled;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
