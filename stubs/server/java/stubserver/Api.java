// Stand-in for the app's backends (stubs/server): reply envelopes, paging and the JSON views shared by the endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.J.*;

class Api {
	final StubServer server;
	final Store st;

	Api(StubServer server) {
		this.server = server;
		this.st = server.store();
	}

	/** Thrown by a handler to answer with error_no / error_desc. */
	static class Fail extends RuntimeException {
		final int code;
		final JsonObject extra;

		Fail(int code, String desc) {
			this(code, desc, null);
		}

		Fail(int code, String desc, JsonObject extra) {
			super(desc);
			this.code = code;
			this.extra = extra;
		}
	}

	static JsonObject ok(Object... kv) {
		JsonObject o = obj("error_no", 0, "error_desc", "成功");
		JsonObject rest = obj(kv);
		for (String k : rest.keySet()) o.add(k, rest.get(k));
		return o;
	}

	static JsonObject err(int code, String desc, Object... kv) {
		JsonObject o = obj("error_no", code, "error_desc", desc);
		JsonObject rest = obj(kv);
		for (String k : rest.keySet()) o.add(k, rest.get(k));
		return o;
	}

	/** The logged-in user named by the userId/token form fields, or null. */
	JsonObject userOf(Req r) {
		String token = r.get("token");
		if (token == null) return null;
		Integer uid = st.tokens.get(token);
		if (uid == null) return null;
		String given = r.get("userId");
		if (given != null && !given.isEmpty() && !given.equals(String.valueOf(uid))) return null;
		return st.user(uid);
	}

	JsonObject auth(Req r) {
		JsonObject u = userOf(r);
		if (u == null) throw new Fail(401, "请先登录");
		return u;
	}

	static int uid(JsonObject u) {
		return i(u, "userId");
	}

	// ---------------------------------------------------------------- paging

	static <T> List<T> slice(List<T> all, int pageNumber, int pageSize) {
		if (pageSize <= 0) pageSize = 10;
		if (pageNumber <= 0) pageNumber = 1;
		int from = (pageNumber - 1) * pageSize;
		if (from >= all.size()) return new ArrayList<>();
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
	}

	/** Paging fields, to add at the top level (ApiRequest replies) or inside a page object. */
	static JsonObject pageInfo(int total, int pageNumber, int pageSize) {
		if (pageSize <= 0) pageSize = 10;
		if (pageNumber <= 0) pageNumber = 1;
		int last = Math.max(1, (total + pageSize - 1) / pageSize);
		return obj("totalCount", total, "lastPageNumber", last, "thisPageNumber", pageNumber, "pageSize", pageSize,
				"hasNextPage", pageNumber < last, "hasPreviousPage", pageNumber > 1, "firstPage", pageNumber == 1,
				"lastPage", pageNumber >= last, "firstPageNumber", 1, "nextPageNumber", Math.min(last, pageNumber + 1),
				"previousPageNumber", Math.max(1, pageNumber - 1));
	}

	/** ok() with list under listKey and the paging fields at the top level. */
	static JsonObject okPaged(String listKey, List<? extends JsonElement> all, int pageNumber, int pageSize) {
		JsonObject o = ok();
		List<? extends JsonElement> page = slice(all, pageNumber, pageSize);
		o.add(listKey, arr(page));
		JsonObject p = pageInfo(all.size(), pageNumber, pageSize);
		for (String k : p.keySet()) o.add(k, p.get(k));
		return o;
	}

	/** A PageInfo object: paging fields plus result. */
	static JsonObject pageObj(List<? extends JsonElement> all, int pageNumber, int pageSize) {
		JsonObject p = pageInfo(all.size(), pageNumber, pageSize);
		p.add("result", arr(slice(all, pageNumber, pageSize)));
		return p;
	}

	static int pageNumber(Req r) {
		return r.getInt("pageNumber", 1);
	}

	static int pageSize(Req r) {
		return r.getInt("pageSize", 10);
	}

	// ---------------------------------------------------------------- views

