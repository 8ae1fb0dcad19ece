/*
 * Single click listener for the login screen, dispatching on the view id. Back finishes the
 * screen, two links open the register or reset-password screens, the clear buttons empty the phone
 * or password field, tapping the password field hides its error tip, and the login button starts a
 * login. The login reply comes back through activity.handler, not to this listener.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.view.View;

import com.dorratro.api.LoginCtrl;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;

import java.util.HashMap;
import java.util.Map;

class LoginDetilClickListener implements View.OnClickListener{
    final LoginDetilActivity activity;
    LoginDetilClickListener(LoginDetilActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.logining_back_img://返回
                activity.finish();
                break;
            case R.id.regist_text_btn://注册
                intent = new Intent(activity,RegistDetilActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.login_clear_usephone_number://清空手机号
                activity.phoneEdit.setText("");
                break;
            case R.id.user_password_edit://密码框点击
                activity.passwordErrorTip.setVisibility(View.GONE);
                break;
            case R.id.login_clear_password://清空密码
                activity.passwordEdit.setText("");
                break;
            case R.id.login_detil_logbtn://登录按钮
                // Login proceeds only when both the phone text and the password text are
                // non-empty; otherwise a toast asks for the missing input.
                if ((activity.phoneEdit.getText().toString() != null && !activity.phoneEdit.getText().toString().equals("")) && (activity.passwordEdit.getText().toString() != null && !activity.passwordEdit.getText().toString().equals(""))) {
                    // The shade layout and the loading dialog are shown before the request;
                    // LoginResultHandler in this package dismisses the dialog and hides the shade
                    // when a reply is handled.
                    activity.shadeLayout.setVisibility(View.VISIBLE);
                    LoginCtrl controller = new LoginCtrl();
                    // Credentials go to LoginCtrl.login as a map with the keys userName and
                    // password; a new controller is created on each tap.
                    Map<String, String> nameMap = new HashMap<String, String>();
                    nameMap.put("userName", activity.phoneEdit.getText().toString());
                    nameMap.put("password", activity.passwordEdit.getText().toString());
                    activity.loadingDialog.show();
                    controller.login(nameMap, activity.handler);
                }else{
                    ToastUtils.showToastRes(R.string.pleset_input_info);
                }
                break;
            case R.id.forget_password_text://忘记密码按钮
                intent = new Intent(activity,RestPassword.class);
                activity.startActivity(intent);
                break;

            default:
                break;
        }
    }
}
