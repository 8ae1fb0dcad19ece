/*
 * Shows a shopping cart in a ListView, grouped by provider: each group is a header row, its goods
 * rows, then a footer row holding the checked totals. setGoodsList regroups the flat goods list,
 * computes footer totals and requests delivery-price rules. The check and delete listeners resync
 * goodsList with the server through cartSyncer, and the reply returns via loadHandler and
 * LoadCartCallback to setGoodsList, closing the loop. Each group's goods and footer share one
 * list, which the header also points to, so getCount and getItem walk groups and that list
 * together.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.dorratro.api.GoodsDetailsHttpCtrl;
import com.dorratro.infomodel.LoadImgModel;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.request.GetDeliverPriceRequest;
import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.request.model.SmProvideSaleRuleModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.SkuUtils;
import com.dorratro.tools.ViewUtils;
import com.dorratro.view.defineview.MImageView;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.App;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShoppingCartAdapter extends BaseAdapter {
    Context context;

    LoadingDialog loadingDialog;
    /**
     * Counts every notifyChange call, whether or not a handler is set; it is used only in the log
     * line.
     */
    private int sendCount = 0;

    //位图的宽高
    private static int imageWidth = (int) DimensionUtils.dipToPx(App.getInstance(), 72.0F);
    /**
     * Computed once when the class loads, from 72 by 63 dp in pixels for the application's
     * display; the image URL in getItemView asks for this size.
     */
    private static int imageHeight = (int) DimensionUtils.dipToPx(App.getInstance(), 63.0F);

    /**
     * ListView的数据源
     */
    List<CartData> groups = new ArrayList<>();

    /**
     * 从服务器同步的数据
     */
    List<SaleGoodsModel> goodsList = new ArrayList<>();
    /**
     * changeHandler receives the codes from notifyChange, and checkedHandler gets an empty message
     * whenever check states may have changed; the owning screen sets both through the setters
     * below, and either may remain null.
     */
    Handler changeHandler = null;
    Handler checkedHandler = null;

    /**
     * 待删除的商品
     */
    SaleGoodsModel pendingDeleteGoods;

    /**
     * Sends goodsList updates and cart deletes to the server; the replies arrive at loadHandler or
     * deleteHandler.
     */
    GoodsDetailsHttpCtrl cartSyncer = new GoodsDetailsHttpCtrl();

    /**
     * Set by DeleteCartCallback to the number of groups before a delete, not to a count of deleted
     * goods.
     */
    public int deletedCount = 0;

    /**
     * Handler 实例，处理加载购物车列表事件
     */
    Handler loadHandler = new Handler(new LoadCartCallback(this));

    /**
     * This handler and loadHandler bind to the Looper of the thread that constructs the adapter,
     * so their callbacks run on that thread.
     */
    Handler deleteHandler = new Handler(new DeleteCartCallback(this));

    /**
     * 运费规则
     */
    List<SmProvideSaleRuleModel> saleRules = null;

    /**
     * There are three row types: header, goods and footer, so getItemViewType must return only 0
     * to 2.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Headers are the CartData rows with goodsCount 0 and footers those with 2, as set in
        // createGroup; goods rows are type 1. This keeps recycled views of one layout from being
        // handed to another.
        return item instanceof CartData ? ((CartData) item).goodsCount : 1;
    }

    public ShoppingCartAdapter(Context context) {
        this.context = context;
        goodsList = new ArrayList<>();
        // A single LoadingDialog is shared by every sync path; each show is followed by a sync
        // whose reply to loadHandler dismisses it.
        loadingDialog = new LoadingDialog(this.context, true, R.string.string_loading);
    }


    public List<SaleGoodsModel> getGoodsList() {
        return goodsList;
    }


    public void setGoodsList(List<SaleGoodsModel> goodsList) {
        // LoadCartCallback calls this after each sync; the list is kept by reference, groups are
        // rebuilt from it, and then the rows redraw.
        this.goodsList = goodsList;
        groupByProvider(goodsList);
        notifyDataSetChanged();
    }

    /**
     * 加载快递费用
     */
    final void loadDeliverPrice() {
        // Recomputes every footer's totals, then joins the provider ids with commas (groups 12 and
        // 7 give "12,7") and requests their delivery-price rules; DeliverPriceCallback stores the
        // rules and redraws.
        String providerIds = "";
        for (int i = 0; i < groups.size(); i++ ) {
            calculateGroupTotal(groups.get(i));

            if (0 == i) {
                providerIds = providerIds + groups.get(i).providerId;
            } else {
                providerIds = providerIds + "," + groups.get(i).providerId;
            }

        }

        GetDeliverPriceRequest deliverPriceRequest = new GetDeliverPriceRequest(providerIds);
        deliverPriceRequest.execute(new DeliverPriceCallback(this));
    }

    /**
     * 按照providerId分类
     */
    private void groupByProvider(List<SaleGoodsModel> goodsList) {
        // groups is cleared first, so every call rebuilds all rows; the goods objects are shared
        // with goodsList rather than copied.
        groups.clear();
        // LinkedTreeMap iterates in insertion order, so groups follow the order in which each
        // provider first appears; providers B, A, B give groups B then A.
        Map<String, List<SaleGoodsModel>> groupDic = new LinkedTreeMap<>();

        for (SaleGoodsModel model : goodsList) {
            List<SaleGoodsModel> goodsSublist = groupDic.get(model.getProviderId());
            if (goodsSublist == null) {
                goodsSublist = new ArrayList<>();
                groupDic.put(model.getProviderId(), goodsSublist);
            }
            goodsSublist.add(model);
        }

        CartData checkAll = new CartData(this);
        int groupIndex = 0;

        int total = 0;
        //新建组池
        Iterator<Map.Entry<String, List<SaleGoodsModel>>> itGroup = groupDic.entrySet().iterator();
        while (itGroup.hasNext()) {
            Map.Entry<String, List<SaleGoodsModel>> group = itGroup.next();

            createGroup(group.getKey(), group.getValue(), groupIndex);
            groupIndex++;
            total++;
        }
        checkAll.status = total;

        // This matches loadDeliverPrice: it fills each footer's totals first, so the redraw in
        // setGoodsList already shows them.
        String providerIds = "";
        for (int i = 0; i < groups.size(); i++ ) {
            calculateGroupTotal(groups.get(i));

            if (0 == i) {
                providerIds = providerIds + groups.get(i).providerId;
            } else {
                providerIds = providerIds + "," + groups.get(i).providerId;
            }

        }

        GetDeliverPriceRequest deliverPriceRequest = new GetDeliverPriceRequest(providerIds);
        // CartSyncCallback only stores the rules, and the redraw in setGoodsList runs before this
        // reply arrives, so no redraw follows it on this path.
        deliverPriceRequest.execute(new CartSyncCallback(this));
    }

    public void clear() {
        // Neither list change triggers a redraw here.
        goodsList.clear();
        groups.clear();
    }

    /**
     * 列表网格数
     */
    @Override
    public int getCount() {
        // Each group adds its goods and its footer (both in goods) plus one header; two groups
        // with 2 and 3 goods give (3+1)+(4+1)=9 rows.
        int count = 0;
        for (CartData group : groups) {
            count = count + group.goods.size() + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Walks the groups while subtracting each group's row span. With group A holding 2 goods
        // (list size 3 with its footer), positions 0 to 3 are A's header, goods, goods and footer.
        // Position 4 fails the size test (3 is not less than 3), drops by 4 to 0, and returns B's
        // header. A position past the end returns null.
        for (CartData group : groups) {
            if (position == 0) {
                //head
                return group;
            } else if (position - 1 < group.goods.size()) {
                return group.goods.get(position - 1);
            } else {
                position -= group.goods.size() + 1;
            }
        }
        return null;
    }

    /**
     * Returns the rule whose numeric providerId, turned into a string, equals the given id, or
     * null when the rules are missing, empty or unmatched; rule id 12 matches "12" but not "012".
     */
    SmProvideSaleRuleModel findSaleRule(String providerId) {
        if (null == saleRules || 0 == saleRules.size() ) {
            return null;
        }

        for (SmProvideSaleRuleModel rule: saleRules) {
            if (String.valueOf(rule.providerId).equals(providerId)) {
                return rule;
            }
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever the groups are rebuilt.
        return position;
    }

    /**
     * 新建组池
     */
    private CartData createGroup(String providerId, List<SaleGoodsModel> goodsList, int groupIndex) {
        // Both header and footer store the group index in totalCount and the provider id; the
        // footer is marked with goodsCount 2.
        CartData foot = new CartData(this);
        // 2 = footer
        foot.goodsCount = 2;
        foot.totalCount = groupIndex;
        foot.providerId = providerId;
        List<Object> subGoodsList = new ArrayList<>();
        // The raw cast lets a CartData footer be appended to the provider's goods sublist, which
        // then becomes the group's row list. Any code reading that list must skip entries that are
        // not SaleGoodsModel. goodsList itself stays goods-only, since the sublists are separate
        // lists.
        subGoodsList = (ArrayList) goodsList;
        subGoodsList.add(foot);
        foot.goods = subGoodsList;


        CartData head = new CartData(this);
        head.providerId = providerId;
        head.totalCount = groupIndex;
        head.goods = subGoodsList;
        // Groups are created only for providers with at least one goods, so index 0 is always a
        // goods, and its provider name becomes the header title.
        head.priceHint = goodsList.get(0).getProviderName();
        groups.add(head);
        return head;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Dispatches on the row object: SaleGoodsModel rows use the item layout, while CartData
        // rows use the header or footer layout by goodsCount. The convertView passed in matches
        // the type because getItemViewType keeps the types apart.
        Object item = getItem(position);

        View itemView = null;

        if (item instanceof SaleGoodsModel) {
            itemView = getItemView((SaleGoodsModel) item, view, parent);
        } else if (item instanceof CartData) {
            if (((CartData) item).goodsCount == 0) {
                itemView = getHeaderView((CartData)item, view, parent);
            } else if (((CartData)item).goodsCount == 2) {
                itemView = getFooterView((CartData)item, view, parent);
            }
        }

        return itemView;
    }

    /**
     * 供应商header
     */
    private View getHeaderView(CartData group, View view, ViewGroup parent) {
        // The holder is created only when the view is inflated and then reused from the tag on
        // recycled views.
        CheckAllHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shopping_cart_headview, parent, false);
            holder = new CheckAllHolder(this);
            view.setTag(holder);
            holder.checkBox = (MImageView) view.findViewById(R.id.order_item_select_itemall);

            holder.titleText = (TextView) view.findViewById(R.id.order_item_head_provideName);
            holder.countText = (TextView) view.findViewById(R.id.order_head_select_line_space);
        } else {
            holder = (CheckAllHolder) view.getTag();
        }

        holder.countText.setVisibility(View.VISIBLE);
        holder.titleText.setText(group.priceHint);
        // A new listener is set on every bind because a recycled header may now show a different
        // group.
        holder.checkBox.setOnClickListener(new HeaderCheckClickListener(this, holder, group));
        holder.bind(group);

        return view;
    }

    private View getFooterView(final CartData group, View view, ViewGroup parent) {
        CartSummaryBar summaryBar;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shopping_cart_footer, parent, false);
            summaryBar = new CartSummaryBar(this);
            summaryBar.bindViews(view);
            view.setTag(summaryBar);
            // The listener is set only at inflation because it points to this view's own
            // summaryBar; the bar is rebound to the current group below on every call.
            summaryBar.clearingButton.setOnClickListener(new FooterClickListener(this, summaryBar));
        } else {
            summaryBar = (CartSummaryBar)view.getTag();
        }
        summaryBar.setCartData(group);
        summaryBar.updateSummary(group);
        return view;
    }


    private View getItemView(SaleGoodsModel goods, View view, ViewGroup parent) {
        CartGoodsEditor cartGoodsEditor;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shopping_cart_item_view, parent, false);
            cartGoodsEditor = new CartGoodsEditor(this);
            view.setTag(cartGoodsEditor);
            // The pairs here follow the layout ids: deleteIcon receives the goods image below,
            // goodsPrice shows the name, and goodsName carries the delete confirmation listener.
            // Keep them matched when changing the layout.
            cartGoodsEditor.goodsImage = (MImageView)view.findViewById(R.id.select_check_btn);
            cartGoodsEditor.deleteIcon = (ImageView)view.findViewById(R.id.shopping_cart_item_img);
            cartGoodsEditor.reduceView = (LinearLayout) view.findViewById(R.id.shopping_cart_item_goods_name_layout);
            cartGoodsEditor.goodsPrice = (TextView) view.findViewById(R.id.goods_cart_item_name);
            cartGoodsEditor.goodsName = (TextView) view.findViewById(R.id.shopping_cart_delete_btn);
            cartGoodsEditor.addView = (LinearLayout) view.findViewById(R.id.shopping_cart_goods_activity);
            cartGoodsEditor.goodsSpec = (TextView) view.findViewById(R.id.goods_shop_price);
            cartGoodsEditor.reduceIcon = (ImageView) view.findViewById(R.id.low_goods_number);
            cartGoodsEditor.quantityText = (TextView) view.findViewById(R.id.goods_number_edit_use);
            cartGoodsEditor.addIcon = (ImageView) view.findViewById(R.id.add_goods_number);
            cartGoodsEditor.container = (View) view.findViewById(R.id.grey_view);
            cartGoodsEditor.stockText = (TextView) view.findViewById(R.id.order_item_select_line_space);
        } else {
            cartGoodsEditor = (CartGoodsEditor) view.getTag();
        }

        // The tags are rebuilt from scratch because a recycled row may still hold the previous
        // goods' tags. Each tag is a RoundCornerTextView that takes its background, text and color
        // from its SmActInfoModel and has a 15 px right margin.
        cartGoodsEditor.addView.removeAllViews();
        if (goods.getSmActInfoModelList() != null && goods.getSmActInfoModelList().size() > 0) {
            cartGoodsEditor.addView.setVisibility(View.VISIBLE);
            for (int i = 0; i < goods.getSmActInfoModelList().size(); i++) {
                SmActInfoModel smActInfoModel = (SmActInfoModel) goods.getSmActInfoModelList().get(i);
                RoundCornerTextView roundCornerTextView = new RoundCornerTextView(context, smActInfoModel.getTitlebg());
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(0, 0, 15, 0);
                roundCornerTextView.setLayoutParams(layoutParams1);
                roundCornerTextView.setText(smActInfoModel.getTitle());
                roundCornerTextView.setTextColor(smActInfoModel.parseTitleColor());
                cartGoodsEditor.addView.addView(roundCornerTextView);
            }
        }

        // 数量编辑
        cartGoodsEditor.quantityText.setOnClickListener(new QuantityEditClickListener(this, cartGoodsEditor));

        //减少数量按钮
        cartGoodsEditor.reduceIcon.setOnClickListener(new ReduceClickListener(this, cartGoodsEditor));
        // Like every listener in this method, it is replaced on each bind, so it acts on the goods
        // currently shown.
        cartGoodsEditor.addIcon.setOnClickListener(
                new AddClickListener(this, cartGoodsEditor));

        cartGoodsEditor.goodsPrice.setOnClickListener(
                new GoodsNameClickListener(this, goods));
        cartGoodsEditor.reduceView.setOnClickListener(
                new GoodsImageClickListener(this, goods));
        cartGoodsEditor.deleteIcon.setOnClickListener(
                new GoodsDeleteClickListener(this, goods));



        // Only isChecked 1 shows as checked; every other value shows unchecked.
        if (goods.getIsChecked() == 1 ) {
            cartGoodsEditor.goodsImage.setMChecked(true);
        } else {
            cartGoodsEditor.goodsImage.setMChecked(false);
        }
        // Rebinding the model lets the add, reduce and quantity listeners read the goods now
        // shown, not the one the view was inflated for.
        cartGoodsEditor.goodsModel = goods;
        cartGoodsEditor.quantityText.setText(String.valueOf(goods.getGoodsNumber()));
        cartGoodsEditor.goodsPrice.setText(goods.getGoodsName());
        // shopPrice is a string parsed as a float; a non-numeric value throws
        // NumberFormatException here and in calculateGroupTotal.
        cartGoodsEditor.goodsSpec.setText("￥" + CommonUtils.decimalFormat.format(Float.parseFloat(goods.getShopPrice())));

        //加减按钮
        updateReduceButton(cartGoodsEditor.reduceIcon, goods.getGoodsNumber());

        //商品图
        String url = SkuUtils.buildSizedImageUrl(goods.getImgUrl(), imageWidth, imageHeight);
        // The goods id travels with the sized URL in LoadImgModel to the image loader.
        LoadImgModel loadImgModel = new LoadImgModel(url, goods.getGoodsId());
        ViewUtils.loadImage(cartGoodsEditor.deleteIcon, loadImgModel);

        //库存或者商品下架
        if (cartGoodsEditor.goodsModel.getGoodsStock() == 0 || !cartGoodsEditor.goodsModel.isOnSale()) {
            // The grey overlay marks goods with zero stock or not on sale; calculateGroupTotal
            // excludes those same goods from the totals.
            cartGoodsEditor.container.setVisibility(View.VISIBLE);
        } else {
            cartGoodsEditor.container.setVisibility(View.GONE);
        }


        //点击事件 勾选图片
        cartGoodsEditor.goodsImage.setOnClickListener(
                new GoodsCheckClickListener(this, goods));

        cartGoodsEditor.goodsName.setOnClickListener(
                new GoodsDeleteConfirmListener(this, goods));
        return view;
    }

    /**
     * Sums price times quantity, and quantity, over goods that are checked, in stock and on sale,
     * and writes both into the group's footer. Example: checked goods at 2.5 x 2 and 10 x 1 give
     * totalPrice 15.0 and checkedCount 3.
     */
    private void calculateGroupTotal(CartData group) {
        float totalPrice = 0f;
        int totalCount = 0;
        for (int i = 0; i < group.goods.size(); i++) {
            if (!(group.goods.get(i) instanceof SaleGoodsModel)) {
                continue;
            }
            SaleGoodsModel goods = (SaleGoodsModel)group.goods.get(i);
            if (goods.getIsChecked() == 1 && goods.getGoodsStock() > 0 && goods.isOnSale()) {
                totalPrice += Float.parseFloat(goods.getShopPrice()) * goods.getGoodsNumber();
                totalCount = totalCount + goods.getGoodsNumber();
            }
        }

        // The footer must be the last entry, as createGroup appends it; DeleteCartCallback removes
        // only goods, so it stays last.
        int position = group.goods.size();
        CartData foot = (CartData)group.goods.get(position - 1);

        //新的总价
        foot.totalPrice = totalPrice;
        //新的选中商品数
        foot.checkedCount = totalCount;
    }

    /**
     * Resyncs goodsList with the server; the reply at LoadCartCallback dismisses the dialog shown
     * here and regroups the list.
     */
    public void refresh() {
        loadingDialog.show();
        cartSyncer.updateCartGoodsList(goodsList, loadHandler);
    }

    public void setChangeHandler(Handler changeHandler) {
        this.changeHandler = changeHandler;
    }

    public void setCheckedHandler(Handler checkedHandler) {
        this.checkedHandler = checkedHandler;
    }

    void notifyChange(int changeCode) {
        // The call is counted even when no changeHandler is set; the code travels as message.what,
        // and the calls shown use 100 and 101.
        sendCount = sendCount + 1;
        LogUtil.log("ShoppingListAdapter", "ShoppingListAdapter sendMessage count=" + sendCount);
        if (changeHandler != null) {
            Message message = new Message();
            message.what = changeCode;
            changeHandler.sendMessage(message);
        }
    }

    void openGoodsInfo(String goodsId) {
        Intent intent = null;

        // Starts GoodsInfoActivity from the adapter's context, passing the goods id as the
        // EXTRA_GOODS_ID string extra.
        intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra(GoodsInfoActivity.EXTRA_GOODS_ID, goodsId);

        context.startActivity(intent);
    }

    private void updateReduceButton(ImageView reduceImageView, int goodsNumber) {
        // A null view is ignored; otherwise the reduce icon is set according to whether the
        // quantity is at most 1.
        if (null == reduceImageView) {
            return;
        }

        if (1 >= goodsNumber) {
            reduceImageView.setImageResource(R.drawable.sm_goods_cart_reduce_ico);
        } else {
            reduceImageView.setImageResource(R.drawable.sm_goods_cart_reduce_ico);
        }
    }
}
