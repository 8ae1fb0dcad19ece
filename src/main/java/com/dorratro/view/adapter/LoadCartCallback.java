/*
 * Handles the reply to cart syncs posted to loadHandler. It always dismisses the loading dialog,
 * and on arg1 0 passes the list in msg.obj to setGoodsList, which regroups and redraws. It then
 * posts an empty message to checkedHandler if one is set.
 */
package com.dorratro.view.adapter;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.SaleGoodsModel;

import java.util.List;

class LoadCartCallback implements Handler.Callback {

    final ShoppingCartAdapter adapter;

    LoadCartCallback(ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        adapter.loadingDialog.dismiss();
        if (msg.arg1 == 0) {
            List<SaleGoodsModel> goodsModels = (List<SaleGoodsModel>) msg.obj;
            adapter.setGoodsList(goodsModels);

            if (adapter.checkedHandler != null) {
                Message message = new Message();
                adapter.checkedHandler.sendMessage(message);
            }
        }
        return false;
    }
}
