/*
 * Binds a goods row of ProviderListAdapter: the goods name and shop price, the more entry under a
 * provider's last goods row, and that entry's click listener.
 */
package com.dorratro.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProviderGoodsViewHolder {
    final ProviderListAdapter adapter;
    public TextView nameView;
    public TextView suggestionPriceView;
    public LinearLayout moreLayout;
    public TextView moreTextView;

    ProviderGoodsViewHolder(ProviderListAdapter adapter) {
        this.adapter = adapter;
    }

    public void bindGoods(GoodsItem goodsItem) {
        nameView.setText(goodsItem.getGoods().getGoodsName());
        suggestionPriceView.setText("¥" + goodsItem.getGoods().getShopPrice());
    }

    public void bindMore(int count, GoodsItem goodsItem) {
        // A count above zero shows the entry: kind 0 puts the count in its text, while other kinds
        // show a fixed text. Zero or less hides it.
        if (count > 0) {
            moreLayout.setVisibility(View.VISIBLE);
            if (goodsItem.getKind() == 0) {
                moreTextView.setText("查看其他" + count + "个相关商品");
            } else {
                moreTextView.setText("查看更多商品");
            }
        } else {
            moreLayout.setVisibility(View.GONE);
        }
    }

    public void bindClick(GoodsItem goodsItem, int position) {
        // A new listener is created on each bind, so it holds the current item and row position.
        moreLayout.setOnClickListener(new MoreClickListener(this, goodsItem, position));
    }
}
