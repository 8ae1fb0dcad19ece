/*
 * One OrderSubmitAdapter row; the count, price, fee and remark fields are filled only for footer
 * rows.
 */
package com.dorratro.view.adapter;

import com.dorratro.infomodel.SaleGoodsModel;

class OrderItem {
    final OrderSubmitAdapter adapter;
    int groupIndex;
    int childIndex;
    int viewType;
    String providerId;
    SaleGoodsModel goods;
    String countText;
    String totalPrice;
    String shipFee;
    String remark;

    OrderItem(OrderSubmitAdapter orderSubmitAdapter) {
        adapter = orderSubmitAdapter;
    }
}
