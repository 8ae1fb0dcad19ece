/*
 * Grouped list adapter for the order list. Each OrderModel is a group with a header (shop logo,
 * order number, status), one child row per goods entry, and a footer with the item count, the
 * amount paid and the buttons its status allows. The orders list is the only data source: counts
 * and item getters all index into it. The footer buttons and the expand text carry their order as
 * a view tag, and the adapter, acting as their shared click listener, forwards that order to the
 * OrderActionListener.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.request.model.OrderModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.view.list.GroupedListAdapter;
import com.dorratro.view.list.ItemPosition;
import com.dorratro.wanwumarket.App;
import com.dorratro.wanwumarket.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OrderExpandableAdapter extends GroupedListAdapter implements
		View.OnClickListener {

	/**
	 * Used to inflate rows and load images, and read by RefundPayAfterListener to start
	 * activities.
	 */
	Context context;

	/**
	 * Starts empty, so every count is zero before the first addOrders.
	 */
	private List<OrderModel> orders = new ArrayList<OrderModel>();

	/**
	 * When this is null, onClick ignores every footer tap.
	 */
	private OrderActionListener listener;

	/**
	 * Both sizes are 60 dp converted to pixels once, when the class loads, so App.getInstance()
	 * must already return an instance at that point.
	 */
	private static int goodsImageWidth = (int) DimensionUtils.dpToPx(App
			.getInstance(), 60.0F);
	private static int goodsImageHeight = (int) DimensionUtils.dpToPx(App
			.getInstance(), 60.0F);

	public OrderExpandableAdapter(Context context, OrderActionListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void clearOrders() {
		this.orders.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Appends without notifying, so callers must call notifyDataSetChanged for the list to redraw.
	 * A null or empty list is ignored.
	 */
	public void addOrders(List<OrderModel> orders) {
		if (orders == null || orders.size() == 0) {
			return;
		}
		this.orders.addAll(orders);
	}

	/**
	 * Matches by orderId and copies the new values into the existing model in place, so views
	 * holding that instance as a tag see the change. With no match nothing happens, and no refresh
	 * is triggered in either case.
	 */
	public void updateOrder(OrderModel order) {
		if (order == null) {
			return;
		}
		for (OrderModel m : orders) {
			if (m.orderId == order.orderId) {
				m.copyWithModel(order);
				break;
			}
		}
	}

	public void removeOrder(OrderModel order) {
		if (order == null) {
			return;
		}
		int index = 0;
		for (OrderModel orderModel : orders) {
			if (orderModel.orderId == order.orderId) {
				// Leaving the loop right after removing matters: continuing the for-each over the
				// changed list would throw ConcurrentModificationException.
				orders.remove(index);
				break;
			}
			index++;
		}
	}

	@Override
	protected Object getChildItem(ItemPosition position) {
		OrderModel order = orders.get(position.groupIndex);
		return order.orderGoodses.get(position.childIndex);
	}

	@Override
	protected View getChildView(ItemPosition position, View view,
			ViewGroup parent) {
		// Child rows are reused: the holder built on first inflation is kept as the tag and
		// supplies the views on later binds.
		OrderItemHolder holder = null;
		OrderGoodsModel data = (OrderGoodsModel) getChildItem(position);
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.order_manager_item_view, parent, false);
			holder = new OrderItemHolder(this);
			view.setTag(holder);
			holder.titleText = (TextView) view
					.findViewById(R.id.order_main_item_title);
			holder.priceText = (TextView) view
					.findViewById(R.id.order_main_item_price);
			holder.numberText = (TextView) view
					.findViewById(R.id.order_main_item_number);
			holder.refundStatusText = (TextView) view
					.findViewById(R.id.order_main_item_refund_status);
			holder.goodsTypeLayout = (LinearLayout) view
					.findViewById(R.id.goods_type_layout);
		} else {
			holder = (OrderItemHolder) view.getTag();
		}
		holder.titleText.setText(data.goodsName);
		holder.priceText.setText("¥"
				+ CommonUtils.decimalFormat.format(data.distributionPrice));
		holder.numberText.setText("x" + data.goodsNumber);
		OrderModel order = orders.get(position.groupIndex);
		// The group order's payWay goes to the label's click listener, which checks it together
		// with the goods' providerStatus.
		bindStatus(holder.refundStatusText, data, order.payWay);
		return view;
	}

	/**
	 * Only goods status 20, 21 or 22 makes the label visible, with text from
	 * OrderModel.getStatusText. Any other status hides it.
	 */
	private void bindStatus(TextView refundStatusText, OrderGoodsModel goods,
			int payWay) {
		if (20 == goods.status) {
			refundStatusText.setVisibility(View.VISIBLE);
			refundStatusText.setText(OrderModel.getStatusText(goods.status));
		} else if (21 == goods.status) {
			refundStatusText.setVisibility(View.VISIBLE);
			refundStatusText.setText(OrderModel.getStatusText(goods.status));
		} else if (22 == goods.status) {
			refundStatusText.setVisibility(View.VISIBLE);
			refundStatusText.setText(OrderModel.getStatusText(goods.status));
		} else {
			refundStatusText.setVisibility(View.GONE);
		}

		// The listener is replaced on every bind, so a recycled row opens the goods it currently
		// shows rather than an earlier one.
		refundStatusText
				.setOnClickListener(new RefundPayAfterListener(this, goods, payWay));
	}

	@Override
	protected int getGroupCount() {
		return orders.size();
	}

	@Override
	protected int getChildCount(int groupPosision) {
		return orders.get(groupPosision).orderGoodses.size();
	}

	@Override
	public boolean hasHeader(int groupPosition) {
		return true;
	}

	@Override
	public boolean hasFooter(int groupPosition) {
		return true;
	}

	@Override
	public View getHeaderView(int groupPosition, View view, ViewGroup parent) {
		OrderModel order = (OrderModel) getHeaderItem(groupPosition);
		// Unlike child rows, headers keep no holder, so the three views are looked up again on
		// each bind.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.order_manager_item_headview, null);
		}
		ImageView shopImage = (ImageView) view
				.findViewById(R.id.oreder_submit_goods_shop_img);
		TextView shopNameText = (TextView) view
				.findViewById(R.id.oreder_submit_goods_shop_name);
		TextView payStatusText = (TextView) view
				.findViewById(R.id.headerview_pay_status);

		// An empty logo string becomes null, which Picasso treats as no request while still
		// showing the placeholder.
		String url = TextUtils.isEmpty(order.shoplogo) ? null : order.shoplogo;
		Picasso.with(context).load(url).placeholder(R.drawable.ic_launcher)
				.fit().into(shopImage);

		// The text is cleared explicitly when there is no order number, so a recycled header never
		// keeps another order's number.
		if (!TextUtils.isEmpty(order.orderSn)) {
			shopNameText.setText("订单号：" + order.orderSn);
		} else {
			shopNameText.setText("");
		}
		payStatusText.setText(OrderModel.getStatusText(order.status));
		return view;
	}

	@Override
	public View getFooterView(int groupPosition, View view, ViewGroup parent) {
		OrderFootHolder holder = null;
		OrderModel order = (OrderModel) getFooterItem(groupPosition);
		// Binding writes the first goods' providerId into the order model itself. Orders with no
		// goods keep their current value.
		if (order.orderGoodses != null && order.orderGoodses.size() > 0) {
			order.providerId = order.orderGoodses.get(0).providerId;
		}
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.order_manager_item_footview, null);
			holder = new OrderFootHolder(this);
			view.setTag(holder);

			holder.expandText = (TextView) view.findViewById(R.id.tv_expand);
			holder.goodsCountText = (TextView) view
					.findViewById(R.id.order_foot_goodsCount);
			holder.payTitleText = (TextView) view
					.findViewById(R.id.order_foot_pay_price_title);
			holder.payPriceText = (TextView) view
					.findViewById(R.id.order_foot_pay_price);
			holder.actionLayout = view
					.findViewById(R.id.order_manager_item_foot_ctrl_layout);
			holder.cancelButton = view.findViewById(R.id.order_foot_cancle_order);
			holder.submitButton = view.findViewById(R.id.order_foot_submit_order);
			holder.noticeButton = view.findViewById(R.id.order_foot_notice);
			holder.buyAgainButton = view.findViewById(R.id.order_foot_buy_again);

			holder.expandText.setOnClickListener(this);
			holder.cancelButton.setOnClickListener(this);
			holder.submitButton.setOnClickListener(this);
			holder.buyAgainButton.setOnClickListener(this);
			holder.noticeButton.setOnClickListener(this);
		} else {
			holder = (OrderFootHolder) view.getTag();
		}

		// goodsNumber fills a %d slot, so it must be an integer type. The expand text copies the
		// same string.
		holder.goodsCountText.setText(String.format("共%d件商品",
				order.goodsNumber));
		holder.expandText.setText(holder.goodsCountText.getText());

		String pricetmp = "¥" + CommonUtils.decimalFormat.format(order.moneyPaid);

		holder.payPriceText.setText(pricetmp);
		holder.expandText.setTag(order);
		// The expand link replaces the plain count when the order has more than two kinds but at
		// most two goods rows loaded. For example, kindNumber 5 with 2 rows shows the link, while
		// kindNumber 5 with 5 rows, or kindNumber 2, shows the count. orderGoodses must be
		// non-null here.
		if (order.kindNumber > 2 && order.orderGoodses.size() <= 2) {
			holder.expandText.setVisibility(View.VISIBLE);
			holder.goodsCountText.setVisibility(View.GONE);
		} else {
			holder.expandText.setVisibility(View.GONE);
			holder.goodsCountText.setVisibility(View.VISIBLE);
		}

		// Everything is hidden first because the view may be recycled from another order. Each
		// check below then turns on only its own button and the shared bar, so several buttons can
		// show at once.
		holder.actionLayout.setVisibility(View.GONE);
		holder.cancelButton.setVisibility(View.GONE);
		holder.submitButton.setVisibility(View.GONE);
		holder.noticeButton.setVisibility(View.GONE);
		holder.buyAgainButton.setVisibility(View.GONE);

		if (OrderModel.canNotifyDeliver(order.status)) { // 提醒发货
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.noticeButton.setVisibility(View.VISIBLE);
		}

		if (OrderModel.canPay(order.status)) { // "提交订单"
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.submitButton.setVisibility(View.VISIBLE);
		}
		if (OrderModel.canCancel(order.status, order.payWay)) { // "取消订单"
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.cancelButton.setVisibility(View.VISIBLE);
		}

		if (OrderModel.canBuyAgain(order.status)) { // 再次购买
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.buyAgainButton.setVisibility(View.VISIBLE);
		}
		// Tags are set on every bind, even on hidden buttons, so a tap always reports the order
		// currently shown.
		holder.cancelButton.setTag(order);
		holder.submitButton.setTag(order);
		holder.buyAgainButton.setTag(order);
		holder.noticeButton.setTag(order);

		return view;
	}

	@Override
	public void onClick(View v) {
		// A view with a null tag is ignored, and so is any tap while listener is null. Ids other
		// than the five footer views do nothing.
		OrderModel order = (OrderModel) v.getTag();
		if (v.getTag() != null && listener != null) {
			switch (v.getId()) {
				case R.id.tv_expand:
					listener.onExpand(order);
					break;
				case R.id.order_foot_cancle_order:
					listener.onCancelOrder(order);
					break;
				case R.id.order_foot_submit_order:
					listener.onSubmitOrder(order);
					break;
				case R.id.order_foot_buy_again:
					listener.onBuyAgain(order);
					break;
				case R.id.order_foot_notice:
					listener.onNotice(order);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public Object getHeaderItem(int groupPosition) {
		return orders.get(groupPosition);
	}

	@Override
	public Object getFooterItem(int groupPosition) {
		return orders.get(groupPosition);
	}

}
