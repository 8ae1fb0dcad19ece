/*
 * Turns an order's goods into a flat list of rows grouped by provider. rebuildRows emits, for each
 * provider group, a header row (type 0), one row per goods item (type 1) and a footer row (type
 * 2), and getView dispatches on that type to the matching builder. The row list is derived state,
 * rebuilt every time notifyDataSetChanged runs, including from setGoods and markProviderStatus.
 * Goods and footer rows read the shared order, so setOrder must be called before they are drawn.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.api.OrderShowCtrl;
import com.dorratro.infomodel.ExpressInfoModel;
import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.request.model.OrderModel;
import com.dorratro.request.model.SmActProviderModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.tools.SkuUtils;
import com.dorratro.view.defineview.ActLinearLayout;
import com.dorratro.view.price.PriceLabelBinder;
import com.dorratro.wanwumarket.App;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情列表适配器，按供应商分组生成头部(0)、商品(1)和底部(2)三类行
 */
public class OrderDetailAdapter extends BaseAdapter {
    /**
     * Thumbnail size in pixels, computed once when the class loads: 60 dp at a density of 2.0
     * gives 120 px. It is passed to SkuUtils.buildSizedImageUrl to request a sized image.
     */
    private static int imageWidth = (int) DimensionUtils.dipToPx(App.getInstance(),
            60);
    private static int imageHeight = (int) DimensionUtils.dipToPx(App.getInstance(), 60);
    /**
     * Starts empty so rebuildRows works when no goods are passed in. setGoods stores the caller's
     * list itself, so markProviderStatus edits the caller's own objects.
     */
    private List<OrderGoodsModel> goods = new ArrayList<OrderGoodsModel>();
    Context context;
    OrderModel order;
    ExpressInfoModel expressInfo = null;
    /**
     * One entry per visible row; positions given to getView index this list, never goods directly.
     */
    private List<OrderQueryState> rows = new ArrayList<OrderQueryState>();
    /**
     * Matched against footer rows by providerId to supply activity info; may stay null.
     */
    private List<SmActProviderModel> providers;

    LoadingDialog progressDialog = null;

    /**
     * Receives selectPosition(98) from markProviderStatus once every goods item passes the
     * completion check.
     */
    OrderItemActionListener actionListener = null;

    public OrderDetailAdapter(Context context) {
        this(context, null);
    }

    public OrderDetailAdapter() {

    }

    /**
     * A null goods list keeps the empty default. Rows are built here at once, so getCount is
     * correct before any notifyDataSetChanged.
     */
    public OrderDetailAdapter(Context context, List<OrderGoodsModel> goods) {
        this.context = context;
        if (goods != null) {
            this.goods = goods;
        }
        progressDialog = new LoadingDialog(context, true, R.string.string_loading);
        rebuildRows(); // 生成行数据
    }

    public void setActionListener(OrderItemActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Only stores the order and triggers no refresh. Goods and footer rows dereference it, so it
     * must be set before they are drawn.
     */
    public void setOrder(OrderModel order) {
        this.order = order;
    }

    /**
     * Goes through the overridden notifyDataSetChanged, which rebuilds rows before the list asks
     * for counts.
     */
    public void setGoods(List<OrderGoodsModel> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * Must match the three row types that rebuildRows produces. ListView expects every value of
     * getItemViewType to lie in 0..count-1, and hands a recycled view only to a builder of the
     * same type.
     */
    @Override
    public int getViewTypeCount() {
        return 3; // 返回3个view类型
    }

    @Override
    public int getItemViewType(int position) {
        OrderQueryState row = rows.get(position);
        return row.viewType;
    }

    public void setProviders(List<SmActProviderModel> providers) {
        this.providers = providers;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = null;
        switch (type) {
            case 0:
                // 绘制头部
                view = buildHeadView(position, convertView, parent);
                break;
            case 1:
                // 绘制物品
                view = buildGoodsView(position, convertView, parent);
                break;
            case 2:
                // 绘制底部
                view = buildFootView(position, convertView, parent);
                break;
        }
        return view;
    }

    /**
     * Rows are rebuilt before super notifies observers, so getCount and getItemViewType already
     * reflect the new goods when the list queries them again. In the reverse order the list would
     * read stale rows.
     */
    @Override
    public void notifyDataSetChanged() {
        rebuildRows();
        super.notifyDataSetChanged();
    }

    /**
     * Header rows carry the group's first goods item, whose provider logo and company name
     * describe the whole group.
     */
    private View buildHeadView(int position, View convertView, ViewGroup parent) {
        OrderQueryState row = rows.get(position);
        OrderHeadHolder headHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.order_detils_head_view, parent, false);
            headHolder = new OrderHeadHolder(this);
            convertView.setTag(headHolder);
            headHolder.shopImage = (ImageView) convertView
                    .findViewById(R.id.order_submit_goods_shop_img);
            headHolder.shopNameText = (TextView) convertView
                    .findViewById(R.id.order_submit_goods_shop_name);
            headHolder.payStatusText = (TextView) convertView
                    .findViewById(R.id.headerview_pay_status);
        } else {
            headHolder = (OrderHeadHolder) convertView.getTag();
        }
        OrderGoodsModel goods = row.goods;
        String shopImageurl = goods.providerLogoUrl;
        // An empty logo URL falls back to the launcher icon and an empty name to the app name.
        // Both branches write the view, so a recycled header never keeps the previous provider's
        // content.
        if (TextUtils.isEmpty(shopImageurl)) {
            headHolder.shopImage.setImageResource(R.drawable.ic_launcher);
        } else {
            Picasso.with(context).load(shopImageurl).into(headHolder.shopImage);
        }
        String shopName = goods.providerCompanyName;
        if (TextUtils.isEmpty(shopName)) {
            headHolder.shopNameText.setText(context.getString(R.string.app_name));
        } else {
            headHolder.shopNameText.setText(shopName);
        }

        return convertView;
    }

