package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;

class RechargeHandlerCallback implements Handler.Callback {
   final RechargeCountActivity activity;

   RechargeHandlerCallback(RechargeCountActivity rechargeCountActivity) {
      activity = rechargeCountActivity;
   }

   @Override
   public boolean handleMessage(Message msg) {
      if (msg.arg1 == 0) {
         activity.isCounting = false;
         activity.verifyCode = (String)msg.obj;
         activity.sendCodeText.setBackgroundResource(R.drawable.shape_crile_btn_e2e2e2_back);
         activity.sendCodeText.setTextColor(activity.getResources().getColor(R.color.yanzhengma_text));
         // Not once the screen is destroyed, as its timer is cancelled then.
         if (!activity.isDestroyed())
            activity.timer.schedule(new CountdownTask(this), 1000L, 1000L);
      } else {
         // The send failed, so the button works again for a retry.
         activity.isCounting = true;
         ToastUtils.showToast(msg.obj.toString());
      }
      return false;
   }
}
