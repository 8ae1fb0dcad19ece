/*
 * Loads the most money that can be refunded into RefundActivity. When error_no is "0", the amount
 * is stored as maxRefundMoney and put into moneyInput's hint and text, with the cursor at the end.
 * Other error codes toast error_desc.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.GetCanRefundMoneyResponse;
import com.dorratro.tools.ToastUtils;

class RefundOrderCallback implements ResultCallback {
   final RefundActivity activity;

   RefundOrderCallback(RefundActivity refundActivity) {
      activity = refundActivity;
   }

   @Override
   public void onFailure(Throwable t, Object result) {
      handleFailure(t, (GetCanRefundMoneyResponse)result);
   }

   @Override
   public void onFailure(Throwable throwable) {
      // Only a BaseResponse.ResponseException produces a toast; any other throwable shows nothing
      // to the user.
      if (throwable instanceof BaseResponse.ResponseException)
         ToastUtils.showToast(throwable.getMessage());
   }

   @Override
   public void onSuccess(Object result) {
      handleResponse((GetCanRefundMoneyResponse)result);
   }

   public void handleResponse(GetCanRefundMoneyResponse response) {
      if ("0".equals(response.error_no)) {
         // The amount is parsed to a float for maxRefundMoney but shown as the server's string, so
         // "12.50" stays "12.50" in the field while the stored value is 12.5.
         activity.maxRefundMoney = Float.parseFloat(response.info.getMoney());
         activity.moneyInput.setHint((new StringBuilder("\u8bf7\u8f93\u5165\u9000\u6b3e\u91d1\u989d\uff0c\u4e0d\u8d85\u8fc7\u00a5")).append(response.info.getMoney()).append("\u5143").toString());
         activity.moneyInput.setText(response.info.getMoney());
         activity.moneyInput.setSelection(activity.moneyInput.length());
      } else {
         ToastUtils.showToast(response.error_desc);
      }
   }

   public void handleFailure(Throwable throwable, GetCanRefundMoneyResponse response) {
      if (throwable instanceof BaseResponse.ResponseException)
         ToastUtils.showToast(throwable.getMessage());
   }
}
