/*
 * Sends a card payment with a verification code to trade/fastSubmit on a background thread. The
 * request carries the trade number, card number, holder details, terminal info and client IP. The
 * reply becomes one Message: arg1 is error_no and obj is error_desc, so arg1 0 means the server
 * accepted it. A failed request or an unparsable reply yields arg1 -1 with the exception text in
 * obj.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class BankPayTask implements Runnable {
	final PayCtrl pay;
	final int userId;
	final String bankMoney;
	final String money;
	final String outTradeNo;
	final String bankNo;
	final String name;
	final String cert_no;
	final String phone;
	final String terminal_info;
	final String member_ip;
	final String code; //验证码
	final Handler handler;

	BankPayTask(PayCtrl pay, int userId, String bankMoney, String money, String outTradeNo, String bankNo, String name,
			String cert_no, String phone, String terminal_info, String member_ip, String code, Handler handler) {
		this.pay = pay;
		this.userId = userId;
		this.bankMoney = bankMoney;
		this.money = money;
		this.outTradeNo = outTradeNo;
		this.bankNo = bankNo;
		this.name = name;
		this.cert_no = cert_no;
		this.phone = phone;
		this.terminal_info = terminal_info;
		this.member_ip = member_ip;
		this.code = code;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> paramMap = new HashMap<String, String>();
		// userId comes from the caller while the token comes from LoginCtrl.currentUser, so both
		// should belong to the same login. currentUser must also be set, since it is read before
		// the try block.
		paramMap.put("userId", String.valueOf(this.userId));
		paramMap.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
		paramMap.put("bankMoney", this.bankMoney);
		paramMap.put("money", this.money);
		paramMap.put("outTradeNo", this.outTradeNo);
		paramMap.put("bankNo", this.bankNo);
		paramMap.put("name", this.name);
		paramMap.put("cert_no", this.cert_no);
		paramMap.put("phone", this.phone);
		paramMap.put("terminal_type", "mobile");// 终端类型
		paramMap.put("terminal_info", this.terminal_info);
		paramMap.put("member_ip", this.member_ip);
		paramMap.put("code", this.code);
		
		try {
			// IdentityPayTask sends the same fields without code to payAction; this task goes to
			// fastSubmitAction instead. The log labels reuse the payUseBankMoney text.
			String resultString = HttpCtrl.sendRequest(pay.tradeModule, pay.fastSubmitAction, paramMap);
			LogUtil.debug(pay.tag, "" + pay.tag + " payUseBankMoney :" + resultString);
			JSONTokener jsonParser = new JSONTokener(resultString);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			int error_no = jsonObject.getInt("error_no");
			String error_desc = jsonObject.getString("error_desc");
			LogUtil.debug(pay.tag, "" + pay.tag + " payUseBankMoney" + " error_no:" + error_no);
			if (handler != null) {
				Message msg = new Message();
				msg.arg1 = error_no;
				msg.obj = error_desc;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			if (handler != null) {
				Message msg = new Message();
				msg.arg1 = -1;
				msg.obj = e.toString();
				handler.sendMessage(msg);
			}
		}

	}
}
