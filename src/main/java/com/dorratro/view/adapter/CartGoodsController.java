/*
 * Per-row controller for a cart goods row in SupplierCartAdapter. It holds the row's views and its
 * SaleGoodsModel and turns typed quantity text into a cart change. applyQuantity first clamps the
 * text with sanitizeQuantity. When the result is zero it asks whether to delete the item;
 * otherwise it sends the new count through the adapter's cartService, and a CartUpdateHandler
 * updates the row when the reply arrives. goods must be set before sanitizeQuantity runs because
 * it reads the stock.
 */
package com.dorratro.view.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.tools.ToastUtils;
import com.dorratro.view.defineview.MImageView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;

import java.math.BigInteger;

class CartGoodsController {
    MImageView selectButton;
    TextView deleteButton;
    TextView nameText;
    TextView priceText;
    TextView quantityText;
    ImageView reduceButton;
    ImageView addButton;
    ImageView goodsImage;
    TextView lineSpaceText;
    View greyView;
    Button emptyButton;
    TextView tipText;
    LinearLayout tagLayout;
    LinearLayout promoLayout;
    View rootView;
    View footer;
    SaleGoodsModel goods;
    final SupplierCartAdapter owner;
    /**
     * Created with the controller. A CartPriceHandler writes a price into goods and asks the
     * adapter to refresh.
     */
    Handler updateHandler;

    CartGoodsController(SupplierCartAdapter shoppingCartAdapter2) {
        owner = shoppingCartAdapter2;
        updateHandler = new CartPriceHandler(this);
    }

    /**
     * Empty or non-digit text becomes "1". A number above stock shows an out-of-supply toast and
     * becomes the stock value, so "12" with stock 8 gives "8". "0" passes through unchanged.
     */
    String sanitizeQuantity(String s) {
        if (TextUtils.isEmpty(s)) {
            s = "1";
        } else if (!TextUtils.isDigitsOnly(s))
            s = "1";
        else if (TextUtils.isDigitsOnly(s) && new BigInteger(s.toString()).signum() < 0) {
            s = "1";
        } else if (new BigInteger(s.toString()).compareTo(BigInteger.valueOf(goods.getGoodsStock())) > 0) {
            ToastUtils.showToastRes(R.string.outof_supply);
            s = String.valueOf(goods.getGoodsStock());
        }
        return s;
    }

    void applyQuantity(String quantity) {
        String num;
        if (goods != null) {
            num = sanitizeQuantity(quantity);
            int n = Integer.parseInt(num);
            if (1 >= n) {
                reduceButton.setImageResource(R.drawable.sm_goods_cart_reduce_ico);
            } else {
                reduceButton.setImageResource(R.drawable.sm_goods_cart_reduce_ico);
            }
            // Zero means removal, so a confirm dialog asking whether to delete the goods is shown
            // instead of sending a count. Its buttons are handled by CartDeleteDialogListener.
            if (n == 0) {
                InfoDialog confirmDeleteDialog = new InfoDialog(owner.context);
                confirmDeleteDialog.setMessage("确定删除该商品吗？");
                confirmDeleteDialog.setCancelText("取消");
                confirmDeleteDialog.setConfirmText("确定");
                confirmDeleteDialog.setOnButtonClickListener(new CartDeleteDialogListener(this));
                confirmDeleteDialog.show();
            } else {
                // The goods is marked edited before the request. The handler gets both the text
                // and the parsed count, and shows and stores them on success.
                goods.setEdited(true);
                owner.cartService.loadGoodsPage(goods.getCartId(), n, new CartUpdateHandler(this, num, n));
            }
        }
    }
}
