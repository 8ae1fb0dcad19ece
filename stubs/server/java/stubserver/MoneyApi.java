// Stand-in for the app's payment and wallet backend: trades (external channels answer unpaid), balance, bank cards, withdrawals.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static stubserver.J.*;

class MoneyApi extends Api {
	MoneyApi(StubServer s) {
		super(s);
	}

	void register() {
		StubServer s = server;
		s.route("/trade/initpay", r -> {
			JsonObject u = auth(r);
			List<JsonObject> os = new ArrayList<>();
			double total = 0;
			StringBuilder remark = new StringBuilder();
			for (String id : r.get("orderIds", "").split(",")) {
				if (id.trim().isEmpty()) continue;
				JsonObject o = st.order(Integer.parseInt(id.trim()));
				if (o == null || i(o, "userId") != uid(u)) return err(1, "订单不存在");
				if (i(o, "status") != 1 || b(o, "isPaid")) return err(2, "订单" + str(o, "orderSn") + "不是待付款状态");
				os.add(o);
				total += d(o, "orderAmount");
				if (remark.length() == 0) remark.append("万物市场订单 ").append(str(o, "orderSn"));
			}
			if (os.isEmpty()) return err(1, "订单不存在");
			String outTradeNo = "WT" + st.newId();
			JsonObject trade = obj("outTradeNo", outTradeNo, "userId", uid(u), "money", money(total), "remark", remark.toString(),
					"orderIds", r.get("orderIds"), "paid", false, "kind", "order");
			st.payOrders.put(outTradeNo, trade);
			return ok("trade", obj("remark", remark.toString(), "money", money(total), "outTradeNo", outTradeNo));
		});
		s.route("/trade/pay", this::pay);
		s.route("/trade/fastSubmit", r -> {
			JsonObject u = auth(r);
			JsonObject t = st.payOrders.get(r.get("outTradeNo", ""));
			if (t == null) return err(1, "交易不存在");
			if (!takeCode(r.get("phone", str(u, "mobile")), "pay", r.get("code", ""))) return err(2, "验证码错误");
			if (!server.bankConfirms) return err(3, "银行未确认扣款，订单未支付");
			if (b(t, "paid")) return err(4, "该交易已支付");
			settle(u, t, 0);
			return ok();
		});
		s.route("/trade/recharge", r -> {
			JsonObject u = auth(r);
			double money = r.getDouble("bankMoney", r.getDouble("money", 0));
			if (money <= 0) return err(1, "请输入充值金额");
			String outTradeNo = "WR" + st.newId();
			st.payOrders.put(outTradeNo, obj("outTradeNo", outTradeNo, "userId", uid(u), "money", money(money), "remark", "余额充值",
					"paid", false, "kind", "recharge"));
			int style = r.getInt("style", 5);
			if (style == 4) {
				return ok("params", obj("noncestr", UUID.randomUUID().toString().replace("-", ""), "prepayid", "wx" + outTradeNo,
						"sign", "STUB", "timestamp", String.valueOf(System.currentTimeMillis() / 1000)), "outTradeNo", outTradeNo);
			}
			if (style == 2) {
				String phone = r.get("phone", str(u, "mobile"));
				if (r.get("bankNo", "").length() < 12) return err(2, "银行卡号不正确", "outTradeNo", "");
				sendCode(phone, "pay");
				return ok("outTradeNo", outTradeNo);
			}
			return ok("payInfo", payInfo(outTradeNo, "余额充值", money).replace("\"", ""), "outTradeNo", outTradeNo);
		});
		s.route("/trade/withdraw", r -> {
			JsonObject u = auth(r);
			JsonObject card = null;
			for (JsonObject c : st.cards) if (i(c, "userId") == uid(u) && str(c, "bankId").equals(r.get("bankId"))) card = c;
			if (card == null) return err(1, "请选择提现账户");
			double money = r.getDouble("money", 0);
			if (money <= 0) return err(2, "请输入提现金额");
			if (!str(u, "password").equals(r.get("password"))) return err(3, "密码错误");
			if (money > d(u, "money") + 0.001) return err(4, "余额不足");
			u.addProperty("money", Math.round((d(u, "money") - money) * 100) / 100.0);
			st.addTrade(uid(u), 2, money, "WD" + st.newId(), "提现到" + str(card, "bankName"));
			return ok();
		});
		s.route("/trade/get", r -> {
			JsonObject u = auth(r);
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject t : st.trades)
				if (i(t, "userId") == uid(u))
					l.add(0, obj("type", str(t, "type"), "time", str(t, "time"), "money", str(t, "money"),
							"outTradeNo", str(t, "outTradeNo"), "tradeNo", str(t, "tradeNo")));
			return ok("trades", pageObj(l, pageNumber(r), pageSize(r)));
		});
		s.route("/account/show", r -> {
			JsonObject u = auth(r);
			return ok("account", obj("userId", uid(u), "money", d(u, "money"), "freezeMoney", money(d(u, "freezeMoney"))));
		});

