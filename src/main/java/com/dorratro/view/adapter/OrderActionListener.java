/*
 * Callbacks that OrderExpandableAdapter fires from an order's footer views, each receiving that
 * footer's OrderModel.
 */
package com.dorratro.view.adapter;

import com.dorratro.request.model.OrderModel;

public interface OrderActionListener {
    void onCancelOrder(OrderModel order);
    void onSubmitOrder(OrderModel order);
    void onBuyAgain(OrderModel order);
    void onExpand(OrderModel order);
    void onNotice(OrderModel order);
}
