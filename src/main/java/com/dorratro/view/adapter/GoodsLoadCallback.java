/*
 * Handles the goods-list reply. The loading dialog is dismissed whatever the result, and only an
 * arg1 of 0 installs the list carried in obj.
 */
package com.dorratro.view.adapter;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.SaleGoodsModel;

import java.util.List;

class GoodsLoadCallback implements Handler.Callback {
    final SupplierCartAdapter adapter;

    GoodsLoadCallback(SupplierCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        adapter.loadingDialog.dismiss();
        if (msg.arg1 == 0) {
            // obj must be a List of SaleGoodsModel, because this cast is unchecked.
            List<SaleGoodsModel> items = (List<SaleGoodsModel>)msg.obj;
            adapter.setGoodsList(items);
        }
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }
}
