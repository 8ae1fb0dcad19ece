/*
 * Handles the server reply to an address deletion by parsing it as an OperateModel, showing either
 * the server's error text or a fixed toast, logging the raw response, and closing the address
 * editor.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.Activity;

import com.google.gson.Gson;
import com.dorratro.infomodel.OperateModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.http.LoadingResponseHandler;

class DeleteAddressCallback extends LoadingResponseHandler {
    final AddressEditActivity activity5;

    DeleteAddressCallback(AddressEditActivity activity, Activity activity1, boolean flag) {
        super(activity1, flag);
        activity5 = activity;
    }

    @Override
    public void onSuccessMessage(String s)
    {
        OperateModel operatemodel = new Gson().fromJson(s, OperateModel.class);
        // A non-zero error_no counts as a failure; the activity still finishes on this path.
        if (operatemodel.error_no != 0)
        {
            ToastUtils.showToast(operatemodel.error_desc);
        } else
        {
            ToastUtils.showToast("\u5220\u9664\u6210\u529F");
        }
        LogUtil.log("deleteAddress", (new StringBuilder()).append("deleteAddress response").append(s).toString());
        // The activity is finished whenever a success message arrives, whether error_no was zero
        // or not.
        activity5.finish();
    }

    @Override
    public void onFailureMessage(String s)
    {
        // A transport failure only shows a toast and leaves the editor open.
        ToastUtils.showToast("\u5220\u9664\u5931\u8D25");
    }
}
