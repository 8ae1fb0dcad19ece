package com.dorratro.request.model;

import java.io.Serializable;

/**
 * An out-of-stock cart line of the confirmOrder reply (SmConfirmOrderResponse.info).
 */
public class ConfirmOrderCartModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cartId;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }
}
