/*
 * Completes a successful delete request on the cart detail screen. It gathers the adapter's
 * checked goods and reports each one to CartManager as removed, with cart number 0, remind flag -1
 * and its goods number kept. It then drops those goods from the adapter list, redraws, and
 * refreshes the bottom bar, the total and the tips layout. A failure only dismisses the dialog and
 * shows the error message.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.SmGoodsDetilsModel;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.cart.CartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs after the selected cart goods are deleted. The adapter's selection must still be readable
 * here, because the selected goods leave the adapter's list only after CartManager is updated.
 */
class ShoppingCartDetailsCallback implements ResultCallback {
    final SmShoppingCartDetilsActivity activity;

    ShoppingCartDetailsCallback(SmShoppingCartDetilsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object data) {
        activity.loadingDialog.dismiss();
        // The selected goods are the checked ones of the adapter's list.
        List<SaleGoodsModel> deletedGoodsList = new ArrayList<>();
        // A goods item counts as selected only when getIsChecked returns exactly 1.
        for (SaleGoodsModel goods : activity.cartAdapter.getGoodsList()) {
            if (goods.getIsChecked() == 1) {
                deletedGoodsList.add(goods);
            }
        }

        // When nothing is checked, CartManager is not called, but the list refresh below still
        // runs.
        if (deletedGoodsList != null && deletedGoodsList.size() != 0) {
            List<SmGoodsDetilsModel> cartGoods = new ArrayList<>();
            for (SaleGoodsModel delModel : deletedGoodsList) {
                SmGoodsDetilsModel model = new SmGoodsDetilsModel();
                // parseInt throws NumberFormatException for a goods id that is not a decimal
                // integer, which stops the method before the list is changed.
                model.setGoodsId(Integer.parseInt(delModel.getGoodsId()));
                // A cart number of 0 is how each deleted item is passed to CartManager in one
                // setCartGoods call.
                model.setCartNum(0);
                model.setGoodsRemind(-1);
                model.setGoodsNumber(delModel.getGoodsNumber());
                cartGoods.add(model);
            }
            CartManager.getInstance().setCartGoods(cartGoods);
        }
        // removeAll matches by equals, and it changes the list that the adapter itself returns.
        activity.cartAdapter.getGoodsList().removeAll(deletedGoodsList);
        activity.cartAdapter.notifyDataSetChanged();
        // The bottom bar and the total are recomputed after removal, so they count only the goods
        // that remain.
        activity.updateBottomBar();
        activity.updateTotal();

        activity.tipsLayout.setVisibility(View.GONE);

    }

    @Override
    public void onFailure(Throwable e) {
        activity.loadingDialog.dismiss();
        ToastUtils.showToast(e.getMessage());

    }

    @Override
    public void onFailure(Throwable e, Object errorResponse) {

    }

}
