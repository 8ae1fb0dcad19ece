/*
 * Toggles one cart row's checked state. It flips both the goods' isChecked flag between 1 and 0
 * and the checkbox image, posts an empty message to checkedHandler, then shows the loading dialog
 * and syncs goodsList with the server. The reply reaches LoadCartCallback, which rebuilds the
 * groups.
 */
package com.dorratro.view.adapter;

import android.os.Message;
import android.view.View;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.view.defineview.MImageView;

class GoodsCheckClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final SaleGoodsModel goods;

    GoodsCheckClickListener(ShoppingCartAdapter adapter, SaleGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyChange(100);
        if (((MImageView) v).getChecked() ) {
            goods.setIsChecked(0);
            ((MImageView) v).setMChecked(false);

        } else {
            goods.setIsChecked(1);
            ((MImageView) v).setMChecked(true);
        }

        Message message = new Message();
        adapter.checkedHandler.sendMessage(message);

        adapter.loadingDialog.show();
        adapter.cartSyncer.updateCartGoodsList(adapter.goodsList, adapter.loadHandler);
    }
}