    private View buildGoodsView(int position, View convertView, ViewGroup parent) {
        OrderQueryState row = rows.get(position);
        OrderGoodsModel goods = row.goods;
        OrderGoodsHolder goodsHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.order_detils_goods_item_view, null);
            goodsHolder = new OrderGoodsHolder(this);
            convertView.setTag(goodsHolder);
            goodsHolder.goodsLayout = (LinearLayout) convertView
                    .findViewById(R.id.order_detils_goods_content_layout);
            goodsHolder.actionLayout = (LinearLayout) convertView
                    .findViewById(R.id.order_detail_goods_item_layout);
            goodsHolder.titleText = (TextView) convertView
                    .findViewById(R.id.order_details_title_name);
            goodsHolder.priceText = (TextView) convertView
                    .findViewById(R.id.goods_details_price);
            goodsHolder.countText = (TextView) convertView
                    .findViewById(R.id.goods_details_numbers);
            goodsHolder.statusText = (TextView) convertView
                    .findViewById(R.id.order_details_btn_returnGoods);
            goodsHolder.goodsImage = (ImageView) convertView.findViewById(R.id.goods_image_ico);
            goodsHolder.expressText = (TextView) convertView
                    .findViewById(R.id.order_detils_goods_status);
            goodsHolder.expressLayout = (LinearLayout) convertView
                    .findViewById(R.id.goods_type_layout);
            goodsHolder.refundLayout = (LinearLayout) convertView
                    .findViewById(R.id.goods_status_layout);
        } else {
            goodsHolder = (OrderGoodsHolder) convertView.getTag();
        }

        // A goods row directly before a footer is the group's last item, and its content area is
        // painted white.
        if (position + 1 < rows.size() && getItemViewType(position + 1) == 2) {
            // 下一行是FOOT类型, 这个项目的背景为白色
            goodsHolder.goodsLayout.setBackgroundColor(Color.WHITE);
        }
        goodsHolder.expressText.setVisibility(View.GONE);
        goodsHolder.expressText.setOnClickListener(new StatusClickListener());
        // Click handlers are created anew on each bind, so they capture this row's goods and not
        // the goods a recycled view showed before.
        convertView.setOnClickListener(new PayDetailClickListener(this, goods));
        // Uses only the first encrypted image URL, resized to the thumbnail size, with a
        // placeholder while it loads.
        if (goods.getEncryptImgUrl() != null && goods.getEncryptImgUrl().size() > 0) {
            String imgUrl = SkuUtils.buildSizedImageUrl(
                    goods.getEncryptImgUrl().get(0),
                    imageWidth, imageHeight);
            Picasso.with(context).load(imgUrl)
                    .placeholder(R.drawable.goods_default)
                    .into(goodsHolder.goodsImage);
        } else {
            // Cancelling matters for recycled views: otherwise a Picasso load started for the
            // previous row could finish later and replace the default image.
            Picasso.with(context).cancelRequest(goodsHolder.goodsImage);
            goodsHolder.goodsImage.setImageResource(R.drawable.goods_default);
        }
        goodsHolder.titleText.setText(goods.getGoodsName());
        goodsHolder.priceText.setText("¥"
                + CommonUtils.decimalFormat.format(goods
                .getGoodsPrice()));
        goodsHolder.countText.setText("x" + goods.getGoodsNumber());

        // Refund options are chosen in a fixed order. canRefund decides first, from the goods
        // status, the order's pay way and the give flag. Only when a refund is not allowed do
        // statuses 20, 21 and 22 show 退款中, 退款成功 and 退款失败, each with its own click target. Every
        // branch sets visibility, so a recycled row never keeps another row's button.
        if (OrderModel.canRefund(goods.getStatus(), order.getPayWay(), goods.isGive())) {

            goodsHolder.refundLayout.setVisibility(View.VISIBLE);
            goodsHolder.statusText.setText("退款");
            goodsHolder.statusText.setVisibility(View.VISIBLE);
            goodsHolder.statusText.setOnClickListener(new RefundClickListener(this, goods));
        } else {
            if (20 == goods.getStatus()) {
                goodsHolder.refundLayout.setVisibility(View.VISIBLE);
                goodsHolder.statusText.setText("退款中");
                goodsHolder.statusText.setVisibility(View.VISIBLE);
                goodsHolder.statusText.setOnClickListener(new RefundDetailViewListener(this, goods));
            } else if (21 == goods.getStatus()) {
                goodsHolder.refundLayout.setVisibility(View.VISIBLE);
                goodsHolder.statusText.setText("退款成功");
                goodsHolder.statusText.setVisibility(View.VISIBLE);
                goodsHolder.statusText.setOnClickListener(new RefundDetailLinkListener(this, goods));
            } else if (22 == goods.getStatus()) {
                goodsHolder.refundLayout.setVisibility(View.VISIBLE);
                goodsHolder.statusText.setText("退款失败");
                goodsHolder.statusText.setVisibility(View.VISIBLE);
                goodsHolder.statusText.setOnClickListener(new PayAfterRefundDetailListener(this, goods));
            } else {
                // Other statuses hide the refund area. The status text becomes INVISIBLE, so it
                // still takes its layout space.
                goodsHolder.refundLayout.setVisibility(View.GONE);
                goodsHolder.statusText.setVisibility(View.INVISIBLE);
            }
        }
        // PriceLabelBinder receives the goods price, the distribution price and the give flag,
        // together with the price view and the label container.
        PriceLabelBinder.bindPriceLabels(context, goodsHolder.expressLayout,
                goods.getGoodsPrice(), goods.getDistributionPrice(), goodsHolder.priceText,
                goods.isGive());
        return convertView;
    }

    /**
     * Shows a two-button dialog whose clicks go to ExpressCopyDialogListener, which receives this
     * adapter and the given phone number.
     */
    void showContactDialog(String phoneNum) {
        final InfoDialog dialog = new InfoDialog(context);
        dialog.setMessage("订单已确认收货，退换货请联系供应商。");
        dialog.setTitleGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        dialog.setCancelText("取消");
        dialog.setConfirmText("联系供应商");
        dialog.setOnButtonClickListener(new ExpressCopyDialogListener(this, phoneNum));
        dialog.show();
    }

    /**
     * Footer rows carry the group's first goods item and its providerId; the order supplies the
     * paid amount and the action buttons.
     */
    private View buildFootView(int position, View convertView, ViewGroup parent) {
        OrderQueryState row = rows.get(position);
        OrderGoodsModel goods = row.goods;
        ExpressStatusHolder footHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_detils_foot_view,
                    null);
            footHolder = new ExpressStatusHolder(this);
            convertView.setTag(footHolder);

            footHolder.goods = goods;
            footHolder.titleText = (TextView) convertView
                    .findViewById(R.id.order_detils_foot_payprice);
            footHolder.expressLayout = (LinearLayout) convertView
                    .findViewById(R.id.order_detils_foot_express_layout);
            footHolder.detailLayout = (LinearLayout) convertView
                    .findViewById(R.id.leave_message_layout);
            footHolder.timeText = (TextView) convertView
                    .findViewById(R.id.order_detils_foot_express_info_date);
            footHolder.contextText = (TextView) convertView
                    .findViewById(R.id.order_detils_foot_express_info_context);
            footHolder.footLayout = (LinearLayout) convertView
                    .findViewById(R.id.order_detils_foot_handel_layout);
            footHolder.phoneText = (TextView) convertView
                    .findViewById(R.id.order_detils_foot_hande_notice);
            footHolder.copyText = (TextView) convertView
                    .findViewById(R.id.order_detils_cancle_order);
            footHolder.timelineLayout = (ActLinearLayout) convertView
                    .findViewById(R.id.order_detils_act_layout);
            footHolder.companyText = (TextView) convertView
                    .findViewById(R.id.order_detail_foot_buy_again);
        } else {
            footHolder = (ExpressStatusHolder) convertView.getTag();
        }
        // Assigned again on every bind, not only after inflation, so a recycled footer acts on the
        // goods of its new group.
        footHolder.goods = goods;
        footHolder.timelineLayout.setIsNeedArrive(false);
        // The first provider whose id equals the row's providerId supplies the activity timeline.
        // A null or empty providers list skips this step.
        if (providers != null && providers.size() > 0) {
            for (SmActProviderModel p : providers) {
                if (row.providerId == p.providerId) {
                    footHolder.timelineLayout.setActInfos(p.act);
                    break;
                }
            }
        }
        footHolder.timelineLayout.setSingeLine(false);

        // Shows the order's total paid amount, which is the same on every footer and not a
        // per-provider sum.
        footHolder.titleText.setText("¥"
                + CommonUtils.decimalFormat.format(order
                .getMoneyPaid()));
        // The action bar starts hidden, and each of the cancel, notify-deliver and buy-again
        // checks below can reveal it. It is therefore visible only when at least one action
        // applies.
        footHolder.footLayout.setVisibility(View.GONE);
        if (OrderModel.isShowProviderExpress(footHolder.goods
                .getProviderStatus())) {
            footHolder.expressLayout.setVisibility(View.VISIBLE);
            // A new OrderShowCtrl is created and loaded on every bind that shows the express area,
            // and it reports through the holder's handler.
            footHolder.dataHolder = new OrderShowCtrl(order);
            footHolder.dataHolder.load(footHolder.handler);

            footHolder.expressLayout.setOnClickListener(new ExpressInfoClickListener(this, goods));
        } else {
            footHolder.expressLayout.setVisibility(View.GONE);
        }
        footHolder.detailLayout.setOnClickListener(new LeaveMessageClickListener(this));
        // The cancel button's tag is set to the group's first goods item before its listener is
        // attached.
        if (OrderModel.canCancel(order.getStatus(), order.getPayWay())) {
            footHolder.footLayout.setVisibility(View.VISIBLE);
            footHolder.copyText.setVisibility(View.VISIBLE);
            footHolder.copyText.setTag(footHolder.goods);
            footHolder.copyText.setOnClickListener(new OrderGoodsActionListener(this));
        } else {
            footHolder.copyText.setVisibility(View.GONE);
        }
        // The notify-deliver button has three states: clickable when canNotifyDeliver allows it,
        // shown greyed with an EmptyClickListener when the order reports NOTIFY_UNCLICK, and
        // hidden otherwise.
        if (OrderModel.canNotifyDeliver(order.getStatus())) {
            footHolder.footLayout.setVisibility(View.VISIBLE);
            footHolder.phoneText.setTag(footHolder.goods);
            footHolder.phoneText.setVisibility(View.VISIBLE);
            footHolder.phoneText.setOnClickListener(new OrderGoodsSecondaryActionListener(this));
        } else if (OrderModel.NOTIFY_UNCLICK == order.getNotifyDeliverButtonStatus()) {
            footHolder.footLayout.setVisibility(View.VISIBLE);
            footHolder.phoneText.setBackgroundResource(R.drawable.shap_crile_noback_unclick);
            footHolder.phoneText.setTextColor(Color.parseColor("#FF808080"));
            footHolder.phoneText.setTag(footHolder.goods);
            footHolder.phoneText.setVisibility(View.VISIBLE);
            footHolder.phoneText.setOnClickListener(new EmptyClickListener(this));
        } else {
            footHolder.phoneText.setVisibility(View.GONE);
        }
        if (OrderModel.canBuyAgain(order.getStatus())) {
            footHolder.companyText.setVisibility(View.VISIBLE);
            footHolder.footLayout.setVisibility(View.VISIBLE);
        } else {
            footHolder.companyText.setVisibility(View.GONE);
        }
        footHolder.companyText.setOnClickListener(new OrderClickListener(this));
        return convertView;
    }

    void markProviderStatus(int providerId) {
        // 将该供应商的商品状态置为98，全部商品完成时通知监听者
        boolean canAppraise = true;
        for (OrderGoodsModel g : goods) {
            if (g.getProviderId() == providerId) {
                g.status = 98;
                g.providerStatus = 98;
            }
            // The check covers all goods, not only this provider's, and sees the status just
            // written. An empty goods list leaves it true, so the listener still fires.
            canAppraise = canAppraise && OrderModel.isCompleteState(g.getStatus());
        }

        if (canAppraise && actionListener != null) {
            actionListener.selectPosition(98);
        }

        notifyDataSetChanged();
    }

    /**
     * Used for both header (type 0) and footer (type 2) rows. It returns the row so the caller can
     * attach the footer totals.
     */
    private OrderQueryState addProviderRow(int providerId, OrderGoodsModel goods, int type,
                                    int indexOfProvider) {
        OrderQueryState d = new OrderQueryState(this);
        d.viewType = type;
        d.goods = goods;
        d.providerId = providerId;
        d.providerIndex = indexOfProvider;
        this.rows.add(d);
        return d;
    }

    private void addGoodsRow(OrderGoodsModel goods, int indexOfProvider, int indexOfGoods) {
        OrderQueryState row = new OrderQueryState(this);
        row.viewType = 1;
        row.goods = goods;
        row.providerIndex = indexOfProvider;
        row.goodsIndex = indexOfGoods;
        rows.add(row);
    }

    private void rebuildRows() {
        rows.clear();
        // Groups goods by provider id in a HashMap, so groups come out in the map's iteration
        // order, not in the order the goods arrive. Items inside a group keep their input order.
        Map<Integer, List<OrderGoodsModel>> groups = new HashMap<Integer, List<OrderGoodsModel>>();
        for (OrderGoodsModel g : goods) {
            List<OrderGoodsModel> groupList = groups.get(g.getProviderId());
            if (groupList == null) {
                groupList = new ArrayList<OrderGoodsModel>();
                groups.put(g.getProviderId(), groupList);
            }
            groupList.add(g);
        }
        int providerIndex = 0;
        // Example: goods A1 and A2 from provider 7 and B1 from provider 9 give header 7, A1, A2,
        // footer 7, header 9, B1, footer 9, with the two groups in whichever order the map yields.
        // An empty goods list produces no rows.
        for (Map.Entry<Integer, List<OrderGoodsModel>> entry : groups.entrySet()) {
            Integer providerId = entry.getKey();
            List<OrderGoodsModel> items = entry.getValue();

            // 生成一行供应商行
            addProviderRow(providerId, items.get(0), 0, providerIndex);

            float allDistanceFee = 0.0F;
            float allShipFee = 0.0F;
            for (int i = 0; i < items.size(); ++i) {
                OrderGoodsModel item = items.get(i);
                addGoodsRow(item, providerIndex, i);
                // Only positive amounts are summed, so a zero or negative fee never lowers the
                // totals. Example: distribution 2.0 and ship 3.0 on one item plus ship 1.5 on
                // another give allDistanceFee 2.0 and allShipFee 4.5, so total is 6.5 before
                // formatting.
                if (item.getDistributionAmount() > 0) {
                    allDistanceFee += item.getDistributionAmount();
                }
                if (item.getShipFee() > 0) {
                    allShipFee += item.getShipFee();
                }
            }
            String total = CommonUtils.decimalFormat.format(allDistanceFee + allShipFee);
            String shipTotal = CommonUtils.decimalFormat.format(allShipFee);
            OrderQueryState rowFoot = addProviderRow(providerId, items.get(0), 2,
                    providerIndex);
            // The footer keeps the distribution-plus-shipping total and the shipping-only total as
            // formatted strings.
            rowFoot.totalText = total;
            rowFoot.shipText = shipTotal;
            providerIndex++;
        }
    }

    /**
     * The Handler binds to the Looper of the thread that constructs the adapter and passes its
     * messages to ProviderMessageCallback, which holds this adapter.
     */
    private Handler handler = new Handler(new ProviderMessageCallback(this));
}
