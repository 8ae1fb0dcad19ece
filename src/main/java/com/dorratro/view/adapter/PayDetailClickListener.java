/*
 * Click listener for a goods row. Gift goods only get a toast. Other goods show a loading dialog
 * and send a ValidRecommendRequest for the provider, and ProviderResponseCallback then opens the
 * goods page or reports the error.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.request.ValidRecommendRequest;
import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

class PayDetailClickListener implements View.OnClickListener {
    PayDetailClickListener(OrderDetailAdapter adapter, OrderGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        if (goods.isGive()) {
            ToastUtils.showToast("赠品不可查看商品详情");
        } else {
            // The dialog is created once and kept on the adapter, so all goods rows share it and
            // the callback can dismiss it.
            if (adapter.progressDialog == null) {
                adapter.progressDialog = new LoadingDialog(adapter.context, true, R.string.string_loading);
            }
            adapter.progressDialog.show();
            int id = goods.getProviderId();
            ValidRecommendRequest validRequest = new ValidRecommendRequest(id);
            validRequest.execute(new ProviderResponseCallback(this));
        }
    }

    final OrderGoodsModel goods;
    final OrderDetailAdapter adapter;
}
