/*
 * Login screen. onCreate stores itself in the static instance, prefills phone and password from
 * the locally stored login user when the database controller exists, routes every click to one
 * shared listener and each input to its own text watcher, and schedules ShowKeyboardTask after 200
 * ms. The views, loadingDialog and loginPresenter are package-private, so the listener, watcher
 * and handler classes in this package can reach them. Pressing back twice within two seconds
 * finishes the main, account setting and user center screens and ends the process.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorratro.api.LoginCtrl;
import com.dorratro.api.LoginPresenter;
import com.dorratro.config.AppInitializer;
import com.dorratro.infomodel.LoginUserModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.Timer;

/**
 * 登录界面
 */
public class LoginDetilActivity extends WWBaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy; null before any login screen is created and after
     * it is destroyed.
     */
    public static LoginDetilActivity instance = null;

    EditText phoneEdit, passwordEdit;
    private ImageView backImg;
    LinearLayout clearPhoneLayout, clearPasswordLayout;
    private TextView loginButton;
    TextView accountErrorTip, passwordErrorTip;
    private TextView registButton, forgetPasswordButton;
    RelativeLayout shadeLayout;
    LoadingDialog loadingDialog;

    LoginPresenter loginPresenter = new LoginPresenter();

    private LoginCtrl accountPresenter = new LoginCtrl();

    private boolean loggingIn = false;

    /**
     * Read once in onCreate; it stays null when AppInitializer.dbCtrl is null or returns no user,
     * and then both inputs start empty.
     */
    private LoginUserModel loginUser;

    /**
     * Time in ms of the last back press that showed the exit toast; 0 means there has been none
     * yet.
     */
    private long lastBackPressTime = 0;

    public LoginDetilActivity() {

    }

    public static void launch(Context from) {
        Intent intent = new Intent(from, LoginDetilActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_detil_activiy);
        instance = this;
        // The null check lets the screen open without a prefilled user when the database
        // controller was never created.
        if (AppInitializer.dbCtrl != null)
            loginUser = AppInitializer.dbCtrl.getLoginUserInfos();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    void setListeners() {
        findViews();
        backImg.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        phoneEdit.addTextChangedListener(phoneWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        clearPhoneLayout.setOnClickListener(clickListener);
        clearPasswordLayout.setOnClickListener(clickListener);
        registButton.setOnClickListener(clickListener);
        forgetPasswordButton.setOnClickListener(clickListener);
        passwordEdit.setOnClickListener(clickListener);
        // Prefill runs after the watchers are attached, so setText triggers them just as typed
        // input would.
        if (loginUser != null) {
            phoneEdit.setText(loginUser.getPhoneNumber());
            passwordEdit.setText(loginUser.getUserPassword());
        }
        // Runs once, 200 ms later, on the Timer's own background thread rather than the UI thread.
        new Timer().schedule(new ShowKeyboardTask(this), 200);
        // Created here but not shown yet; it carries the logging-in text.
        loadingDialog = new LoadingDialog(this, false, R.string.string_loading_login);
    }

    void findViews() {
        phoneEdit = (EditText) findViewById(R.id.user_name_edit);
        passwordEdit = (EditText) findViewById(R.id.user_password_edit);
        backImg = (ImageView) findViewById(R.id.logining_back_img);
        loginButton = (TextView) findViewById(R.id.login_detil_logbtn);
        shadeLayout = (RelativeLayout) findViewById(R.id.login_detil_shade_layout);
        accountErrorTip = (TextView) findViewById(R.id.account_error_tip);
        passwordErrorTip = (TextView) findViewById(R.id.password_error_tip);
        registButton = (TextView) findViewById(R.id.regist_text_btn);
        clearPhoneLayout = (LinearLayout) findViewById(R.id.login_clear_usephone_number);
        clearPasswordLayout = (LinearLayout) findViewById(R.id.login_clear_password);
        forgetPasswordButton = (TextView) findViewById(R.id.forget_password_text);
    }

    private View.OnClickListener clickListener = new LoginDetilClickListener(this);

    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);
    private TextWatcher passwordWatcher = new PasswordTextWatcher(this);

    /**
     * Three handlers built on the constructing thread's looper, each sending its messages to its
     * own callback class.
     */
    Handler timerHandler = new Handler(new LoginStatusHandler(this));
    Handler handler = new Handler(new LoginResultHandler(this));
    private Handler resultHandler = new Handler(new LoginErrorViewHandler(this));

    // pressing back twice within two seconds exits the app
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time t shows the toast and stores t; another at t+1500 ms passes
            // this check and exits, while one at t+2500 ms shows the toast again. The first press
            // always shows the toast, because lastBackPressTime starts at 0.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this.getApplicationContext(), R.string.exit_tip, Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
                return true;
            }
            // Finishes the other live screens through their static instances before
            // System.exit(0), which ends the process and does not return.
            if (MainActivity.instance != null)
                MainActivity.instance.finish();
            if (AccountSettingActivity.instance != null)
                AccountSettingActivity.instance.finish();
            if (UserCenterActivity.instance != null)
                UserCenterActivity.instance.finish();
            System.exit(0);
        }
        // Keys other than back keep the default handling.
        return super.onKeyUp(keyCode, event);
    }
}
