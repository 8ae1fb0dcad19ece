/*
 * Opens the supplier goods screen for the provider of one recommended item, using the context of
 * the row that owns this listener.
 */
package com.dorratro.view.itemview;

import android.view.View;

import com.dorratro.request.model.ComparedGoodsItemModel;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;

class RecommendItemClickListener implements View.OnClickListener {
    final GoodsDetilRecommendItemLayout recommendLayout;
    final ComparedGoodsItemModel comparedGoodsItemModel;

    RecommendItemClickListener(GoodsDetilRecommendItemLayout recommendLayout, ComparedGoodsItemModel comparedGoodsItemModel) {
        this.recommendLayout = recommendLayout;
        this.comparedGoodsItemModel = comparedGoodsItemModel;
    }

    @Override
    public void onClick(View v) {

        // Only the provider id and name come from the model; the other arguments are passed as
        // null and -1.
        SmSupplierGoodsActivity.start(recommendLayout.mContext,comparedGoodsItemModel.providerId,comparedGoodsItemModel.providerName,null,-1,null);
    }
}
