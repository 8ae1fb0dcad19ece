/*
 * Handles a click on the more entry under a provider's last goods row. It either hands the item
 * and its row position to the adapter's GoodsMoreCallback or opens the supplier goods activity.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;

class MoreClickListener implements View.OnClickListener {
    final ProviderGoodsViewHolder holder;
    final GoodsItem item;
    final int position;

    MoreClickListener(ProviderGoodsViewHolder holder, GoodsItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // kind 0 lets the callback load more goods in place; other kinds open the supplier page
        if (this.item.getKind() == 0) {
            if (this.holder.adapter.listener != null) {
                // position is the adapter row of this goods item, the kind of row index that
                // insertMoreGoods takes.
                this.holder.adapter.listener.onGoodsMoreClick(this.item, this.position);
            }
        } else {
            SmSupplierGoodsActivity.start(this.holder.adapter.context, "" + this.item.getGoods().getProviderId(), null, null, -1, null);
        }
    }
}
