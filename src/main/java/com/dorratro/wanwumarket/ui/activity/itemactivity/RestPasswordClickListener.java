/*
 * Handles the reset password screen's clicks. Back closes the screen, the send-code button
 * requests a code for the phone field, and submit hands over to the activity's submit method.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

class RestPasswordClickListener implements View.OnClickListener {
    RestPasswordClickListener(RestPassword activity) {
        this.activity = activity;
    }

    final RestPassword activity;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {//	重置密码返回
            case R.id.reset_password_back_img:

                activity.finish();

                break;
            //	重置密码获取验证码
            case R.id.reset_password_send_identifying:
                // 号码获取验证码
                if (activity.isCounting) {
                    // 如果验证码按钮可点击，发送请求
                    if (activity.isCounting) {
                        // Clearing isCounting first blocks repeat taps until the code handler's
                        // failure branch or the countdown's end sets it true again.
                        activity.isCounting = false;
                        // The 1 passed here differs from the 0 the registration screen passes for
                        // its code request.
                        activity.resetRequest.sendIdentifyingCode(
                                activity.phoneEdit.getText().toString(),
                                1,
                                activity.countdownHandler);
                    }
                }

                break;
            //	重置密码提交上传
            case R.id.reset_password_submit:

                activity.submit();
                break;
            default:

                break;
        }
    }
}
