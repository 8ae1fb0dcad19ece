/*
 * Click listener for a goods' refund action. Status 98 opens a contact dialog with the goods'
 * mobile number, and any other status starts RefundActivity with the goods and an origin marker.
 */
package com.dorratro.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RefundActivity;

class RefundClickListener implements View.OnClickListener {
    RefundClickListener(OrderDetailAdapter adapter, OrderGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        if (goods.getStatus() == 98) {
            adapter.showContactDialog(goods.getMobile());
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BOUNDLE_KEY_FOR_ORDER_DETAIL", goods);
            Intent intent = new Intent(adapter.context, RefundActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("INTENT_KEY","INTENT_FROM_ORDER_DETAIL");
            // The extra is set only for pay way 2 with goods status 2 or 8. For example, pay way 2
            // with status 5 starts the activity without it.
            if (adapter.order.getPayWay() == 2 && (goods.getStatus() == 2 || goods.getStatus() == 8)) {
                intent.putExtra("Is_goods_to_first", true);
            }
            adapter.context.startActivity(intent);
        }
    }

    final OrderGoodsModel goods;
    final OrderDetailAdapter adapter;
}
