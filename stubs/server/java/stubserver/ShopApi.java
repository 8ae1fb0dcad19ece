// Stand-in for the app's catalogue backend: suppliers, goods, search, topics and brands, favourites, regions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.J.*;

class ShopApi extends Api {
	ShopApi(StubServer s) {
		super(s);
	}

	void register() {
		StubServer s = server;
		s.route("/v3/goods/getSuppliers", this::getSuppliers);
		s.route("/v3/goods/searchSuppliers", r -> {
			JsonObject u = userOf(r);
			String kw = r.get("keywords", "");
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject sp : st.suppliers.values()) {
				boolean hit = kw.isEmpty() || str(sp, "companyName").contains(kw);
				List<JsonObject> goods = new ArrayList<>();
				if (!kw.isEmpty()) goods.addAll(filterGoods(i(sp, "providerId"), 0, 0, kw, null, null));
				if (!hit && goods.isEmpty()) continue;
				JsonObject v = supplierView(sp, u);
				if (!goods.isEmpty()) { // a preview of the first goods found; the rest come with the shop's "more" (getGoodsListInShop)
					JsonArray ga = new JsonArray();
					for (JsonObject g : slice(goods, 1, 1)) ga.add(goodsView(g, u));
					v.add("goods", ga);
					v.addProperty("goodsCount", goods.size());
				}
				l.add(v);
			}
			return okPaged("list", l, pageNumber(r), pageSize(r));
		});
		s.route("/v3/goods/getGoodsListInShop", this::goodsListInShop);
		s.route("/sm/goods/getAppGoodsList", this::appGoodsList);
		s.route("/sm/goods/getDetail", this::goodsDetail);
		s.route("/sm/goods/getAppStandarGoods", r -> {
			List<JsonObject> goods = filterGoods(r.getInt("providerId", 0), r.getInt("topicId", 0), r.getInt("topicId2", 0),
					r.get("keywords", ""), r.get("shopPriceMin"), r.get("shopPriceMax"));
			Set<Integer> sources = new LinkedHashSet<>();
			for (JsonObject g : goods) sources.add(i(g, "sourceId"));
			List<JsonObject> l = new ArrayList<>();
			for (int src : sources) l.add(collGoodsView(src));
			l.sort(Comparator.comparingInt(x -> -i(x, "provNum")));
			return ok("list", arr(l));
		});
		s.route("/sm/goods/getAppGoodsListBySourceId", r -> {
			JsonObject u = userOf(r);
			int src = r.getInt("sourceId", 0);
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject g : st.goods.values()) if (i(g, "sourceId") == src) l.add(goodsView(g, u));
			JsonObject head = collGoodsView(src);
			JsonObject o = okPaged("list", l, pageNumber(r), pageSize(r));
			if (head != null) o.add("totalList", arr(head)); // the client shows totalList[0] whenever the list is sent
			return o;
		});
		s.route("/sm/topic/getTopicTypeAndBrand", r -> {
			String type = r.get("topicType", "1");
			int topicId = r.getInt("topicId", -1);
			int pid = r.getInt("providerId", 0);
			Set<Integer> cats = new LinkedHashSet<>();
			Set<Integer> brandIds = new LinkedHashSet<>();
			for (JsonObject g : goodsOf(pid)) {
				cats.add(i(g, "catId"));
				brandIds.add(i(g, "brandId"));
			}
			List<JsonObject> l = new ArrayList<>();
			if ("10".equals(type)) {
				for (JsonObject b : st.brands) {
					if (!brandIds.contains(i(b, "id"))) continue;
					if (topicId > 0 && i(b, "catId") != topicId && parentOf(i(b, "catId")) != topicId) continue;
					l.add(obj("id", i(b, "id"), "name", str(b, "name"), "first_ch", str(b, "first_ch")));
				}
			} else {
				for (JsonObject c : st.categories) {
					boolean top = i(c, "parentId") == 0;
					if ("1".equals(type) ? !top : (top || (topicId > 0 && i(c, "parentId") != topicId))) continue;
					boolean used = false;
					for (int cat : cats) if (cat == i(c, "id") || parentOf(cat) == i(c, "id")) used = true;
					if (used) l.add(obj("id", i(c, "id"), "name", str(c, "name"), "first_ch", ""));
				}
			}
			return ok("list", arr(l));
		});
		s.route("/sm/topic/get", r -> {
			int id = r.getInt("id", -1);
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject c : st.categories) {
				if (id > 0 ? i(c, "parentId") != id : i(c, "parentId") != 0) continue;
				String name = r.get("name", "");
				if (!name.isEmpty() && !str(c, "name").contains(name)) continue;
				l.add(obj("id", i(c, "id"), "name", str(c, "name")));
			}
			return okPaged("list", l, pageNumber(r), r.getInt("pageSize", 30));
		});
		s.route("/sm/topic/getHotBrandList", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject b : st.brands) {
				List<JsonObject> gs = new ArrayList<>();
				for (JsonObject g : st.goods.values()) if (i(g, "brandId") == i(b, "id")) gs.add(g);
				JsonArray simple = new JsonArray();
				for (JsonObject g : slice(gs, 1, 3))
					simple.add(obj("goodsId", i(g, "goodsId"), "goodsPic", str(g, "imgUrl"), "goodsPrice", str(g, "shopPrice"), "goodsName", str(g, "goodsName")));
				// the row opens the brand's goods in the shop that carries it (first one found)
				String skip = gs.isEmpty() ? "wanwu://page/providerList"
						: "wanwu://page/provider?id=" + i(gs.get(0), "providerId") + "&topicIds=" + i(b, "id");
				l.add(obj("topicId", String.valueOf(i(b, "id")), "topicName", str(b, "name"), "goodsCount", String.valueOf(gs.size()),
						"skipUrl", skip, "goodsList", simple));
			}
			return okPaged("list", l, pageNumber(r), pageSize(r));
		});
		s.route("/sm/topic/getTopicList", r -> {
			int pid = r.getInt("providerId", 0);
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject b : st.brands) {
				JsonArray pics = new JsonArray();
				int n = 0;
				for (JsonObject g : goodsOf(pid)) if (i(g, "brandId") == i(b, "id") && ++n <= 3) pics.add(str(g, "imgUrl"));
				if (n == 0) continue;
				l.add(obj("id", i(b, "id"), "name", str(b, "name"), "goodsCount", n, "goodsPic", pics,
						"url", "wanwu://page/provider?id=" + pid + "&topicIds=" + i(b, "id")));
			}
			return okPaged("list", l, pageNumber(r), pageSize(r));
		});
		s.route("/sm/provider/getRecommendProviderList", this::providerList);
		s.route("/sm/provider/getProviderList", this::providerList);
		s.route("/v3/provider/getProviderInfo", r -> {
			JsonObject u = userOf(r);
			JsonObject sp = st.suppliers.get(r.getInt("providerId", 0));
			if (sp == null) return err(1, "供应商不存在");
			int pid = i(sp, "providerId");
			return ok("info", obj("providerId", pid, "monthSales", i(sp, "monthSales"), "companyName", str(sp, "companyName"),
					"provitorUrl", str(sp, "head"), "distanceStr", str(sp, "distanceStr"), "deliverPrice", str(sp, "deliverPrice"),
					"promotionWords", str(sp, "promotionWords"), "notice", str(sp, "notice"), "deliveryArea", str(sp, "deliveryArea"),
					"companyAddress", str(sp, "companyAddress"), "mobile", str(sp, "mobile"),
					"isFavorite", u != null && st.set(st.favShops, uid(u)).contains(pid), "showMobile", b(sp, "showMobile"),
					"activity", acts(sp)));
		});
		s.route("/sm/provider/getDeliverInfo", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (String id : r.get("providerIds", "").split(",")) {
				JsonObject sp;
				try {
					sp = st.suppliers.get(Integer.parseInt(id.trim()));
				} catch (NumberFormatException e) {
					continue;
				}
				if (sp == null) continue;
				l.add(obj("providerId", i(sp, "providerId"), "deliverPrice", str(sp, "deliverPrice"),
						"deliverDesc", "满" + str(sp, "deliverPrice") + "元免运费，不满收" + str(sp, "shipFee") + "元运费"));
			}
			return ok("list", arr(l));
		});
		s.route("/v5/activeList", r -> {
			int pid = r.getInt("providerId", 0);
			JsonObject sp = st.suppliers.get(pid);
			JsonArray one = new JsonArray();
			JsonArray two = new JsonArray();
			if (sp != null && !str(sp, "promotionWords").isEmpty()) {
				one.add(obj("imgUrl", "http://imgcdn.shop.example/uploads/active/" + pid + ".png",
						"url", "wanwu://page/activity?id=" + pid + "&providerId=" + pid));
				JsonArray goods = new JsonArray();
				for (JsonObject g : slice(goodsOf(pid), 1, 3))
					goods.add(obj("goodsId", i(g, "goodsId"), "imgUrl", str(g, "imgUrl"), "shopPrice", str(g, "shopPrice"),
							"goodsName", str(g, "goodsName"), "url", "wanwu://page/goods?id=" + i(g, "goodsId")));
				two.add(obj("title", str(sp, "promotionWords"), "titleSize", "14", "titleColor", "#ff5000", "text", "限时优惠",
						"textSize", "12", "textColor", "#666666", "url", "wanwu://page/activity?id=" + pid + "&providerId=" + pid,
						"titlebg", "#fff0e6", "goods", goods));
			}
			return ok("data", obj("notice", sp == null ? "" : str(sp, "notice"), "activeOne", one, "activeTwo", two));
		});
		s.route("/v3/goods/getActivityGoodsList", r -> {
			JsonObject u = userOf(r);
			int pid = r.getInt("providerId", 0);
			JsonObject sp = st.suppliers.get(pid);
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject g : goodsOf(pid)) l.add(goodsView(g, u));
			JsonObject o = okPaged("list", l, pageNumber(r), pageSize(r));
			o.addProperty("actName", sp == null ? "活动" : str(sp, "promotionWords"));
			o.addProperty("actBrief", sp == null ? "" : str(sp, "companyName") + " " + str(sp, "promotionWords"));
			return o;
		});
		s.route("/sm/keyvalue/content/getByKey", r -> ok("info", obj("key", r.get("key", ""), "value",
				st.keyValues.getOrDefault(r.get("key", ""), ""))));
		s.route("/sm/goods/recommendGoodsList", r -> {
			JsonObject u = userOf(r);
			int pid = r.getInt("providerId", 0);
			int gid = r.getInt("goodsId", 0);
			List<JsonObject> l = new ArrayList<>();
			List<JsonObject> all = new ArrayList<>(pid > 0 ? goodsOf(pid) : new ArrayList<>(st.goods.values()));
			all.sort(Comparator.comparingInt(x -> -i(x, "sales")));
			for (JsonObject g : all) if (i(g, "goodsId") != gid && i(g, "goodsNumber") > 0 && l.size() < 6) l.add(goodsView(g, u));
			return ok("list", arr(l));
		});
		s.route("/v3/goods/getReplenishment", r -> {
			JsonObject u = auth(r);
			Set<Integer> bought = new LinkedHashSet<>();
			for (JsonObject o : st.ordersOf(uid(u)))
				for (com.google.gson.JsonElement e : o.getAsJsonArray("goods")) bought.add(i(e.getAsJsonObject(), "goodsId"));
			List<JsonObject> l = new ArrayList<>();
			for (int gid : bought) if (st.goods.containsKey(gid)) l.add(goodsView(st.goods.get(gid), u));
			return okPaged("list", l, pageNumber(r), pageSize(r));
		});
		s.route("/sm/goods/addGoodsRemind", r -> {
			JsonObject u = auth(r);
			int gid = r.getInt("goodsId", 0);
			if (!st.goods.containsKey(gid)) return err(1, "商品不存在");
			st.set(st.goodsReminds, uid(u)).add(gid);
			return ok("goodsId", String.valueOf(gid));
		});

		// favourites
		s.route("/sm/favorite/favoriteGoods", r -> {
			JsonObject u = auth(r);
			int gid = r.getInt("goodsId", 0);
			if (!st.goods.containsKey(gid)) return err(1, "商品不存在");
			st.set(st.favGoods, uid(u)).add(gid);
			return ok();
		});
		s.route("/sm/favorite/cancelFavoriteGoods", r -> {
			JsonObject u = auth(r);
			for (String id : r.get("goodsIds", "").split(","))
				if (!id.trim().isEmpty()) st.set(st.favGoods, uid(u)).remove(Integer.valueOf(id.trim()));
			return ok();
		});
		s.route("/sm/favorite/getFavoriteGoods", r -> {
			JsonObject u = auth(r);
			List<JsonObject> l = new ArrayList<>();
			for (int gid : st.set(st.favGoods, uid(u))) if (st.goods.containsKey(gid)) l.add(goodsView(st.goods.get(gid), u));
			return okPaged("list", l, pageNumber(r), pageSize(r));
		});
		s.route("/sm/favorite/favoriteShop", r -> {
			JsonObject u = auth(r);
			int pid = r.getInt("providerId", r.getInt("shopId", 0));
			if (!st.suppliers.containsKey(pid)) return err(1, "供应商不存在");
			st.set(st.favShops, uid(u)).add(pid);
			return ok();
		});
		s.route("/sm/favorite/cancelFavoriteShop", r -> {
			JsonObject u = auth(r);
			for (String id : r.get("shopIds", "").split(","))
				if (!id.trim().isEmpty()) st.set(st.favShops, uid(u)).remove(Integer.valueOf(id.trim()));
			return ok();
		});
		s.route("/v3/favorite/getFavoriteShop", r -> {
			JsonObject u = auth(r);
			List<JsonObject> l = new ArrayList<>();
			for (int pid : st.set(st.favShops, uid(u))) if (st.suppliers.containsKey(pid)) l.add(supplierView(st.suppliers.get(pid), u));
			return okPaged("list", l, pageNumber(r), pageSize(r));
		});

		// old catalogue calls (HttpCtrl)
		s.route("/goods/getAppGoods", r -> {
			List<JsonObject> l = new ArrayList<>();
			int brand = r.getInt("brandId", 0);
			int cat = r.getInt("catId", 0);
			for (JsonObject g : st.goods.values()) {
				if (brand > 0 && i(g, "brandId") != brand && i(g, "providerId") != brand) continue;
				if (cat > 1 && i(g, "catId") != cat && parentOf(i(g, "catId")) != cat) continue;
				l.add(oldGoodsView(g));
			}
			return ok("page", pageObj(l, pageNumber(r), pageSize(r)));
		});
		s.route("/provider/getGoodsList", r -> {
			List<JsonObject> l = new ArrayList<>();
			int brand = r.getInt("brandId", 0);
			for (JsonObject g : st.goods.values()) if (brand <= 0 || i(g, "brandId") == brand) l.add(oldGoodsView(g));
			return ok("page", pageObj(l, pageNumber(r), pageSize(r)));
		});
		s.routePrefix("/brand/show/", r -> {
			int id;
			try {
				id = Integer.parseInt(r.path.substring("/brand/show/".length()).replace("/", ""));
			} catch (NumberFormatException e) {
				return err(1, "品牌不存在");
			}
			for (JsonObject b : st.brands) {
				if (i(b, "id") != id) continue;
				return ok("brand", obj("brandId", id, "brandName", str(b, "name"), "brandLogoUrl", str(b, "brandLogoUrl"),
						"brandDesc", str(b, "brandDesc"), "brandOwner", str(b, "brandOwner"),
						"registrationNumber", str(b, "registrationNumber"), "periodValidity", str(b, "periodValidity"),
						"brandQualifications", arr(obj("encryptImgUrl", "http://imgcdn.shop.example/uploads/brand/q" + id + ".jpg"))));
			}
			return err(1, "品牌不存在");
		});
		s.route("/config/searchwordsV2", r -> {
			List<String> words = new ArrayList<>(st.searchWords);
			if ("1".equals(r.get("type", "0"))) { // shop search: the shops' names
				words.clear();
				for (JsonObject sp : st.suppliers.values()) words.add(str(sp, "companyName"));
			}
			return ok("list", arr(words), "type", r.get("type", "0"));
		});

		// regions
		s.route("/sm/region/getFromGeocoding", r -> {
			double[] at = lngLat(r.get("location", ""), r);
			if (at == null) return err(1, "位置无效");
			JsonObject region = st.nearestRegion(at[0], at[1]);
			JsonArray pois = new JsonArray();
			if ("true".equals(r.get("pois"))) {
				String[] kinds = {"商业街", "购物中心", "地铁站", "菜市场"};
				for (int k = 0; k < kinds.length; k++)
					pois.add(place(region, str(region, "districtName") + kinds[k], "中心路" + (k + 1) * 10 + "号",
							at[0] + 0.001 * k, at[1] + 0.0005 * k, r.get("coordtype", "3")));
			}
			return ok("info", obj("provinceId", i(region, "provinceId"), "provinceName", str(region, "provinceName"),
					"cityId", i(region, "cityId"), "cityName", str(region, "cityName"), "districtId", i(region, "districtId"),
					"districtName", str(region, "districtName"), "isOpen", 1, "pois", pois));
		});
		s.route("/sm/region/searchFromRegion", r -> {
			String q = r.get("query", "").trim();
			List<JsonObject> l = new ArrayList<>();
			if (!q.isEmpty()) {
				String city = r.get("region", "");
				String[] kinds = {"路", "大厦", "小区", "市场"};
				for (JsonObject region : st.regions) {
					if (!city.isEmpty() && !city.equals(str(region, "cityName"))) continue;
					String[] c = str(region, "location").split(",");
					for (int k = 0; k < kinds.length; k++)
						l.add(place(region, q + kinds[k], q + kinds[k] + (k + 1) + "号",
								Double.parseDouble(c[0]) + 0.002 * k, Double.parseDouble(c[1]) - 0.001 * k, "3"));
				}
			}
			return okPaged("list", l, pageNumber(r), r.getInt("pageSize", 15));
		});
	}

	/** "lng,lat" from location, else the longitude/latitude fields; null when neither holds a point. */
	static double[] lngLat(String location, Req r) {
		try {
			if (location.contains(",")) {
				String[] c = location.split(",");
				return new double[]{Double.parseDouble(c[0].trim()), Double.parseDouble(c[1].trim())};
			}
			return new double[]{Double.parseDouble(r.get("longitude", "")), Double.parseDouble(r.get("latitude", ""))};
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** A place (POI) in a district: addr is the region's names followed by the street. */
	static JsonObject place(JsonObject region, String name, String street, double lng, double lat, String coordtype) {
		String area = str(region, "provinceName") + (str(region, "cityName").equals(str(region, "provinceName")) ? "" : str(region, "cityName"))
				+ str(region, "districtName");
		return obj("name", name, "addr", area + street, "location", String.format(java.util.Locale.ROOT, "%.6f,%.6f", lng, lat),
				"coordtype", coordtype);
	}

	int parentOf(int catId) {
		for (JsonObject c : st.categories) if (i(c, "id") == catId) return i(c, "parentId");
		return 0;
	}

	List<JsonObject> filterGoods(int providerId, int topicId, int topicId2, String keywords, String min, String max) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject g : st.goods.values()) {
			if (providerId > 0 && i(g, "providerId") != providerId) continue;
			if (topicId > 0 && !matchesTopic(g, topicId)) continue;
			if (topicId2 > 0 && !matchesTopic(g, topicId2)) continue;
			if (keywords != null && !keywords.isEmpty() && !str(g, "goodsName").contains(keywords)
					&& !brandName(i(g, "brandId")).contains(keywords) && !providerName(i(g, "providerId")).contains(keywords)) continue;
			double p = d(g, "shopPrice");
			try {
				if (min != null && !min.isEmpty() && p < Double.parseDouble(min)) continue;
				if (max != null && !max.isEmpty() && p > Double.parseDouble(max)) continue;
			} catch (NumberFormatException ignored) {
			}
			l.add(g);
		}
		return l;
	}

	boolean matchesTopic(JsonObject g, int topicId) {
		return i(g, "catId") == topicId || parentOf(i(g, "catId")) == topicId || i(g, "brandId") == topicId;
	}

	String brandName(int id) {
		for (JsonObject b : st.brands) if (i(b, "id") == id) return str(b, "name");
		return "";
	}

	static void sort(List<JsonObject> l, int sort) {
		if (sort == 2) l.sort(Comparator.comparingInt(x -> -i(x, "sales")));
		else if (sort == 3) l.sort(Comparator.comparingDouble(x -> d(x, "shopPrice")));
		else if (sort == 4) l.sort(Comparator.comparingDouble(x -> -d(x, "shopPrice")));
	}

	Object getSuppliers(Req r) {
		JsonObject u = userOf(r);
		int cat = r.getInt("catId", 0);
		int pid = r.getInt("providerId", 0);
		String ids = r.get("providerIds", "");
		// scene 2 is the home list "my suppliers": for a logged-in user, the suppliers bound by a valid invitation code
		Set<Integer> bound = null;
		if (r.getInt("scene", 0) == 2 && u != null) {
			bound = new LinkedHashSet<>();
			for (JsonObject x : st.recommends) if (i(x, "userId") == uid(u) && i(x, "isValid") == 1) bound.add(i(x, "providerId"));
		}
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject sp : st.suppliers.values()) {
			int id = i(sp, "providerId");
			if (bound != null && !bound.contains(id)) continue;
			if (pid > 0 && id != pid) continue;
			if (!ids.isEmpty() && !("," + ids + ",").contains("," + id + ",")) continue;
			if (cat > 0 && filterGoods(id, cat, 0, null, null, null).isEmpty()) continue;
			l.add(supplierView(sp, u));
		}
		if (r.getInt("sort", 0) == 2) l.sort(Comparator.comparingInt(x -> -i(x, "monthSales")));
		return okPaged("list", l, pageNumber(r), pageSize(r));
	}

	Object goodsListInShop(Req r) {
		JsonObject u = userOf(r);
		int pid = r.getInt("providerId", 0);
		String[] topics = r.get("topicIds", "").split(",");
		int t1 = topics.length > 0 && !topics[0].isEmpty() ? Integer.parseInt(topics[0].trim()) : 0;
		int t2 = topics.length > 1 && !topics[1].isEmpty() ? Integer.parseInt(topics[1].trim()) : 0;
		List<JsonObject> goods = filterGoods(pid, t1, t2, r.get("keywords", ""), r.get("shopPriceMin"), r.get("shopPriceMax"));
		sortInShop(goods, r.getInt("sort", 1));
		int pin = r.getInt("goodsId", 0);
		if (pin > 0 && st.goods.containsKey(pin)) {
			goods.remove(st.goods.get(pin));
			goods.add(0, st.goods.get(pin));
		}
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject g : goods) l.add(goodsView(g, u));
		return okPaged("list", l, pageNumber(r), pageSize(r));
	}

	/** Sort codes of the goods search (SearchResultActivity): 2/3 price up/down, 4/5 sales, 6/7 new down/up, 8/9 profit. */
	static void sortInShop(List<JsonObject> l, int sort) {
		Comparator<JsonObject> c;
		switch (sort) {
			case 2: case 3: c = Comparator.comparingDouble(x -> d(x, "shopPrice")); break;
			case 4: case 5: c = Comparator.comparingInt(x -> i(x, "sales")); break;
			case 6: case 7: c = Comparator.comparingInt(x -> i(x, "goodsId")); break;
			case 8: case 9: c = Comparator.comparingDouble(x -> d(x, "suggestionPrice") - d(x, "shopPrice")); break;
			default: return;
		}
		l.sort(sort == 3 || sort == 5 || sort == 6 || sort == 9 ? c.reversed() : c);
	}

	Object appGoodsList(Req r) {
		JsonObject u = userOf(r);
		int topicId = r.getInt("topicId", 0);
		List<JsonObject> goods = filterGoods(r.getInt("providerId", 0), topicId, r.getInt("topicId2", 0), null,
				r.get("shopPriceMin"), r.get("shopPriceMax"));
		sort(goods, r.getInt("sort", 1));
		List<JsonObject> l = new ArrayList<>();
		Set<Integer> sources = new LinkedHashSet<>();
		for (JsonObject g : goods) {
			l.add(goodsView(g, u));
			sources.add(i(g, "sourceId"));
		}
		List<JsonObject> sg = new ArrayList<>();
		for (int src : sources) {
			JsonObject c = collGoodsView(src);
			if (i(c, "provNum") >= 2) sg.add(c);
		}
		JsonObject o = okPaged("list", l, pageNumber(r), pageSize(r));
		o.add("sgList", arr(sg));
		String title = topicId > 0 ? (brandName(topicId).isEmpty() ? categoryName(topicId) : brandName(topicId)) : "全部商品";
		o.add("attr", obj("imgUrl", "http://imgcdn.shop.example/uploads/topic/" + topicId + ".png", "title", title));
		return o;
	}

	String categoryName(int id) {
		for (JsonObject c : st.categories) if (i(c, "id") == id) return str(c, "name");
		return "";
	}

	Object goodsDetail(Req r) {
		JsonObject u = userOf(r);
		JsonObject g = st.goods.get(r.getInt("goodsId", 0));
		if (g == null) return err(1, "商品不存在");
		int gid = i(g, "goodsId");
		JsonObject sp = st.suppliers.get(i(g, "providerId"));
		JsonObject v = goodsView(g, u);
		v.addProperty("goodsDesc", str(g, "goodsName"));
		v.addProperty("goodsDetail", "http://www.shop.example/distributor/mobileapp/productDetail.html?id=" + gid);
		v.addProperty("minShopPrice", str(collGoodsView(i(g, "sourceId")), "minShopPrice"));
		v.addProperty("provitorUrl", str(sp, "head"));
		v.addProperty("providerAddress", str(sp, "companyAddress"));
		v.addProperty("providerMobile", str(sp, "mobile"));
		v.addProperty("regionName", "北京 北京市");
		v.addProperty("provinceId", 110000);
		v.addProperty("cityId", 110100);
		v.addProperty("districtId", i(sp, "districtId"));
		v.addProperty("isFreeShip", false);
		v.addProperty("shipFee", str(sp, "shipFee"));
		v.addProperty("shipFeeText", "满" + str(sp, "deliverPrice") + "元免运费");
		double profit = d(g, "suggestionPrice") - d(g, "shopPrice");
		v.addProperty("profitFee", money(profit));
		v.addProperty("suggestionPriceWithShipFee", str(g, "suggestionPrice"));
		v.addProperty("deliverPrice", str(sp, "deliverPrice"));
		v.addProperty("arrivalTime", "次日达");
		v.add("goodsGallery", arr(obj("imgId", gid * 10 + 1, "encryptImgUrl", str(g, "imgUrl")),
				obj("imgId", gid * 10 + 2, "encryptImgUrl", "http://imgcdn.shop.example/uploads/goods/" + gid + "_2.jpg")));
		v.add("goodsPrices", arr(obj("minNumber", i(g, "minSaleNum"), "discount", "1", "gpId", gid, "goodsId", gid)));
		v.add("activity", acts(sp));
		v.addProperty("isFavorited", u != null && st.set(st.favGoods, uid(u)).contains(gid));
		v.addProperty("props", str(g, "props"));
		JsonArray near = new JsonArray();
		for (JsonObject o : st.goods.values()) {
			if (i(o, "sourceId") != i(g, "sourceId") || o == g) continue;
			JsonObject osp = st.suppliers.get(i(o, "providerId"));
			JsonObject n = goodsView(o, u);
			n.addProperty("goodsId", String.valueOf(i(o, "goodsId")));
			n.addProperty("providerId", String.valueOf(i(o, "providerId")));
			n.addProperty("sourceId", i(o, "sourceId"));
			n.addProperty("latitude", "39.90");
			n.addProperty("longitude", "116.40");
			n.addProperty("providerAddress", str(osp, "companyAddress"));
			n.add("activity", acts(osp));
			near.add(n);
		}
		v.add("nearShops", near);
		return ok("info", v);
	}

	Object providerList(Req r) {
		String name = r.get("companyName", "");
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject sp : st.suppliers.values()) {
			if (!name.isEmpty() && !str(sp, "companyName").contains(name)) continue;
			int pid = i(sp, "providerId");
			List<JsonObject> goods = goodsOf(pid);
			JsonArray simple = new JsonArray();
			for (JsonObject g : slice(goods, 1, 3))
				simple.add(obj("goodsId", i(g, "goodsId"), "goodsPic", str(g, "imgUrl"), "goodsPrice", str(g, "shopPrice"), "goodsName", str(g, "goodsName")));
			int sales = 0;
			for (JsonObject g : goods) sales += i(g, "sales");
			l.add(obj("providerId", pid, "companyName", str(sp, "companyName"), "goodsCount", goods.size(), "saleTotalCount", sales,
					"skipUrl", "wanwu://page/provider?id=" + pid, "deliveryArea", str(sp, "deliveryArea"), "activity", acts(sp),
					"goodsList", simple));
		}
		return okPaged("list", l, pageNumber(r), pageSize(r));
	}

	JsonObject oldGoodsView(JsonObject g) {
		String img = str(g, "imgUrl");
		return obj("goodsId", i(g, "goodsId"), "goodsName", str(g, "goodsName"), "goodsNumber", String.valueOf(i(g, "goodsNumber")),
				"imgUrl", img, "shopPrice", str(g, "shopPrice"), "suggestionPrice", str(g, "suggestionPrice"), "city", "北京市",
				"isDistributor", 0, "distributorStatus", "");
	}
}
