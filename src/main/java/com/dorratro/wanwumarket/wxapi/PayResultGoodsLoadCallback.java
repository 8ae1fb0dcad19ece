/*
 * Handles the recommended-goods requests started by the list's load event. On success it fills the
 * header and the adapter, tells the list the load succeeded, then chooses the footer text. Both
 * failure overloads end loading with finishLoading(true).
 */
package com.dorratro.wanwumarket.wxapi;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.RecommendGoodsResponse;

class PayResultGoodsLoadCallback implements ResultCallback {
    final WXPayEntryActivity activity;

    PayResultGoodsLoadCallback(WXPayEntryActivity wxpayentryactivity) {
        activity = wxpayentryactivity;
    }

    @Override
    public void onFailure(Throwable throwable, Object obj) {
        RecommendGoodsResponse response = (RecommendGoodsResponse) obj;
        showLoadError(throwable, response);
    }

    @Override
    public void onSuccess(Object obj) {
        RecommendGoodsResponse response = (RecommendGoodsResponse) obj;
        showGoods(response);
    }

    public void showGoods(RecommendGoodsResponse response) {
        activity.payResultHeaderView.setGoodsItemTopicLayoutVisibility(response.list);
        activity.goodsItemAdapter.setGoods(response.list);
        activity.pay_result_goods_list.finishLoadingSucceeded();

        // A null or empty list gets an empty footer; any other list gets the fixed end-of-goods
        // text, so that text only appears under goods that were shown.
        if (response.list == null || response.list.size() == 0) {
            activity.pay_result_goods_list.setFooterText("");
        } else {
            activity.pay_result_goods_list.setFooterText("商品已看完");
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.pay_result_goods_list.finishLoading(true);
    }

    public void showLoadError(Throwable throwable, RecommendGoodsResponse response) {
        // The response is unused, so a null obj from onFailure does no harm.
        activity.pay_result_goods_list.finishLoading(true);
    }
}
