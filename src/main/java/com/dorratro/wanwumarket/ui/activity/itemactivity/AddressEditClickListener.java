/*
 * Routes taps on the address edit screen to AddressEditActivity. Back and skip close the screen,
 * and the consignee field shows its cursor. Either region row opens the region picker, and the map
 * row opens the map. Delete passes the shared AddressEditActivity.editingAddress to deleteAddress,
 * and unknown view ids are ignored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

class AddressEditClickListener implements View.OnClickListener {

    final AddressEditActivity activity;

    AddressEditClickListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.edit_address_back_img:
        // Both ids fall through to the same finish call.
        case R.id.tv_address_skip:
        	activity.finish();
            break;
        case R.id.et_address_edit_consignee:
            activity.consigneeEdit.setCursorVisible(true);
            break;
        // 点击选择地址，开启地址选择框
        case R.id.address_select_address_layout:
            activity.showSelectView();
            break;
        case R.id.sv_address_edit_province_layout:
            activity.showSelectView();
            break;

        case R.id.sv_address_choose_map_layout:
            activity.openMap();
            break;
        // 删除
        case R.id.edit_address_delete_btn:
            activity.deleteAddress(AddressEditActivity.editingAddress);
            break;
        default:
            break;
        }
    }

}
