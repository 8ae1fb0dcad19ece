/*
 * Runs on the UI thread when the countdown ends and makes the verification code button usable
 * again. isFirstLoad becomes true, so the next tap sends a code, and isRequesting is cleared. The
 * button's green outline, its text color and the get_identifying text are restored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.wanwumarket.R;

/**
 * 倒计时操作完成设置为可以短信
 */
class VerifyCodeEnableRunnable implements Runnable
{
    /** 倒计时计时任务 */
    final VerifyCodeCountDownTask countDownTask;
    
    /**
     * 创建一个新的对象 - 倒计时操作完成设置为可以短信
     *
     * @param countDownTask 传入的 VerifyCodeCountDownTask
     */
    VerifyCodeEnableRunnable(VerifyCodeCountDownTask countDownTask)
    {
        super();
        this.countDownTask = countDownTask;
    }

    @Override
    public void run()
    {
        countDownTask.codeHandler.activity.isFirstLoad = true;
        countDownTask.codeHandler.activity.isRequesting = false;
        countDownTask.codeHandler.activity.getIdentifyingButton
            .setBackgroundResource(R.drawable.shap_crile_green_outline_2px);
        countDownTask.codeHandler.activity.getIdentifyingButton
            .setTextColor(countDownTask.codeHandler.activity.getResources().getColor(R.color.yanzhengma_text_color));
        countDownTask.codeHandler.activity.getIdentifyingButton
            .setText(countDownTask.codeHandler.activity.getString(R.string.get_identifying));
    }
    
}
