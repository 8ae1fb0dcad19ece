/*
 * Turns a flat list of sale goods into ListView rows grouped by provider: a header row (type 0),
 * one row per goods (type 1) and a footer row (type 2) with the group's count text, total price
 * and message. rebuildItems builds the rows once, in the constructor. getView picks a holder by
 * row type and reuses it through the view's tag. Footers read providers and shipFreeList whenever
 * they bind, so a new list takes effect only on the next bind; setShipFreeList forces one,
 * setProviders does not. getRemarks returns the typed messages keyed by provider id.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.LoadImgModel;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.infomodel.ShipFreeModel;
import com.dorratro.request.model.SmActProviderModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.ViewUtils;
import com.dorratro.view.defineview.ActLinearLayout;
import com.dorratro.view.price.PriceLabelBinder;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSubmitAdapter extends BaseAdapter {
    private Context context;
    private List<SaleGoodsModel> saleGoods = new ArrayList<SaleGoodsModel>();
    /**
     * Rows in display order. Each provider group is a header, its goods rows and a footer, so a
     * goods row followed by a type 2 row is the last goods row of its group.
     */
    private List<OrderItem> items = new ArrayList<OrderItem>();
    /**
     * Activity data per provider, read by FootViewHolder.bindItem; while null, footers show no
     * activity discount.
     */
    List<SmActProviderModel> providers;
    /**
     * Ship fees per provider, read by FootViewHolder.bindItem for footers whose fee is still
     * empty; it must not be null when such a footer binds.
     */
    List<ShipFreeModel> shipFreeList = new ArrayList<ShipFreeModel>();
    /**
     * Padding of the goods content layout as inflated. It is captured again on each inflation,
     * before any setPadding call in getGoodsView changes it.
     */
    private int[] goodsContentPadding;

    /**
     * context must be non-null here, because rebuildItems reads string resources from it.
     */
    public OrderSubmitAdapter(Context context, List<SaleGoodsModel> saleGoods) {
        this.context = context;
        this.saleGoods = saleGoods;
        rebuildItems();
    }

    /**
     * Keys are provider ids, one per footer, so no key repeats. A footer never bound has a null
     * remark; once bound, its message box copies its text into remark, which may be empty.
     */
    public Map<String, String> getRemarks() {
        Map<String, String> remarks = new HashMap<String, String>();
        for (OrderItem item : items) {
            // footer rows (type 2) hold the message entered for each provider
            if (item.viewType == 2) {
                remarks.put(item.providerId, item.remark);
            }
        }
        return remarks;
    }

    /**
     * Does not call notifyDataSetChanged, so footers already on screen keep their old discounts
     * until they are rebound.
     */
    public void setProviders(List<SmActProviderModel> providers) {
        this.providers = providers;
    }

    public void setShipFreeList(List<ShipFreeModel> shipFreeList) {
        // Only footers whose ship fee is still empty take a fee from the new list; a fee already
        // stored in an item is kept.
        this.shipFreeList = shipFreeList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every viewType used in items: 0, 1 and 2.
        return 3;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = null;
        switch (getItemViewType(position)) {
            case 0: // shop header
                result = getHeaderView(position, convertView, parent);
                break;
            case 1: // goods row
                result = getGoodsView(position, convertView, parent);
                break;
            case 2: // footer with totals and message
                result = getFootView(position, convertView, parent);
                break;
        }
        return result;
    }

    private View getHeaderView(int position, View convertView, ViewGroup parent) {
        OrderItem item = items.get(position);

        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_manager_item_headview, parent, false);
            holder = new HeaderViewHolder(this);
            convertView.setTag(holder);
            holder.payStatusView = (TextView) convertView.findViewById(R.id.headerview_pay_status);
            holder.shopNameView = (TextView) convertView.findViewById(R.id.oreder_submit_goods_shop_name);
            // Hidden once at inflation; header rows never show it, so recycled header views need
            // no reset.
            holder.payStatusView.setVisibility(View.GONE);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The header shows the company name of the group's first goods, set when rebuildItems
        // added the row.
        SaleGoodsModel goods = item.goods;
        String url = goods.getProviderLogoUrl();
        String name = goods.getProviderCompanyName();
        holder.shopNameView.setText(name);

        return convertView;
    }

    private View getGoodsView(int position, View convertView, ViewGroup parent) {
        OrderItem item = items.get(position);
        SaleGoodsModel goods = item.goods;
        GoodsViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_detils_goods_item_view, parent, false);
            holder = new GoodsViewHolder(this);
            convertView.setTag(holder);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.order_detils_goods_content_layout);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.order_detail_goods_item_layout);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.goods_image_ico);
            holder.titleView = (TextView) convertView.findViewById(R.id.order_details_title_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.goods_details_price);
            holder.numberView = (TextView) convertView.findViewById(R.id.goods_details_numbers);
            holder.returnButton = (TextView) convertView.findViewById(R.id.order_details_btn_returnGoods);
            holder.typeLayout = (LinearLayout) convertView.findViewById(R.id.goods_type_layout);
            // Captured from the freshly inflated layout, before the branch below may set the
            // padding to 0, 45, 0, 45, so recycled rows can get their original padding back.
            goodsContentPadding = new int[] {holder.contentLayout.getPaddingLeft(), holder.contentLayout.getPaddingTop(),
                    holder.contentLayout.getPaddingRight(), holder.contentLayout.getPaddingBottom()};
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        // The last goods row of a group, the one right before its footer, gets a white background
        // and its inflated padding. Every other goods row gets the divider background and 45
        // pixels of vertical padding. Both branches set all values, because a recycled view may
        // come from the other case; padding is set after the background, which can change padding.
        if (position + 1 < items.size() && getItemViewType(position + 1) == 2) {
            holder.contentLayout.setBackgroundColor(Color.WHITE);
            holder.contentLayout.setPadding(goodsContentPadding[0], goodsContentPadding[1],
                    goodsContentPadding[2], goodsContentPadding[3]);
        } else {
            holder.contentLayout.setBackgroundResource(R.drawable.layer_list_downline);
            holder.contentLayout.setPadding(0, 45, 0, 45);
        }

        holder.titleView.setText(goods.getGoodsName());
        holder.priceView.setText("¥" + goods.getShopPrice());
        holder.numberView.setText("x" + String.valueOf(goods.getGoodsNumber()));

        holder.returnButton.setVisibility(View.GONE);

        // Only the first image is loaded, keyed by the goods id. With no urls the default image is
        // shown.
        List<String> urls = goods.getEncryptImgUrl();
        if (urls != null && urls.size() != 0) {
            String url = urls.get(0);
            LoadImgModel model = new LoadImgModel(url, goods.getGoodsId());
            ViewUtils.loadImage(holder.goodsImage, model);
        } else {
            ViewUtils.loadImage(holder.goodsImage, new LoadImgModel(null, goods.getGoodsId()));
        }

        // getShopPrice must parse as a float; a non-numeric price throws NumberFormatException.
        PriceLabelBinder.bindPriceLabels(context, holder.typeLayout,
                Float.parseFloat(goods.getShopPrice()),
                goods.getDistributionPrice(),
                holder.priceView,
                goods.isGive());

        return convertView;
    }

    private View getFootView(int position, View convertView, ViewGroup parent) {
        OrderItem item = items.get(position);
        FootViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_submit_list_footview, parent, false);
            holder = new FootViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.order_submit_foot_goodsnumber);
            holder.shipFeeView = (TextView) convertView.findViewById(R.id.order_submit_foot_transPrice);
            holder.totalView = (TextView) convertView.findViewById(R.id.order_submit_foot_goodsPrice);
            holder.messageEdit = (EditText) convertView.findViewById(R.id.order_submit_foot_message);
            holder.discountLayout = (ActLinearLayout) convertView.findViewById(R.id.order_submit_discount);
            // Added only at inflation: the holder is the watcher and is reused, so adding it on
            // each bind would stack duplicate watchers.
            holder.messageEdit.addTextChangedListener(holder);
            convertView.setTag(holder);
        } else {
            holder = (FootViewHolder) convertView.getTag();
        }
        holder.bindItem(item);

        return convertView;
    }

    /**
     * Used for both header rows (type 0) and footer rows (type 2). The row is returned so the
     * caller can fill in the footer fields.
     */
    private OrderItem addHeaderItem(String providerId, SaleGoodsModel goods, int viewType, int groupIndex) {
        OrderItem header = new OrderItem(this);
        header.viewType = viewType;
        header.providerId = providerId;
        header.groupIndex = groupIndex;
        header.goods = goods;
        this.items.add(header);

        return header;
    }

    /**
     * childIndex is the goods' position within its provider group.
     */
    private void addGoodsItem(SaleGoodsModel goods, int groupIndex, int index) {
        OrderItem item = new OrderItem(this);
        item.viewType = 1;
        item.goods = goods;
        item.groupIndex = groupIndex;
        item.childIndex = index;
        this.items.add(item);
    }

    /**
     * 构造items
     */
    private void rebuildItems() {
        // Goods are grouped by provider id in a HashMap, so groups follow the map's iteration
        // order, not input order. Goods inside a group keep input order, and an empty saleGoods
        // list gives no rows.
        this.items.clear();
        Map<String, List<SaleGoodsModel>> map = new HashMap<String, List<SaleGoodsModel>>();
        for (SaleGoodsModel model : this.saleGoods) {
            List<SaleGoodsModel> group = map.get(model.getProviderId());
            if (group == null) {
                group = new ArrayList<SaleGoodsModel>();
                map.put(model.getProviderId(), group);
            }
            group.add(model);
        }

        // index is the groupIndex of every row in the current group and grows by one per provider.
        int index = 0;
        for (Map.Entry<String, List<SaleGoodsModel>> item : map.entrySet()) {
            String key = item.getKey();
            List<SaleGoodsModel> group = item.getValue();
            SaleGoodsModel goods = group.get(0);
            addHeaderItem(key, goods, 0, index);

            // The count sums goods numbers, and the price sums distribution price times number.
            // For example, 2 goods at 10.5 and 1 at 4 give a count of 3 and a total of 25,
            // formatted by CommonUtils.decimalFormat.
            int goodsNumber = 0;
            float totalPrice = 0;
            for (int i = 0; i < group.size(); ++i) {
                SaleGoodsModel model = group.get(i);
                addGoodsItem(model, index, i);

                goodsNumber = group == null ? goodsNumber : goodsNumber + group.get(i).getGoodsNumber();
                float priceVar = model.getDistributionPrice();
                totalPrice += priceVar * model.getGoodsNumber();
            }

            // The count text is the two string resources with the goods count between them.
            String titleNumberStr = context.getString(R.string.order_submit_goods_number_title) + goodsNumber
                    + context.getString(R.string.order_submit_goods_number_foot);
            String price = CommonUtils.decimalFormat.format(totalPrice);
            // Like the header, the footer takes the group's first goods. Its totalPrice later
            // gains the ship fee in FootViewHolder.bindItem.
            OrderItem footItem = addHeaderItem(key, group.get(0), 2, index);
            footItem.countText = titleNumberStr;
            footItem.totalPrice = price;
            footItem.providerId = key;

            ++index;
        }
    }
}
