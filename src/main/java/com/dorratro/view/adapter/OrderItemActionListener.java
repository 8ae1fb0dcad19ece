/*
 * Callbacks that OrderDetailAdapter's click listeners invoke for a goods tap, a secondary goods
 * tap or an order tap.
 */
package com.dorratro.view.adapter;

import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.request.model.OrderModel;

public interface OrderItemActionListener {
    void selectPosition(int position);
    void onGoodsClick(OrderGoodsModel goods);
    void onGoodsSecondaryClick(OrderGoodsModel goods);
    void onOrderClick(OrderModel order);
}
