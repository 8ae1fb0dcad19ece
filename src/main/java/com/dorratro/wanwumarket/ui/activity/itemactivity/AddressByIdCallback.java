/*
 * Handles the server reply for the order screen's address lookup. The JSON is parsed into
 * AddressListResultMode and stored on OrderSubmitActivity. On success the first address is chosen,
 * the shipping fee is requested, the add-address prompt is hidden, address 0 is drawn and the
 * loading dialog is closed. A parse error or a nonzero error_no goes to onAddressFailed, and an
 * empty or null address list goes to requestAddress.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;
import android.app.Activity;

import com.google.gson.Gson;
import com.dorratro.infomodel.AddressListResultMode;
import com.dorratro.infomodel.AddressModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.http.LoadingResponseHandler;

import java.util.List;

class AddressByIdCallback extends LoadingResponseHandler {
   final OrderSubmitActivity activity;

   AddressByIdCallback(OrderSubmitActivity orderSubmitActivity, Activity context, boolean flag) {
      super(context, flag);
      activity = orderSubmitActivity;
   }

   @Override
   public void onFailureMessage(String msg) {
      activity.onAddressFailed();
   }

   @Override
   public void onSuccessMessage(String res) {
      LogUtil.debug("AddressActivity", (new StringBuilder("AddressActivity loadData =")).append(res).toString());
      try {
         // The parsed result is written onto the activity rather than kept in this callback, so
         // the activity still holds it after this method returns.
         activity.addressListResult = new Gson().fromJson(res, AddressListResultMode.class);
      } catch (Exception e) {
         activity.onAddressFailed();
         return;
      }
      if (activity.addressListResult.error_no == 0) {
         List addressResult = activity.addressListResult.addresses.result;
         if (addressResult != null && addressResult.size() != 0) {
            // address is set before requestShipFee and updateAddressView(0) run, so both are
            // called with the new selection already in place.
            activity.address = (AddressModel)addressResult.get(0);
            activity.requestShipFee();
            activity.headView.add_new_goods_address_layout.setVisibility(View.GONE);
            activity.updateAddressView(0);
            // Within this callback, only this branch dismisses the loading dialog.
            activity.loadingDialog.dismiss();
            return;
         } else {
            // No address yet: fall back to requesting the address list
            activity.requestAddress();
            return;
         }
      } else {
         ToastUtils.showToast(activity.addressListResult.error_desc);
         activity.onAddressFailed();
         return;
      }
   }
}
