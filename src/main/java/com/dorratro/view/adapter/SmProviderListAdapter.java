/*
 * Builds the provider rows of a list. Each row shows the company name, goods and sales counts, the
 * delivery area, marketing activity labels and up to four goods thumbnails with prices. getView
 * reuses an SmProviderViewHolder kept in the row tag, binds the provider and attaches click
 * listeners. The collect button toggles the provider's selected flag through the holder, while a
 * tap on the row opens the provider's link unless edit mode is on. editMode and editListener are
 * package fields that the listeners and the holder read directly.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.request.model.SmGoodsSimpleModel;
import com.dorratro.request.model.SmProviderModel;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.tools.SkuUtils;
import com.dorratro.view.defineview.MImageView;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SmProviderListAdapter extends BaseAdapter {
    /**
     * The thumbnail size is a quarter of the screen width, computed once when the class loads, and
     * thumbnails are requested square; for example, a 1080 px wide screen gives 270 by 270.
     */
    private static int thumbWidth = DimensionUtils.getScreenWidth() / 4;
    private static int thumbHeight = thumbWidth;

    private List<SmProviderModel> providers = new ArrayList<SmProviderModel>();
    /**
     * ProviderLinkClickListener reads this to route a tapped row.
     */
    Context context;

    /**
     * When true, rows show the collect button and row taps don't open links. getView reads it on
     * each bind, so visible rows follow a change only after they are drawn again.
     */
    boolean editMode = false;
    /**
     * Optional; when set, the holder calls it after each collect-button toggle, passing whether
     * all providers are selected.
     */
    OnEditModeChangedListener editListener = null;

    public SmProviderListAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Replaces the shown providers and redraws. Selected flags live on the model objects, so they
     * persist if the same objects are passed in again.
     */
    public void setProviders(List<SmProviderModel> providers) {
        this.providers.clear();
        this.providers.addAll(providers);
        this.notifyDataSetChanged();
    }

    /**
     * Appends after the current providers without removing duplicates, then redraws.
     */
    public void appendProviders(List<SmProviderModel> providers) {
        this.providers.addAll(providers);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return providers.size();
    }

    @Override
    public Object getItem(int position) {
        return providers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmProviderViewHolder holder;

        // 获得View
        if (convertView == null) {
            // The holder's lists start empty and are filled below in one fixed order, so index 0
            // to 3 of goodsLayouts, goodsPics and goodsPrices all refer to the same goods slot.
            holder = new SmProviderViewHolder(this);

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.provider_item_layout, null);
            // 获得界面元素(一次性)
            convertView.setTag(holder);

            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.provider_root_layout);
            holder.deliveryArea = (TextView) convertView.findViewById(R.id.provider_deliveryArea);
            holder.collectButton = (MImageView) convertView
                    .findViewById(R.id.provider_item_collect_shop_btn);
            holder.companyName = (TextView) convertView
                    .findViewById(R.id.provider_company_name);
            holder.distance = (TextView) convertView.findViewById(R.id.provider_distance);
            holder.goodsCount = (TextView) convertView
                    .findViewById(R.id.provider_goods_count);
            holder.saleTotalCount = (TextView) convertView
                    .findViewById(R.id.provider_sale_total_count);
            holder.activityLayout = (LinearLayout) convertView.findViewById(R.id.provider_activity_layout);
            holder.goodsLayouts.add((RelativeLayout) convertView.findViewById(R.id.provider_goods_layout_one));
            holder.goodsLayouts.add((RelativeLayout) convertView.findViewById(R.id.provider_goods_layout_two));
            holder.goodsLayouts.add((RelativeLayout) convertView.findViewById(R.id.provider_goods_layout_three));
            holder.goodsLayouts.add((RelativeLayout) convertView.findViewById(R.id.provider_goods_layout_four));
            holder.goodsPics.add((ImageView) convertView.findViewById(R.id.provider_goods_list_pic_one));
            holder.goodsPics.add((ImageView) convertView.findViewById(R.id.provider_goods_list_pic_two));
            holder.goodsPics.add((ImageView) convertView.findViewById(R.id.provider_goods_list_pic_three));
            holder.goodsPics.add((ImageView) convertView.findViewById(R.id.provider_goods_list_pic_four));
            holder.goodsPrices.add((TextView) convertView.findViewById(R.id.provider_goods_list_price_one));
            holder.goodsPrices.add((TextView) convertView.findViewById(R.id.provider_goods_list_price_two));
            holder.goodsPrices.add((TextView) convertView.findViewById(R.id.provider_goods_list_price_three));
            holder.goodsPrices.add((TextView) convertView.findViewById(R.id.provider_goods_list_price_four));

            // The collect listener is set only once per inflated row, because it acts through the
            // holder, which always points at the provider bound last.
            holder.collectButton.setOnClickListener(new CollectClickListener(this, holder));
        } else {
            // 获得holder
            holder = (SmProviderViewHolder) convertView.getTag();
        }

        // 绑定数据
        SmProviderModel provider = providers.get(position);
        bindProvider(provider, holder);

        // Replaced on every bind because the listener holds the provider itself; keeping the old
        // one on a recycled row would open the previous provider's link.
        holder.rootLayout.setOnClickListener(new ProviderLinkClickListener(this, provider));

        // 切换编辑模式
        if (editMode) {
            holder.collectButton.setVisibility(View.VISIBLE);
        } else {
            holder.collectButton.setVisibility(View.GONE);
        }

        //配送范围
        if (TextUtils.isEmpty(provider.getDeliveryArea())) {
            holder.deliveryArea.setVisibility(View.GONE);
        } else {
            holder.deliveryArea.setVisibility(View.VISIBLE);
            holder.deliveryArea.setText(provider.getDeliveryArea());
        }
        // Stores the provider in the holder and sets the collect button's checked state from its
        // selected flag; from then on the collect listener acts on this provider.
        holder.bindProvider(provider);
        return convertView;
    }

    /**
     * Every field is set again on each call because the row may be recycled from another provider.
     */
    private void bindProvider(SmProviderModel item, SmProviderViewHolder holder) {
        holder.companyName.setText(item.getCompanyName());

        holder.goodsCount.setText(item.getGoodsCount() + "件商品");
        holder.saleTotalCount.setText("总销量" + item.getSaleTotalCount() + "件");
        // Clearing first stops labels left from a recycled row's earlier provider from piling up.
        holder.activityLayout.removeAllViews();
        if (item.getActivity() != null && item.getActivity().size() > 0) {
            for (int i = 0; i < item.getActivity().size(); i++) {
                holder.activityLayout.setVisibility(View.VISIBLE);
                //添加活动
                SmActInfoModel actItem = (SmActInfoModel) item.getActivity().get(i);
                // Each activity becomes a rounded label whose background comes from getTitlebg,
                // with a 15 px left margin. Its text color goes through Color.parseColor, which
                // throws IllegalArgumentException on a string it can't parse.
                RoundCornerTextView tv = new RoundCornerTextView(context, actItem.getTitlebg());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(15, 0, 0, 0);
                tv.setLayoutParams(params);
                tv.setText(actItem.getTitle());
                tv.setTextColor(Color.parseColor(actItem.getTitleColor()));
                holder.activityLayout.addView(tv);
            }
        }

        // 商品
        for (int i = 0; i < 4; i++) {
            // There are always four slots; the first min(4, goods count) are filled and the rest
            // are hidden with INVISIBLE, which keeps their space. For example, 2 goods fill slots
            // 0 and 1 and hide slots 2 and 3.
            if (i < item.getGoodsList().size()) {
                // 此时有商品图片
                SmGoodsSimpleModel goods = (SmGoodsSimpleModel) item.getGoodsList().get(i);
                if (goods != null) {

                    // Requests an image sized to the thumbnail and loads it with Picasso, showing
                    // the placeholder until the image arrives.
                    String smallUrl = SkuUtils.buildSizedImageUrl(goods.getGoodsPic(),
                            thumbWidth, thumbHeight);

                    Picasso.with(context).load(smallUrl)
                            .placeholder(R.drawable.googds_back)
                            .into(holder.goodsPics.get(i));
                    holder.goodsPrices.get(i).setText("¥" + goods.getGoodsPrice());
                    holder.goodsLayouts.get(i).setVisibility(View.VISIBLE);
                }
            } else {
                // 此时不显示商品，且无点击效果
                holder.goodsLayouts.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    // 列表非空且每一项都处于选中状态时返回true
    public boolean isAllEditing() {
        if (providers == null || providers.size() == 0) {
            return false;
        }
        // Stops at the first unselected provider; with 3 providers where the second is unselected,
        // it returns false after checking two.
        for (SmProviderModel item : providers) {
            if (!item.isEditting()) {
                return false;
            }
        }
        return true;
    }

}
