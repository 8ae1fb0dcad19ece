package com.dorratro.api;

import android.os.Handler;

/** Loads one page of the cart lines of one provider (cart/get with providerId); see CartListTask. */
class CartListByProviderTask extends CartListTask {

    CartListByProviderTask(GoodsDetailsHttpCtrl owner, int pageSize, int pageNumber, int providerId, Handler handler) {
        super(owner, pageSize, pageNumber, providerId, handler);
    }
}
