/*
 * Handles clicks on the empower screen, where the back image closes the activity and the submit
 * button hands off to submitEmpower on the activity.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

class EmpowerClickListener implements View.OnClickListener { //授权网点界面

    final EmpowerWDActiviyty activity;

    EmpowerClickListener(EmpowerWDActiviyty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.empower_back_img: //返回
                activity.finish();
                break;
            case R.id.empower_submit: //完成按钮
                activity.submitEmpower();
                break;
        }

    }
}
