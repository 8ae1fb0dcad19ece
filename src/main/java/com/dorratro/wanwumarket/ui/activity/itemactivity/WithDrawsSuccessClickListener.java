/*
 * Click listener for the withdrawal success screen: only the back control reacts, by finishing the
 * activity, and taps on any other view are ignored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

/**
 * 操作成功点击监听器
 */
class WithDrawsSuccessClickListener implements View.OnClickListener
{
    /** 外部类 */
    final WithDrawsSuccessActivity activity;

    /**
     * 创建一个新的对象 - 操作成功点击监听器
     *
     * @param activity 传入的 externalClass
     */
    WithDrawsSuccessClickListener(WithDrawsSuccessActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.withdraws_success_back:
                activity.finish();
                break;
        }
    }
}
