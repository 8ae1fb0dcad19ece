/*
 * Dispatches clicks on the refund form by view id. Back closes the form, tapping the root toggles
 * the soft keyboard, the service and express rows open chooser screens for a result, and the
 * confirm button submits. Request codes 1 and 2 tell the activity's result handling which chooser
 * replied, and the submit reply arrives on the activity's handler.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorratro.api.OrderRefundSubmitCtrl;
import com.dorratro.infomodel.OrderRefundModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.math.BigDecimal;

class RefundClickListener implements View.OnClickListener {
    RefundClickListener(RefundActivity activity) {
        this.activity = activity;
    }

    final RefundActivity activity;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refund_back:
                activity.finish();
                break;
            case R.id.refund_root_layout:
                activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.refund_service_layout: {
                // The service chooser opens only when isRefundable is false for the order goods;
                // otherwise the tap does nothing.
                if (!activity.isRefundable(activity.orderGoods)) {
                    Intent intent02 = new Intent(activity, RefundChooseServiceActivity.class);
                    activity.startActivityForResult(intent02, 1);
                }
            }
            break;
            case R.id.refund_express_layout: {
                Intent intent01 = new Intent(activity, ExpressChooseActivity.class);
                activity.startActivityForResult(intent01, 2);
                break;
            }
            case R.id.refund_sure_btn: {
                OrderRefundModel refundMd = activity.buildRefundModel();
                // When buildRefundModel returns null, no dialog is shown and nothing is sent.
                if (refundMd != null) {
                    activity.loadingDialog = new LoadingDialog(activity,
                            false, R.string.string_loading);
                    activity.loadingDialog.show();
                    // When isGoodsFirst is set, the refund amount is forced to zero before
                    // sending, whatever the form held.
                    if (activity.isGoodsFirst) {
                        refundMd.setRefundMoeny(new BigDecimal(0));
                    }
                    new OrderRefundSubmitCtrl(refundMd)
                            .execute(activity.handler);
                }
            }
            break;
            default:
                break;
        }
    }

}
