package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.wanwumarket.R;

/**
 * 验证码发送结果处理器，成功后开始倒计时
 */
class AddWithDrawalsCodeHandler implements Handler.Callback
{
    /** 外部类 */
    final AddWithDrawalsActivity activity;
    
    /**
     * 创建一个新的对象 - 验证码发送结果处理器
     *
     * @param activity 传入的 externalClass
     */
    AddWithDrawalsCodeHandler(AddWithDrawalsActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public boolean handleMessage(Message msg)
    {
        // Only messages with what set to 1105 are handled; all others pass through untouched.
        if (msg.what == 1105)
        {
            if (msg.arg1 == 0)
            {
                activity.isFirstLoad = false;
                activity.getIdentifyingButton
                    .setBackgroundResource(R.drawable.shape_crile_btn_e2e2e2_back);
                activity.getIdentifyingButton.setTextColor(activity
                    .getResources().getColor(R.color.yanzhengma_text));
                // The button is greyed at once, and then the countdown ticks every second after a
                // one-second delay; not once the screen is destroyed, as its timer is cancelled
                // then.
                if (!activity.isDestroyed())
                    activity.countdownTimer.schedule(new VerifyCodeCountDownTask(this),
                        1000, 1000);
            }
            else
            {
                // The send failed, so the button works again for a retry.
                activity.isFirstLoad = true;
                Toast.makeText(activity, "\u901a\u4fe1\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01",
                    Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
    
}
