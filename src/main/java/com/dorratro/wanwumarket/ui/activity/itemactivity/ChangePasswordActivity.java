/*
 * Changes the user's password. The constructor builds the account controller, the click listener
 * and a Handler wrapping ChangePasswordMessageHandler, and onCreate inflates the layout and binds
 * back and save to that listener. submitPassword checks the three fields and calls changePassword,
 * passing resultHandler, so any messages the controller posts to it are handled by
 * ChangePasswordMessageHandler rather than here.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorratro.api.LoginCtrl;
import com.dorratro.api.UserAccountController;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class ChangePasswordActivity extends WWBaseActivity {
    private UserAccountController passwordRequest;
    private LoginCtrl userInfo;

    private EditText oldPasswordEdit;
    EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private ImageView backButton;
    private TextView saveButton;

    private View.OnClickListener clickListener;
    private Handler resultHandler;
    /**
     * Runs before onCreate; Handler(Callback) binds to the looper of the thread constructing the
     * activity, which for an activity is the main thread.
     */
    public ChangePasswordActivity() {
        passwordRequest = new UserAccountController();
        userInfo = new LoginCtrl();
        clickListener = new ChangePasswordClickListener(this);
        resultHandler = new Handler(new ChangePasswordMessageHandler(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.account_change_password_activity);
        this.setupListeners();
    }

    /**
     * 绑定各种监听器
     */
    private void setupListeners() {
        // Must come before the listeners are set, since it is what assigns backButton and
        // saveButton.
        findViews();
        backButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
    }

    private void findViews() {
        backButton = (ImageView) findViewById(R.id.change_password_back);
        oldPasswordEdit = (EditText) findViewById(R.id.change_password_old_edit);
        newPasswordEdit = (EditText) findViewById(R.id.change_password_new_edit);
        confirmPasswordEdit = (EditText) findViewById(R.id.change_password_commit_edit);
        saveButton = (TextView) findViewById(R.id.change_password_save);
    }


    /**
     * 修改密码
     */

    final void submitPassword() {
        // Fields are checked untrimmed, so a lone space counts as filled; any empty field shows a
        // single toast and nothing is sent.
        if (oldPasswordEdit.getText().toString() == null|| oldPasswordEdit.getText().toString().equals("") || newPasswordEdit.getText().toString() == null
                || newPasswordEdit.getText().toString().equals("") || confirmPasswordEdit.getText().toString() == null
                || confirmPasswordEdit.getText().toString().equals("")) {
            Toast.makeText(this, "请填写完整信息!", Toast.LENGTH_SHORT).show();
        } else {
            // Only matching new and confirmation text reaches the request, which takes the new
            // password first and the old one second; e.g. new "abc1" with confirm "abc2" only
            // shows the mismatch toast.
            if (newPasswordEdit.getText().toString().equals(
                    confirmPasswordEdit.getText().toString())) {
                passwordRequest.changePassword(newPasswordEdit.getText()
                        .toString(), oldPasswordEdit.getText().toString(), resultHandler);
            } else {
                Toast.makeText(this, "新密码重复输入不一致!", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
