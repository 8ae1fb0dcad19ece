/*
 * Loads one order, chosen by the "order_id" extra, with two requests started from onCreate.
 * OrderDetailRequest runs under a loading dialog and is handled by OrderDetailCallback, and
 * ActDiscountRequest is handled by OrderDetailSubmitCallback. refreshOrder pushes the current
 * order into the adapter, the submit button and the header, so it must only run once order is set.
 * Clicks, list-item actions, cancel confirmation and payment results are each passed to helper
 * classes in this package, which share this activity's package-private fields. The static instance
 * points at the live activity from onCreate until onDestroy.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratro.api.OrderHttpCtrl;
import com.dorratro.api.PayCtrl;
import com.dorratro.request.ActDiscountRequest;
import com.dorratro.request.OrderDetailRequest;
import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.request.model.OrderModel;
import com.dorratro.request.model.SmActOrderSubmitModel;
import com.dorratro.tools.AddressUtils;
import com.dorratro.tools.CommonUtils;
import com.dorratro.view.adapter.OrderDetailAdapter;
import com.dorratro.view.adapter.OrderItemActionListener;
import com.dorratro.view.itemview.OrderDetailsListViewHeadView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

/**
 * Shows one order by id: header details, the goods list, and actions for cancel, pay, remind
 * deliver and buy again.
 */
public class OrderDetilsActivity extends WWBaseActivity {
	TextView submitButton;
	ListView orderListView;
	
	OrderDetailsListViewHeadView headView;
	OrderDetailAdapter orderAdapter;
	
	//订单
	OrderHttpCtrl orderDetailLoader;
	SmActOrderSubmitModel submitModel;
	OrderModel order;
	PayCtrl orderManagerHolder = new PayCtrl();
	/**
	 * Kept so that onDestroy can dismiss the dialog if it is still showing when the activity goes
	 * away.
	 */
	LoadingDialog loadingDialog = null;
	boolean cancelling = false;
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null when no detail screen is alive. If
	 * two are open, the later one wins, and the first one's onDestroy clears the field for both.
	 */
	public static OrderDetilsActivity instance=null;
	
	/**
	 * 显示取消订单窗口
	 * @param model 要取消的订单
	 */
	void showCancelDialog(OrderGoodsModel model) {
		// A null order item shows no dialog.
		if (model == null)
			return;

		InfoDialog dialog = new InfoDialog(this);
		dialog.setMessage("是否确认取消订单？");
		dialog.setCancelText("取消");
		dialog.setConfirmText("确定");

		// CancelOrderDialogListener receives the chosen goods and acts on the confirm button.
		dialog.setOnButtonClickListener(new CancelOrderDialogListener(this, model));

		dialog.show();
	}
	
	/**
	 * The order id travels in "order_id". onCreate falls back to 0 when the extra is missing.
	 */
	public static void launchForResult(Activity activity, int orderId, int requestCode) {
		Intent intent = new Intent(activity, OrderDetilsActivity.class);
		intent.putExtra("order_id", orderId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int orderId = getIntent().getIntExtra("order_id", 0);
		orderDetailLoader = new OrderHttpCtrl();
		// Published before the views exist, so code using instance this early finds the views
		// still null.
		instance=this;
		setContentView(R.layout.order_detils_main_activity_layout);
		
		// The views and adapter are created before the requests start, so the callbacks always
		// find them in place.
		initViews();
		
		loadOrder(orderId);
		requestOrderDetail(orderId);
	}
	
	/**
	 * 刷新订单
	 */
	public void refreshOrder() {
		//更新商品
		orderAdapter.setGoods(order.getOrderGoodses());
		orderAdapter.setOrder(order);
		
		//刷新按钮
		if (order.getStatus() == 1)
			submitButton.setVisibility(View.VISIBLE);
		else
			submitButton.setVisibility(View.GONE);
		
		//显示订单信息
		showOrderInfo();
	}
	
	/**
	 * 加载订单
	 * @param orderId 订单ID
	 */
	private void loadOrder(int orderId) {
		LoadingDialog dialog = new LoadingDialog(this, false, R.string.string_loading);
		loadingDialog = dialog;
		dialog.show();
		OrderDetailRequest request = new OrderDetailRequest(orderId);
		// The same dialog is handed to the callback so that it can be closed when the response
		// arrives.
		request.execute(new OrderDetailCallback(this, dialog));
	}
	
	private void requestOrderDetail(int orderId) {
		ActDiscountRequest request = new ActDiscountRequest(orderId);
		request.execute(new OrderDetailSubmitCallback(this));
	}
	
	/**
	 * 显示订单信息
	 */
	private void showOrderInfo() {
		String statusText = OrderModel.getStatusText(order.getStatus());

		headView.order_detail_TextView_head_status.setText(statusText);
		headView.order_detail_TextView_head_orderAmount.setText("￥" + order.getMoneyPaid());
		headView.order_detail_TextView_head_orderId.setText(order.getOrderSn());
		// An addTime of 0 or less leaves the layout's time text unchanged.
		if (order.getAddTime() > 0L) {
			headView.order_detail_TextView_head_orderTime.setText(CommonUtils.formatTime(order.getAddTime(), "yyyy/MM/dd HH:mm:ss"));
		}


		headView.order_detail_TextView_customer_consignee.setText(order.consignee);
		headView.order_detail_TextView_customer_mobile.setText(order.mobile);
		// The province, city and district codes are turned into strings and looked up in the
		// region data. The street address is then appended directly after the region text.
		String address = AddressUtils.getAddressText(AddressUtils.getRegionData(OrderDetilsActivity.this), "" + order.province, "" + order.city, "" + order.district);
		headView.order_detail_TextView_customer_address.setText("地址:" + address + order.address);
	}
	@Override
	protected void onDestroy() {
		// Clearing instance and closing the dialog happen before super.onDestroy, so a showing
		// dialog is not left attached to a destroyed window.
		instance=null;
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		super.onDestroy();
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		findViews();
		headView = new OrderDetailsListViewHeadView(this);
		// The header is added before setAdapter, which older ListView versions require.
		orderListView.addHeaderView(headView);
		orderAdapter = new OrderDetailAdapter(this);
		orderAdapter.setActionListener(actionListener);
		orderListView.setAdapter(orderAdapter);
		
		submitButton.setOnClickListener(clickListener);
		findViewById(R.id.order_manager_back_img).setOnClickListener(clickListener);
	}
	
	/**
	 * 查找控件
	 */
	private void findViews() {
		orderListView = (ListView) findViewById(R.id.order_detail_listview);
		submitButton = (TextView) findViewById(R.id.order_detils_submit_btn);
	}
	
	/**
	 * 点击监听
	 */
	private View.OnClickListener clickListener = new OrderDetailClickListener(this);
	
	/**
	 * 执行结果
	 */
	Handler resultHandler = new Handler(new PayTradeHandler(this));
	
	/**
	 * 动作监听
	 */
	private OrderItemActionListener actionListener = new OrderItemListener(this);

}
