/*
 * Takes replies to payment requests started from RechargeActivity and hands them to a payment
 * client, hiding the loading layout first. For what 1617, the order string goes to payManager,
 * with payResultHandler as the handler it is given. For what 1618, a WeixinPayModel goes to wxPay.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.wanwupay.wxpay.WeixinPayModel;

class WxPayHandlerCallback implements Handler.Callback {
   final RechargeActivity activity;

   WxPayHandlerCallback(RechargeActivity rechargeActivity) {
      activity = rechargeActivity;
   }

   @Override
   public boolean handleMessage(Message msg) {
      if (msg.what == 1617) {
         // Alipay order info returned
         activity.loadingLayout.setVisibility(View.GONE);
         if (msg.arg1 == 0) {
            String orderInfo = (String)msg.obj;
            activity.payManager.payWithOrderInfo(orderInfo, activity.payResultHandler);
         } else {
            // The failure text is read from obj, so a failed 1617 reply must still carry a
            // non-null obj.
            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
         }
      } else if (msg.what == 1618) {
         // WeChat pay parameters returned
         activity.loadingLayout.setVisibility(View.GONE);
         // A failed 1618 reply only hides the loading layout; unlike 1617, it shows no message.
         if (msg.arg1 == 0) {
            WeixinPayModel data = (WeixinPayModel)msg.obj;
            activity.wxPay.wxPay(data);
         }
      }
      return false;
   }
}
