/*
 * Builds a refund or return request for a single order item. onCreate chooses a return-first or
 * refund layout from the "Is_goods_to_first" flag and loads the order item from the Intent, plus
 * the earlier refund record when the screen is reopened from refund details. initData then sets
 * the refund ceiling, picks the service type and prefills fields, and loadOrderInfo asks the
 * server for the refundable amount. The service type, set here or returned through
 * onActivityResult, decides which express rows appear and what buildRefundModel requires.
 * buildRefundModel validates the inputs and returns an OrderRefundModel, or null after a toast.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorratro.infomodel.ExpressCompanyModel;
import com.dorratro.infomodel.OrderRefundDetailModel;
import com.dorratro.infomodel.OrderRefundModel;
import com.dorratro.request.GetCanRefundMoneyRequest;
import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ViewUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.math.BigDecimal;

public class RefundActivity extends WWBaseActivity {

	private ImageView backImage;
	private LinearLayout serviceLayout;
	private TextView serviceText;
	/**
	 * Package-visible inputs that the listener and watcher classes, which receive this activity,
	 * also use.
	 */
	EditText moneyInput;
	EditText explainEdit;
	private LinearLayout expressLayout;
	private TextView expressText;
	private LinearLayout expressIdLayout;
	private EditText expressIdEdit;
	// 申请退款
	private TextView sureButton;
	private TextView titleText;
	private LinearLayout moneyLayout;
	private LinearLayout expressMainLayout;
	// 是否来自订单详情
	private boolean isFromOrderDetail = true;
	public static final String BOUNDLE_KEY_FOR_CHOOSE_EXPRESS = "BOUNDLE_KEY_FOR_CHOOSE_EXPRESS";
	private static final String INTENT_KEY = "INTENT_KEY";
	private static final String INTENT_FROM_ORDER_DETAIL = "INTENT_FROM_ORDER_DETAIL";
	private static final String INTENT_FROM_REFUND_DETAIL = "INTENT_FROM_REFUND_DETAIL";
	private static final String BOUNDLE_KEY_FOR_ORDER_DETAIL = "BOUNDLE_KEY_FOR_ORDER_DETAIL";
	public static final String BOUNDLE_KEY_FOR_CHANGE_REFUND_GOODS = "BOUNDLE_KEY_FOR_CHANGE_REFUND_GOODS";
	public static final String BOUNDLE_KEY_FOR_CHANGE_REFUND_INFO = "BOUNDLE_KEY_FOR_CHANGE_REFUND_INFO";
	private LinearLayout rootLayout;
	/**
	 * Service-type codes: this value, 2, means money plus goods and is the default;
	 * USER_SERVICE_MONEY, 1, declared further down, means money only.
	 */
	private static final int USER_SERVICE_MONEY_GOODS = 2;
	private int serviceType = USER_SERVICE_MONEY_GOODS;
	/**
	 * Request codes for the screens started for a result; onActivityResult uses them to tell which
	 * screen answered.
	 */
	private static final int REQUEST_EXPRESS = 2;
	private static final int REQUEST_SERVICE_TYPE = 1;
	private ExpressCompanyModel selectedExpress = null;
	OrderGoodsModel orderGoods = null;
	private OrderRefundDetailModel refundDetail = null;
	/**
	 * The upper bound for a typed amount. initData sets it from the order item, and
	 * buildRefundModel checks against it.
	 */
	float maxRefundMoney = 0.00f;
	LoadingDialog loadingDialog = null;
	InputMethodManager inputMethodManager;
	/**
	 * Return-first mode: no amount is entered and no express company is required.
	 */
	boolean isGoodsFirst = false;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_refund_new);
		findViews();
		titleText = (TextView) findViewById(R.id.refund_titles_text);
		moneyLayout = (LinearLayout) findViewById(R.id.refund_money_layout);
		serviceLayout = (LinearLayout) findViewById(R.id.refund_service_layout);
		expressMainLayout = (LinearLayout) findViewById(R.id.refund_order_express_main_layout);
		Intent intent = getIntent();
		isGoodsFirst = intent.getBooleanExtra("Is_goods_to_first", false);
		// In return-first mode the money and service rows are hidden, so the user can neither type
		// an amount nor change the type.
		if (intent.getBooleanExtra("Is_goods_to_first", false)) {
			titleText.setText("退货");
			moneyLayout.setVisibility(View.GONE);
			serviceLayout.setVisibility(View.GONE);
			explainEdit.setHint("请输入退货说明");
			TextView tipsText = (TextView) findViewById(R.id.refund_tips);
			tipsText.setText("建议退货前与商家做好沟通，无理由退货运费需自行承担");
		} else {
			titleText.setText(getString(R.string.refund_title));
			moneyLayout.setVisibility(View.VISIBLE);
		}
		// INTENT_KEY must be present and hold one of the two INTENT_FROM_ values; each case reads
		// the order item from a different extra key.
		if (intent.getStringExtra(INTENT_KEY).equals(INTENT_FROM_ORDER_DETAIL)) {
			orderGoods = (OrderGoodsModel) intent
					.getSerializableExtra(BOUNDLE_KEY_FOR_ORDER_DETAIL);
			isFromOrderDetail = true;
		} else if (intent.getStringExtra(INTENT_KEY).equals(
				INTENT_FROM_REFUND_DETAIL)) {
			orderGoods = (OrderGoodsModel) intent
					.getSerializableExtra(BOUNDLE_KEY_FOR_CHANGE_REFUND_GOODS);
			refundDetail = (OrderRefundDetailModel) intent
					.getSerializableExtra(BOUNDLE_KEY_FOR_CHANGE_REFUND_INFO);
			isFromOrderDetail = false;
		}
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// initData must come first because it sets maxRefundMoney and the views. Both calls
		// dereference orderGoods, so one of the branches above must have set it.
		initData();
		loadOrderInfo();
	}

	private void loadOrderInfo() {
		// Asks for the refundable amount of this order item by its ogId; RefundOrderCallback
		// receives the reply along with this activity.
		GetCanRefundMoneyRequest refundRequest = new GetCanRefundMoneyRequest(
				String.valueOf(orderGoods.ogId));
		refundRequest.execute(new RefundOrderCallback(this));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For REQUEST_SERVICE_TYPE the result code itself is the service type. A cancelled result
		// keeps the current type, and any other value is still stored but changes no views.
		switch (requestCode) {
		case REQUEST_SERVICE_TYPE:
			if (resultCode != RESULT_CANCELED) {
				updateServiceType(resultCode);
			}
			break;
		case REQUEST_EXPRESS:
			// The express chooser signals a pick with result code 1, and data must then carry the
			// model under BOUNDLE_KEY_FOR_CHOOSE_EXPRESS.
			if (resultCode == 1) {
				Bundle bundle = data.getExtras();
				selectedExpress = (ExpressCompanyModel) bundle
						.getSerializable(BOUNDLE_KEY_FOR_CHOOSE_EXPRESS);
				showExpress(selectedExpress);
			}
			break;
		default:
			break;
		}
		LogUtil.debug("RefundActivity", "RefundActivity onActivityResult");
	}

	private void initData() {
		bindClickListeners();
		CommonUtils.addDecimalLimitWatcher(moneyInput);
		// Shipping fee plus unit price times quantity: a fee of 10, a price of 25.5 and 2 units
		// give 61.0, and float concatenation shows it in the hint as "¥61.0".
		maxRefundMoney = orderGoods.shipFee
				+ orderGoods.distributionPrice * orderGoods.goodsNumber;
		moneyInput.setHint("请输入退款金额，不超过¥" + maxRefundMoney + "元");
		
		// When isRefundable holds, the type is forced to money only and the chooser's arrow image
		// is hidden.
		if(isRefundable(orderGoods)){
			serviceType = USER_SERVICE_MONEY;
			ImageView ignoreImg = (ImageView)findViewById(R.id.refund_choose_service_img);
			ignoreImg.setVisibility(View.INVISIBLE);
		}
		// Applies the type to the views and clears the express text; fillRefundInfo runs
		// afterwards, so values from an earlier refund override these defaults.
		updateServiceType(serviceType);
		showExpress(null);
		fillRefundInfo();
		bindExplainWatcher();
	}
	
	/**
	 * 是否仅退款
	 */
	boolean isRefundable(OrderGoodsModel orderGoodsModel){
		// A null item counts as not refundable-only.
		if(orderGoodsModel == null){
			return false;
		}
		// True when either the item status or the provider status equals 2.
		if(orderGoodsModel.status == 2 ||
				orderGoodsModel.providerStatus == 2){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 说明框输入监听
	 */
	private void bindExplainWatcher() {
		explainEdit.addTextChangedListener(new RefundExplainWatcher(this));
	}

	private void fillRefundInfo() {
		if (isFromOrderDetail) {
			// 从订单详情到退款页面,不需要填充
		} else {
			// Coming from refund details without a refund record leaves every field blank.
			if(refundDetail == null){
				return;
			}
			// The stored amount is a string, so it is parsed to float and reformatted before it
			// goes into the input.
			moneyInput.setText(CommonUtils.decimalFormat.format(Float
					.parseFloat(refundDetail.getRefundMoney())));
			if(refundDetail.getRefundDescription() != null && !refundDetail.getRefundDescription().equals("")){
				explainEdit.setText(refundDetail.getRefundDescription());
			}
			if (refundDetail.getIsRefundGoods()) {
				updateServiceType(USER_SERVICE_MONEY_GOODS);
				// Concatenation with "" turns the value into text, and a null leaves the field empty.
				expressText.setText(refundDetail.getExpressName() == null ? "" : "" + refundDetail.getExpressName());
				expressIdEdit.setText(refundDetail.getExpressNumber() == null ? "" : "" + refundDetail.getExpressNumber());
				// Rebuilds the selection from the saved name and id, so buildRefundModel's express
				// check passes without the user choosing again.
				if(selectedExpress == null){
					selectedExpress = new ExpressCompanyModel();
				}
				selectedExpress.setName(refundDetail.getExpressName());
				selectedExpress.setId(refundDetail.getExpressId());
			} else {
				updateServiceType(USER_SERVICE_MONEY);
			}
		}
	}

	private static final int USER_SERVICE_MONEY = 1;

	/**
	 * Money only collapses the express section and zeroes its top margin. Money plus goods shows
	 * the waybill row and, outside return-first mode, the express picker below a 20dp gap.
	 */
	private void updateServiceType(int serviceType) {
		this.serviceType = serviceType;
		switch (serviceType) {
		case USER_SERVICE_MONEY:
			serviceText.setText(getResources().getString(
					R.string.refund_service_money));
			// The margin is reset because an earlier money-plus-goods call may have set it to
			// 20dp.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expressMainLayout.getLayoutParams();
			params.topMargin = 0;
			expressMainLayout.setLayoutParams(params);
			expressLayout.setVisibility(View.GONE);
			expressIdLayout.setVisibility(View.GONE);
			break;
		case USER_SERVICE_MONEY_GOODS:
			LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) expressMainLayout.getLayoutParams();
			if (isGoodsFirst) {
				expressLayout.setVisibility(View.GONE);
				params2.topMargin = 0;
			} else {
				// dpToPx turns 20dp into pixels for the current screen density.
				params2.topMargin = ViewUtils.dpToPx(this, 20.0f);
				expressLayout.setVisibility(View.VISIBLE);
			}
			expressMainLayout.setLayoutParams(params2);
			serviceText.setText(getResources().getString(
					R.string.refund_service_money_goods));
			expressIdLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void bindClickListeners() {
		// The root layout shares the same listener as the buttons.
		rootLayout.setOnClickListener(clickListener);
		backImage.setOnClickListener(clickListener);
		serviceLayout.setOnClickListener(clickListener);
		sureButton.setOnClickListener(clickListener);
		expressLayout.setOnClickListener(clickListener);
	}

	/**
	 * Assigned during construction, so it is non-null when bindClickListeners runs from initData.
	 */
	private View.OnClickListener clickListener = new RefundClickListener(this);

	/**
	 * Title, money, service and express-main layouts are looked up in onCreate instead, after this
	 * call.
	 */
	private void findViews() {
		rootLayout = (LinearLayout) findViewById(R.id.refund_root_layout);
		backImage = (ImageView) findViewById(R.id.refund_back);
		serviceLayout = (LinearLayout) findViewById(R.id.refund_service_layout);
		serviceText = (TextView) findViewById(R.id.refund_service_text);
		moneyInput = (EditText) findViewById(R.id.refund_money_input);
		explainEdit = (EditText) findViewById(R.id.refund_explain_edit);
		expressLayout = (LinearLayout) findViewById(R.id.refund_express_layout);
		expressText = (TextView) findViewById(R.id.refund_express_text);
		expressIdLayout = (LinearLayout) findViewById(R.id.refund_express_id_layout);
		expressIdEdit = (EditText) findViewById(R.id.refund_express_id);
		sureButton = (TextView) findViewById(R.id.refund_sure_btn);
	}

	/**
	 * Checks run in order and the first failure shows a toast and returns null, so callers must
	 * handle null. Return-first mode skips all amount checks.
	 */
	final OrderRefundModel buildRefundModel() {
		OrderRefundModel refund = new OrderRefundModel();
		String moneyStr = moneyInput.getText().toString();
		if(!isGoodsFirst){
			if (TextUtils.isEmpty(moneyStr)) {
				Toast.makeText(this, "金额不能为空", Toast.LENGTH_SHORT).show();
				return null;
			}
			// For example, "0.00" parses to 0 and is rejected, and with a ceiling of 61.0 an entry
			// of "61.01" fails the next check.
			if (0.00f == Float.parseFloat(moneyStr)) {
				Toast.makeText(this, "金额需大于0", Toast.LENGTH_SHORT).show();
				return null;
			}
			if (Float.parseFloat(moneyStr) > maxRefundMoney) {
				Toast.makeText(this, "金额不能大于最多可退金额" + maxRefundMoney + "元", Toast.LENGTH_SHORT).show();
				return null;
			}
		}
		// Money plus goods outside return-first mode needs both a chosen express company and a
		// non-empty waybill number.
		if (serviceType == USER_SERVICE_MONEY_GOODS) {
			refund.setIsRefundGoods(true);
			if(!isGoodsFirst){
				// Return-first mode sends no express ID, and the waybill number as typed.
				if (selectedExpress == null) {
					Toast.makeText(this, "没有选择快递", Toast.LENGTH_SHORT).show();
					return null;
				}
				refund.setExpressId(selectedExpress.getId());
				String expressNumber = expressIdEdit.getText().toString();
				if (TextUtils.isEmpty(expressNumber)) {
					Toast.makeText(this, "运单号不能为空", Toast.LENGTH_SHORT).show();
					return null;
				}
				refund.setExpressNumber(expressNumber);
			} else {
				refund.setExpressNumber(expressIdEdit.getText().toString());
			}
		} else {
			refund.setIsRefundGoods(false);
		}
		// The amount is set only when typed, so return-first requests usually carry none.
		// BigDecimal keeps the typed digits exactly rather than a float approximation.
		if (!TextUtils.isEmpty(moneyStr)) {
			refund.setRefundMoeny(new BigDecimal(moneyStr));
		}
		refund.setRefundDescreption(explainEdit.getText().toString());
		// The ids come from the order item and are sent as strings.
		refund.setOrderId(String.valueOf(orderGoods.orderId));
		refund.setOrderGoodsId(String.valueOf(orderGoods.ogId));
		refund.setProviderId(String.valueOf(orderGoods.providerId));
		return refund;
	}

	public void showExpress(ExpressCompanyModel result) {
		// A null model clears the express label, which initData relies on for its blank start.
		if (result == null) {
			expressText.setText("");
		} else {
			expressText.setText(result.getName());
		}
	}

	/**
	 * Receives results on the main thread; RefundResultHandler gets this activity to update it.
	 */
	Handler handler = new Handler(new RefundResultHandler(this));
}
