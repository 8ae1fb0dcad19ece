/*
 * Receives the result of a request for one shipping address on behalf of AddressEditActivity.
 * Every path first dismisses the activity's loading dialog. When error_no is "0", the returned
 * info becomes the shared static AddressEditActivity.editingAddress and fillForm fills the form
 * from it. Any other error_no shows error_desc as a toast.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.GetAddressResponse;
import com.dorratro.tools.ToastUtils;

class AddressEditCallback implements ResultCallback {

    final AddressEditActivity activity;

    AddressEditCallback(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t, Object response) {
        // The untyped ResultCallback methods cast the response and forward it to the typed
        // handlers below.
        onAddressFailure(t, (GetAddressResponse) response);
    }

    @Override
    public void onSuccess(Object response) {
        onAddressSuccess((GetAddressResponse) response);
    }

    public void onAddressSuccess(GetAddressResponse response) {
        activity.loadingDialog.dismiss();
        // Calling equals on the literal avoids a NullPointerException when error_no is null; a
        // null error_no counts as a failure.
        if ("0".equals(response.error_no)) {
            // 获取收货地址成功，初始化界面
            AddressEditActivity.editingAddress = response.info;
            // 填充表单
            activity.fillForm();
        } else {
            // 获取收货地址失败
            ToastUtils.showToast(response.error_desc);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.loadingDialog.dismiss();
    }

    public void onAddressFailure(Throwable t, GetAddressResponse response) {
        activity.loadingDialog.dismiss();
    }

}