	static JsonArray saleActs(JsonObject g) {
		JsonArray a = new JsonArray();
		if (i(g, "goodsNumber") > 0 && i(g, "goodsNumber") < 30) {
			a.add(obj("title", "仅剩" + i(g, "goodsNumber") + "件", "titleColor", "#ff5000", "titlebg", "#fff0e6"));
		}
		return a;
	}

	JsonArray acts(JsonObject s) {
		JsonArray a = new JsonArray();
		String words = str(s, "promotionWords");
		if (!words.isEmpty()) {
			a.add(obj("type", 1, "title", words, "titleColor", "#ff5000", "titlebg", "#fff0e6", "titleSize", "12",
					"money", "0", "count", 0,
					"active", obj("text", words, "textColor", "#ff5000", "textSize", 12),
					"content", arr(obj("text", words, "textColor", "#333333", "textSize", 12))));
		}
		return a;
	}

	String providerName(int providerId) {
		JsonObject s = st.suppliers.get(providerId);
		return s == null ? "" : str(s, "companyName");
	}

	/** SmGoodsModel. */
	JsonObject goodsView(JsonObject g, JsonObject user) {
		int gid = i(g, "goodsId");
		int cartNum = 0;
		boolean remind = false;
		if (user != null) {
			JsonObject c = st.cartLineByGoods(uid(user), gid);
			if (c != null) cartNum = i(c, "goodsNumber");
			remind = st.set(st.goodsReminds, uid(user)).contains(gid);
		}
		JsonObject s = st.suppliers.get(i(g, "providerId"));
		int stock = i(g, "goodsNumber");
		return obj("goodsId", gid, "goodsName", str(g, "goodsName"), "imgUrl", str(g, "imgUrl"),
				"minSuggestionPrice", str(g, "minSuggestionPrice"), "shopPrice", str(g, "shopPrice"),
				"suggestionPrice", str(g, "suggestionPrice"), "sales", i(g, "sales"), "goodsNumber", stock,
				"providerId", i(g, "providerId"), "providerName", providerName(i(g, "providerId")),
				"distance", s == null ? "" : str(s, "distanceStr"), "city", "北京市", "cartNum", cartNum,
				"minSaleNum", i(g, "minSaleNum"), "goodsRemind", stock > 0 ? -1 : remind ? 1 : 0,
				"surplusText", stock <= 0 ? "已售罄" : stock < 30 ? "仅剩" + stock + "件" : "",
				"activity", saleActs(g));
	}

	/** CollectionGoodsModel: one standard product (sourceId) over its shops. */
	JsonObject collGoodsView(int sourceId) {
		double min = Double.MAX_VALUE, max = 0;
		int n = 0;
		JsonObject first = null;
		for (JsonObject g : st.goods.values()) {
			if (i(g, "sourceId") != sourceId) continue;
			if (first == null) first = g;
			n++;
			min = Math.min(min, d(g, "shopPrice"));
			max = Math.max(max, d(g, "shopPrice"));
		}
		if (first == null) return null;
		return obj("goodsId", i(first, "goodsId"), "sourceId", sourceId, "imgUrl", str(first, "imgUrl"),
				"minShopPrice", money(min), "maxShopPrice", money(max), "goodsName", str(first, "goodsName"), "provNum", n);
	}

