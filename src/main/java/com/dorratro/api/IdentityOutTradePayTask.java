/*
 * Starts a card recharge through trade/recharge on a background thread without a trade number; on
 * success the server returns the new trade number. Style is fixed at 2 and terminal_type at
 * mobile, and the card, holder and terminal details come from the caller. The handler gets one
 * Message: arg1 0 with outTradeNo in obj, or a nonzero error_no with error_desc in obj. If the
 * call or parsing fails, it gets arg1 -1 with a fixed text.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class IdentityOutTradePayTask implements Runnable {
	final PayCtrl pay;
	final int userId;
	final String bankMoney;
	final String money;
	final String bankNo;
	final String name;
	final String cert_no;
	final String phone;
	final String terminal_info;
	final String member_ip;
	final Handler handler;

	IdentityOutTradePayTask(PayCtrl pay, int userId, String bankMoney, String money, String bankNo, String name, String cert_no,
			String phone, String terminal_info, String member_ip, Handler handler) {
		this.pay = pay;
		this.userId = userId;
		this.bankMoney = bankMoney;
		this.money = money;
		this.bankNo = bankNo;
		this.name = name;
		this.cert_no = cert_no;
		this.phone = phone;
		this.terminal_info = terminal_info;
		this.member_ip = member_ip;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> paramMap = new HashMap<String, String>();
		// userId comes from the caller, while the token is taken from LoginCtrl.currentUser
		// outside the try block, so currentUser must be set.
		paramMap.put("userId", String.valueOf(userId));
		paramMap.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
		paramMap.put("bankMoney", bankMoney);
		paramMap.put("money", money);
		paramMap.put("bankNo", bankNo);
		paramMap.put("name", name);
		paramMap.put("cert_no", cert_no);
		paramMap.put("phone", phone);
		paramMap.put("style", String.valueOf(2));
		paramMap.put("terminal_type", "mobile");// 终端类型
		paramMap.put("terminal_info", terminal_info);
		paramMap.put("member_ip", member_ip);
		try {
			String resultString = HttpCtrl.sendRequest(pay.tradeModule, pay.rechargeAction, paramMap);
			LogUtil.debug(pay.tag, "" + pay.tag + " sendIdentySendidtyUseBankMoney:" + resultString);

			JSONTokener jsonParser = new JSONTokener(resultString);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			int error_no = jsonObject.getInt("error_no");
			String error_desc = jsonObject.getString("error_desc");
			// outTradeNo is read only for successful responses. If the key is absent there, the whole
			// call is reported as arg1 = -1.
			String outTradeNo = error_no != 0 ? null : jsonObject.getString("outTradeNo");
			LogUtil.debug(pay.tag, "" + pay.tag + " sendIdentySendidtyUseBankMoney" + " error_no:" + error_no);
			// Both branches put error_no in arg1, so the handler tells success from failure by
			// arg1 alone. It should read obj as the trade number only when arg1 is 0.
			if (error_no != 0) {
				if (handler != null) {
					Message msg = new Message();
					msg.arg1 = error_no;
					msg.obj = error_desc;
					handler.sendMessage(msg);
				}
			} else {
				if (handler != null) {
					Message msg = new Message();
					msg.arg1 = error_no;
					msg.obj = outTradeNo;
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			if (handler != null) {
				Message msg = new Message();
				msg.arg1 = -1;
				msg.obj = "网络错误";
				handler.sendMessage(msg);
			}
		}
	}

}
