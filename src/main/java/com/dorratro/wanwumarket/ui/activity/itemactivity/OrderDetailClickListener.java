/*
 * Routes clicks on the order detail screen. Back finishes the activity, first returning the order
 * in an Intent extra as result 291 when it was cancelled on this screen. The submit button starts
 * payment for the order id, with resultHandler receiving the reply.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorratro.wanwumarket.R;

class OrderDetailClickListener implements View.OnClickListener {
    final OrderDetilsActivity activity;

    OrderDetailClickListener(OrderDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_manager_back_img:
                //如果取消订单页面，那么就告知订单列表刷新页面
                if (activity.cancelling) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order_model", activity.order);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // Without the cancelling flag no result is set, so the caller sees
                    // RESULT_CANCELED.
                    activity.setResult(291, intent);
                }
                activity.finish();
                break;
            case R.id.order_detils_submit_btn:
                activity.orderManagerHolder.initPayOrder("" + activity.order.getOrderId(), activity.resultHandler);
                break;
            default:
                break;
        }
    }
}
