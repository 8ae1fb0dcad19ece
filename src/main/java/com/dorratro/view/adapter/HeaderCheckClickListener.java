/*
 * Checks or unchecks every goods in one provider group from the group header's checkbox. When the
 * box is unchecked, all goods get isChecked 1, otherwise 0, and the box image follows. Each branch
 * posts an empty message to checkedHandler. The goodsList is then synced to the server under the
 * loading dialog, and the reply rebuilds the groups via LoadCartCallback.
 */
package com.dorratro.view.adapter;

import android.os.Message;
import android.view.View;

import com.dorratro.infomodel.SaleGoodsModel;

class HeaderCheckClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final CheckAllHolder holder;
    final CartData group;

    HeaderCheckClickListener(ShoppingCartAdapter adapter, CheckAllHolder holder, CartData group) {
        this.adapter = adapter;
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View v1) {
        if (!holder.checkBox.getChecked()) {
            // Without a checkedHandler, neither the flags nor the box change, but the sync below
            // still runs.
            if (adapter.checkedHandler != null) {

                for (int i = 0; i < group.goods.size(); i++) {
                    // The group's list also holds its CartData footer, which this instanceof test
                    // skips.
                    if (!(group.goods.get(i) instanceof SaleGoodsModel)) {
                        continue;
                    }
                    SaleGoodsModel goods = (SaleGoodsModel)group.goods.get(i);
                   goods.setIsChecked(1);
                }

                holder.checkBox.setMChecked(true);

                Message message = new Message();
                adapter.checkedHandler.sendMessage(message);
            }
        } else {
            if (adapter.checkedHandler != null) {
                for (int i = 0; i < group.goods.size(); i++) {
                    if (!(group.goods.get(i) instanceof SaleGoodsModel)) {
                        continue;
                    }
                    SaleGoodsModel goods = (SaleGoodsModel)group.goods.get(i);
                    goods.setIsChecked(0);
                }

                holder.checkBox.setMChecked(false);
                Message message = new Message();
                adapter.checkedHandler.sendMessage(message);

            }
        }

        adapter.loadingDialog.show();
        adapter.cartSyncer.updateCartGoodsList(adapter.goodsList, adapter.loadHandler);
    }
}
