/*
 * Runs a checkout screen for two kinds of request, chosen by the holder's serviceType: 1 tops up
 * an account (recharge) and 2 pays for a list of goods. onCreate checks the QTHolder from the
 * intent and builds the matching view. It then starts a balance-rule or customer-info request, and
 * those callbacks feed results back through refreshCouponInfo and refreshPayAmount. The pay button
 * calls onPayClicked, which submits a recharge or creates an order. Alipay or WeChat Pay is then
 * launched, or the activity finishes at once when balance covers everything. The fields
 * fetchingBalance, fetchingPayTypes and paying are shared with the callback classes and decide
 * when the loading dialog shows and whether onResume queries the payment result.
 */
package com.cyrabex.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrabex.sdk.ResourceHelper;
import com.cyrabex.sdk.config.SdkConfig;
import com.cyrabex.sdk.adapter.PaymentAdapter;
import com.cyrabex.sdk.common.AlipayHelper;
import com.cyrabex.sdk.common.QTPayManager;
import com.cyrabex.sdk.common.WxPayManager;
import com.cyrabex.sdk.entity.Coupon;
import com.cyrabex.sdk.entity.CustomerInfo;
import com.cyrabex.sdk.entity.ExtraInfo;
import com.cyrabex.sdk.entity.Good;
import com.cyrabex.sdk.entity.Order;
import com.cyrabex.sdk.entity.QTHolder;
import com.cyrabex.sdk.session.SessionCache;
import com.cyrabex.sdk.util.CommonUtils;
import com.cyrabex.sdk.util.Logger;
import com.cyrabex.sdk.util.MemoryCache;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ShowToast")
public class CashierActivity extends Activity implements IWXAPIEventHandler {
	private QTPayManager apiService;
	private QTHolder holder;

	/**
	 * Amount still to be charged through the chosen payment channel after the coupon and the used
	 * balance are taken off; refreshPayAmount recomputes it.
	 */
	private int payAmount;
	/**
	 * Payment channel code taken from the first entry of the payment-type list, or set through
	 * setPayType; it is sent to the server as a string.
	 */
	int payType;

	int balanceAmt;
	// part of the balance that is spent on this order
	private int usedBalance;
	int totalAmount;
	String couponKey;
	private String goodsName;
	private String goodsJson;
	private Coupon coupon;

	/**
	 * Index of the chosen coupon as reported back by the coupon screen, where -1 means none; it is
	 * sent back out so that screen can show the current choice.
	 */
	int selectedPosition = -1;
	boolean fetchingBalance;
	boolean fetchingPayTypes;
	boolean useBalance = false;
	/**
	 * Set when a payment is submitted and never cleared here; while true, a second pay click is
	 * refused and onResume queries the order status.
	 */
	boolean paying;
	boolean unusedFlag;

	String orderId;
	Order order;
	int serviceType = -1;
	Dialog loadingDialog;
	private WxPayManager wxPayHelper;
	private float density;
	/**
	 * Set by submitOrderPay when payAmount is 0, so the launch methods skip the third-party app
	 * and finish with a success result.
	 */
	private boolean fullyPaidByBalance;
	Context appContext;
	CustomerInfo couponInfo;
	private TextView balanceText;
	ImageView useBalanceImage;
	private TextView needPayAmtText;
	private TextView couponPointText;
	private TextView couponAmtText;
	private TextView totalAmtText;
	TextView rechargeAwardText;
	private TextView rechargeRealAmtText;
	private TextView hasCouponText;
	private TextView payButton;
	private TextView accountTitleText;

	private LinearLayout accountInfoContainer;
	private LinearLayout balanceContainer;
	private LinearLayout couponContainer;
	private LinearLayout paymentContainer;
	private LinearLayout rechargeContainer;
	private LinearLayout goodsContainer;
	private LinearLayout goodsNameContainer;
	private LinearLayout goodsCountContainer;
	private LinearLayout goodsAmountContainer;
	private LinearLayout orderInfoContainer;
	private LinearLayout extraContainer;
	private LinearLayout extraTitleContainer;
	private LinearLayout extraInfoContainer;

