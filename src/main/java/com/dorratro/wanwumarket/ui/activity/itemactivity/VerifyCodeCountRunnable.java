/*
 * Runs on the UI thread for each countdown tick. It sets the activity's isRequesting flag, keeps
 * the code button in its grey style and text color, and sets the button text to the seconds left
 * followed by the send_later string. For example, with 42 seconds left the text is "42" followed
 * by that string.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.wanwumarket.R;

/**
 * 倒计时秒数显示更新
 */
class VerifyCodeCountRunnable implements Runnable 
{
    /** 倒计时计时任务 */
    final VerifyCodeCountDownTask countDownTask;
    
    /**
     * 创建一个新的对象 - 倒计时秒数显示更新
     *
     * @param countDownTask 传入的 VerifyCodeCountDownTask
     */
    VerifyCodeCountRunnable(VerifyCodeCountDownTask countDownTask)
    {
        super();
        this.countDownTask = countDownTask;
    }

    @Override
    public void run()
    {
        // isRequesting stays true through the countdown until VerifyCodeEnableRunnable clears it.
        countDownTask.codeHandler.activity.isRequesting = true;
        countDownTask.codeHandler.activity.getIdentifyingButton
            .setBackgroundResource(R.drawable.shape_crile_btn_e2e2e2_back);
        countDownTask.codeHandler.activity.getIdentifyingButton.setTextColor(countDownTask.codeHandler.activity
            .getResources().getColor(R.color.yanzhengma_text));
        // 更新当前倒计时秒数
        countDownTask.codeHandler.activity.getIdentifyingButton
            .setText(countDownTask.codeHandler.activity.countdownSeconds
                + countDownTask.codeHandler.activity.getString(R.string.send_later));
    }
    
}
