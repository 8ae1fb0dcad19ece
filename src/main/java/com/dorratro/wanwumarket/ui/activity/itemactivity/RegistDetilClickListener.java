/*
 * Handles the registration screen's clicks. The login button switches to the login screen, and the
 * send-code button requests a verification code when isCounting allows. The register button checks
 * the inputs and calls registUser. Code replies go to the activity's handler and registration
 * replies to registHandler.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;

class RegistDetilClickListener implements View.OnClickListener {
    RegistDetilClickListener(RegistDetilActivity activity) {
        this.activity = activity;
    }

    final RegistDetilActivity activity;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                Intent intent = new Intent(activity, LoginDetilActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;

            case R.id.send_identifying:
                // isCounting true means the button is ready. It is cleared before sending, so
                // further taps do nothing until the handler's failure branch or the countdown's
                // end sets it true again.
                if (activity.isCounting) {
                    activity.isCounting = false;
                    // Registration passes 0 here, where the reset password screen passes 1.
                    activity.registRequest.sendIdentifyingCode(activity.phoneEdit.getText().toString(), 0, activity.handler);
                }

                break;

            case R.id.login_detil_logbtn:
                // Only a non-empty password shorter than 6 characters is rejected here. For
                // example, "abc12" toasts and returns, while an empty password falls through to
                // the missing-input check below.
                if (activity.passwordEdit.getText() != null &&
                        !activity.passwordEdit.getText().toString().equals("") &&
                        activity.passwordEdit.getText().toString().length() < 6) {
                    ToastUtils.showToast(activity.getString(R.string.password_inputtype_err));
                    return;
                }

                String invtCode = activity.inviteCodeEdit.getText().toString();
                // The code, password and invite code must all be non-empty; the phone field is not
                // checked at this point.
                if ((activity.codeEdit.getText().toString() == null ||
                        activity.codeEdit.getText().toString().equals("") ||
                        activity.passwordEdit.getText().toString() == null ||
                        activity.passwordEdit.getText().toString().equals("") ||
                        TextUtils.isEmpty(invtCode))) {

                    ToastUtils.showToast(activity.getString(R.string.pleset_input_info));

                }

                else {
                    activity.registRequest.registUser(activity.phoneEdit.getText().toString(),
                            activity.phoneEdit.getText().toString(),
                            activity.passwordEdit.getText().toString(),
                            activity.codeEdit.getText().toString(),
                            activity.inviteCodeEdit.getText().toString(),
                            activity.inviteCodeEdit.getText().toString(),
                            activity.registHandler);

                    // The loading layout stays shown while the request runs; nothing in this
                    // listener hides it.
                    activity.loadingLayout.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }
}
