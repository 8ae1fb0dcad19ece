/*
 * Click listener that opens ExpressInfoActivity, passing the adapter's current express info as a
 * serializable extra and the goods' shipping company name as a string extra.
 */
package com.dorratro.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ExpressInfoActivity;

class ExpressInfoClickListener implements View.OnClickListener {
    ExpressInfoClickListener(OrderDetailAdapter adapter, OrderGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        // expressInfo stays null until ExpressStatusHolder.refreshLatestExpress finds a match for
        // the provider. A click before that, or with no match, does nothing.
        if (adapter.expressInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("intent_express_tag", adapter.expressInfo);
            Intent intent = new Intent(adapter.context, ExpressInfoActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("INTENT_COMPANY_NAME", goods.getShippingCmpName());
            adapter.context.startActivity(intent);
        }
    }

    final OrderDetailAdapter adapter;
    final OrderGoodsModel goods;
}
