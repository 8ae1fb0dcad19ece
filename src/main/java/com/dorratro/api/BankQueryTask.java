/*
 * Looks up a card number through bank/getbankinfo on a background thread and reports the bank
 * name, card type and optional logo URL. On success the handler gets arg1 0 with a BankModel in
 * obj. A server error gives arg1 -1, with error_no in arg2 and error_desc in obj; any exception
 * gives arg1 -2.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.BankModel;
import com.dorratro.tools.LogUtil;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class BankQueryTask implements Runnable {

	final PayCtrl pay;
	final String bankNo;
	final Handler handler;

	BankQueryTask(PayCtrl pay, String bankNo, Handler handler) {
		this.pay = pay;
		this.bankNo = bankNo;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Hashtable rejects null values, so a null bankNo or token throws here, before the try
		// block, and no message is sent.
		Map<String, String> paramMap = new Hashtable<String, String>();
		paramMap.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
		paramMap.put("token", LoginCtrl.currentUser.getToken());
		paramMap.put("bankNo", bankNo);
		try {
			String responseString = HttpCtrl.sendRequest(pay.bankModule, pay.bankInfoAction, paramMap);
			LogUtil.debug(pay.tag, "" + pay.tag + " PayHttpCtrl  ecognitionrBank:" + responseString);

			JSONTokener jsonParser = new JSONTokener(responseString);
			JSONObject person = (JSONObject) jsonParser.nextValue();
			int error_no = person.getInt("error_no");
			String error_desc = person.getString("error_desc");
			// bankInfo and its two required fields are read before error_no is checked, so a reply
			// without them is reported as arg1 -2 even when error_no is nonzero. bankLogoUrl may
			// be absent, in which case it stays null.
			JSONObject object3 = person.getJSONObject("bankInfo");
			String bankName = object3.getString("bank_name");
			String bankCardType = object3.getString("bank_card_type");
			String bankLogoUrl = object3.optString("bankLogoUrl", null);

			if (error_no == 0) {
				if (handler != null) {
					BankModel model = new BankModel();
					model.setAccount_card_bank_name(bankName);
					model.setAccount_bank_card_type(bankCardType);
					model.setBank_icon_path(bankLogoUrl);
					Message message = new Message();
					message.arg1 = 0;
					message.obj = model;
					handler.sendMessage(message);
				}
			} else {
				Message message = new Message();
				message.arg1 = -1;
				message.arg2 = error_no;
				message.obj = error_desc;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			if (handler != null) {
				Message message = new Message();
				message.arg1 = -2;
				handler.sendMessage(message);
			}
		}
	}

}