	private RelativeLayout myAccountLayout;
	private ListView paymentTypeList;
	private View balanceDivider;
	private View couponDivider;

	/**
	 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS only in the branch of onCreate that has a holder,
	 * which is why onDestroy checks holder before unregistering.
	 */
	private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);

	/**
	 * Builds the non-cancelable loading dialog, looks up every view by resource name through
	 * ResourceHelper, and attaches the click listeners. It must run before showGoodsView or
	 * showRechargeView, which use these fields, and it caches the screen density used to turn dp
	 * margins into pixels.
	 */
	private void initViews() {
		loadingDialog = new Dialog(this, ResourceHelper.getResourceId(appContext, "style", "DialogStyleQt"));
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		loadingDialog.setContentView(ResourceHelper.getResourceId(appContext, "layout", "qt_loading_dialog"));
		loadingDialog.setCancelable(false);

		paymentContainer = (LinearLayout) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_payment_container_qt"));
		goodsContainer = (LinearLayout) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_goods_qt"));
		goodsNameContainer = (LinearLayout) findViewById(ResourceHelper
				.getResourceId(appContext, "id", "ll_goods_name_container_qt"));
		goodsCountContainer = (LinearLayout) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_goods_count_container_qt"));
		goodsAmountContainer = (LinearLayout) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_goods_amount_container_qt"));
		extraContainer = (LinearLayout) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_extra_container_qt"));
		extraTitleContainer = (LinearLayout) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_extra_title_container_qt"));
		extraInfoContainer = (LinearLayout) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_extra_info_container_qt"));
		orderInfoContainer = (LinearLayout) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_order_info_qt"));
		totalAmtText = (TextView) findViewById(ResourceHelper.getResourceId(appContext, "id", "tv_total_amt_qt"));

		rechargeContainer = (LinearLayout) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_recharge_container_qt"));
		rechargeRealAmtText = (TextView) findViewById(ResourceHelper.getResourceId(appContext, "id", "tv_recharge_real_amt_qt"));
		rechargeAwardText = (TextView) findViewById(ResourceHelper.getResourceId(appContext, "id", "tv_recharge_award_amt_qt"));
		paymentTypeList = (ListView) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_payment_type_qt"));

		accountInfoContainer = (LinearLayout) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_my_account_info"));
		balanceContainer = (LinearLayout) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_balance"));
		accountTitleText = (TextView) findViewById(ResourceHelper.getResourceId(appContext, "id", "title_account"));
		couponContainer = (LinearLayout) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_coupon_qt"));
		balanceDivider = findViewById(ResourceHelper.getResourceId(appContext, "id", "diviver_balance"));
		couponDivider = findViewById(ResourceHelper.getResourceId(appContext, "id", "diviver_coupon"));

		hasCouponText = (TextView) findViewById(ResourceHelper.getResourceId(appContext, "id", "tv_has_coupon_qt"));
		balanceText = (TextView) findViewById(ResourceHelper.getResourceId(appContext, "id", "tv_balance_qt"));
		couponPointText = (TextView) findViewById(ResourceHelper.getResourceId(appContext, "id", "tv_coupon_point_qt"));
		couponAmtText = (TextView) findViewById(ResourceHelper.getResourceId(appContext, "id", "tv_coupon_amt_qt"));
		needPayAmtText = (TextView) findViewById(ResourceHelper.getResourceId(appContext, "id", "tv_need_pay_amt_qt"));

		useBalanceImage = (ImageView) findViewById(ResourceHelper.getResourceId(appContext, "id", "iv_use_balance_qt"));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;

		myAccountLayout = (RelativeLayout) findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_my_account_qt"));
		myAccountLayout.setOnClickListener(new OpenAccountListener(this));

		findViewById(ResourceHelper.getResourceId(appContext, "id", "back_qt")).setOnClickListener(new CloseClickListener(this));

		findViewById(ResourceHelper.getResourceId(appContext, "id", "ll_balance_qt")).setOnClickListener(new ToggleVisibilityListener(this));

		payButton = (TextView) findViewById(ResourceHelper.getResourceId(appContext, "id", "tv_pay_qt"));
		payButton.setOnClickListener(new ActionClickListener(this));
	}

	/**
	 * Fills the goods-order layout: it orders the balance and coupon sections, adds one row per
	 * good to three parallel columns (name, count, line amount), and adds title and info rows for
	 * the extra info. It also builds goodsName and goodsJson, which submitOrderPay later sends
	 * with the order.
	 */
	private void showGoodsView() {
		paymentContainer.setVisibility(View.VISIBLE);
		rechargeContainer.setVisibility(View.GONE);
		// The use-balance toggle is only shown when a balance is already known; refreshCouponInfo
		// shows it later once the balance arrives.
		if (balanceAmt > 0) {
			useBalanceImage.setVisibility(View.VISIBLE);
			useBalanceImage.setSelected(useBalance);
		}
		orderInfoContainer.setVisibility(View.VISIBLE);
		couponContainer.setVisibility(View.VISIBLE);

		if (SessionCache.operationList != null && SessionCache.operationList.size() > 0) {
			// The container is cleared so the balance and coupon sections can be re-added in the
			// order SessionCache.operationList lists them.
			accountInfoContainer.removeAllViews();
			for (int i = 0; i < SessionCache.operationList.size(); i++) {
				if (SessionCache.operationList.get(i).equals("balance")) {
					accountInfoContainer.addView(balanceContainer, i);
					Log.i("CashierActivity", "添加balance布局 到 index ＝ " + i);
				}
				if (SessionCache.operationList.get(i).equals("coupon")) {
					accountInfoContainer.addView(couponContainer, i);
					Log.i("CashierActivity", "添加coupon布局 到 index ＝ " + i);
				}
			}
			
			// Dividers are only adjusted when both sections are listed. The divider that belongs
			// to whichever section comes first is shown, for example "balance","coupon" shows
			// balanceDivider and hides couponDivider; with a single entry both keep their layout
			// state.
			if (SessionCache.operationList.size() >1 ){
				if(SessionCache.operationList.get(0).equals("balance")){
					balanceDivider.setVisibility(View.VISIBLE);
					couponDivider.setVisibility(View.GONE);
				}else{
					balanceDivider.setVisibility(View.GONE);
					couponDivider.setVisibility(View.VISIBLE);		
				}
					
			}
		} else {
			Logger.debug("账户信息为空 隐藏");
			accountInfoContainer.setVisibility(View.GONE);
			accountTitleText.setVisibility(View.GONE);
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 4dp top and bottom margin converted with the cached density, for example 8 px each at
		// density 2.0; the same params object is shared by every row added below.
		params.setMargins(0, (int) (4 * density), 0, (int) (4 * density));
		totalAmount = holder.totalAmt;
		JSONArray array = new JSONArray();
		if (holder.goods != null && holder.goods.size() > 0) {
			// Only the first good's name becomes the order's goods name; the full list goes into
			// goodsJson.
			goodsName = holder.goods.get(0).good_name;
			goodsContainer.setVisibility(View.VISIBLE);
			for (Good good : holder.goods) {
				TextView goodsNameText = new TextView(CashierActivity.this);
				goodsNameText.setTextAppearance(CashierActivity.this,
						ResourceHelper.getResourceId(appContext, "style", "QTOrderText"));
				goodsNameText.setText(good.good_name);
				goodsNameText.setLayoutParams(params);
				goodsNameContainer.addView(goodsNameText);

				TextView goodsCountText = new TextView(CashierActivity.this);
				goodsCountText.setTextAppearance(CashierActivity.this,
						ResourceHelper.getResourceId(appContext, "style", "QTOrderText"));
				goodsCountText.setText(getString(ResourceHelper.getResourceId(appContext, "string", "qt_goods_count"), good.good_count));
				goodsCountText.setLayoutParams(params);
				goodsCountContainer.addView(goodsCountText);

				TextView goodsAmountText = new TextView(CashierActivity.this);
				goodsAmountText.setTextAppearance(CashierActivity.this,
						ResourceHelper.getResourceId(appContext, "style", "QTOrderText"));
				goodsAmountText.setText(getString(ResourceHelper.getResourceId(appContext, "string", "qt_goods_amount"),
						CommonUtils.formatAmount(good.good_amount * good.good_count)));
				goodsAmountText.setLayoutParams(params);
				goodsAmountContainer.addView(goodsAmountText);

				try {
					JSONObject object = new JSONObject();
					object.put("name", good.good_name);
					object.put("count", good.good_count);
					object.put("amount", good.good_amount);
					object.put("des", good.good_des);
					array.put(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// When there are no goods, goodsJson and goodsName stay null and are sent that way
			// with the order.
			goodsJson = array.toString();
		}

		if (holder.extraInfo != null && holder.extraInfo.size() > 0) {
			extraContainer.setVisibility(View.VISIBLE);
			for (ExtraInfo info : holder.extraInfo) {
				TextView infoTitleText = new TextView(CashierActivity.this);
				infoTitleText.setTextAppearance(CashierActivity.this,
						ResourceHelper.getResourceId(appContext, "style", "QTHeadBondBlackText"));
				infoTitleText.setText(info.title);
				infoTitleText.setLayoutParams(params);
				extraTitleContainer.addView(infoTitleText);

				TextView infoText = new TextView(CashierActivity.this);
				infoText.setTextAppearance(CashierActivity.this,
						ResourceHelper.getResourceId(appContext, "style", "QTOrderText"));
				infoText.setText(info.info);
				infoText.setLayoutParams(params);
				extraInfoContainer.addView(infoText);
			}
		}
		totalAmtText.setText(getString(ResourceHelper.getResourceId(appContext, "string", "qt_goods_amount"),
				CommonUtils.formatAmount(totalAmount)));
	}

	/**
	 * Shows the recharge layout, hides the goods, coupon and balance-toggle parts, and starts the
	 * balance-rule request for the recharge amount.
	 */
	private void showRechargeView() {
		totalAmount = holder.totalAmt;
		rechargeContainer.setVisibility(View.VISIBLE);
		paymentContainer.setVisibility(View.GONE);
		couponContainer.setVisibility(View.GONE);
		useBalanceImage.setVisibility(View.GONE);
		loadRechargeAmount(holder.totalAmt + "");

		rechargeRealAmtText.setText(getString(ResourceHelper.getResourceId(appContext, "string", "qt_goods_amount"),
				CommonUtils.formatAmount(holder.totalAmt)));
	}

	/**
	 * Sets fetchingBalance before showing the dialog so updateLoadingDialog keeps it up until the
	 * flag is false again.
	 */
	private void loadRechargeAmount(String payAmt) {
		fetchingBalance = true;
		updateLoadingDialog();
		apiService.matchBalanceRule(payAmt, new AwardCallback(CashierActivity.this));
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	/**
	 * Keeps the loading dialog shown while either fetch flag is true and dismisses it once both
	 * are false. Every change to those flags therefore needs a following call here to take effect.
	 */
	final void updateLoadingDialog() {
		if (fetchingBalance || fetchingPayTypes) {
			if (!loadingDialog.isShowing()){
				loadingDialog.show();
			} 
		} else if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

	}

	/**
	 * Chooses the payment channels: only "1" when SdkConfig has none, the configured list minus
	 * "4" for a recharge, and otherwise the configured list itself (the same list object, not a
	 * copy). An empty result cancels the screen, and a non-empty one makes its first entry the
	 * default payType.
	 */
	private void initPaymentTypes() {
		List<String> paymentTypes = new ArrayList<String>();
		if (SdkConfig.payTypes == null) {
			paymentTypes.add("1");
		} else if (holder.serviceType == 1) {
			for (String type : SdkConfig.payTypes) {
				if (!type.equals("4")) {
					paymentTypes.add(type);
				}
			}
		} else {
			paymentTypes = SdkConfig.payTypes;
		}
		if (paymentTypes.size() <= 0) {
			cancelAndFinish();
		} else {
			payType = Integer.valueOf(paymentTypes.get(0));
			PaymentAdapter adapter = new PaymentAdapter(this, paymentTypes);
			paymentTypeList.setAdapter(adapter);
			paymentTypeList.setDivider(null);
			// Each row is measured and the heights are summed, so the list is tall enough to show
			// every item without scrolling; the divider term adds count-1 gaps.
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, paymentTypeList);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = paymentTypeList.getLayoutParams();
			params.height = totalHeight + paymentTypeList.getDividerHeight() * (adapter.getCount() - 1);
			paymentTypeList.setLayoutParams(params);
		}
	}

	private void showErrorAndFinish(String errMsg) {
		Toast.makeText(CashierActivity.this, "唤起页面失败，" + errMsg, Toast.LENGTH_LONG).show();
		cancelAndFinish();
	}

	/**
	 * The holder checks report errors but do not return, so the view setup below still runs after
	 * showErrorAndFinish has called finish.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplication();
		setContentView(ResourceHelper.getResourceId(appContext, "layout", "qt_activity_cashier"));
		holder = (QTHolder) getIntent().getSerializableExtra("qt");
		Logger.debug(String.valueOf(holder));
		if (holder == null) {
			cancelAndFinish();
		} else {
			serviceType = holder.serviceType;
			switch (holder.serviceType) {
			case 1:
				if (holder.totalAmt < 0) {
					showErrorAndFinish("充值金额不对！");
				}
				break;
			case 2:
				if (holder.goods.size() <= 0) {
					showErrorAndFinish("商品列表不能为空！");
				}
				if (holder.totalAmt < 0) {
					showErrorAndFinish("总金额不对！");
				}
				break;
			default:
				showErrorAndFinish("交易类型出错！");
				break;
			}

			// initViews must come before showRechargeView or showGoodsView, because both use the
			// views it looks up.
			apiService = QTPayManager.getInstance(getApplicationContext());
			initViews();

			switch (serviceType) {
			case 1:
				showRechargeView();
				break;
			case 2:
				showGoodsView();
				break;
			}
			registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

			initPaymentTypes();
			// The first refresh runs before customer info arrives, so with no coupon and no
			// balance payAmount simply equals totalAmount.
			refreshPayAmount();
			fetchPayTypes();

		}
	}

	/**
	 * Sets fetchingPayTypes and requests customer info for the current total. The fixed int array
	 * is passed through unchanged, and the result arrives in CustomerInfoCallback.
	 */
	private void fetchPayTypes() {
		fetchingPayTypes = true;
		updateLoadingDialog();
		int[] payTypes = { 3, 2, 1 };
		apiService.queryCustomerInfo(totalAmount + "", payTypes, new CustomerInfoCallback(CashierActivity.this));
	}

	/**
	 * Applies a loaded CustomerInfo, so couponInfo must be set first. With no coupons, couponKey
	 * is cleared, which stops OpenAccountListener from opening the coupon screen. A positive
	 * balance on a goods order switches useBalance on automatically, and then the amount is
	 * recomputed.
	 */
	final void refreshCouponInfo() {
		List<Coupon> coupons = couponInfo.getCoupons();
		if (coupons.size() > 0) {
			hasCouponText.setText("有" + coupons.size() + "张优惠券");
			hasCouponText.setVisibility(View.VISIBLE);
		} else {
			hasCouponText.setVisibility(View.GONE);

			couponKey = null;
		}
		balanceAmt = couponInfo.getBalance();
		if (balanceAmt > 0 && serviceType == 2) {
			useBalance = true;
			useBalanceImage.setVisibility(View.VISIBLE);
		}
		couponPointText.setText(couponInfo.getPoint() + "");
		balanceText.setText(getString(ResourceHelper.getResourceId(appContext, "string", "qt_goods_amount"),
				CommonUtils.formatAmount(balanceAmt)));
		refreshPayAmount();
	}

	/**
	 * Works out payAmount from the total, the selected coupon and the balance, clamping at 0 and
	 * recording usedBalance. For example, a total of 1000 with a 300 coupon and a balance of 500
	 * gives usedBalance 500 and payAmount 200. With a balance of 900 instead, usedBalance is 700
	 * and payAmount is 0.
	 */
	final void refreshPayAmount() {
		payAmount = totalAmount;
		if (coupon != null) {
			payAmount -= coupon.getAmount();
			if (payAmount <= 0) {
				payAmount = 0;
			}
		}
		if (useBalance) {
			if (payAmount == 0) {
				usedBalance = 0;
			} else {
				int remaining = payAmount - balanceAmt;
				if (remaining <= 0) {
					usedBalance = payAmount;
					payAmount = 0;
				} else {
					payAmount = remaining;
					usedBalance = balanceAmt;
				}
			}
		} else {
			usedBalance = 0;
		}
		needPayAmtText.setText(getString(ResourceHelper.getResourceId(appContext, "string", "qt_goods_amount"), CommonUtils.formatAmount(payAmount)));
	}

	/**
	 * paying is set before the request goes out, so a quick second tap only shows a toast. It also
	 * stays set for the onResume status check once an external payment app returns.
	 */
	final void onPayClicked() {
		if (paying) {
			Toast.makeText(this, "支付中，请等待支付结果！", Toast.LENGTH_SHORT).show();
		} else {
			paying = true;
			switch (serviceType) {
			case 1:
				submitRechargePay();
				break;
			case 2:
				submitOrderPay();
				break;
			}

		}

	}

	private void submitRechargePay() {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		apiService.recharge(payType + "", payAmount + "", new NextStepCallback(CashierActivity.this));

	}

	/**
	 * Builds the Order from the current amounts. totalAmount, usedBalance, the coupon and
	 * payAmount must come from the latest refreshPayAmount so that balance plus coupon plus
	 * payAmount matches the total.
	 */
	private void submitOrderPay() {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		order = new Order();
		order.setOrder_token(SessionCache.orderToken);
		order.setTotal_amt(totalAmount + "");
		order.setBalance_amt(usedBalance + "");
		order.setPay_type(payType + "");
		if (coupon != null) {
			order.setCoupon_amt(coupon.getAmount() + "");
			order.setCoupon_code(coupon.getCouponCode());
		}
		// This is recorded here because the launch methods run later, after OrderCreateCallback,
		// and need to know whether any external payment is due.
		if (payAmount == 0) {
			fullyPaidByBalance = true;
		} else {
			fullyPaidByBalance = false;
		}
		order.setPay_amt(payAmount + "");
		order.setGoods_name(goodsName);
		order.setGoods_info(goodsJson);
		order.setMobile(holder.mobile);

		Logger.debug("order = " + order.toString());
		apiService.createOrder(order, new OrderCreateCallback(CashierActivity.this));

	}

	final void launchAlipay() {
		if (fullyPaidByBalance) {
			finishWithPayResult();
		} else {
			Toast.makeText(this, "正在唤起支付宝，请稍等！", Toast.LENGTH_SHORT).show();
			AlipayHelper.getInstance(this).pay();
		}

	}

	final void launchWechatPay() {
		if (fullyPaidByBalance) {
			finishWithPayResult();
		} else {
			Toast.makeText(this, "正在唤起微信，请稍等！", Toast.LENGTH_SHORT).show();
			wxPayHelper = WxPayManager.getInstance(CashierActivity.this);
			wxPayHelper.checkVersionAndPay(new ToastMessageCallback(CashierActivity.this));
		}

	}

	/**
	 * Success path for an order paid entirely from balance: it returns pay_result 1 with the order
	 * and order id under RESULT_OK.
	 */
	private void finishWithPayResult() {
		Intent result = new Intent();
		result.putExtra("pay_result", 1);
		result.putExtra("pay_order", order);
		result.putExtra("order_id", orderId);
		setResult(RESULT_OK, result);
		finish();
	}

	/**
	 * A negative position clears the coupon. Any other position is treated as one-based into
	 * couponInfo's list, for example position 2 selects the second coupon. The amount is
	 * recomputed either way.
	 */
	private void selectCoupon(int pos) {
		if (pos < 0) {
			couponAmtText.setVisibility(View.INVISIBLE);
			coupon = null;
		} else {
			coupon = couponInfo.getCoupons().get(pos - 1);
			couponAmtText.setVisibility(View.VISIBLE);
			couponAmtText.setText(getString(ResourceHelper.getResourceId(appContext, "string", "qt_goods_amount"), CommonUtils.formatAmount(coupon.getAmount())));
		}

		refreshPayAmount();

	}

	/**
	 * When the activity comes back to the foreground during a payment, for example after returning
	 * from the Alipay or WeChat app, it shows the dialog and asks the server for the result
	 * through OrderStatusCallback.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (paying) {
			Logger.info("onResume");
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
			apiService.setResult("1", new OrderStatusCallback(CashierActivity.this));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The coupon screen reports its choice with RESULT_CANCELED plus data; a cancel with no
		// data is ignored.
		if (resultCode == RESULT_CANCELED && data != null) {

			selectedPosition = data.getIntExtra("position", -1);
			String key = data.getStringExtra("key");
			Logger.info("pos = " + selectedPosition + " : key = " + key);
			if (!TextUtils.isEmpty(key)) {
				// Coupon info is reloaded before selectCoupon, which indexes into it; it stays cached for the
				// coupon screen's next opening.
				couponInfo = (CustomerInfo) MemoryCache.getInstance().get(key, true);
				refreshCouponInfo();
			}
			selectCoupon(selectedPosition);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the receiver is only registered when a holder was passed in
		if (closeDialogReceiver != null && holder != null) {
			unregisterReceiver(closeDialogReceiver);
		}
	}

	/**
	 * Back always finishes the screen, even while paying, where it only shows a toast first. It
	 * returns false for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (paying) {
				Toast.makeText(this, "请等待支付结果！", Toast.LENGTH_SHORT).show();
			}
			finish();
		}
		return false;
	}

	/**
	 * Finishes with result code 3, used for a missing holder, an error or an empty channel list.
	 */
	public void cancelAndFinish() {
		setResult(3);
		finish();
	}

	/**
	 * Passes the intent to the WeChat API with this activity as the handler, so the answer arrives
	 * in onReq or onResp; this only happens after launchWechatPay has created wxPayHelper.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (wxPayHelper != null && wxPayHelper.getApi() != null) {
			wxPayHelper.getApi().handleIntent(getIntent(), this);
		}
	}

	@Override
	public void onReq(BaseReq req) {
		Log.e(TAG, req.transaction);
		Log.e(TAG, req.openId);
		Log.e(TAG, req.getType() + "");

	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, resp.errStr);
		Log.e(TAG, resp.errStr);

		// 5: WeChat pay response
		if (resp.getType() == 5) {
			Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		}

	}

	private static final String TAG = "CashierActivity";

}
