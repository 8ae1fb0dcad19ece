/*
 * Receives pages of low-price goods for LowPriceFreeShippingActivity. Page 1 sets the title, adds
 * a banner header image once when the response has an image URL, and replaces the adapter's goods,
 * while later pages append. Each success updates the no-more-data flag and advances pageNo when
 * another page exists; a plain failure only marks the list load complete.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmListGoodsResponse;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.wanwumarket.R;
import com.squareup.picasso.Picasso;

class LowPriceGoodsCallback implements ResultCallback {
    final LowPriceFreeShippingActivity activity;
    LowPriceGoodsCallback(LowPriceFreeShippingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable t, Object response) {
        onGoodsFailure(t, (SmListGoodsResponse) response);
    }

    @Override
    public void onSuccess(Object reponse) {
        showGoods((SmListGoodsResponse) reponse);
    }

    public void showGoods(SmListGoodsResponse response) {
        if(response.thisPageNumber == 1){
            if(response.attr != null){
                activity.titleView.setText(response.attr.title);
                if(!TextUtils.isEmpty(response.attr.imgUrl)){
                    if(activity.iconView == null){
                        // The adapter is detached before addHeaderView and set again afterwards,
                        // because older ListView versions reject adding a header once an adapter
                        // is set.
                        activity.listView.setAdapter(null);
                        ImageView iconView = new ImageView(activity);
                        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Sizes are given in dp and converted to pixels for the current screen:
                        // 10dp bottom padding here and a height of 160dp below.
                        iconView.setPadding(0, 0, 0, (int) DimensionUtils.dp2px(activity, 10));
                        iconView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionUtils.dp2px(activity, 160)));
                        activity.listView.addHeaderView(iconView);
                        activity.listView.setAdapter(activity.adapter);
                        // Storing the view makes later page-1 responses reuse this header and only
                        // reload its image instead of adding another header.
                        activity.iconView = iconView;
                    }
                    //更新头部数据
                    Picasso.with(activity).load(response.attr.imgUrl).placeholder(R.drawable.goods_default).into(activity.iconView);
                }
            }
            activity.adapter.replaceGoods(response.list);
        } else {
            activity.adapter.addGoods(response.list);
        }
        //更新是否还有下一页
        if(response.hasNextPage){
            activity.listView.setNoMoreData(false);
            // pageNo is advanced only when a next page exists, so it always names the next page to
            // request.
            activity.pageNo ++;
        } else {
            activity.listView.setNoMoreData(true);
        }
        activity.listView.onLoadComplete();
    }

    @Override
    public void onFailure(Throwable t) {
        activity.listView.setLoadComplete(true);
    }
    public void onGoodsFailure(Throwable t, SmListGoodsResponse response) {
    }
}
