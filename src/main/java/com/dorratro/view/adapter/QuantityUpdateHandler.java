/*
 * Applies the server's reply to a quantity change made in CartGoodsEditor. On success it stores
 * the new price and quantity, shows the quantity text and records the goods in CartManager, then
 * redraws and reloads the cart. On failure it shows obj as a message.
 */
package com.dorratro.view.adapter;

import android.os.Handler;
import android.os.Message;

import com.dorratro.request.model.SmGoodsDetilsModel;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.cart.CartManager;

import java.util.ArrayList;
import java.util.List;

class QuantityUpdateHandler extends Handler {

    final CartGoodsEditor editor;
    /**
     * Quantity already checked against stock, kept until the reply arrives so that the view
     * changes only when the server accepts it.
     */
    final String quantityText;
    final int quantity;

    QuantityUpdateHandler(CartGoodsEditor parent,
                          String newQuantityText, int newQuantity) {
        this.editor = parent;
        this.quantityText = newQuantityText;
        this.quantity = newQuantity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            float price = (Float) msg.obj;
            editor.goodsModel.setShopPrice("" + price);
            editor.quantityText.setText(quantityText);
            editor.goodsModel.setGoodsNumber(quantity);
            List<SmGoodsDetilsModel> goodsDetilsModels = new ArrayList<SmGoodsDetilsModel>();
            SmGoodsDetilsModel goodsDetilsModel = new SmGoodsDetilsModel();
            goodsDetilsModel.setGoodsId(Integer.parseInt(editor.goodsModel.getGoodsId()));
            goodsDetilsModel.setCartNum(editor.goodsModel.getGoodsNumber());
            // The detail record carries the goods id, the new cart count and the stock; the goods
            // id string must parse as an int.
            goodsDetilsModel.setGoodsRemind(-1);
            goodsDetilsModel.setGoodsNumber(editor.goodsModel.getGoodsStock());
            goodsDetilsModels.add(goodsDetilsModel);
            CartManager.getInstance().setCartGoods(goodsDetilsModels);

            editor.cart.notifyChange(100);

            editor.cart.loadingDialog.show();
            editor.cart.cartSyncer.updateCartGoodsList(editor.cart.goodsList, editor.cart.loadHandler);
        }else{
            ToastUtils.showToast(msg.obj.toString());
        }
        super.handleMessage(msg);
    }
}
