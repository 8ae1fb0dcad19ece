// Stand-in for the app's cart and order backend: cart lines, checkout, orders, cancelling, refunds, order messages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.J.*;

class OrderApi extends Api {
	OrderApi(StubServer s) {
		super(s);
	}

	void register() {
		StubServer s = server;
		// ---- cart (api.shop/mall.example)
		s.route("/sm/cart/cartfee", r -> {
			JsonObject u = auth(r);
			int pid = r.getInt("providerId", 0);
			return ok("info", obj("count", st.cartCount(uid(u), pid), "totalFee", st.cartTotal(uid(u), pid), "providerId", pid));
		});
		s.route("/sm/cart/adds", this::smAdds);
		s.route("/v3/cart/getCartList", r -> {
			JsonObject u = auth(r);
			Map<Integer, List<JsonObject>> by = byProvider(st.cartOf(uid(u)));
			List<JsonObject> l = new ArrayList<>();
			for (Map.Entry<Integer, List<JsonObject>> e : by.entrySet()) {
				JsonObject sp = st.suppliers.get(e.getKey());
				l.add(obj("providerId", e.getKey(), "companyName", str(sp, "companyName"), "totalNumber", st.cartCount(uid(u), e.getKey()),
						"totalMoney", st.cartTotal(uid(u), e.getKey()), "distance", str(sp, "distanceStr"),
						"deliverPrice", d(sp, "deliverPrice"), "promotionWords", str(sp, "promotionWords")));
			}
			return okPaged("list", l, pageNumber(r), pageSize(r));
		});
		s.route("/sm/cart/confirmOrder", r -> {
			JsonObject u = auth(r);
			List<JsonObject> lines = linesFrom(u, r.get("strCarts"));
			if (lines.isEmpty()) return err(1, "请选择商品");
			JsonArray out = new JsonArray();
			for (JsonObject c : lines) {
				JsonObject g = st.goods.get(i(c, "goodsId"));
				if (i(g, "goodsNumber") < i(c, "goodsNumber")) out.add(obj("cartId", String.valueOf(i(c, "cartId"))));
			}
			return out.size() == 0 ? ok() : err(2, out.size() + "件商品库存不足", "info", out);
		});
		s.route("/sm/cart/deleteByUserId", r -> {
			JsonObject u = auth(r);
			st.carts.removeIf(c -> i(c, "userId") == uid(u));
			return ok();
		});
		s.route("/v3/cart/getSMOrderActiveMsg", r -> {
			JsonObject u = auth(r);
			List<JsonObject> lines = linesFrom(u, r.get("strCarts"));
			if (lines.isEmpty()) return err(1, "请选择商品");
			return ok("info", actSubmit(lines));
		});
		s.route("/sm/order/getActDiscount", r -> {
			JsonObject u = auth(r);
			JsonObject o = myOrder(u, r.getInt("orderId", 0));
			List<JsonObject> lines = new ArrayList<>();
			for (JsonElement e : o.getAsJsonArray("goods")) lines.add(e.getAsJsonObject());
			return ok("info", actSubmit(lines));
		});
		s.route("/sm/cart/reBuy", r -> {
			JsonObject u = auth(r);
			JsonObject o = myOrder(u, r.getInt("orderId", 0));
			int fail = 0;
			for (JsonElement e : o.getAsJsonArray("goods")) {
				JsonObject og = e.getAsJsonObject();
				JsonObject g = st.goods.get(i(og, "goodsId"));
				int want = Math.max(i(og, "goodsNumber"), i(g, "minSaleNum"));
				JsonObject c = st.cartLineByGoods(uid(u), i(g, "goodsId"));
				int total = want + (c == null ? 0 : i(c, "goodsNumber"));
				if (g == null || total > i(g, "goodsNumber")) {
					fail++;
					continue;
				}
				putLine(u, i(g, "goodsId"), total);
			}
			return ok("info", obj("msg", fail == 0 ? "已加入购物车" : fail + "件商品库存不足，未加入购物车", "failNum", fail));
		});

		// ---- cart module (HttpCtrl)
		s.route("/cart/adds", r -> {
			JsonObject u = auth(r);
			for (JsonElement e : J.parseLooseArray(r.get("strCarts"))) {
				JsonObject x = e.getAsJsonObject();
				int gid = i(x, "goodsId");
				JsonObject c = st.cartLineByGoods(uid(u), gid);
				checkAndPut(u, gid, i(x, "goodsNumber") + (c == null ? 0 : i(c, "goodsNumber")));
			}
			return ok("cartCount", st.cartOf(uid(u)).size());
		});
		s.route("/cart/delete", r -> {
			JsonObject u = auth(r);
			boolean any = false;
			for (String id : r.get("cartId", "").split(",")) {
				if (id.trim().isEmpty()) continue;
				int cid = Integer.parseInt(id.trim());
				any |= st.carts.removeIf(c -> i(c, "userId") == uid(u) && i(c, "cartId") == cid);
			}
			return any ? ok() : err(1, "购物车商品不存在");
		});
		s.route("/cart/get", r -> {
			JsonObject u = auth(r);
			int pid = r.getInt("providerId", 0);
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject c : st.cartOf(uid(u))) {
				JsonObject g = st.goods.get(i(c, "goodsId"));
				if (pid > 0 && i(g, "providerId") != pid) continue;
				l.add(cartLineView(c));
			}
			return ok("carts", pageObj(l, pageNumber(r), r.getInt("pageSize", 100)));
		});
		s.route("/cart/update", this::cartUpdate);
		s.route("/cart/updates", this::cartUpdate);
		s.route("/cart/countCartFee", r -> {
			JsonObject u = auth(r);
			int pid = r.getInt("providerId", 0);
			return ok("info", obj("count", st.cartCount(uid(u), pid), "totalFee", st.cartTotal(uid(u), pid)));
		});
		s.route("/cart/shipFee", r -> {
			auth(r);
			List<JsonObject> lines = new ArrayList<>();
			for (JsonElement e : J.parseLooseArray(r.get("str"))) lines.add(e.getAsJsonObject());
			return shipFeeReply(lines);
		});
		s.route("/cart/getShipfee", r -> {
			JsonObject u = auth(r);
			return shipFeeReply(linesFrom(u, r.get("strCarts")));
		});
		s.route("/cart/makeOrder", r -> {
			JsonObject u = auth(r);
			String strCarts = r.get("strCarts");
			List<JsonObject> lines;
			if (strCarts == null || strCarts.trim().isEmpty()) {
				lines = new ArrayList<>();
				for (JsonObject c : st.cartOf(uid(u))) if (i(c, "isChecked") == 1) lines.add(c);
			} else {
				for (JsonElement e : J.parseLooseArray(strCarts)) {
					JsonObject x = e.getAsJsonObject();
					JsonObject c = st.cartLine(uid(u), i(x, "cartId"));
					if (c != null && i(x, "goodsNumber") > 0 && i(x, "goodsNumber") != i(c, "goodsNumber"))
						checkAndPut(u, i(c, "goodsId"), i(x, "goodsNumber"));
				}
				lines = linesFrom(u, strCarts);
			}
			return makeOrders(u, r, lines);
		});
		s.route("/cart/makeOrderForGoods", r -> {
			JsonObject u = auth(r);
			List<JsonObject> lines = new ArrayList<>();
			if (r.get("goodsId") != null) {
				lines.add(obj("goodsId", r.getInt("goodsId", 0), "goodsNumber", r.getInt("goodsNumber", 1)));
			} else {
				for (JsonElement e : J.parseLooseArray(r.get("strCarts", r.get("str", "")))) {
					JsonObject x = e.getAsJsonObject();
					lines.add(obj("goodsId", i(x, "goodsId"), "goodsNumber", i(x, "goodsNumber")));
				}
			}
			for (JsonObject x : lines) if (!st.goods.containsKey(i(x, "goodsId"))) return err(1, "商品不存在");
			return makeOrders(u, r, lines);
		});

