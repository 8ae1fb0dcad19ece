/*
 * Receives the result of a cart total request and hands the count and total fee to
 * CartManager.saveCart, which stores them and broadcasts the change. Failures are ignored.
 */
package com.dorratro.wanwumarket.cart;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmCarShopTotalBackResponse;

class CartTotalCallback implements ResultCallback
{
    final CartManager cart;

    CartTotalCallback(CartManager cart)
    {
        this.cart = cart;
    }

    @Override
    public void onFailure(Throwable throwable)
    {
    }

    @Override
    public void onSuccess(Object o)
    {
        // The cast throws ClassCastException if the success object is anything other than
        // SmCarShopTotalBackResponse.
        onCartTotal((SmCarShopTotalBackResponse) o);
    }

    @Override
    public void onFailure(Throwable throwable, Object o)
    {
        onCartTotalFailure(throwable, (SmCarShopTotalBackResponse) o);
    }

    public void onCartTotal(SmCarShopTotalBackResponse response)
    {
        cart.saveCart(response.info.getCount(), response.info.getTotalFee());
    }

    public void onCartTotalFailure(Throwable throwable, SmCarShopTotalBackResponse response)
    {
    }
}
