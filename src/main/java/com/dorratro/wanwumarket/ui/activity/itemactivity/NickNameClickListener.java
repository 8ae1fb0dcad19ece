/*
 * Handles the edit screen's buttons: both back controls finish it, and save validates the input
 * and sends it either as a new nickname when changeType is 0 or as a recommend id when it is 1,
 * with replies going to resultHandler.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

class NickNameClickListener implements View.OnClickListener{
    final NickNameActivity activity;
    NickNameClickListener(NickNameActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nickname_back_btn:
                activity.finish();
                break;
            case R.id.account_setting_back_text_btn:
                activity.finish();
                break;
            case R.id.nickname_save_btn:
                String inputValue = activity.inputEditText.getText().toString();
                // Input that fails checkInput, or any changeType other than 0 or 1, sends nothing.
                if (activity.checkInput(inputValue)) {
                    if (activity.changeType == 0) {
                        activity.userInfoHolder.changeNickName(inputValue, activity.resultHandler);
                    } else if (1 == activity.changeType) {
                        activity.userInfoHolder.updateRecommendId(inputValue,
                                activity.resultHandler);
                    }
                }
                break;

            default:
                break;
        }
    }
}
