/*
 * Handles the answer to the non-default-address confirmation that OrderSubmitClickListener raises.
 * On the positive button it shows the submit dialog and sends the order through the activity's
 * shipFeeRequest, reaching all state through parent.activity.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.DialogInterface;

import com.dorratro.infomodel.SaleGoodsModel;

import java.util.List;

class AddressConfirmDialogListener implements DialogInterface.OnClickListener {
    final OrderSubmitClickListener parent;

    AddressConfirmDialogListener(OrderSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                parent.activity.submitDialog.show();
                if (parent.activity.buyGoods) {
                    //直接购买
                    if (parent.activity.groupedGoods != null && parent.activity.groupedGoods.size() > 0) {
                        // A direct purchase sends only the first goods of the first group, cast
                        // from the raw nested List. Cart purchases send every group together with
                        // payWay. This mirrors the default-address branch in
                        // OrderSubmitClickListener, so the two must change together.
                        parent.activity.shipFeeRequest.submitGoodsOrder((SaleGoodsModel) ((List) parent.activity.groupedGoods.get(0)).get(0),
                                parent.activity.address, "", parent.activity.orderSubmitHandler);
                    }
                } else {
                    //购物车购买
                    //訂單提交
                    parent.activity.shipFeeRequest.submitOrder(parent.activity.payWay,
                            parent.activity.groupedGoods, parent.activity.address, "",
                            parent.activity.orderSubmitHandler);
                }
                break;
        }

    }
}
