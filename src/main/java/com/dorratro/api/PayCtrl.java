/*
 * Starts the app's payment calls, each on a new thread through a task class, and holds the module
 * and action names those tasks read when they build their requests. Results reach the given
 * Handler as Messages built by each task; none of the start methods wait for or return a result.
 * handleTradeResponse is the shared parser for the initpay reply and marks its messages with what
 * 1619. parseWeixinPayModel turns a reply's params object into a WeixinPayModel.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.TradModel;
import com.dorratro.wanwupay.wxpay.WeixinPayModel;

import org.json.JSONObject;
import org.json.JSONTokener;

public class PayCtrl {
	/**
	 * These names are package-private and read directly by the task classes, so changing one here
	 * redirects every task that uses it.
	 */
	String tradeModule = "";
	String payAction = "";
	// 支付业务验证入口
	String fastSubmitAction = "";

	// 获取银行卡信息
	String bankModule = "";
	String bankInfoAction = "";

	// 账户充值
	String rechargeAction = "";

	// 初始化订单
	String initPayAction = "";

	String tag = "RoPayHttpCtrl";

	public PayCtrl() {
		this.tradeModule = "trade";
		this.payAction = "pay";
		this.fastSubmitAction = "fastSubmit";
		this.rechargeAction = "recharge";
		this.initPayAction = "initpay";

		this.bankModule = "bank";
		this.bankInfoAction = "getbankinfo";
	}

	public void queryBankInfo(String bankNo, Handler handler) {
		Thread bankTask = new Thread(new BankQueryTask(this, bankNo, handler));
		bankTask.start();
	}

	/**
	 * Despite its name, this starts IdentityPayTask against payAction. sendBankPayWithCode is the
	 * variant that adds a verification code and uses fastSubmitAction.
	 */
	public void sendBankPay(int userId, String bankMoney, String money, String outTradeNo, String bankNo, String name, String cert_no,
			String phone, String terminal_info, String member_ip, Handler handler) {
		IdentityPayTask task = new IdentityPayTask(this, userId, bankMoney, money, outTradeNo, bankNo, name, cert_no, phone, terminal_info,
				member_ip, handler);
		Thread t = new Thread(task);
		t.start();
	}

	/**
	 * Starts a recharge without a trade number. The trade number the server creates comes back in
	 * obj when arg1 is 0.
	 */
	public void sendIdentityPay(int userId, String bankMoney, String money, String bankNo, String name, String cert_no, String phone,
			String terminal_info, String member_ip, Handler handler) {
		IdentityOutTradePayTask task = new IdentityOutTradePayTask(this, userId, bankMoney, money, bankNo, name, cert_no, phone, terminal_info,
				member_ip, handler);
		Thread t = new Thread(task);
		t.start();
	}

	// 支付业务
	public void sendBankPayWithCode(int userId, String bankMoney, String money, String outTradeNo, String bankNo, String name, String cert_no,
			String phone, String terminal_info, String member_ip, String code, Handler handler) {
		BankPayTask t = new BankPayTask(this, userId, bankMoney, money, outTradeNo, bankNo, name, cert_no, phone, terminal_info, member_ip, code,
				handler);
		Thread runnable = new Thread(t);
		runnable.start();
	}

	public void payByBankMoney(int userId, String bankMoney, String money, String outTradeNo, Handler handler) {
		Thread runnable = new Thread(new BankMoneyPayTask(this, userId, bankMoney, money, outTradeNo, handler));
		runnable.start();
	}

	public void payByBankMoneyStyle(int userId, String bankMoney, String money, String outTradeNo, int style, Handler handler) {
		Thread runnable = new Thread(new PayBankMoneyTask(this, userId, bankMoney, money, outTradeNo, style, handler));
		runnable.start();
	}

	/**
	 * Returns null when the reply is not a JSON object or params lacks noncestr, prepayid, sign or
	 * timestamp, because every exception is swallowed.
	 */
	final WeixinPayModel parseWeixinPayModel(String responseString) {
		new WeixinPayModel();
		WeixinPayModel weixinmodel = null;
		try {
			JSONTokener jsonParser = new JSONTokener(responseString);
			JSONObject person = (JSONObject) jsonParser.nextValue();
			JSONObject json = person.getJSONObject("params");
			String noncestr = json.getString("noncestr");
			String prepayid = json.getString("prepayid");
			String sign = json.getString("sign");
			String timestamp = json.getString("timestamp");
			// The constructor takes prepayid first, then noncestr, timestamp and sign, which is a
			// different order from the one the fields are read in.
			weixinmodel = new WeixinPayModel(prepayid, noncestr, timestamp, sign);
		} catch (Exception e) {
		}
		return weixinmodel;
	}

	public void submitPayOrder(String userId, String money, String tradeNo, Handler handler) {
		Thread thread = new Thread(new AlipayRechargeTask(this, userId, money, tradeNo, handler));
		thread.start();
	}

	// 账户充值
	public void recharge(String userId, String money, Handler handler) {
		Thread thread = new Thread(new RechargePayInfoTask(this, userId, money, handler));
		thread.start();
	}

	/**
	 * payByAlipay uses style 5 and payByOtherChannel uses style 7. Both go through AlipayInitTask,
	 * which puts payInfo in obj on success.
	 */
	public void payByAlipay(String money, String bankMoney, String outTradeNo, Handler handler) {
		startAlipayInit(5, money, bankMoney, outTradeNo, handler);
	}

	public void payByOtherChannel(String money, String bankMoney, String outTradeNo, Handler handler) {
		startAlipayInit(7, money, bankMoney, outTradeNo, handler);
	}

	public void initPayOrder(String orderId, Handler handler) {
		Thread thread = new Thread(new InitPayOrderTask(this, orderId, handler));
		thread.start();
	}

	/**
	 * Parses a trade reply into one Message with what 1619. A nonzero error_no is sent with
	 * error_desc in obj and returns early; error_no 0 sends a TradModel built from the trade
	 * object; any parse failure sends arg1 -2 with no obj. For example,
	 * {"error_no":"0","error_desc":"","trade":{"remark":"r","money":"10.00","outTradeNo":"T1"}}
	 * gives arg1 0 and a TradModel with money 10.00 and trade number T1.
	 */
	final void handleTradeResponse(String responseString, Handler hd) {
		Message msg = new Message();
		try {
			JSONTokener jsonParser = new JSONTokener(responseString);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			// error_no is taken as text and parsed, so a non-numeric value lands in the catch as
			// arg1 -2.
			int error_no = Integer.parseInt(jsonObject.getString("error_no"));
			String error_desc = jsonObject.getString("error_desc");
			if (error_no != 0) {// 失败
				if (hd != null) {
					msg.what = 1619;
					msg.arg1 = error_no;
					msg.obj = error_desc;
					hd.sendMessage(msg);
				}
				return;
			}
			msg.what = 1619;
			msg.arg1 = error_no;
			// 充值金额解析
			JSONObject object0 = jsonObject.getJSONObject("trade");
			String remark = object0.getString("remark");
			String money = object0.getString("money");
			String outTradeNo = object0.getString("outTradeNo");
			TradModel model = new TradModel();
			model.setMoney(money);
			model.setRemark(remark);
			model.setOutTradeNo(outTradeNo);
			msg.obj = model;
		} catch (Exception e) {
			msg.what = 1619;
			msg.arg1 = -2;
		}
		if (hd != null) {
			hd.sendMessage(msg);
		}
	}

	/**
	 * This method takes money before bankMoney, while the AlipayInitTask constructor takes
	 * bankMoney first, so the two are swapped when passed.
	 */
	private void startAlipayInit(int style, String money, String bankMoney, String outTradeNo, Handler handler) {
		Thread thread = new Thread(new AlipayInitTask(this, bankMoney, money, style, outTradeNo, handler));
		thread.start();
	}
}
