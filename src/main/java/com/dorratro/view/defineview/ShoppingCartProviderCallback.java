/*
 * Result callback for a provider-info request made from ShoppingCartLayout. Every outcome
 * dismisses the layout's loading dialog if one is set. On success it then opens
 * SmShoppingCartDetilsActivity with the provider's company name, a fixed 1000, the provider id and
 * the delivery price.
 */
package com.dorratro.view.defineview;

import android.text.TextUtils;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGetProviderInfoResponse;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartDetilsActivity;

class ShoppingCartProviderCallback implements ResultCallback<SmGetProviderInfoResponse> {
    final ShoppingCartLayout cartLayout;

    ShoppingCartProviderCallback(ShoppingCartLayout cartlayout){
        this.cartLayout = cartlayout;
    }

    /**
     * dismisses the loading dialog and opens the shopping cart details of the provider
     */
    public void handleProviderInfo(SmGetProviderInfoResponse smGetProviderInfoResponse){
        if(cartLayout.loadingDialog != null ){
            cartLayout.loadingDialog.dismiss();
        }


        // info must be non-null in a successful response; a null or empty deliverPrice becomes 0,
        // and any other value is parsed as a float, so "15.5" gives 15.5f.
        SmShoppingCartDetilsActivity.start(
                  cartLayout.getContext()
                , smGetProviderInfoResponse.info.companyName
                , 1000
                , smGetProviderInfoResponse.info.providerId
                ,TextUtils.isEmpty(smGetProviderInfoResponse.info.deliverPrice) ? 0 : Float.parseFloat(smGetProviderInfoResponse.info.deliverPrice)
        );
    }


    @Override
    public void onSuccess(final SmGetProviderInfoResponse smGetProviderInfoResponse){
        handleProviderInfo(smGetProviderInfoResponse);
    }


    @Override
    public void onFailure(Throwable t) {
        if(cartLayout.loadingDialog != null){
            cartLayout.loadingDialog.dismiss();
        }
    }

    public void handleFailure(Throwable t, SmGetProviderInfoResponse response){
        if(cartLayout.loadingDialog != null){
            cartLayout.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(final Throwable t, final SmGetProviderInfoResponse s) {
        handleFailure(t, s);
    }


}
