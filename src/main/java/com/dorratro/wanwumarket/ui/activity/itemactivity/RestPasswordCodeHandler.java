package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.wanwumarket.R;

/**
 * Handles the send-code result on the reset password screen.
 */
class RestPasswordCodeHandler implements Handler.Callback {
    RestPasswordCodeHandler(RestPassword activity) {
        this.activity = activity;
    }

    final RestPassword activity;

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            // Blocks further sends until RestPasswordEnableRunnable sets isCounting back.
            activity.isCounting = false;
            activity.sendCodeText.setBackgroundResource(R.drawable.shape_crile_btn_e2e2e2_back);
            activity.sendCodeText.setTextColor(activity.getResources().getColor(R.color.yanzhengma_text));
            // Not once the screen is destroyed, as its timer is cancelled then.
            if (!activity.isDestroyed())
                activity.timer.schedule(
                        new RestPasswordCountdownTask(this), 1000, 1000);
        } else {
            // The send failed, so the button works again for a retry.
            activity.isCounting = true;
            // String.valueOf copes with a null msg.obj by showing "null".
            String tips = String.valueOf(msg.obj);
            Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();

        }
        return false;
    }
}
