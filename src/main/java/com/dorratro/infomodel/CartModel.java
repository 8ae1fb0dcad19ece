/*
 * Holds one cart entry with its name, its id and a flag that marks whether the entry is selected.
 */
package com.dorratro.infomodel;

/**
 * 购物车模型
 */
public class CartModel {
    private String cartName;
    private int cartID;
    /**
     * The no-argument constructor leaves this false; the three-argument constructor sets it from
     * its argument.
     */
    private boolean isSelect=false;

    public CartModel(){}
    public CartModel( String cartName,int cartID,boolean isSelect) {
        this.cartName = cartName;
        this.cartID = cartID;
        this.isSelect=isSelect;
    }

    public String getCartName() {
        return cartName;
    }

    public void setCartName(String cartName) {
        this.cartName = cartName;
    }

    public int getCartID() {
        return cartID;
    }

    public void setCartID(int cartID) {
        this.cartID = cartID;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
