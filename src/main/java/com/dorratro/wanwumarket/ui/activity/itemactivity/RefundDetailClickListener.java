/*
 * Handles clicks on the refund detail screen. Back closes it, and tapping the status opens
 * RefundActivity again with the current order goods and refund info as serializable extras. The
 * INTENT_KEY extra marks the launch as coming from the detail screen, and Is_goods_to_first is
 * added only when isPayAfter is set.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorratro.wanwumarket.R;

class RefundDetailClickListener implements View.OnClickListener {
    RefundDetailClickListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    final RefundDetailActivity activity;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refund_detail_back:
                activity.finish();
                break;
            case R.id.refund_detail_status: {
                // in status 22 the refund form is opened again to change the request
                if (22 == activity.orderGoods.status) {
                    Bundle b1 = new Bundle();
                    b1.putSerializable(
                            "BOUNDLE_KEY_FOR_CHANGE_REFUND_GOODS",
                            activity.orderGoods);
                    b1.putSerializable(
                            "BOUNDLE_KEY_FOR_CHANGE_REFUND_INFO",
                            activity.refundInfo);

                    Intent refundIntent = new Intent(activity,
                            RefundActivity.class);
                    // Without isPayAfter the extra is absent rather than false.
                    if (activity.isPayAfter) {
                        refundIntent.putExtra("Is_goods_to_first", true);
                    }
                    refundIntent.putExtras(b1);
                    refundIntent.putExtra("INTENT_KEY",
                            "INTENT_FROM_REFUND_DETAIL");
                    // The form starts with startActivity, not for a result, and this screen is not
                    // finished, so it stays on the stack beneath the form.
                    activity.startActivity(refundIntent);
                }
            }
            break;
            default:

                break;
        }
    }

}
