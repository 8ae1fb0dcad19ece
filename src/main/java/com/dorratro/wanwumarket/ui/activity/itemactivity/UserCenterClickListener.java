/*
 * Click listener for the user center screen: a tap on the back control finishes the activity, and
 * any other view id is ignored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

/**
 * 用户信息点击监听器
 */
class UserCenterClickListener implements View.OnClickListener
{
    /** 外部类 */
    final UserCenterActivity activity;

    /**
     * 创建一个新的对象 - 用户信息点击监听器
     *
     * @param activity 传入的 externalClass
     */
    UserCenterClickListener(UserCenterActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.activity_user_center_back:
                activity.finish();
                break;
        }
    }
}
