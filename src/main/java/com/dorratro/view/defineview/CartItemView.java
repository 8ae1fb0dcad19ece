/*
 * A row that inflates cart_item_view into itself and shows the cart name from a CartModel. It also
 * exposes the cart ID and lets callers change the text color and the background of an inner
 * layout.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.CartModel;
import com.dorratro.wanwumarket.R;

public class CartItemView extends LinearLayout {
  
  private CartModel cart;
  private LinearLayout rootLayout;
  private TextView cartNameView;
  private LinearLayout backgroundLayout;
  
  public CartItemView(Context context, CartModel cart) {
    super(context);
    this.cart = cart;
    // With this as the root, inflate returns this view, so the cast holds and findViewById on
    // either object searches the same children.
    rootLayout = (LinearLayout) LinearLayout.inflate(context, R.layout.cart_item_view, this);
    backgroundLayout = (LinearLayout) rootLayout.findViewById(R.id.backround_cart_layout);
    cartNameView = (TextView) findViewById(R.id.cart_show_item_text);
    // The name is copied once here; later changes to the model are not shown unless this view is
    // rebuilt.
    cartNameView.setText(cart.getCartName());
  }
  
  public int getCartID(){
    return cart.getCartID();
  }
  
  public void setTextColor(int colorValue){
    cartNameView.setTextColor(colorValue);
  }
  
  public void setBackgroundResourceUser(int id){
    // -1 clears the background; any other value is used as a drawable resource ID.
    if(id == -1){
      backgroundLayout.setBackgroundDrawable(null);
    }else{
      backgroundLayout.setBackgroundResource(id);
    }
  }
}
