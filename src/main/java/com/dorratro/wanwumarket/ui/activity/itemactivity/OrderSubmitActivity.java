/*
 * Builds the order confirmation screen from the goods, activity info and cart ids in the starting
 * Intent, then shows a running total, a delivery address and a choice of payment method. onCreate
 * groups the goods by provider, inflates the layout and attaches the head view. initData then
 * wires the footer, payment choice and adapter, and onStart loads the address each time the screen
 * becomes visible. calculateTotal rebuilds the total from the grouped goods, the shipping fee list
 * and the activity amounts held in fields. Network replies come back through Handler fields and
 * callback objects that are given this activity.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratro.api.GoodsDetailsHttpCtrl;
import com.dorratro.api.LoginCtrl;
import com.dorratro.api.NoteHttpCtrl;
import com.dorratro.api.PayCtrl;
import com.dorratro.infomodel.AddressListResultMode;
import com.dorratro.infomodel.AddressModel;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.infomodel.ShipFreeModel;
import com.dorratro.request.SmOrderActiveMsgRequest;
import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.request.model.SmActOrderSubmitModel;
import com.dorratro.request.model.SmActProviderModel;
import com.dorratro.tools.AddressUtils;
import com.dorratro.tools.CommonUtils;
import com.dorratro.view.adapter.OrderSubmitAdapter;
import com.dorratro.view.itemview.ActStationView;
import com.dorratro.view.itemview.OrderSubmitListFootView;
import com.dorratro.view.itemview.OrderSubmitListHeadView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.http.AddressApi;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单支付界面
 */
public class OrderSubmitActivity extends WWBaseActivity {

	// 主页面展示控件
	ListView listView;
	/**
	 * Added only when the submit model carries at least one site-wide activity; stays null
	 * otherwise.
	 */
	ActStationView stationView; // 活动状态
	OrderSubmitListHeadView headView; // 头包含用户地址和支付方式

	// 提交支付按钮
	private TextView submitButton;
	private TextView totalPriceView; // 商品总价格

	LoadingDialog loadingDialog; // 用户地址加载对话框
	AddressListResultMode addressListResult;
	OrderSubmitAdapter adapter;

	// 支付方式0,未选择;1,在线支付;2,货到付款;用户手动选择支付方式
	int payWay = 0;

	// 列表数据
	private List<SaleGoodsModel> goodsList; // 商品列表
	/**
	 * Activity data from the Intent; it may be null, and each method here that reads it checks for
	 * that first.
	 */
	SmActOrderSubmitModel submitModel; // 活动状态
	/**
	 * Only the first entry's total fee is used by calculateTotal, and it is parsed from a string.
	 */
	List<ShipFreeModel> shipFreeList; // 获取运费
	/**
	 * Starts empty and is replaced in onCreate by the result of groupByProvider.
	 */
	List<List<SaleGoodsModel>> groupedGoods = new ArrayList<List<SaleGoodsModel>>(); // 分组的商品，商品根据不同商店分组

	PayCtrl bankCardRequest = new PayCtrl();
	GoodsDetailsHttpCtrl shipFeeRequest = new GoodsDetailsHttpCtrl(); // 获取运费
	NoteHttpCtrl orderRequest = new NoteHttpCtrl();
	private SharedPreferences preferences;
	private SmOrderActiveMsgRequest payWayRequest;

	private List<ListView> listViews = new ArrayList<ListView>();
	/**
	 * Searched by applyShipFree to match a shipping fee to a provider's footer view.
	 */
	private List<OrderSubmitListFootView> footViews = new ArrayList<OrderSubmitListFootView>();