		// ---- orders
		s.route("/sm/order/findv2", r -> {
			JsonObject u = auth(r);
			int gs = r.getInt("goodsStatus", -1);
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject o : st.ordersOf(uid(u))) {
				int status = i(o, "status");
				if (gs == 1 && status != 1) continue;
				if (gs == 2 && status != 2 && status != 3) continue;
				if (gs == 4 && status != 4) continue;
				if (gs > 0 && gs != 1 && gs != 2 && gs != 4 && status != gs) continue;
				JsonObject v = orderView(o);
				// the list shows the first two goods; the rest come from ordergoods/find when the order is expanded
				JsonArray ogs = v.getAsJsonArray("orderGoodses");
				while (ogs.size() > 2) ogs.remove(2);
				l.add(v);
			}
			return ok("orders", pageObj(l, pageNumber(r), pageSize(r)));
		});
		s.route("/sm/order/getDetail", r -> {
			JsonObject u = auth(r);
			return ok("order", orderView(myOrder(u, r.getInt("orderId", 0))));
		});
		s.route("/sm/order/notifydeliver", r -> {
			JsonObject u = auth(r);
			JsonObject o = myOrder(u, r.getInt("orderId", 0));
			if (i(o, "status") != 2) return err(1, "该订单无需提醒发货");
			if (b(o, "notified")) return err(2, "已提醒过卖家发货");
			o.addProperty("notified", true);
			return ok();
		});
		s.route("/ordergoods/find", r -> {
			JsonObject u = auth(r);
			JsonObject o = myOrder(u, r.getInt("orderId", 0));
			List<JsonObject> l = new ArrayList<>();
			for (JsonElement e : o.getAsJsonArray("goods")) l.add(orderGoodsView(o, e.getAsJsonObject()));
			return ok("page", pageObj(l, 1, r.getInt("pageSize", 1000)));
		});
		s.route("/ordergoods/cancelorder", r -> {
			JsonObject u = auth(r);
			JsonObject o = myOrder(u, r.getInt("orderId", 0));
			int status = i(o, "status");
			if (status != 1 && !(status == 2 && !b(o, "isPaid"))) return err(1, "该订单不能取消");
			setStatus(o, 8);
			o.addProperty("cancelTime", System.currentTimeMillis());
			o.addProperty("cancelUser", uid(u));
			o.addProperty("cancelReason", r.get("text", ""));
			for (JsonElement e : o.getAsJsonArray("goods")) {
				JsonObject og = e.getAsJsonObject();
				JsonObject g = st.goods.get(i(og, "goodsId"));
				g.addProperty("goodsNumber", i(g, "goodsNumber") + i(og, "goodsNumber"));
			}
			return ok();
		});
		s.routePrefix("/order/show/", r -> {
			JsonObject u = auth(r);
			int id;
			try {
				id = Integer.parseInt(r.path.substring("/order/show/".length()).replace("/", ""));
			} catch (NumberFormatException e) {
				return err(1, "订单不存在");
			}
			JsonObject o = myOrder(u, id);
			JsonArray ex = new JsonArray();
			if (o.has("express")) {
				JsonObject e = o.getAsJsonObject("express");
				long t = l(o, "addTime") / 1000;
				// Every shipped order gets the same two tracking entries, made up from its addTime
				// (one hour and one day later) with a fixed text, whereas a real courier trace
				// differs per parcel and comes from the courier.
				JsonArray ctx = arr(obj("time", fmt(t + 86400), "ftime", fmt(t + 86400), "context", "快件已到达北京朝阳区营业点，正在派送"),
						obj("time", fmt(t + 3600), "ftime", fmt(t + 3600), "context", "卖家已发货"));
				ex.add(obj("expressCode", str(e, "expressCode"), "expressId", 1, "expressInfoId", i(o, "orderId"),
						"number", str(e, "number"), "status", "0", "message", "ok", "providerId", String.valueOf(i(o, "providerId")),
						"context", ctx.toString()));
			}
			return ok("order", obj("orderId", id, "expressInfos", ex));
		});
		s.route("/order/distributorcount", r -> {
			JsonObject u = auth(r);
			int pay = 0, deliver = 0, receive = 0, done = 0;
			for (JsonObject o : st.ordersOf(uid(u))) {
				int status = i(o, "status");
				if (status == 1) pay++;
				else if (status == 2 || status == 3) deliver++;
				else if (status == 4) receive++;
				else if (status == 30) done++;
			}
			return ok("info", obj("waitDeliver", deliver, "cartGoodses", st.cartOf(uid(u)).size(), "waitReceive", receive,
					"waitPay", pay, "waitDone", done));
		});

		// ---- refunds
		s.route("/sm/orderrefund/getCanRefundMoney", r -> {
			JsonObject u = auth(r);
			int ogId = r.getInt("ogId", 0);
			JsonObject o = st.orderOfGoods(ogId);
			if (o == null || i(o, "userId") != uid(u)) return err(1, "订单商品不存在");
			JsonObject og = st.orderGoods(ogId);
			return ok("info", obj("money", money(d(og, "goodsPrice") * i(og, "goodsNumber"))));
		});
		s.route("/orderrefund/add", r -> {
			JsonObject u = auth(r);
			int ogId = r.getInt("orderGoodsId", 0);
			JsonObject o = st.orderOfGoods(ogId);
			if (o == null || i(o, "userId") != uid(u)) return err(1, "订单商品不存在");
			int status = i(o, "status");
			if (status == 1 || status == 8 || status == 99) return err(2, "该订单不能退款");
			if (st.refunds.containsKey(ogId) && i(st.refunds.get(ogId), "status") == 1) return err(3, "已申请退款，请等待处理");
			JsonObject og = st.orderGoods(ogId);
			double max = d(og, "goodsPrice") * i(og, "goodsNumber");
			double money = r.getDouble("refundMoney", -1);
			if (money <= 0 || money > max + 0.001) return err(4, "退款金额不正确，最多可退" + money(max) + "元");
			if (r.get("refundDescription", "").trim().isEmpty()) return err(5, "请填写退款说明");
			boolean goods = "1".equals(r.get("isRefundGoods")) || "true".equals(r.get("isRefundGoods"));
			st.refunds.put(ogId, obj("ogId", ogId, "orderId", i(o, "orderId"), "status", 1, "isRefundGoods", goods,
					"refundDescription", r.get("refundDescription", ""), "providerFeedBack", "", "expressId", r.get("expressId", "0"),
					"expressNumber", r.get("expressNumber", ""), "refundMoney", money(money), "imgs", r.get("imgUrls", "")));
			og.addProperty("status", 20);
			o.addProperty("statusBeforeRefund", status);
			o.addProperty("status", 20);
			return ok();
		});
		s.route("/orderrefund/show", r -> {
			JsonObject u = auth(r);
			int ogId = r.getInt("orderGoodsId", 0);
			JsonObject rf = st.refunds.get(ogId);
			JsonObject o = st.orderOfGoods(ogId);
			if (rf == null || o == null || i(o, "userId") != uid(u))
				return err(1, "退款记录不存在", "result", obj("isRefundGoods", false, "refundDescription", "", "providerFeedBack", "",
						"expressName", "", "expressId", "0", "expressNumber", "", "refundMoney", "0", "encryptImgUrls", ""));
			String expressId = str(rf, "expressId").isEmpty() ? "0" : str(rf, "expressId");
			return ok("result", obj("isRefundGoods", b(rf, "isRefundGoods"), "refundDescription", str(rf, "refundDescription"),
					"providerFeedBack", str(rf, "providerFeedBack"), "expressName", EXPRESS.getOrDefault(expressId, ""),
					"expressId", expressId, "expressNumber", str(rf, "expressNumber"), "refundMoney", str(rf, "refundMoney"),
					"encryptImgUrls", str(rf, "imgs")));
		});

		// ---- order messages (note module)
		s.route("/note/getNoteList", r -> {
			JsonObject u = auth(r);
			String orderId = r.get("orderId", "");
			String pid = r.get("providerId", "");
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject n : st.notes)
				if (i(n, "userId") == uid(u) && orderId.equals(str(n, "orderId")) && (pid.isEmpty() || pid.equals(str(n, "providerId"))))
					l.add(0, obj("role_type", str(n, "role_type"), "time", str(n, "time"), "content", str(n, "content"))); // newest first
			return ok("page", pageObj(l, pageNumber(r), pageSize(r)), "list", arr(slice(l, pageNumber(r), pageSize(r))));
		});
		StubServer.Handler addNote = r -> {
			JsonObject u = auth(r);
			String content = r.get("content", r.get("value", "")).trim();
			if (content.isEmpty()) return err(1, "留言内容不能为空");
			String orderId = r.get("orderId", "");
			String pid = r.get("providerId", r.get("key", ""));
			st.notes.add(obj("userId", uid(u), "orderId", orderId, "providerId", pid, "role_type", "1",
					"time", String.valueOf(System.currentTimeMillis() / 1000), "content", content));
			JsonObject o = null;
			for (String id : orderId.split(",")) {
				JsonObject x = id.trim().matches("\\d+") ? st.order(Integer.parseInt(id.trim())) : null;
				if (x != null && (o == null || String.valueOf(i(x, "providerId")).equals(pid))) o = x;
			}
			if (o != null && i(o, "userId") == uid(u) && (r.path.contains("update") || str(o, "postscript").isEmpty()))
				o.addProperty("postscript", content);
			return ok();
		};
		s.route("/note/sendLeaveMessage", addNote);
		s.route("/note/add", addNote);
		s.route("/note/addNote", addNote);
		s.route("/note/send", addNote);
		s.route("/note/updateMessage", addNote);
		s.route("/note/update", addNote);
	}

	/** The couriers the backend knows, by id (the app lists the same in assets/express_data.xml). */
	static final Map<String, String> EXPRESS = new LinkedHashMap<>();
	static {
		String[] names = {"顺丰速运", "圆通速递", "申通快递", "中通快递", "韵达快递", "EMS", "百世快递", "天天快递", "德邦物流", "其他"};
		for (int k = 0; k < names.length; k++) EXPRESS.put(String.valueOf(k + 1), names[k]);
	}

	static String fmt(long epochSec) {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(epochSec * 1000));
	}

	JsonObject myOrder(JsonObject u, int orderId) {
		JsonObject o = st.order(orderId);
		if (o == null || i(o, "userId") != uid(u)) throw new Fail(1, "订单不存在");
		return o;
	}

	void setStatus(JsonObject o, int status) {
		o.addProperty("status", status);
		for (JsonElement e : o.getAsJsonArray("goods")) e.getAsJsonObject().addProperty("status", status);
	}

	Map<Integer, List<JsonObject>> byProvider(List<JsonObject> lines) {
		Map<Integer, List<JsonObject>> by = new LinkedHashMap<>();
		for (JsonObject c : lines) {
			JsonObject g = st.goods.get(i(c, "goodsId"));
			if (g == null) continue;
			by.computeIfAbsent(i(g, "providerId"), k -> new ArrayList<>()).add(c);
		}
		return by;
	}

	/** The user's cart lines named in strCarts ([{cartId:1},…]). */
	List<JsonObject> linesFrom(JsonObject u, String strCarts) {
		List<JsonObject> lines = new ArrayList<>();
		for (JsonElement e : J.parseLooseArray(strCarts)) {
			JsonObject c = st.cartLine(uid(u), i(e.getAsJsonObject(), "cartId"));
			if (c != null) lines.add(c);
		}
		return lines;
	}

	JsonObject putLine(JsonObject u, int goodsId, int number) {
		JsonObject c = st.cartLineByGoods(uid(u), goodsId);
		if (number <= 0) {
			if (c != null) st.carts.remove(c);
			return null;
		}
		if (c == null) {
			c = obj("cartId", st.newId(), "userId", uid(u), "goodsId", goodsId, "goodsNumber", number, "isChecked", 1);
			st.carts.add(c);
		} else {
			c.addProperty("goodsNumber", number);
		}
		return c;
	}

	void checkAndPut(JsonObject u, int goodsId, int number) {
		JsonObject g = st.goods.get(goodsId);
		if (g == null) throw new Fail(1, "商品不存在");
		if (number > 0 && i(g, "goodsNumber") <= 0) throw new Fail(2, "商品已售罄");
		if (number > i(g, "goodsNumber")) throw new Fail(3, "库存不足，最多可购买" + i(g, "goodsNumber") + "件");
		if (number > 0 && number < i(g, "minSaleNum")) throw new Fail(4, "该商品" + i(g, "minSaleNum") + "件起订");
		putLine(u, goodsId, number);
	}

	Object smAdds(Req r) {
		JsonObject u = auth(r);
		int type = r.getInt("type", 1);
		for (JsonElement e : J.parseLooseArray(r.get("strCarts"))) {
			JsonObject x = e.getAsJsonObject();
			int gid = i(x, "goodsId");
			int n = i(x, "goodsNumber");
			if (type == 2) {
				JsonObject c = st.cartLineByGoods(uid(u), gid);
				n += c == null ? 0 : i(c, "goodsNumber");
			}
			checkAndPut(u, gid, n);
		}
		int pid = r.getInt("providerId", 0);
		return ok("info", obj("count", st.cartCount(uid(u), pid), "totalFee", st.cartTotal(uid(u), pid)));
	}

	Object cartUpdate(Req r) {
		JsonObject u = auth(r);
		JsonArray items = J.parseLooseArray(r.get("strCarts", r.get("str", "")));
		if (items.size() == 0 && r.get("cartId") != null) items.add(obj("cartId", r.getInt("cartId", 0), "goodsNumber", r.getInt("goodsNumber", 0)));
		for (JsonElement e : items) {
			JsonObject x = e.getAsJsonObject();
			JsonObject c = x.has("cartId") && i(x, "cartId") > 0 ? st.cartLine(uid(u), i(x, "cartId")) : st.cartLineByGoods(uid(u), i(x, "goodsId"));
			if (c == null) {
				if (i(x, "goodsId") > 0 && i(x, "goodsNumber") > 0) checkAndPut(u, i(x, "goodsId"), i(x, "goodsNumber"));
				continue;
			}
			if (x.has("isChecked")) c.addProperty("isChecked", b(x, "isChecked") ? 1 : 0);
			if (x.has("goodsNumber")) checkAndPut(u, i(c, "goodsId"), i(x, "goodsNumber"));
		}
		JsonArray lines = new JsonArray();
		for (JsonObject c : st.cartOf(uid(u))) lines.add(cartLineView(c));
		JsonObject one = items.size() == 1 ? st.cartLine(uid(u), i(items.get(0).getAsJsonObject(), "cartId")) : null;
		// a single line's update answers that line's unit price (UpdateCartItemTask)
		double price = one == null ? 0 : d(st.goods.get(i(one, "goodsId")), "shopPrice");
		return ok("cartCount", st.cartOf(uid(u)).size(), "carts", lines, "shopPrice", price);
	}

	JsonObject shipFeeReply(List<JsonObject> lines) {
		Map<Integer, Double> amounts = new LinkedHashMap<>();
		for (JsonObject c : lines) {
			JsonObject g = st.goods.get(i(c, "goodsId"));
			if (g == null) continue;
			amounts.merge(i(g, "providerId"), d(g, "shopPrice") * i(c, "goodsNumber"), Double::sum);
		}
		JsonObject fees = new JsonObject();
		double total = 0;
		for (Map.Entry<Integer, Double> e : amounts.entrySet()) {
			double f = st.shipFee(e.getKey(), e.getValue());
			total += f;
			fees.addProperty(String.valueOf(e.getKey()), money(f));
		}
		return ok("totalshipfee", money(total), "shipfee", fees);
	}

	JsonObject actSubmit(List<JsonObject> lines) {
		JsonArray providers = new JsonArray();
		JsonArray ogs = new JsonArray();
		double total = 0;
		for (Map.Entry<Integer, List<JsonObject>> e : byProvider(lines).entrySet()) {
			double amount = 0;
			for (JsonObject c : e.getValue()) {
				JsonObject g = st.goods.get(i(c, "goodsId"));
				amount += d(g, "shopPrice") * i(c, "goodsNumber");
				JsonObject v = saleGoodsView(c);
				ogs.add(v);
			}
			JsonObject sp = st.suppliers.get(e.getKey());
			double off = discount(sp, amount);
			total += amount + st.shipFee(e.getKey(), amount) - off;
			JsonArray act = acts(sp);
			// the shop's "满X减Y" applies (money is negative) once the goods reach X
			for (JsonElement a : act) a.getAsJsonObject().addProperty("money", off > 0 ? money(-off) : "0");
			providers.add(obj("providerId", e.getKey(), "providerName", str(sp, "companyName"), "act", act));
		}
		return obj("provider", providers, "wanwuAct", new JsonArray(), "ogs", ogs, "moneyPaid", Math.round(total * 100) / 100.0);
	}

	/** The shop's reduction for goods worth amount: "满300减20" gives 20 from 300 on, else 0. */
	static double discount(JsonObject sp, double amount) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("满(\\d+)减(\\d+)").matcher(str(sp, "promotionWords"));
		return m.find() && amount >= Double.parseDouble(m.group(1)) ? Double.parseDouble(m.group(2)) : 0;
	}

	Object makeOrders(JsonObject u, Req r, List<JsonObject> lines) {
		if (lines.isEmpty()) return err(1, "请选择要购买的商品");
		int addressId = r.getInt("addressId", 0);
		JsonObject addr = addressId > 0 ? st.address(addressId) : st.defaultAddress(uid(u));
		if (addr == null || i(addr, "userId") != uid(u)) return err(2, "请填写收货地址");
		int payWay = r.getInt("payWay", r.getInt("way", 1));
		for (JsonObject c : lines) {
			JsonObject g = st.goods.get(i(c, "goodsId"));
			if (g == null) return err(3, "商品不存在");
			if (i(c, "goodsNumber") > i(g, "goodsNumber")) return err(4, str(g, "goodsName") + " 库存不足");
			if (i(c, "goodsNumber") < i(g, "minSaleNum")) return err(5, str(g, "goodsName") + " " + i(g, "minSaleNum") + "件起订");
		}
		List<String> ids = new ArrayList<>();
		for (Map.Entry<Integer, List<JsonObject>> e : byProvider(lines).entrySet()) {
			int orderId = st.newId();
			JsonArray goods = new JsonArray();
			double total = 0;
			for (JsonObject c : e.getValue()) {
				JsonObject g = st.goods.get(i(c, "goodsId"));
				int n = i(c, "goodsNumber");
				g.addProperty("goodsNumber", i(g, "goodsNumber") - n);
				g.addProperty("sales", i(g, "sales") + n);
				goods.add(obj("ogId", st.newId(), "goodsId", i(g, "goodsId"), "goodsNumber", n, "goodsPrice", d(g, "shopPrice"),
						"status", payWay == 2 ? 2 : 1));
				total += d(g, "shopPrice") * n;
				if (c.has("cartId")) st.carts.remove(c);
			}
			String message = r.get("message_" + e.getKey(), r.get("postscript", r.get("message", "")));
			JsonObject o = obj("orderId", orderId, "userId", uid(u), "providerId", e.getKey(), "status", payWay == 2 ? 2 : 1,
					"payWay", payWay, "addressId", i(addr, "addressId"), "addTime", System.currentTimeMillis(),
					"postscript", message, "goods", goods);
			st.fillOrderTotals(o, Math.round(total * 100) / 100.0, addr);
			double off = discount(st.suppliers.get(e.getKey()), total);
			if (off > 0) {
				o.addProperty("discount", off);
				o.addProperty("orderAmount", Math.round((d(o, "orderAmount") - off) * 100) / 100.0);
			}
			st.orders.add(o);
			ids.add(String.valueOf(orderId));
		}
		server.log("orders " + ids + " for user " + uid(u));
		return ok("orderIds", String.join(",", ids), "orderId", String.join(",", ids));
	}
}
