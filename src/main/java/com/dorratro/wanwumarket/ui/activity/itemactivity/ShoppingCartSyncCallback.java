/*
 * Handles the reply to clearing the cart. Success tells CartManager that every goods item now in
 * the cart adapter has a cart count of 0. It then empties the adapter and refreshes the total, the
 * empty state and the tips bar. The one-argument failure closes the loading dialog and shows the
 * error text.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.SmGoodsDetilsModel;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.cart.CartManager;

import java.util.ArrayList;
import java.util.List;

class ShoppingCartSyncCallback implements ResultCallback {
    final ShoppingCartActivity activity;

    ShoppingCartSyncCallback(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public void onFailure(Throwable th) {
        this.activity.loadingDialog.dismiss();
        ToastUtils.showToast(th.getMessage());
    }

    // Resets the cart count of every removed item, then empties the cart view
    public void onSuccess(Object obj) {
        this.activity.loadingDialog.dismiss();
        List<SaleGoodsModel> goodsList = this.activity.cartAdapter.getGoodsList();
        if (!(goodsList == null || goodsList.size() == 0)) {
            List<SmGoodsDetilsModel> arrayList = new ArrayList<>();
            for (SaleGoodsModel saleGoodsModel : goodsList) {
                SmGoodsDetilsModel smGoodsDetilsModel = new SmGoodsDetilsModel();
                // The goods ID is a string and is parsed to an int, so a non-numeric ID throws.
                // Each entry also sets the remind value to -1 and keeps the stock count.
                smGoodsDetilsModel.setGoodsId(Integer.parseInt(saleGoodsModel.getGoodsId()));
                smGoodsDetilsModel.setCartNum(0);
                smGoodsDetilsModel.setGoodsRemind(-1);
                smGoodsDetilsModel.setGoodsNumber(saleGoodsModel.getGoodsNumber());
                arrayList.add(smGoodsDetilsModel);
            }
            // The list is built from the adapter before clear() below, because clearing first
            // would leave nothing to report.
            CartManager.getInstance().setCartGoods(arrayList);
        }
        this.activity.cartAdapter.clear();
        this.activity.cartAdapter.notifyDataSetChanged();
        this.activity.updateTotal();
        this.activity.updateEmptyState();
        this.activity.tipsLayout.setVisibility(View.GONE);
    }

    public void onFailure(Throwable th, Object obj) {
    }
}