	// 收货地址
	AddressModel address = null;
	/**
	 * Rewritten in full on every calculateTotal call; float, so amounts are approximate until
	 * formatted.
	 */
	private float totalPrice = 0; // 所有商品总价
	/**
	 * When true, the shipping fee is requested for the first goods item alone; otherwise for the
	 * cart ids.
	 */
	boolean buyGoods = false; // 标记来自再来一单还是购物车中的下单
	LoadingDialog submitDialog = null; // 通讯过程中显示对话框
	/**
	 * Sent with the payment-way request and serialised by buildCartIdJson for the cart shipping
	 * fee request.
	 */
	private List<String> cartIds = new ArrayList<String>(); // 商店ID数组

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read before the layout is set; groupByProvider needs a non-null order_list.
		Intent intent = getIntent();
		buyGoods = intent.getBooleanExtra("buy_goods", false);
		goodsList = (List<SaleGoodsModel>) intent.getSerializableExtra("order_list");
		groupedGoods = groupByProvider(goodsList);
		submitModel = (SmActOrderSubmitModel) intent.getSerializableExtra("order_act_info");
		cartIds = (List<String>) intent.getSerializableExtra("shop_list_cart");
		setContentView(R.layout.order_submit_list_layout);
		submitDialog = new LoadingDialog(this, true, R.string.string_loading);
		// findViews must run before initData, since setPayWay and initAdapter use submitButton and
		// listView.
		findViews();
		headView = new OrderSubmitListHeadView(this);
		// The header, and the footer in initActFooter, are added before initAdapter calls
		// setAdapter, which older ListView versions require.
		listView.addHeaderView(headView);
		initData();
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		initActFooter(); // 底部活动站点数据展示
		initPayWay();
		initAdapter();
	}

	/**
	 * 数据初始化完成后加载用户地址
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every return to the screen, so an address added or changed elsewhere is loaded
		// again.
		loadAddress();
	}

	/**
	 * 底部活动view
	 */
	private void initActFooter() {
		// A second call updates the existing footer instead of adding another one.
		if (submitModel != null && submitModel.wanwuAct != null && submitModel.wanwuAct.size() > 0) {
			if (stationView == null) {
				stationView = new ActStationView(this, submitModel);
				listView.addFooterView(stationView);
			} else {
				stationView.setActInfo(submitModel);
			}
		}
	}

	private void initPayWay() {
		headView.order_submit_head_pay_online.setOnClickListener(clickListener);
		headView.order_submit_head_pay_after.setOnClickListener(clickListener);

		// 得到默认的支付方式
		preferences = getSharedPreferences("DEFAULT_PAY_WAY", Context.MODE_PRIVATE);
		// A stored 0, or no stored value, leaves no method selected and sends no request.
		int defaultWay = preferences.getInt("DEFAULT_PAY_WAY", 0);
		setPayWay(defaultWay);
	}

	/**
	 * 设置支付方式
	 * 
	 * @param way
	 */
	void setPayWay(int way) {
		// The hint is hidden even when way is 0.
		headView.order_submit_tip_select_pay_way.setVisibility(View.GONE);
		payWay = way;
		// Way 0 only sets the field; any other value is saved as the new default and sent to the
		// server with the cart ids.
		if (payWay != 0) {
			// 支付方式写入文本
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("DEFAULT_PAY_WAY", payWay);
			editor.commit();
			// Values other than 1 and 2 skip the checkbox update but are still saved and sent.
			switch (payWay) {
			case 1:
				headView.pay_ment_checkbox_pay_online.setChecked(true);
				headView.pay_ment_checkbox_pay_after.setChecked(false);
				submitButton.setText(R.string.order_submit_button);
				break;
			case 2:
				headView.pay_ment_checkbox_pay_online.setChecked(false);
				headView.pay_ment_checkbox_pay_after.setChecked(true);
				submitButton.setText(R.string.order_submit_button);
				break;
			}

			// A new request is built on each call, so every change of method sends a fresh
			// request, answered through OrderSubmitResponseCallback.
			payWayRequest = new SmOrderActiveMsgRequest(payWay, cartIds);
			payWayRequest.execute(new OrderSubmitResponseCallback(this));
		}
	}

	/**
	 * ListView适配
	 */
	void initAdapter() {
		adapter = new OrderSubmitAdapter(this, goodsList);
		// 店铺活动
		if (submitModel != null) {
			adapter.setProviders(submitModel.provider);
		}

		listView.setAdapter(adapter);
		headView.add_new_goods_address_layout.setOnClickListener(clickListener);
		headView.show_user_address_layout.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		// At this point shipFreeList is still null, so the first total covers goods and activities
		// only.
		updateTotalPrice();

	}

	/**
	 * 加载用户收货地址
	 */
	void loadAddress() {
		loadingDialog = new LoadingDialog(this, false, R.string.string_loading);
		// With no logged-in user, or an address id of "0", the user's address list is requested
		// instead of a single address.
		if (LoginCtrl.currentUser != null && !LoginCtrl.currentUser.getUserAddressId().equals("0")) {
			requestAddressById(LoginCtrl.currentUser.getUserAddressId());
		} else {
			requestAddress();
		}
	}

	/**
	 * 获取收货地址列表
	 */
	final void requestAddress() {
		// Asks for page 1 of the user's address list.
		AddressApi.getAddressList(1, new AddressListCallback(this, this, false));
	}

	/**
	 * 获取用户地址失败
	 */
	final void onAddressFailed() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		headView.add_new_goods_address_layout.setVisibility(View.VISIBLE);
		updateAddressView(View.GONE);
	}

	void findViews() {
		totalPriceView = (TextView) findViewById(R.id.order_submit_all_price);
		submitButton = (TextView) findViewById(R.id.submit_order_and_pay);

		findViewById(R.id.order_submit_back_img).setOnClickListener(clickListener);

		listView = (ListView) findViewById(R.id.submit_order_listView);
	}

	/**
	 * 按供应商ID分组
	 * 
	 * @param goodsList
	 * @return
	 */
	private List<List<SaleGoodsModel>> groupByProvider(List<SaleGoodsModel> goodsList) {
		// Groups keep the order in which each provider id first appears; goods from providers A,
		// B, A give [[g1, g3], [g2]].
		List<List<SaleGoodsModel>> groupList = new ArrayList<List<SaleGoodsModel>>();
		List<String> ids = new ArrayList<String>();

		// 取出所有供应商ID
		for (int i = 0; i < goodsList.size(); i++) {
			boolean contains = containsId(ids, goodsList.get(i).getProviderId());
			if (!contains) {
				ids.add(goodsList.get(i).getProviderId());
			}
		}

		// 根据供应商ID挑出对应的商品
		for (int i = 0; i < ids.size(); i++) {
			List<SaleGoodsModel> group = new ArrayList<SaleGoodsModel>();

			for (int j = 0; j < goodsList.size(); j++) {
				String gid = goodsList.get(j).getProviderId();
				if (gid.equals(ids.get(i))) {
					group.add(goodsList.get(j));
				}
			}

			groupList.add(group);
		}

		return groupList;
	}

	/**
	 * 检查是否包含某个值
	 * 
	 * @param ids
	 * @param providerId
	 * @return
	 */
	private boolean containsId(List<String> ids, String providerId) {
		boolean contains = false;
		// Linear scan with equals, so provider ids compare by content.
		for (int i = 0; i < ids.size(); i++) {
			if (ids.get(i).equals(providerId)) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	/**
	 * 更新总价
	 */
	void updateTotalPrice() {
		calculateTotal();
		totalPriceView.setText(CommonUtils.decimalFormat.format(totalPrice) + "");
	}

	/**
	 * 计算所有商品总价
	 */
	void calculateTotal() {
		// Reset first so that repeated calls do not accumulate.
		totalPrice = 0;
		// 订单金额 = 商品的销售价格 * 数量，这里计算出每样商品的总价
		for (int i = 0; i < groupedGoods.size(); i++) {
			for (int j = 0; j < groupedGoods.get(i).size(); j++) {
				// For example, items at 10.0 × 3 and 4.5 × 2 give 39.0 before fees and activities.
				totalPrice += groupedGoods.get(i).get(j).getDistributionPrice()
						* groupedGoods.get(i).get(j).getGoodsNumber();
			}
		}

		// 运费
		if (shipFreeList != null && shipFreeList.size() > 0) {
			// A fee of "5" raises 39.0 to 44.0; a non-numeric string throws NumberFormatException.
			totalPrice += Float.parseFloat(shipFreeList.get(0).getTotalshipfee());
		}

		// 计算活动金额
		if (submitModel != null) {
			// 全站平台活动
			if (submitModel.wanwuAct != null) {
				for (SmActInfoModel mode : submitModel.wanwuAct) {
					// Each money string is added as it stands, so an activity lowers the total
					// only when its value is negative.
					totalPrice += Float.parseFloat(mode.money);
				}
			}
			// 店铺活动
			if (submitModel.provider != null) {
				for (SmActProviderModel model : submitModel.provider) {
					// Null provider entries and entries without an activity list are skipped.
					if (model != null && model.act != null) {
						for (SmActInfoModel mode : model.act) {
							totalPrice += Float.parseFloat(mode.money);
						}
					}
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handleReturn;
		// On a press, hides the soft keyboard when the focused view is an EditText and the touch
		// falls outside it, then dispatches as usual.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			handleReturn = super.dispatchTouchEvent(ev);
		} else {
			// Other actions go to the window first and fall back to onTouchEvent, the same order
			// the base Activity uses.
			handleReturn = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
		}
		return handleReturn;
	}

	public boolean isTouchOutsideEditText(View otherView, MotionEvent ev) {
		boolean outside = false;
		// Null or non-EditText focus gives false, so the keyboard is left alone.
		if (otherView != null && otherView instanceof EditText) {
			int[] location = { 0, 0 };
			otherView.getLocationInWindow(location);
			int viewTop = location[1];
			int viewBottom = viewTop + otherView.getHeight();
			int viewLeft = location[0];
			int viewRight = viewLeft + otherView.getWidth();
			// 不在输入框的范围内
			if (!(ev.getX() > viewLeft && ev.getX() < viewRight && ev.getY() > viewTop && ev.getY() < viewBottom)) {
				outside = true;
			}
		}
		return outside;
	}

	/**
	 * 获取默认地址
	 * 
	 * @param addressId
	 */
	private void requestAddressById(String addressId) {

		AddressApi.getAddress(addressId, new AddressByIdCallback(this, this, true));

	}

	/**
	 * 更新用户地址显示
	 * 
	 * @param visibility
	 */
	void updateAddressView(int visibility) {
		// Without an address the add layout shows whatever visibility is passed; values other than
		// VISIBLE and GONE change nothing.
		if (address == null) {
			headView.add_new_goods_address_layout.setVisibility(View.VISIBLE);
			headView.show_user_address_layout.setVisibility(View.GONE);
		} else if (visibility == View.VISIBLE) {
			headView.add_new_goods_address_layout.setVisibility(View.GONE);
			headView.show_user_address_layout.setVisibility(visibility);
			headView.address_user_name.setText(address.consignee);
			headView.address_user_number.setText(address.mobile);
			// Province, city and district codes become a place name through AddressUtils, followed
			// by the street text.
			String prov = AddressUtils.getAreaName(AddressUtils.getAreaData(this), address.province, address.city,
					address.district);
			String area = prov + address.address;
			headView.address_user_count.setText(area + "");
		} else if (visibility == View.GONE) {
			headView.show_user_address_layout.setVisibility(visibility);
			headView.add_new_goods_address_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Created during construction with no Looper argument, so messages run on the looper of the
	 * thread that builds the activity.
	 */
	Handler orderSubmitHandler = new Handler(new OrderSubmitResultHandler(this));

	/**
	 * Field initialisers run before onCreate, so this listener already exists when initPayWay and
	 * initAdapter attach it.
	 */
	private View.OnClickListener clickListener = new OrderSubmitClickListener(this);

	/**
	 * Requires address to be set, because its province is sent with either request.
	 */
	final void requestShipFee() {
		// 单个商品获取邮费
		if (buyGoods) {
			if (goodsList != null && goodsList.size() > 0) {
				shipFeeRequest.fetchGoodsShipFee(goodsList.get(0), address.province, shipStateHandler);
			}
		}
		// 从购物车中获取邮费
		else {

			String strId = buildCartIdJson(cartIds);
			shipFeeRequest.fetchCartShipFee(strId, address.province, shipStateHandler);
		}
	}

	/**
	 * 构建购物车ID参数
	 * 
	 * @param cartIdList
	 * @return
	 */
	private String buildCartIdJson(List<String> cartIdList) {
		// For ids 5 and 7 the result is [{cartId:5},{cartId:7}]; an empty list gives [].
		String idList = "[";
		for (int i = 0; i < cartIdList.size(); i++) {
			if (i == 0) {
				idList += "{cartId:" + cartIdList.get(i) + "}";
			} else {
				idList += ",{cartId:" + cartIdList.get(i) + "}";
			}
		}
		idList += "]";
		return idList;
	}

	private Handler shipStateHandler = new Handler(new ShipStateHandlerCallback(this));
	Handler payHandler = new Handler(new PayHandlerCallback(this));
	Handler submitHandler = new Handler(new SubmitHandlerCallback(this));

	/**
	 * 处理每个供应商运费
	 * 
	 * @param ship
	 */
	boolean applyShipFree(ShipFreeModel ship) {
		boolean applied = false;
		// Returns true at the first footer whose provider id matches; false when none matches or
		// there are no footers.
		for (int i = 0; i < footViews.size(); i++) {
			if (footViews.get(i).getProvideID().equals(ship.getProvideId())) {
				footViews.get(i).setShipFree(ship.getShipFre());
				applied = true;
				break;
			}
		}
		return applied;
	}
}
