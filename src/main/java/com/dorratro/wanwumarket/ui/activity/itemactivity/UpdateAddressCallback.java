/*
 * Receives the result of an address update for AddressEditActivity. Every path first dismisses the
 * editor's loading dialog. A failure shows the throwable's text as a toast. A success with
 * error_no "0" copies the editing address id onto the logged-in user and closes the editor.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.api.LoginCtrl;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.UpdateAddressResponse;
import com.dorratro.tools.ToastUtils;

class UpdateAddressCallback
    implements ResultCallback
{

    final AddressEditActivity activity;

    UpdateAddressCallback(AddressEditActivity addresseditactivity)
    {
        activity = addresseditactivity;
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        activity.loadingDialog.dismiss();
        ToastUtils.showToast(throwable.toString());
    }

    @Override
    public void onFailure(Throwable throwable, Object obj)
    {
        // The object must be an UpdateAddressResponse, or the cast throws ClassCastException.
        handleFailure(throwable, (UpdateAddressResponse)obj);
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleResponse((UpdateAddressResponse)obj);
    }

    public void handleFailure(Throwable throwable, UpdateAddressResponse updateaddressresponse)
    {
        activity.loadingDialog.dismiss();
        ToastUtils.showToast(throwable.toString());
    }

    public void handleResponse(UpdateAddressResponse updateaddressresponse)
    {
        activity.loadingDialog.dismiss();
        // error_no is compared as the string "0", and a null error_no counts as an error.
        if ("0".equals(updateaddressresponse.error_no))
        {
            if (LoginCtrl.currentUser != null)
            {
                // The address id is read from the static AddressEditActivity.editingAddress, so
                // that field must still be set when the reply arrives.
                LoginCtrl.currentUser.setUserAddressId(AddressEditActivity.editingAddress.addressId);
            }
            activity.finish();
        } else
        {
            ToastUtils.showToast(updateaddressresponse.error_desc);
        }
    }
}
