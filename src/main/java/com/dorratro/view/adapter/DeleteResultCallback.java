/*
 * Processes the delete reply posted to the adapter's deleteHandler. An arg1 of 0 means success:
 * the pending goods is removed from the list, CartManager receives a record with cart number 0,
 * and the adapter is notified and redrawn. An arg1 of -2 is ignored without a message, and any
 * other value shows a failure toast.
 */
package com.dorratro.view.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.request.model.SmGoodsDetilsModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.cart.CartManager;

import java.util.ArrayList;
import java.util.List;

class DeleteResultCallback implements Handler.Callback {
    final SupplierCartAdapter adapter;

    DeleteResultCallback(SupplierCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            if (adapter.selectedGoods != null) {
                // remove returns false when the goods is no longer in the list; then there is no
                // CartManager update and no toast, and selectedGoods stays set.
                if (adapter.goodsList.remove(adapter.selectedGoods)) {
                    List<SmGoodsDetilsModel> cartGoodsModel = new ArrayList<SmGoodsDetilsModel>();
                    SmGoodsDetilsModel model = new SmGoodsDetilsModel();
                    // Goods ids are strings, so an id that is not numeric makes parseInt throw
                    // NumberFormatException.
                    model.setGoodsId(Integer.parseInt(adapter.selectedGoods.getGoodsId()));
                    model.setCartNum(0);
                    model.setGoodsRemind(-1);
                    model.setGoodsNumber(adapter.selectedGoods.getGoodsNumber());
                    cartGoodsModel.add(model);
                    CartManager.getInstance().setCartGoods(cartGoodsModel);

                    Toast.makeText(adapter.context, "删除成功", Toast.LENGTH_SHORT).show();
                    adapter.selectedGoods = null;
                }

                // When the list is now empty, 101 is sent after 100; otherwise only 100 is sent.
                if (adapter.goodsList.size() == 0) {
                    LogUtil.debug("ShoppingItemAdapter", "ShoppingItemAdapter change -->del");
                    adapter.notifyCartChanged(100);
                    adapter.notifyCartChanged(101);
                } else {
                    LogUtil.debug("ShoppingItemAdapter", "ShoppingItemAdapter change -->del2");
                    adapter.notifyCartChanged(100);
                }

                adapter.notifyDataSetChanged();
            }
        } else if (msg.arg1 != -2) {
            Toast.makeText(adapter.context, "删除失败", Toast.LENGTH_SHORT).show();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