		// bank cards
		s.route("/bank/getbankinfo", r -> {
			auth(r);
			JsonObject b = st.bankByCard(r.get("bankNo", ""));
			if (b == null) return err(1, "暂不支持该银行卡", "bankInfo", obj("bank_name", "", "bank_card_type", ""));
			return ok("bankInfo", obj("bank_name", str(b, "bankName"), "bank_card_type", "1", "bankLogoUrl", str(b, "bankLogoUrl"),
					"bank_code", str(b, "bankCode")));
		});
		s.route("/bank/add", r -> {
			JsonObject u = auth(r);
			String no = r.get("bankNo", "").replace(" ", "");
			if (no.length() < 12) return err(1, "银行卡号不正确");
			if (r.get("name", "").trim().isEmpty()) return err(2, "请填写持卡人姓名");
			String phone = r.get("phone", str(u, "mobile"));
			if (!takeCode(phone, "2", r.get("authCode", "")) && !takeCode(str(u, "mobile"), "2", r.get("authCode", "")))
				return err(3, "验证码错误");
			for (JsonObject c : st.cards) if (i(c, "userId") == uid(u) && str(c, "bankNo").equals(no)) return err(4, "该银行卡已添加");
			JsonObject b = st.bankByCard(no);
			String bankName = r.get("bankName", b == null ? "" : str(b, "bankName"));
			st.cards.add(obj("bankId", st.newId(), "userId", uid(u), "bankNo", no, "name", r.get("name"), "phone", phone,
					"bankName", bankName, "bankCode", r.get("bankCode", b == null ? "" : str(b, "bankCode"))));
			return ok();
		});
		s.route("/bank/delete", r -> {
			JsonObject u = auth(r);
			String id = r.get("bankId", "");
			boolean removed = st.cards.removeIf(c -> i(c, "userId") == uid(u) && str(c, "bankId").equals(id));
			return removed ? ok() : err(1, "银行卡不存在");
		});
		s.route("/bank/get", r -> {
			JsonObject u = auth(r);
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject c : st.cards) {
				if (i(c, "userId") != uid(u)) continue;
				JsonObject b = st.bankByName(str(c, "bankCode"));
				if (b == null) b = st.bankByName(str(c, "bankName"));
				l.add(obj("bankId", str(c, "bankId"), "bankNo", str(c, "bankNo"), "bankName", str(c, "bankName"),
						"bankLogoUrl", b == null ? "" : str(b, "bankLogoUrl"), "name", str(c, "name"), "bankCode", str(c, "bankCode")));
			}
			return ok("banks", pageObj(l, 1, r.getInt("pageSize", 100)));
		});
		s.route("/banklist/get", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject b : st.bankList)
				l.add(obj("bankName", str(b, "bankName"), "bankCode", str(b, "bankCode"), "bankLogoUrl", str(b, "bankLogoUrl")));
			return ok("page", pageObj(l, 1, 100));
		});

		// cashier SDK tokens (api.shop.example/sm/cyrabex/back/...)
		s.route("/sm/cyrabex/back/token", r -> {
			JsonObject u = auth(r);
			String token = "qt" + UUID.randomUUID().toString().replace("-", "");
			st.payOrders.put("token:" + token, obj("userId", uid(u), "outUser", r.get("out_user", "")));
			return ok("info", obj("token", token));
		});
		s.route("/sm/cyrabex/back/order_token", r -> {
			JsonObject u = auth(r);
			String sn = r.get("out_sn", "");
			JsonObject t = st.payOrders.get(sn);
			long cents;
			if (t != null) {
				cents = Math.round(d(t, "money") * 100);
			} else {
				JsonObject o = null;
				try {
					o = st.order(Integer.parseInt(sn));
				} catch (NumberFormatException ignored) {
				}
				if (o == null || i(o, "userId") != uid(u)) return err(1, "订单不存在");
				cents = Math.round(d(o, "orderAmount") * 100);
			}
			String orderToken = "ot" + UUID.randomUUID().toString().replace("-", "");
			st.payOrders.put("order_token:" + orderToken, obj("outSn", sn, "total_amt", cents, "userId", uid(u)));
			return ok("info", obj("order_token", orderToken, "expires", 7200, "total_amt", cents));
		});
	}

	void sendCode(String phone, String type) {
		String code = st.newCode();
		st.authCodes.put(phone + "|" + type, code);
		st.lastCodes.put(phone, code);
		server.log("auth code for " + phone + " (type " + type + "): " + code);
	}

	boolean takeCode(String phone, String type, String code) {
		String want = st.authCodes.get(phone + "|" + type);
		if (want == null || !want.equals(code)) return false;
		st.authCodes.remove(phone + "|" + type);
		return true;
	}

	static String payInfo(String outTradeNo, String subject, double money) {
		return "partner=\"2088000000000000\"&seller_id=\"seller@shop.example\"&out_trade_no=\"" + outTradeNo
				+ "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\"" + money(money)
				+ "\"&notify_url=\"http://api.shop.example/alipay/back/notify_url\"&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&sign=\"STUB\"&sign_type=\"RSA\"";
	}

	Object pay(Req r) {
		JsonObject u = auth(r);
		JsonObject t = st.payOrders.get(r.get("outTradeNo", ""));
		if (t == null || i(t, "userId") != uid(u)) return err(1, "交易不存在");
		if (b(t, "paid")) return err(2, "该交易已支付");
		int style = r.getInt("style", 0);
		double bankMoney = r.getDouble("bankMoney", 0);
		double money = r.getDouble("money", 0);
		if (style == 5 || style == 7) {
			// channel payment (Alipay / UnionPay): the channel pays bankMoney, the wallet the rest of money;
			// the app hands payInfo to the channel, which answers unpaid here
			if (money - bankMoney > d(u, "money") + 0.001) return err(3, "余额不足");
			// unquoted: the app (AlipayController.payWithOrderInfo) quotes the values itself
			return ok("payInfo", payInfo(str(t, "outTradeNo"), str(t, "remark"), money > 0 ? money : d(t, "money")).replace("\"", ""));
		}
		if (style == 2) {
			// quick bank-card payment: sends the SMS code, trade/fastSubmit then answers unpaid
			if (r.get("bankNo", "").length() < 12) return err(4, "银行卡号不正确");
			sendCode(r.get("phone", str(u, "mobile")), "pay");
			return ok();
		}
		// wallet balance
		double amount = bankMoney > 0 ? bankMoney : money;
		if (amount > d(u, "money") + 0.001) return err(3, "余额不足");
		if (amount + 0.001 < d(t, "money")) return err(5, "支付金额与订单金额不符");
		settle(u, t, d(t, "money"));
		return ok();
	}

	/** The trade is paid, walletPart of it from the wallet: a recharge pays into the wallet, an order trade marks its orders paid. */
	void settle(JsonObject u, JsonObject t, double walletPart) {
		t.addProperty("paid", true);
		if ("recharge".equals(str(t, "kind"))) {
			u.addProperty("money", Math.round((d(u, "money") + d(t, "money")) * 100) / 100.0);
			st.addTrade(uid(u), 1, d(t, "money"), str(t, "outTradeNo"), str(t, "remark"));
			return;
		}
		u.addProperty("money", Math.round((d(u, "money") - walletPart) * 100) / 100.0);
		st.addTrade(uid(u), 3, d(t, "money"), str(t, "outTradeNo"), str(t, "remark"));
		for (String id : str(t, "orderIds").split(",")) {
			if (id.trim().isEmpty()) continue;
			JsonObject o = st.order(Integer.parseInt(id.trim()));
			if (o == null) continue;
			o.addProperty("isPaid", true);
			o.addProperty("payTime", System.currentTimeMillis());
			o.addProperty("status", 2);
			for (JsonElement e : o.getAsJsonArray("goods")) e.getAsJsonObject().addProperty("status", 2);
		}
	}
}
