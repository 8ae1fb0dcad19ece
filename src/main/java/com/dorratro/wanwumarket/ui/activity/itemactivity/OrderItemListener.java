/*
 * Handles actions from the detail screen's order rows. The cancel button opens the cancel dialog,
 * the secondary button sends a remind-deliver request, and a status pick updates the header text.
 * Buy-again shows the loading dialog and sends a rebuy request. The rebuy reply goes to
 * RebuyCallback and then to ProviderInfoCallback, which reach the activity and its loadingDialog
 * through this listener.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.ReBuyRequest;
import com.dorratro.request.NotifyDeliverRequest;
import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.request.model.OrderModel;
import com.dorratro.view.adapter.OrderItemActionListener;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

class OrderItemListener implements OrderItemActionListener {
    final OrderDetilsActivity activity;

    OrderItemListener(OrderDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGoodsClick(OrderGoodsModel model) {
        //取消订单 (the foot row's cancel button)
        activity.showCancelDialog(model);
    }

    @Override
    public void onGoodsSecondaryClick(OrderGoodsModel model) {
        //回调发送提醒接口
        new NotifyDeliverRequest("" + model.getOrderId(), "" + model.getProviderId()).execute(new RemindDeliverCallback(this));
    }

    @Override
    public void selectPosition(int position) {
        //更新状态
        activity.order.status = position;
        String text = OrderModel.getStatusText(activity.order.getStatus());
        activity.headView.order_detail_TextView_head_status.setText(text);
    }

    @Override
    public void onOrderClick(OrderModel order) {
        //再次购买
        if (order != null) {
            // The loading dialog is created once and then reused; RebuyCallback and
            // ProviderInfoCallback dismiss it.
            if (activity.loadingDialog == null) {
                activity.loadingDialog = new LoadingDialog(activity, true, R.string.string_loading);
            }
            activity.loadingDialog.show();
            new ReBuyRequest(Integer.valueOf(order.getOrderId()).intValue()).execute(new RebuyCallback(this, order));
        }
    }
}
