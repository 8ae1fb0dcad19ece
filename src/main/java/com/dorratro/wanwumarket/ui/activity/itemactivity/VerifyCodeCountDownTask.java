/*
 * Timer task, scheduled to run every second, that counts down the activity's countdownSeconds for
 * the verification code button. On each tick it posts VerifyCodeCountRunnable to show the seconds
 * left. When the count reaches 0 it posts VerifyCodeEnableRunnable, resets the count to 60 and
 * cancels itself.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.tools.LogUtil;

import java.util.TimerTask;

/**
 * 倒计时计时任务
 */
class VerifyCodeCountDownTask extends TimerTask
{
    /** 验证码发送结果处理器 */
    final AddWithDrawalsCodeHandler codeHandler;
    
    /**
     * 创建一个新的对象 - 倒计时计时任务
     *
     * @param codeHandler 传入的 AddWithDrawalsCodeHandler
     */
    VerifyCodeCountDownTask(AddWithDrawalsCodeHandler codeHandler)
    {
        super();
        this.codeHandler = codeHandler;
    }

    @Override
    public void run()
    {
        LogUtil.info("RegistDetilActivity", "RegistDetilActivity test--->");
        // 倒计时秒减一
        codeHandler.activity.countdownSeconds--;
        if (codeHandler.activity.countdownSeconds == 0)
        {
            // The task runs on the Timer's thread, so the button is only changed through
            // runOnUiThread.
            codeHandler.activity.runOnUiThread(new VerifyCodeEnableRunnable(this));
            // 重置倒计时秒
            codeHandler.activity.countdownSeconds = 60;
            this.cancel();
        }
        else
        {
            codeHandler.activity.runOnUiThread(new VerifyCodeCountRunnable(this));
        }
    }
    
}
