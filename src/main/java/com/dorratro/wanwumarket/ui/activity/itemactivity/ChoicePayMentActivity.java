/*
 * Lets the user pay the order handed in through the intent, either from the account balance or
 * through one of the channels picked in PayMentView. On creation and on every restart it shows the
 * order total and asks UserAccountController for the balance, whose reply goes to balanceHandler;
 * updateBalanceDisplay then splits the total into a balance part and a remainder. payNow
 * dispatches on the selected id to a server request, a launcher, a balance payment or a
 * PaymentFlow. Replies come back through the Handler fields, whose callbacks are separate classes
 * given this activity.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrabex.sdk.entity.Good;
import com.dorratro.api.LoginCtrl;
import com.dorratro.api.PayCtrl;
import com.dorratro.api.UserAccountController;
import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.infomodel.OrderIntentModel;
import com.dorratro.infomodel.OrderPayModel;
import com.dorratro.infomodel.UserMoneyModel;
import com.dorratro.view.itemview.PayMentView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;
import com.dorratro.wanwumarket.wxapi.WXPayEntryActivity;
import com.dorratro.wanwupay.alipay.AlipayController;
import com.dorratro.wanwupay.checkout.PaymentFlow;
import com.dorratro.wanwupay.unionpay.UnionPayLauncher;
import com.dorratro.wanwupay.wxpay.WXPay;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChoicePayMentActivity extends WWBaseActivity {

	/**
	 * Order amount, name, body and trade number; updateBalanceDisplay and every payment branch
	 * read it with no null check, so the intent must supply it.
	 */
	private IntentContectModel intentContent;
	private int providerId;

	/**
	 * Origin of the caller: 3, also the default when the intent has none, makes leaving by back
	 * open the order list first, and 1 makes startWxPay report TYPE_PAY_FOR_AFTER.
	 */
	private int comeFrom = 3;

	//去充值
	private LinearLayout choicePayLayout;

	private TextView allMoneyText;
	private TextView balanceMoneyText;

	PayMentView payMentView;

	//我的余额
	private UserAccountController balanceLoader = new UserAccountController();
	
	/**
	 * updateBalanceDisplay parses its money string as a double, so it must hold a numeric value
	 * before that method runs.
	 */
	UserMoneyModel userMoney = new UserMoneyModel();
	
	private TextView shouldPayMoneyText;
	
	/**
	 * Gives the balance payment amount exactly two decimals, e.g. an order amount of "12.5" goes
	 * out as "12.50".
	 */
	private DecimalFormat moneyFormat = new DecimalFormat(  
            "0.00");   // 保留 两位小数
	//提交现在支付
	private TextView submitText;

	TextView canUseLastMoneyText;

	private ImageView backImage;
	private TextView backText;
	
	private PayCtrl payRequester = new PayCtrl();
	
	AlipayController payHelper;
	//微信支付
	WXPay wxPay;
	
	
	//等待对话框
	LoadingDialog loadingDialog;
	
	/**
	 * Cleared to 0 each time a balance payment is requested.
	 */
	int payStatus = 0;
	
	private View.OnClickListener clickListener = new ChoicePayClickListener(this);
	
	//查询用户余额回调
	private Handler balanceHandler = new Handler(new PayUserMoneyHandler(this));

	//支付宝支付回调消息
	Handler orderPayHandler  = new Handler(new PayResultHandler(this));
	
	//使用用户余额支付的回调
	private Handler payCallbackHandler = new Handler(new PayMessageHandler(this));

	/**
	 * Receives the reply to the server request made when selection 1 is paid with callApi set.
	 */
	private Handler wxPayHandler = new Handler(new WxPayCallbackHandler(this));
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choice_payment_activity);
		// In this class the dialog is dismissed only on the path where PaymentFlow fails to start.
		loadingDialog = new LoadingDialog(this, true, R.string.string_loading);
		Intent intent = getIntent();
		// The extra keys must match those the caller uses; providerId falls back to 0 and is only
		// passed on to WXPayEntryActivity.
		intentContent = (IntentContectModel) intent.getSerializableExtra("Intent_contect_tag");
		providerId = intent.getIntExtra("providerId", 0);
		comeFrom = intent.getIntExtra("KEY_FOR_COME_FROM", 3);
		payHelper = new AlipayController(this);
		wxPay = new WXPay(this, null);
		initListeners();
		// Runs after initListeners because it writes to allMoneyText, which initViews looks up.
		refreshMoney();
	}

		

	/**
	 * 初始化控件
	 */
	private void initListeners() {
		// Views are looked up first, since the listener calls below would throw on still-null
		// fields.
		initViews();
		backImage.setOnClickListener(clickListener);
		backText.setOnClickListener(clickListener);
		submitText.setOnClickListener(clickListener);
		choicePayLayout.setOnClickListener(clickListener);
	}


	private void initViews() {
		backImage = (ImageView) findViewById(R.id.pay_ment_back_img);
		backText = (TextView) findViewById(R.id.pay_ment_back_text);
		allMoneyText = (TextView) findViewById(R.id.pay_order_all_money);
		balanceMoneyText = (TextView) findViewById(R.id.pay_order_balance_money);
		shouldPayMoneyText = (TextView) findViewById(R.id.pay_order_should_pay_money);
		canUseLastMoneyText = (TextView) findViewById(R.id.can_use_last_money);
		choicePayLayout = (LinearLayout) findViewById(R.id.choice_pay_reger_go_layout);
		payMentView = (PayMentView) findViewById(R.id.pay_payment_select);
		submitText = (TextView) findViewById(R.id.pay_ment_submit);
		payMentView.defaultShowLastMoney(true);

	}
	
	/**
	 * 从接口回去用户可用余额
	 */
	private void refreshMoney(){
		// Without the order model only the balance request is made and the total text is left as
		// the layout sets it.
		if (intentContent!=null) {
			allMoneyText.setText("¥" + intentContent.getMoney());
			
		}
		balanceLoader.getUserMoney(balanceHandler);
	}
	
	
	/**
	 * 计算中用户的可用余额，还有手机支付金额
	 */
	final void updateBalanceDisplay() {
		// Both amounts are parsed as doubles and subtracted as BigDecimal values built from their
		// shortest decimal strings, so 0.1 minus 0.3 gives -0.2 with no binary-rounding tail. If
		// either string fails to parse, the method throws after this reset and ¥0.00 stays shown.
		balanceMoneyText.setText("¥0.00");
		//订单总金额
		Double orderMoneyNum = Double.parseDouble(intentContent.getMoney());
		//用户余额
		Double userMoneyNum = Double.parseDouble(userMoney.getMoney());
		
		//使用最大精度来记录结果
		BigDecimal lastNo = BigDecimal.valueOf(orderMoneyNum).subtract(BigDecimal.valueOf(userMoneyNum));
		
		//可用余额大与订单余额
		if (lastNo.compareTo(BigDecimal.valueOf(0.00)) <= 0) {
			// The balance covers the order (difference zero or below): the balance line shows the
			// order amount as the part taken, nothing is left to pay, and the second flag to
			// setUserMoneyInfo is true. E.g. order 20.00 with balance 35.5 gives -15.5.
			balanceMoneyText.setText("¥" + intentContent.getMoney());
			shouldPayMoneyText.setText("¥0.00");
			payMentView.setUserMoneyInfo("¥" + userMoney.getMoney(), true, true);
		} else {
			// The balance falls short: all of it is shown as used and the remainder appears as
			// unpadded BigDecimal text, so order 50.00 with balance 30.5 shows ¥19.5.
			balanceMoneyText.setText("¥"+userMoney.getMoney());
			shouldPayMoneyText.setText("¥" + lastNo);
			payMentView.setUserMoneyInfo("¥" + userMoney.getMoney(), false, true);
		}
	}
		
	/**
	 * Always passes the full order amount with callApi set to true.
	 */
	final void payNow(){
		startPayment(intentContent.getMoney(), true);
	}



	private void startPayment(String moneyStr, boolean callApi) {
		// 根据选择方式来处理
		switch (payMentView.getSelectid()) {
		// 支付宝
		case 1:
			// callApi chooses between a server request with the full amount, answered on
			// wxPayHandler, and building the payment locally from moneyStr through payWithOrder.
			if(callApi){
				payRequester.payByAlipay(intentContent.getMoney(),
						intentContent.getMoney(),
						intentContent.getOutTradeNo(), wxPayHandler);
			}else{
				payWithOrder(moneyStr);
			}
			break;
		// 银联
		case 2:
			// The order amount is passed twice, and progress comes back through
			// PayProgressCallback rather than a Handler.
			new UnionPayLauncher(this).startPay(intentContent.getMoney(),
					intentContent.getMoney(),
					intentContent.getOutTradeNo(),
					new PayProgressCallback(this));
			break;
		// 用户余额
		case 3: {
			payStatus = 0;
			// Needs a numeric amount and a logged-in LoginCtrl.currentUser; the amount goes out
			// reformatted to two decimals, beside a fixed "0.00" as the other amount.
			float factFlag = Float.parseFloat(intentContent.getMoney());
			payRequester.payByBankMoneyStyle(LoginCtrl.currentUser.getUserID(),
					"0.00", moneyFormat.format(factFlag),
					intentContent.getOutTradeNo(), 0, payCallbackHandler);
		}
			break;
		case 0:
			 // This checkout takes whole hundredths of the order amount, rounded to the nearest one.
			 // The order goes in as one good with quantity 1.
			 List<Good> goods = new ArrayList<Good>();  
		        goods.add(new Good(intentContent.getOrderName(), 1, Math.round(Float.parseFloat(intentContent.getMoney())*100),  
		                intentContent.getOrderBody()));  
		      
			// The total is computed the same way as the single good's price, so both agree, e.g.
			// "12.34" becomes 1234 in each; the current user's phone number is passed as well.
			PaymentFlow paymentFlow = new PaymentFlow(ChoicePayMentActivity.this, intentContent.getOutTradeNo(), Math.round(Float.parseFloat(intentContent.getMoney())*100), goods, LoginCtrl.currentUser.getPhoneNumber());  
			// If the flow cannot start, the loading dialog is dismissed and a start-failure toast
			// is shown.
			if (!paymentFlow.startPayment(new CyraBexCallback(ChoicePayMentActivity.this), 2)) {  
				loadingDialog.dismiss();
				Toast.makeText(this, "支付启动失败", Toast.LENGTH_SHORT).show();
			} 
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent data) {
		super.onActivityResult(arg0, arg1, data);
		/**
		 * 微信支付验证回调拦截
		 */
		if (data != null) {
			// A string pay_result of success, fail or cancel, in any letter case, hands over to
			// startWxPay, which finishes this screen; an empty or other value does nothing here.
			// When the extra is an int, getString yields null, so only the block below acts on it.
			String resultStr = data.getExtras().getString("pay_result");
			if (TextUtils.isEmpty(resultStr)) {
			} else if (resultStr.equalsIgnoreCase("success")) {
				startWxPay(OrderIntentModel.TYPE_PAY,OrderIntentModel.STATUS_SUCCESS);
			} else if (resultStr.equalsIgnoreCase("fail")) {
				startWxPay(OrderIntentModel.TYPE_PAY,OrderIntentModel.STATUS_FAIL);
			} else if (resultStr.equalsIgnoreCase("cancel")) {
				startWxPay(OrderIntentModel.TYPE_PAY,OrderIntentModel.STATUS_CANCLE);
			}
		}

		/**
		 * 微信支付回调拦截结束
		 */

		// 银联支付回调
		if (arg0 == 257) {
			// Request code 257 reads an int pay_result on RESULT_OK, where 1 and 2 give a success
			// or a failure toast; a cancelled result and result code 3 each get their own toast.
			if (arg1 == RESULT_OK) {
				// 结果
				Bundle bundle = data.getExtras();
				switch (bundle.getInt("pay_result")) {
				case 1:
					Toast.makeText(this, "结果成功", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(this, "返回失败", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			} else if (arg1 == RESULT_CANCELED) {
				// 用户取消了支付
				Toast.makeText(this, "用户取消", Toast.LENGTH_SHORT).show();
			} else if (arg1 == 3) {
				Toast.makeText(this, "返回异常", Toast.LENGTH_SHORT).show();
			}
		}
		// 返回成功时关闭页面
		if (arg1 == RESULT_OK) {
			// Any RESULT_OK, from any request code, closes this screen.
			finish();
		}
	}

	/**
	 * 下订单进行支付
	 */
	private void payWithOrder(String moneyStr){
		// Takes the order's name, body and trade number but the amount from moneyStr;
		// AlipayController replies on orderPayHandler.
		OrderPayModel payModel= new OrderPayModel(intentContent.getOrderName(),
				intentContent.getOrderBody(), moneyStr, intentContent.getOutTradeNo());
		payHelper.pay(payModel, orderPayHandler);
	}
	
	//返回到前台
	@Override
	protected void onRestart() {
		// Fetches the balance again each time the screen comes back to the foreground, so a change
		// made on another screen shows up.
		super.onRestart();
		refreshMoney();
	}

	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through handleBackAction(3) instead of the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	handleBackAction(3);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	/**
	 * 返回处理方法
	 * @param which
	 * 1:支付成功
	 * 3:返回上层
	 */
	void handleBackAction(int which){
		switch (which) {
		// Hands over to WXPayEntryActivity and also finishes OrderDetilsActivity through its
		// static instance when one is set.
		case 1:
			startWxPay(OrderIntentModel.TYPE_PAY,OrderIntentModel.STATUS_SUCCESS);
			if(OrderDetilsActivity.instance != null){
				OrderDetilsActivity.instance.finish();
			}
			break;
		case 3:
			// Only comeFrom 3 opens the order list before finishing; every other origin just
			// finishes.
			switch (comeFrom) {
			case 3:
				openOrderList();
				break;
			default:
				break;
			}
			finish();
		default:
			break;
		}
	}
	
	private void openOrderList(){
		Intent intent = new Intent(this, OrderListManagerActivity.class);
		intent.putExtra("default_type", 0);
		startActivity(intent);
	}
	
	void startWxPay(int calledType, int orderStatus){
		// The order id is "-1"; comeFrom 1 replaces calledType with TYPE_PAY_FOR_AFTER while other
		// origins keep it, and providerId is passed along. This screen finishes right after.
		WXPayEntryActivity.startActivity(this,comeFrom == 1 ? new OrderIntentModel("-1", OrderIntentModel.TYPE_PAY_FOR_AFTER,
				orderStatus, null) :new OrderIntentModel("-1",calledType, orderStatus, null), providerId);
		finish();
	}
}
