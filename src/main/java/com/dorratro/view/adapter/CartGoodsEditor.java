/*
 * Edits the quantity of one cart item. A requested quantity is clamped against the item's stock,
 * then sent to the cart syncer together with a QuantityUpdateHandler that applies the server's
 * answer. goodsModel must be set before changeQuantity runs; with no model the call does nothing.
 * The editor also owns a PriceUpdateHandler for price-only updates.
 */
package com.dorratro.view.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.tools.ToastUtils;
import com.dorratro.view.defineview.MImageView;
import com.dorratro.wanwumarket.R;

import java.math.BigInteger;

class CartGoodsEditor {

    final ShoppingCartAdapter cart;

    SaleGoodsModel goodsModel;
    View container;
    LinearLayout reduceView;
    LinearLayout addView;
    TextView stockText;
    TextView quantityText;
    TextView goodsName;
    TextView goodsSpec;
    TextView goodsPrice;
    ImageView deleteIcon;
    MImageView goodsImage;
    ImageView reduceIcon;
    ImageView addIcon;
    Handler updateHandler;

    CartGoodsEditor(ShoppingCartAdapter cart) {
        this.cart = cart;
        this.updateHandler = new PriceUpdateHandler(this);
    }

    /**
     * Returns the quantity text to send: empty or non-digit input becomes "1", and a number above
     * the stock becomes the stock, with a toast. For example, with stock 5, "8" returns "5" and
     * "3" returns "3".
     */
    String checkQuantity(String sQuantity) {
        String tmp = sQuantity;
        if (TextUtils.isEmpty(sQuantity)) {
            tmp = "1";
        } else {
            if (!TextUtils.isDigitsOnly(sQuantity)) {
                tmp = "1";
            } else if (TextUtils.isDigitsOnly(sQuantity) && new BigInteger(sQuantity.toString()).signum() < 0) {
                tmp = "1";
            } else if (new BigInteger(sQuantity.toString()).compareTo(BigInteger.valueOf(goodsModel.getGoodsStock())) > 0) {
                ToastUtils.showToastRes(R.string.outof_supply);
                tmp = String.valueOf(goodsModel.getGoodsStock());
            } else {
                tmp = sQuantity;
            }
        }
        return tmp;
    }

    void changeQuantity(String sQuantity) {
        if (goodsModel != null) {
            String checkedQuantity = checkQuantity(sQuantity);
            final int quantity = Integer.parseInt(checkedQuantity);

            if (1 >= quantity) {
                reduceIcon.setImageResource(R.drawable.sm_goods_cart_reduce_ico);
            } else {
                reduceIcon.setImageResource(R.drawable.sm_goods_cart_reduce_ico);
            }

            // The item is marked edited before the request, but the view text and the model's
            // number change only when QuantityUpdateHandler receives a success message.
            goodsModel.setEdited(true);
            cart.cartSyncer.loadGoodsPage(goodsModel.getCartId(), quantity, new QuantityUpdateHandler(this, checkedQuantity, quantity));
        }
    }
}
