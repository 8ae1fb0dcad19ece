/*
 * Parses the address list response with Gson and takes the first address as the order's delivery
 * address. It then shows the address view, asks the activity for the shipping fee and hides the
 * add-address entry. An empty list, a network failure or any exception while parsing all lead to
 * onAddressFailed.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.dorratro.infomodel.AddressListResultMode;
import com.dorratro.infomodel.AddressModel;
import com.dorratro.wanwumarket.http.LoadingResponseHandler;

import java.util.List;

class AddressListCallback extends LoadingResponseHandler {
    final OrderSubmitActivity activity2;

    AddressListCallback(OrderSubmitActivity activity, Activity act, boolean loaddingCanCance) {
        super(act, loaddingCanCance);
        activity2 = activity;
    }

    @Override
    public void onSuccessMessage(String response) {
        try {
            activity2.loadingDialog.dismiss();
            Gson gson;
            gson = new Gson();
            activity2.addressListResult = gson.fromJson(response,
                    AddressListResultMode.class);
            // A missing parsed result, addresses or result throws a NullPointerException here,
            // which the catch below turns into onAddressFailed.
            List<AddressModel> list = activity2.addressListResult.addresses.result;

            if (list.size() == 0) {
                activity2.onAddressFailed();
            } else {
                AddressModel address = (AddressModel) list.get(0);
                activity2.address = address;
                activity2.updateAddressView(View.VISIBLE);
                activity2.requestShipFee();
                activity2.headView.add_new_goods_address_layout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            activity2.onAddressFailed();
        }
    }

    @Override
    public void onFailureMessage(String response) {
        activity2.onAddressFailed();
    }
}
