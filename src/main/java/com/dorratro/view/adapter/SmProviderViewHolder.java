/*
 * Keeps a provider row's views together with the provider last bound to it, and mirrors that
 * provider's selected flag on the collect button. bindProvider must run before toggleSelection or
 * refreshCheckState, since both read the provider field. A toggle flips the button and the flag
 * together, then tells the adapter's edit listener whether all providers are now selected.
 */
package com.dorratro.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.request.model.SmProviderModel;
import com.dorratro.view.defineview.MImageView;

import java.util.ArrayList;
import java.util.List;

class SmProviderViewHolder {
    final SmProviderListAdapter adapter;

    LinearLayout rootLayout; // 整个ITEM 背景
    TextView deliveryArea;  //配送范围
    MImageView collectButton; // 收藏按钮
    TextView companyName; // 名字
    TextView distance; // 距离我们的距离
    TextView goodsCount; // 商品数量
    TextView saleTotalCount; // 总销量
    LinearLayout activityLayout; //营销活动显示的布局

    /**
     * The adapter fills these three lists in the same slot order, one entry per goods slot.
     */
    List<RelativeLayout> goodsLayouts; // 商品布局
    List<ImageView> goodsPics; // 商品的图片
    List<TextView> goodsPrices; //商品价格

    SmProviderModel provider;

    SmProviderViewHolder(SmProviderListAdapter parent) {
        adapter = parent;
        goodsLayouts = new ArrayList<RelativeLayout>();
        goodsPics = new ArrayList<ImageView>();
        goodsPrices = new ArrayList<TextView>();
    }

    void bindProvider(SmProviderModel provider) {
        this.provider = provider;
        refreshCheckState();
    }

    void refreshCheckState() {
        if (provider.isEditting()) {
            collectButton.setMChecked(true);
        } else {
            collectButton.setMChecked(false);
        }
    }

    /**
     * Branches on the button's checked state rather than on the model flag; refreshCheckState and
     * each toggle keep the two equal.
     */
    void toggleSelection() {
        if (collectButton.getChecked()) {
            collectButton.setMChecked(false);
            provider.setIsEditting(false);
        } else {
            collectButton.setMChecked(true);
            provider.setIsEditting(true);
        }

        if (adapter.editListener != null) {
            adapter.editListener.onEditModeChanged(adapter.isAllEditing());
        }
    }
}
