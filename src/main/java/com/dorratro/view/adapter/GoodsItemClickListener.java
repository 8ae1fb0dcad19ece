/*
 * Opens GoodsInfoActivity for the goods at a fixed list position and passes its id and goods
 * number as string extras.
 */
package com.dorratro.view.adapter;

import android.content.Intent;
import android.view.View;

import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;

class GoodsItemClickListener implements View.OnClickListener {
    final SupplyGoodsAdapter adapter;
    /**
     * The position is captured at bind time. getView builds a new listener on every bind, so a
     * recycled row always carries its current index.
     */
    final int position;

    GoodsItemClickListener(SupplyGoodsAdapter adapter1, int i) {
        adapter = adapter1;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // The bounds check covers a list that shrank after binding, for example through clearGoods
        // before a redraw. clickDisabled blocks navigation while the adapter has clicks turned
        // off.
        if (position < adapter.goods.size() && !adapter.clickDisabled) {
            Intent intent = new Intent(adapter.context, GoodsInfoActivity.class);
            intent.putExtra(GoodsInfoActivity.EXTRA_GOODS_ID, String.valueOf(((SmGoodsModel) adapter.goods.get(position)).getGoodsId()));
            intent.putExtra(GoodsInfoActivity.EXTRA_GOODS_NUMBER, String.valueOf(((SmGoodsModel) adapter.goods.get(position)).getGoodsNumber()));
            adapter.context.startActivity(intent);
        }
    }
}
