/*
 * Handles the result of an add-to-cart request for one list item. On success it pushes the
 * server's cart count and total fee into the cart manager, records the new cart quantity on the
 * goods and tells the adapter's listener. On a plain failure it shows a toast, opens the login
 * screen for error code 401, and puts the goods' cart quantity back to its value before the
 * request. The two-argument failure path does nothing.
 */
package com.dorratro.view.adapter;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmAddGoodsCartBackResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;

class GoodsListAddCartCallback implements ResultCallback<SmAddGoodsCartBackResponse> {

    final GoodsListItemHolder owner;
    /**
     * Both numbers are captured when the request starts, so both outcomes work from the same base:
     * original 2 and quantity 3 give 5 on success and 2 again on failure.
     */
    final int originalCartNum;
    final int quantity;

    GoodsListAddCartCallback(GoodsListItemHolder owner, int originalCartNum, int quantity) {
        this.owner = owner;
        this.originalCartNum = originalCartNum;
        this.quantity = quantity;
    }

    @Override
    public void onFailure(Throwable error, SmAddGoodsCartBackResponse res) {    //添加失败
        handleFailure(error, res);
    }


    @Override
    public void onSuccess(SmAddGoodsCartBackResponse response) {    //成功添加购物车
        // 更新购物车
        handleSuccess(response);
    }

    public void handleSuccess(SmAddGoodsCartBackResponse response){
        CartManager.getInstance().updateCart(
                response.info.getCount(),
                (float) response.info.getTotalFee());

        owner.goods.setCartNum(originalCartNum + quantity);
        // 更新商品列表
        if (owner.owner.listener != null) {
            owner.owner.listener.onAddShoppingCartSuccess(owner.goods);
        }
    }

    public void handleFailure(Throwable error, SmAddGoodsCartBackResponse response){

    }


    @Override
    public void onFailure(Throwable error) {
        if(error instanceof BaseResponse.ResponseException){
            ToastUtils.showToast(error.getMessage());
            // 未登录
            if( ((BaseResponse.ResponseException) error).getErrorCode() == 401){
                LoginDetilActivity.launch(owner.owner.context);
            }
        }else {
            ToastUtils.showToast("添加失败");
        }
        owner.goods.setCartNum(originalCartNum);
    }

}
