/*
 * Click listener that opens RefundDetailActivity with the goods as a serializable extra, started
 * from the adapter's context.
 */
package com.dorratro.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RefundDetailActivity;

class PayAfterRefundDetailListener implements View.OnClickListener {
    PayAfterRefundDetailListener(OrderDetailAdapter adapter, OrderGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("boundle_key_for_order_detail", goods);
        Intent intent = new Intent(adapter.context, RefundDetailActivity.class);
        // KEY_IS_PAY_AFTER is added only when the order's pay way is 2 and the goods' provider
        // status is 2. Otherwise the extra is absent rather than false.
        if (adapter.order.getPayWay() == 2 && goods.getProviderStatus() == 2) {
            intent.putExtra("KEY_IS_PAY_AFTER", true);
        }
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }

    final OrderDetailAdapter adapter;
    final OrderGoodsModel goods;
}
