/*
 * Shows providers in a ListView where each provider row (type 0) is followed by rows for its goods
 * (type 1). buildItems copies each provider and goods model into a ListItem. Each goods row
 * carries a GoodsItem with its position within the provider, the provider's total goods count and
 * a kind value. A provider's last goods row shows a more entry with the goods count beyond it. For
 * kind 0 a click goes to the GoodsMoreCallback, and insertMoreGoods places fetched goods right
 * after a given goods row.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.V3ProviderModel;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class ProviderListAdapter extends BaseAdapter {
    /**
     * Rows in display order. A provider's goods rows follow its provider row without gaps, with
     * GoodsItem indexes 0, 1, 2 and so on, which containsGoods and getGoodsView rely on.
     */
    private List<ListItem> items = new ArrayList<ListItem>();

    Context context;
    /**
     * Called on a more click for kind 0 goods; while null, such a click does nothing.
     */
    GoodsMoreCallback listener;

    public ProviderListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(GoodsMoreCallback listener) {
        this.listener = listener;
    }

    /**
     * Replaces all rows, whereas calling buildItems alone appends to the current rows.
     */
    public void setData(List<V3ProviderModel> list, int kind) {
        this.items.clear();
        buildItems(list, kind);
    }


    /**
     * list and every provider's goods list must be non-null. Each goods copy takes its provider id
     * from the provider, so a click on a goods row passes that provider's id.
     */
    public void buildItems(List<V3ProviderModel> list, int kind) {

        for (int i = 0; i < list.size(); ++i) {
            V3ProviderModel model = list.get(i);

            ListItem item = new ListItem(this);
            // type 0: provider row
            item.type = 0;
            V3ProviderModel providerModel = new V3ProviderModel(
                    model.getProviderId(), model.getProviderName(), model.getDeliverPrice(), model.getSaleCountByMonth(), model.getActivity(), model.getDistanceStr(), model.getPromotionStr(), model.getGoodsCount());
            item.provider = providerModel;
            this.items.add(item);

            List<SmGoodsModel> goodsList = model.getGoods();
            int len = goodsList.size();
            for (int j = 0; j < len; ++j) {
                SmGoodsModel goodsModel = goodsList.get(j);

                ListItem goodsItem = new ListItem(this);
                // type 1: goods row
                goodsItem.type = 1;
                SmGoodsModel goods = new SmGoodsModel(goodsModel.getGoodsId(), goodsModel.getMinSuggestionPrice(), goodsModel.getGoodsName(), goodsModel.getImgUrl(), goodsModel.getShopPrice(), goodsModel.getSuggestionPrice(), goodsModel.getSales(), goodsModel.getGoodsNumber(), goodsModel.getProviderId(), goodsModel.getProviderName(), goodsModel.getCity(), goodsModel.getCartNum(), goodsModel.getMinSaleNum());
                goods.setProviderId(providerModel.getProviderId());
                // The total count is the provider's goods count, not the length of the list shown,
                // so the more entry can count goods not loaded yet.
                goodsItem.goodsItem = new GoodsItem(this, j, kind, providerModel.getGoodsCount(), goods);
                this.items.add(goodsItem);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * index must be a goods row, and new rows go right after it. offset counts goods skipped as
     * duplicates, so later goods still take the next free row and index. For example, index 5 with
     * GoodsItem index 2 and goods A, B, C, where B is listed already: A goes to row 6 with index
     * 3, B is skipped, and C goes to row 7 with index 4.
     */
    public void insertMoreGoods(List<SmGoodsModel> list, int index, int kind) {
        if (list == null || list.size() == 0) {
            return;
        }

        int offset = 0;
        GoodsItem current = this.items.get(index).goodsItem;
        for (int i = 0; i < list.size(); ++i) {
            // for kind 1, goods already listed for this provider are skipped
            if (1 == kind) {
                if (containsGoods(index, list.get(i))) {
                    ++offset;
                    continue;
                }
            }

            ListItem item = new ListItem(this);
            item.type = 1;
            // New rows keep the current row's total count and take its provider id.
            item.goodsItem = new GoodsItem(this, current.getIndex() + i + 1 - offset, kind, current.getTotalCount(), list.get(i));
            item.goodsItem.getGoods().setProviderId(current.getGoods().getProviderId());
            this.items.add(index + i - offset + 1, item);

        }
        this.notifyDataSetChanged();
    }

    /**
     * Walks back from index over current.getIndex() + 1 rows, which are the provider's goods rows
     * up to index, and compares goods ids. For example, index 5 with GoodsItem index 2 checks rows
     * 5, 4 and 3. Rows inserted after index by the current call are not checked, and a null model
     * counts as not contained.
     */
    private boolean containsGoods(int index, SmGoodsModel goodsModel) {
        if (goodsModel == null) {
            return false;
        }
        boolean contains = false;
        GoodsItem current = this.items.get(index).goodsItem;
        for (int j = 0; j <= current.getIndex(); ++j) {
            GoodsItem localItem = this.items.get(index - j).goodsItem;
            int localId = localItem.getGoods().getGoodsId();
            if (localId == goodsModel.getGoodsId()) {
                contains = true;
            }
        }
        return contains;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two row types, 0 and 1, set in buildItems and insertMoreGoods.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View retView = null;
        switch (getItemViewType(position)) {
            case 0:
                retView = getProviderView(position, convertView, parent);
                break;
            case 1:
                retView = getGoodsView(position, convertView, parent);
                break;
        }
        return retView;
    }

    private View getProviderView(int position, View convertView, ViewGroup parent) {
        ProviderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.provider_list_item_layout, null);
            holder = new ProviderViewHolder(this);
            convertView.setTag(holder);
            holder.nameView = (TextView) convertView.findViewById(R.id.provider_name);
            holder.deliverPriceView = (TextView) convertView.findViewById(R.id.deliver_price);
            holder.monthSalesView = (TextView) convertView.findViewById(R.id.sale_count_by_month);
            holder.distanceView = (TextView) convertView.findViewById(R.id.distance_str);
            holder.dividerView = convertView.findViewById(R.id.space_line);
            holder.activityLayout = (LinearLayout) convertView.findViewById(R.id.activity_layout);
        } else {
            holder = (ProviderViewHolder) convertView.getTag();
        }
        V3ProviderModel model = this.items.get(position).provider;
        holder.bind(this.context, model);

        // The first row has no provider above it, so its divider is hidden. Other rows set it
        // visible, which also resets recycled views.
        if (position == 0) {
            holder.setDividerVisibility(View.GONE);
        } else {
            holder.setDividerVisibility(View.VISIBLE);
        }

        // Replaced on each bind, so a recycled view opens the provider it now shows.
        convertView.setOnClickListener(new ProviderClickListener(this, model));
        return convertView;
    }

    private View getGoodsView(int position, View convertView, ViewGroup parent) {
        ProviderGoodsViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.provider_list_goods_item_layout, null);
            holder = new ProviderGoodsViewHolder(this);
            convertView.setTag(holder);
            holder.nameView = (TextView) convertView.findViewById(R.id.goods_name);
            holder.suggestionPriceView = (TextView) convertView.findViewById(R.id.suggestion_price);
            holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.more_goods_layout);
            holder.moreTextView = (TextView) convertView.findViewById(R.id.more_goods_text);

        } else {
            holder = (ProviderGoodsViewHolder) convertView.getTag();
        }

        GoodsItem goodsModel = this.items.get(position).goodsItem;
        holder.bindGoods(goodsModel);

        int nextIndex = position + 1;
        // Counts the provider's goods after this one, e.g. a total count of 10 at index 2 gives 7;
        // a count of 0 or less hides the more entry.
        int count = goodsModel.getTotalCount() - goodsModel.getIndex() - 1;
        // the "more" entry shows only on the last goods row of a provider
        if (nextIndex < items.size()) {
            if (items.get(nextIndex).type == 0) {
                holder.bindMore(count, goodsModel);
            } else {
                holder.bindMore(0, goodsModel);
            }
        } else {
            holder.bindMore(count, goodsModel);
        }
        // Set on every bind, because the row's position and item change when the view is recycled
        // or rows are inserted.
        holder.bindClick(goodsModel, position);

        convertView.setOnClickListener(new GoodsClickListener(this, goodsModel));
        return convertView;
    }
}
