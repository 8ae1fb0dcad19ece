/*
 * Turns a point chosen on the map into a province, city and district for AddressEditActivity. On
 * success it writes the three region ids, as strings, and their names into the shared
 * AddressEditActivity.editingAddress and shows them with showRegion(2). It then fills the street
 * field from the chosen point's text, with everything up to the district name stripped. Every path
 * dismisses the loading dialog, and the failure paths show a fixed retry toast.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.SmPAddressModel;
import com.dorratro.request.response.SmGetAddressByPointResponse;
import com.dorratro.tools.ToastUtils;

class AddressEditPointCallback implements ResultCallback {

    final AddressEditActivity activity;

    AddressEditPointCallback(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t, Object response) {
        onPointAddressFailure(t, (SmGetAddressByPointResponse) response);
    }

    @Override
    public void onSuccess(Object response) {
        onPointAddressSuccess((SmGetAddressByPointResponse) response);
    }

    public void onPointAddressSuccess(SmGetAddressByPointResponse response) {
        activity.loadingDialog.dismiss();

        // Integer.parseInt throws NumberFormatException when error_no is null or not numeric; the
        // dialog has already been dismissed by then.
        if (Integer.parseInt(response.error_no) == 0) {
            SmPAddressModel pAddressModel = response.info;
            if (pAddressModel != null) {
                // Prefixing "" turns each id into its String form. editingAddress must already be
                // set, because its fields are assigned in place.
                AddressEditActivity.editingAddress.province = "" + pAddressModel.getProvinceId();
                AddressEditActivity.editingAddress.provinceChn = pAddressModel.getProvinceName();
                AddressEditActivity.editingAddress.city = "" + pAddressModel.getCityId();
                AddressEditActivity.editingAddress.cityChn = pAddressModel.getCityName();
                AddressEditActivity.editingAddress.district = "" + pAddressModel.getDistrictId();
                AddressEditActivity.editingAddress.districtChn = pAddressModel.getDistrictName();

                activity.showRegion(2);
                // The street text starts as the chosen POI's address followed by its name.
                String addrName = activity.chosenMapAddress.getPoi().getAddr() + activity.chosenMapAddress.getPoi().getName();

                // Example: for the text "XX District Road 1 Shop" and the district name "XX
                // District", index 0 plus length 11 gives 11, and the text becomes " Road 1 Shop".
                // If the district name is not found, the full text is kept.
                int nDistrictIndex = addrName.indexOf(pAddressModel.getDistrictName());
                if (nDistrictIndex >= 0) {
                    nDistrictIndex += pAddressModel.getDistrictName().length();
                    // This bound keeps the full text, rather than an empty string, when the
                    // district name ends the text.
                    if (nDistrictIndex < addrName.length()) {
                        addrName = addrName.substring(nDistrictIndex);
                    }

                }
                activity.addressEdit.setText(addrName);
            }

        } else {
            ToastUtils.showToast(response.error_desc);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.showToast("\u83b7\u53d6\u5730\u56fe\u4f4d\u7f6e\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
        activity.loadingDialog.dismiss();
    }

    public void onPointAddressFailure(Throwable t, SmGetAddressByPointResponse response) {
        ToastUtils.showToast("\u83b7\u53d6\u5730\u56fe\u4f4d\u7f6e\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002");
        activity.loadingDialog.dismiss();
    }
}
