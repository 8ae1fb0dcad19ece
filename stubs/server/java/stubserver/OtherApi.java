// Stand-in for the app's side services: cashier SDK billing (answers unpaid), update check + APK, feedback, trackers, images, web pages.
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.J.*;

class OtherApi extends Api {
	OtherApi(StubServer s) {
		super(s);
	}

	void register() {
		StubServer s = server;
		StubServer.Handler paySdk = this::paySdk;
		s.routeHost("api.paysdk.example", paySdk);
		s.routeHost("sandbox.paysdk.example", paySdk);
		s.routeHost("api.qa.paysdk.example", paySdk);
		s.routeHost("api.market.example", this::market);
		s.routeHost("feedback.example", r -> {
			if (r.get("content", "").trim().isEmpty()) return obj("code", 1, "msg", "请填写反馈内容");
			JsonObject f = new JsonObject();
			for (String k : r.params.keySet()) f.addProperty(k, r.params.get(k));
			st.feedbacks.add(f);
			server.log("feedback: " + r.get("content"));
			return obj("code", 0, "msg", "提交成功");
		});
		s.routeHost("up.report.example", r -> {
			if (!r.path.startsWith("/statis") || r.get("data") == null) return "-1";
			JsonObject f = new JsonObject();
			for (String k : r.params.keySet()) f.addProperty(k, r.params.get(k));
			st.trackerReports.add(f);
			return "ok";
		});
		s.routeHost("api.appvendor.example", r -> {
			JsonObject f = new JsonObject();
			for (String k : r.params.keySet()) f.addProperty(k, r.params.get(k));
			st.deviceReports.add(f);
			return obj("code", 0, "msg", "ok");
		});
		StubServer.Handler image = r -> new StubServer.Raw(200, "image/png", server.placeholderPng);
		s.routeHost("imgcdn.shop.example", image);
		s.routePrefix("/uploads/", image);
		StubServer.Handler web = r -> StubServer.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>万物市场</title></head>"
				+ "<body><h3>万物市场</h3><p>" + r.host + r.path + "</p>" + describe(r) + "</body></html>");
		s.routeHost("www.market.example", web);
		s.routeHost("www.shop.example", web);
		s.routeHost("shop.example", web);
		s.routePrefix("/web/", web);
		s.route("/", web);
		// Alipay's asynchronous notify expects the literal reply "success" once a notification is
		// accepted, and keeps resending until it gets one; this route answers "fail" to every
		// notification.
		s.route("/alipay/back/notify_url", r -> "fail");
	}

	String describe(Req r) {
		String id = r.get("id");
		if (r.path.contains("productDetail") && id != null) {
			try {
				JsonObject g = st.goods.get(Integer.parseInt(id));
				if (g != null) return "<p>" + str(g, "goodsName") + "</p><p>" + str(g, "props") + "</p><img src=\"" + str(g, "imgUrl") + "\"/>";
			} catch (NumberFormatException ignored) {
			}
		}
		return "";
	}

	static JsonObject sdkOk(JsonObject data) {
		return obj("respcd", "0000", "resperr", "", "data", data);
	}

	static JsonObject sdkErr(String code, String msg) {
		return obj("respcd", code, "resperr", msg, "data", new JsonObject());
	}

	/** The cashier's coupons: each user holds one welcome coupon (20 yuan, in cents) until an order uses it. */
	List<JsonObject> coupons(JsonObject u) {
		List<JsonObject> l = new ArrayList<>();
		String code = "QTC" + uid(u) + "01";
		if (!st.payOrders.containsKey("coupon_used:" + code))
			l.add(obj("id", "1", "amt", 2000, "title", "新客立减券", "mchnt_name", "万物市场", "use_rule", "满200元可用", "coupon_code", code,
					"type", 1, "status", 0, "start_time", "2026-01-01 00:00:00", "content", "支付时抵扣20元",
					"create_time", "2026-01-01 00:00:00", "expire_time", "2027-12-31 23:59:59"));
		return l;
	}

	Object paySdk(Req r) {
		String token = r.get("token", "");
		JsonObject session = st.payOrders.get("token:" + token);
		if (session == null) return sdkErr("1101", "登录已失效，请重新支付");
		String p = r.path;
		if (p.startsWith("/setting/v1/get")) {
			return sdkOk(obj("settings", obj("pay_seq", arr(1, 2), "open_feature", arr("balance", "coupon"))));
		}
		if (p.startsWith("/customer/v1/info")) {
			JsonObject u = st.user(i(session, "userId"));
			return sdkOk(obj("point", 0, "balance", (int) Math.round(d(u, "money") * 100), "coupons", arr(coupons(u))));
		}
		if (p.startsWith("/balance/v1/match_rule")) {
			// the merchant's recharge rule: 5 yuan more for every full 100 yuan (amounts in cents)
			int amt = r.getInt("amt", 0);
			return sdkOk(obj("balance_id", "1", "amt", String.valueOf(amt), "award", String.valueOf(amt / 10000 * 500)));
		}
		if (p.startsWith("/order/v1/create") || p.startsWith("/order/v1/recharge")) {
			String payType = r.get("pay_type", "1");
			String orderId = "qf" + st.newId();
			// an order left with nothing to pay through a channel is paid at once, its wallet part (cents) taken;
			// the channels answer unpaid, so any other order stays unpaid and the wallet untouched
			JsonObject u = st.user(i(session, "userId"));
			int balanceAmt = r.getInt("balance_amt", 0);
			if (balanceAmt > Math.round(d(u, "money") * 100)) return sdkErr("1301", "余额不足");
			String couponCode = r.get("coupon_code", "");
			if (!couponCode.isEmpty() && coupons(u).stream().noneMatch(c -> str(c, "coupon_code").equals(couponCode)))
				return sdkErr("1302", "优惠券不可用");
			boolean paid = p.startsWith("/order/v1/create") && r.getInt("pay_amt", 0) == 0;
			if (paid) {
				u.addProperty("money", Math.round(d(u, "money") * 100 - balanceAmt) / 100.0);
				if (!couponCode.isEmpty()) st.payOrders.put("coupon_used:" + couponCode, obj("userId", i(session, "userId")));
				// the shop's trade behind the order token is paid with it (its wallet part was taken just above)
				JsonObject ot = st.payOrders.get("order_token:" + r.get("order_token", ""));
				JsonObject trade = ot == null ? null : st.payOrders.get(str(ot, "outSn"));
				if (trade != null && !b(trade, "paid")) new MoneyApi(server).settle(u, trade, 0);
			}
			st.payOrders.put("sdk:" + orderId, obj("order_id", orderId, "pay_type", payType, "paid", paid, "balance_amt", balanceAmt,
					"order_token", r.get("order_token", ""), "amt", r.get("pay_amt", r.get("total_amt", "0"))));
			JsonObject channel;
			// Unlike real WeChat Pay app parameters, which carry a signature computed over the
			// other fields, these hold the constant sign "STUB" and a prepayid made from the local
			// order id.
			if ("2".equals(payType)) {
				channel = obj("appid", "wxstub", "partnerid", "1900000000", "prepayid", "wx" + orderId, "package", "Sign=WXPay",
						"noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
						"sign", "STUB");
			} else {
				channel = obj("pay_params", MoneyApi.payInfo(orderId, r.get("goods_name", "万物市场订单"),
						Double.parseDouble(r.get("pay_amt", "0").isEmpty() ? "0" : r.get("pay_amt", "0")) / 100.0));
			}
			return sdkOk(obj("order_id", orderId, "pay_type", payType, "channel", channel));
		}
		if (p.startsWith("/order/v1/set_result")) {
			JsonObject o = st.payOrders.get("sdk:" + r.get("order_id", ""));
			if (o == null) return sdkErr("1201", "订单不存在");
			if (b(o, "paid")) return sdkOk(obj("order_info", o));
			return sdkOk(obj("errmsg", "订单未支付"));
		}
		return sdkErr("1404", "unknown api " + p);
	}

	Object market(Req r) throws Exception {
		if (r.path.startsWith("/apk/")) {
			String v = newestVersion();
			if (v == null || !r.path.equals("/apk/wanwu-" + v + ".apk")) return new StubServer.Raw(404, "text/plain", "no such apk".getBytes());
			return new StubServer.Raw(200, "application/vnd.android.package-archive", apk(v));
		}
		if (r.path.startsWith("/sm/apk/version/getlastversion")) {
			String v = newestVersion();
			boolean newer = v != null;
			String version = newer ? v : r.get("versionCode", "1.8.0");
			return ok("apkVersion", obj("id", 1, "version", version, "desc", newer ? "1. 修复已知问题\n2. 优化购物车体验" : "当前已是最新版本",
					"url", newer ? "http://api.market.example/apk/wanwu-" + v + ".apk" : "",
					"isMustUpdate", newer && server.newerVersionMust ? "1" : "0", "newest", newer,
					"addTime", String.valueOf(System.currentTimeMillis()), "md5Value", newer ? md5(apk(v)) : ""));
		}
		return new StubServer.Raw(404, "text/plain", "not found".getBytes());
	}

	String newestVersion() {
		return server.newerVersion;
	}

	/** A small placeholder APK (a zip) for the update download. */
	static byte[] apk(String version) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(out)) {
			ZipEntry e = new ZipEntry("assets/version.txt");
			e.setTime(0);
			z.putNextEntry(e);
			z.write(("wanwu " + version + "\n").getBytes(StandardCharsets.UTF_8));
			z.closeEntry();
		}
		return out.toByteArray();
	}

	static String md5(byte[] b) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
		return sb.toString();
	}
}
