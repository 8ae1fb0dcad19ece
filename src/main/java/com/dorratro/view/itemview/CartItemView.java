/*
 * Row for one cart group: inflates cart_item_layout, then shows the model's cart name and sets the
 * check box from its selected flag, once, in the constructor.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.CartModel;
import com.dorratro.wanwumarket.R;

public class CartItemView extends LinearLayout{

    private TextView cartName;
    private CheckBox checkBox;
    private CartModel cartModel;

    public CartItemView(Context context, AttributeSet attrs,CartModel cartModel) {
        super(context, attrs);
        this.cartModel=cartModel;
        LinearLayout linearLayout = (LinearLayout) inflate(context,R.layout.cart_item_layout,this);
        cartName = (TextView) linearLayout.findViewById(R.id.cart_item_title);
        checkBox = (CheckBox) linearLayout.findViewById(R.id.select_image_page);

        cartName.setText(cartModel.getCartName());
        checkBox.setChecked(cartModel.isSelect());
    }


    /**
     * Changes only the check box; the stored CartModel's selected flag is not updated here.
     */
    public void setSelect(boolean isSelect){
        checkBox.setChecked(isSelect);
    }
}
