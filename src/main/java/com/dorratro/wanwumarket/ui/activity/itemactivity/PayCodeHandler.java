package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;

/**
 * Handles the send-code result on the payment screen.
 */
class PayCodeHandler implements Handler.Callback {
    PayCodeHandler(RonPayAcitivity activity) {
        this.activity = activity;
    }

    final RonPayAcitivity activity;


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            // Blocks further sends until PayCodeEnableRunnable sets isCounting back.
            activity.isCounting = false;
            activity.sendCodeText.setBackgroundResource(R.drawable.shape_crile_btn_e2e2e2_back);
            // The first tick comes after 1 s, then every 1 s on the activity's timer; not once the
            // screen is destroyed, as its timer is cancelled then.
            if (!activity.isDestroyed())
                activity.timer.schedule(new PayCodeCountdownTask(this), 1000,
                        1000);
        } else {
            // The send failed, so the button works again for a retry.
            activity.isCounting = true;
            ToastUtils.showToast(msg.obj.toString());
        }
        return false;
    }
}