	List<JsonObject> goodsOf(int providerId) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject g : st.goods.values()) if (providerId <= 0 || i(g, "providerId") == providerId) l.add(g);
		return l;
	}

	/** SmSuppliersModel / V3 provider. */
	JsonObject supplierView(JsonObject s, JsonObject user) {
		int pid = i(s, "providerId");
		JsonArray goods = new JsonArray();
		List<JsonObject> gl = goodsOf(pid);
		for (JsonObject g : slice(gl, 1, 3)) {
			JsonObject v = goodsView(g, user);
			goods.add(v);
		}
		return obj("providerId", pid, "providerName", str(s, "companyName"), "companyName", str(s, "companyName"),
				"deliverPrice", str(s, "deliverPrice"), "saleCountByMonth", i(s, "monthSales"), "monthSales", i(s, "monthSales"),
				"distanceStr", str(s, "distanceStr"), "distance", str(s, "distanceStr"), "promotionStr", str(s, "promotionWords"),
				"promotionWords", str(s, "promotionWords"), "head", str(s, "head"), "provitorUrl", str(s, "head"),
				"count", gl.size(), "goodsCount", gl.size(), "activity", acts(s), "goods", goods);
	}

	/** Cart line (CartLine of parseCartList / SaleGoodsModel). */
	JsonObject cartLineView(JsonObject c) {
		JsonObject g = st.goods.get(i(c, "goodsId"));
		JsonObject s = st.suppliers.get(i(g, "providerId"));
		return obj("cartId", String.valueOf(i(c, "cartId")), "goodsModelId", i(c, "goodsId"), "goodsId", String.valueOf(i(g, "goodsId")),
				"goodsName", str(g, "goodsName"), "goodsModelName", str(g, "props"), "goodsNumber", i(c, "goodsNumber"),
				"shopPrice", str(g, "shopPrice"), "goodsPrice", d(g, "shopPrice"), "weight", 0, "isChecked", i(c, "isChecked") == 1,
				"isOnSale", true, "imgUrl", str(g, "imgUrl"), "providerId", String.valueOf(i(g, "providerId")),
				"providerName", str(s, "companyName"), "providerLogoUrl", str(s, "head"), "encryptImgUrl", str(g, "imgUrl"),
				"goodsStock", i(g, "goodsNumber"), "minSaleNum", i(g, "minSaleNum"), "differencePrice", "0",
				"activity", saleActs(g));
	}

	/** SaleGoodsModel, as in ActSubmit.ogs (strict Gson types). */
	JsonObject saleGoodsView(JsonObject c) {
		JsonObject g = st.goods.get(i(c, "goodsId"));
		JsonObject s = st.suppliers.get(i(g, "providerId"));
		return obj("goodsId", String.valueOf(i(g, "goodsId")), "goodsName", str(g, "goodsName"), "weight", 0,
				"isChecked", 1, "imgUrl", str(g, "imgUrl"), "providerId", String.valueOf(i(g, "providerId")),
				"providerName", str(s, "companyName"), "cartId", c.has("cartId") ? String.valueOf(i(c, "cartId")) : "",
				"isOnSale", true, "providerLogoUrl", str(s, "head"), "goodsNumber", i(c, "goodsNumber"),
				"goodsPrice", d(g, "shopPrice"), "shipFee", 0, "encryptImgUrl", arr(str(g, "imgUrl")),
				"goodsModelId", i(g, "goodsId"), "goodsModelName", str(g, "props"), "isGive", false, "discount", 0,
				"differencePrice", "0", "goodsStock", i(g, "goodsNumber"));
	}

	static final String[] STATUS = {"", "待付款", "待发货", "部分发货", "待收货", "部分无货", "全部无货"};

	static String statusText(int s) {
		if (s > 0 && s < STATUS.length) return STATUS[s];
		switch (s) {
			case 8: return "订单取消";
			case 20: return "退款中";
			case 21: return "退款成功";
			case 22: return "退款失败";
			case 30: return "已签收";
			case 98: return "订单完成";
			case 99: return "订单关闭";
			default: return "";
		}
	}

	JsonObject orderGoodsView(JsonObject o, JsonObject og) {
		JsonObject g = st.goods.get(i(og, "goodsId"));
		JsonObject s = st.suppliers.get(i(o, "providerId"));
		JsonObject refund = st.refunds.get(i(og, "ogId"));
		double price = d(og, "goodsPrice");
		int n = i(og, "goodsNumber");
		return obj("ogId", i(og, "ogId"), "orderId", i(o, "orderId"), "goodsId", i(og, "goodsId"), "goodsModelId", i(og, "goodsId"),
				"goodsModelSn", "", "goodsName", str(g, "goodsName"), "goodsSn", "SN" + i(og, "goodsId"), "goodsNumber", n,
				"goodsPrice", price, "distributionPrice", price, "shopFee", 0, "discount", 0, "distributionAmount", 0,
				"money", Math.round(price * n * 100) / 100.0, "status", i(og, "status"),
				"fefundStatus", refund == null ? 0 : i(refund, "status"), "isReal", true, "providerId", i(o, "providerId"),
				"shippingCmpName", o.has("express") ? str(o.getAsJsonObject("express"), "expressCode") : "",
				"waybillNo", o.has("express") ? str(o.getAsJsonObject("express"), "number") : "",
				"shipTime", l(o, "deliveryTime"), "shipFee", 0, "encryptImgUrl", arr(str(g, "imgUrl")),
				"providerCompanyName", str(s, "companyName"), "providerLogoUrl", str(s, "head"),
				"consignStatus", i(o, "status") == 4 || i(o, "status") == 30 || i(o, "status") == 98,
				"finishTime", l(o, "finishTime"), "isOnSale", true, "supplierGoodsSn", "", "goodsModelName", str(g, "props"),
				"activityId", 0, "isGive", false, "providerStatus", 1, "address", str(o, "address"),
				"consignee", str(o, "consignee"), "mobile", str(o, "mobile"), "regionName", str(o, "regionName"),
				"employeeId", 0, "shippingId", 0, "returnNumber", refund == null ? 0 : n);
	}

	JsonObject orderView(JsonObject o) {
		int status = i(o, "status");
		JsonObject s = st.suppliers.get(i(o, "providerId"));
		JsonArray ogs = new JsonArray();
		for (JsonElement e : o.getAsJsonArray("goods")) ogs.add(orderGoodsView(o, e.getAsJsonObject()));
		boolean paid = b(o, "isPaid");
		return obj("orderId", i(o, "orderId"), "orderSn", str(o, "orderSn"), "shopId", 0, "status", status,
				"statusSn", statusText(status), "orderInfoSn", str(o, "orderSn"), "consignStatus", status == 4 ? 1 : 0,
				"deliveryTime", l(o, "deliveryTime"), "finishTime", l(o, "finishTime"), "shipFeeBackup", d(o, "shipFee"),
				"distributionAmountBackup", 0, "fullCutMoney", 0, "expressInfo", new JsonArray(), "employeeId", 0, "courierId", 0,
				"notifyDeliverButtonStatus", status == 2 ? (b(o, "notified") ? 2 : 3) : 1, "wanwuActRids", "", "wanwuActMoney", 0,
				"isCashPaid", i(o, "payWay") == 2 ? "1" : "0", "cancelTime", l(o, "cancelTime"), "cancelUser", i(o, "cancelUser"),
				"providerId", i(o, "providerId"), "providerName", str(s, "companyName"), "logisticsStatus", o.has("express") ? 1 : 0,
				"shoplogo", str(s, "head"), "consignee", str(o, "consignee"), "mobile", str(o, "mobile"), "address", str(o, "address"),
				"email", "", "country", i(o, "country"), "province", i(o, "province"), "city", i(o, "city"),
				"district", i(o, "district"), "zipcode", str(o, "zipcode"), "regionName", str(o, "regionName"),
				"addTime", l(o, "addTime"), "distributionId", 0, "distributionAmount", 0, "shipFee", d(o, "shipFee"),
				"orderAmount", d(o, "orderAmount"), "postscript", str(o, "postscript"),
				"moneyPaid", paid ? d(o, "orderAmount") : 0, "payWay", i(o, "payWay"), "isPaid", paid,
				"payTime", l(o, "payTime"), "discount", 0, "goodsNumber", i(o, "goodsNumber"),
				"kindNumber", i(o, "kindNumber"), "orderGoodses", ogs);
	}

	JsonObject addressView(JsonObject a) {
		JsonObject v = a.deepCopy();
		v.addProperty("addressId", String.valueOf(i(a, "addressId")));
		v.remove("userId");
		return v;
	}
}
