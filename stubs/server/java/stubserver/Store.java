// Stand-in for the app's backends (stubs/server): the in-memory state, loaded from stubs/server/data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.J.*;

public class Store {
	public final List<JsonObject> users = new ArrayList<>();
	public final Map<String, Integer> tokens = new LinkedHashMap<>();
	/** phone + "|" + type → code still valid. */
	public final Map<String, String> authCodes = new LinkedHashMap<>();
	public final Map<String, String> lastCodes = new ConcurrentHashMap<>();
	public final List<JsonObject> invitationCodes = new ArrayList<>();
	public final List<JsonObject> recommends = new ArrayList<>();
	public final Map<Integer, JsonObject> suppliers = new LinkedHashMap<>();
	public final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
	public final List<JsonObject> categories = new ArrayList<>();
	public final List<JsonObject> brands = new ArrayList<>();
	public final List<String> searchWords = new ArrayList<>();
	public final List<JsonObject> addresses = new ArrayList<>();
	public final List<JsonObject> regions = new ArrayList<>();
	public final List<JsonObject> carts = new ArrayList<>();
	public final List<JsonObject> orders = new ArrayList<>();
	public final Map<Integer, JsonObject> refunds = new LinkedHashMap<>();
	public final List<JsonObject> bankList = new ArrayList<>();
	public final List<JsonObject> cards = new ArrayList<>();
	public final List<JsonObject> trades = new ArrayList<>();
	public final Map<Integer, Set<Integer>> favGoods = new LinkedHashMap<>();
	public final Map<Integer, Set<Integer>> favShops = new LinkedHashMap<>();
	public final Map<Integer, Set<Integer>> goodsReminds = new LinkedHashMap<>();
	public final List<JsonObject> notes = new ArrayList<>();
	public final List<JsonObject> feedbacks = new ArrayList<>();
	public final List<JsonObject> trackerReports = new ArrayList<>();
	public final List<JsonObject> deviceReports = new ArrayList<>();
	public final Map<Integer, String> appTokens = new LinkedHashMap<>();
	public final List<JsonObject> shops = new ArrayList<>();
	public final Map<Integer, byte[]> avatars = new LinkedHashMap<>();
	public final Map<String, JsonObject> payOrders = new LinkedHashMap<>();
	public final Map<String, String> keyValues = new LinkedHashMap<>();

	private final Random random = new Random();
	private int nextId = 900000;

	public synchronized int newId() {
		return ++nextId;
	}

	public String newToken(int userId) {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, userId);
		return t;
	}

	public String newCode() {
		return String.format("%06d", random.nextInt(1000000));
	}

	// ---------------------------------------------------------------- seed

	public static Store load(File dataDir) throws Exception {
		Store s = new Store();
		for (JsonElement e : read(dataDir, "users.json").getAsJsonArray()) s.users.add(e.getAsJsonObject());
		for (JsonElement e : read(dataDir, "invitation_codes.json").getAsJsonArray()) s.invitationCodes.add(e.getAsJsonObject());
		for (JsonElement e : read(dataDir, "suppliers.json").getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			s.suppliers.put(i(o, "providerId"), o);
			s.keyValues.put("notice_" + i(o, "providerId"), str(o, "notice"));
		}
		for (JsonElement e : read(dataDir, "goods.json").getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			if (!o.has("imgUrl")) o.addProperty("imgUrl", "http://imgcdn.shop.example/uploads/goods/" + i(o, "goodsId") + ".jpg");
			s.goods.put(i(o, "goodsId"), o);
		}
		JsonObject topics = read(dataDir, "topics.json").getAsJsonObject();
		for (JsonElement e : topics.getAsJsonArray("categories")) s.categories.add(e.getAsJsonObject());
		for (JsonElement e : topics.getAsJsonArray("brands")) s.brands.add(e.getAsJsonObject());
		for (JsonElement e : topics.getAsJsonArray("searchWords")) s.searchWords.add(e.getAsString());
		for (JsonElement e : read(dataDir, "addresses.json").getAsJsonArray()) s.addresses.add(e.getAsJsonObject());
		for (JsonElement e : read(dataDir, "regions.json").getAsJsonArray()) s.regions.add(e.getAsJsonObject());
		for (JsonElement e : read(dataDir, "carts.json").getAsJsonArray()) s.carts.add(e.getAsJsonObject());
		JsonObject banks = read(dataDir, "banks.json").getAsJsonObject();
		for (JsonElement e : banks.getAsJsonArray("bankList")) s.bankList.add(e.getAsJsonObject());
		for (JsonElement e : banks.getAsJsonArray("cards")) s.cards.add(e.getAsJsonObject());
		for (JsonElement e : read(dataDir, "orders.json").getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			JsonObject addr = s.address(i(o, "addressId"));
			double total = 0;
			for (JsonElement ge : o.getAsJsonArray("goods")) {
				JsonObject og = ge.getAsJsonObject();
				JsonObject g = s.goods.get(i(og, "goodsId"));
				og.addProperty("goodsPrice", d(g, "shopPrice"));
				og.addProperty("status", i(o, "status"));
				total += d(g, "shopPrice") * i(og, "goodsNumber");
			}
			s.fillOrderTotals(o, total, addr);
			s.orders.add(o);
		}
		for (JsonObject u : s.users) {
			String code = str(u, "recommendId");
			JsonObject inv = s.invitation(code);
			if (inv != null) s.addRecommend(i(u, "userId"), inv);
		}
		return s;
	}

	private static JsonElement read(File dir, String name) throws Exception {
		return parse(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
	}

	// ---------------------------------------------------------------- lookups

	public JsonObject user(int userId) {
		for (JsonObject u : users) if (i(u, "userId") == userId) return u;
		return null;
	}

	public JsonObject userByPhone(String phone) {
		if (phone == null) return null;
		for (JsonObject u : users) if (phone.equals(str(u, "mobile")) || phone.equals(str(u, "userName"))) return u;
		return null;
	}

	public JsonObject invitation(String code) {
		if (code == null) return null;
		for (JsonObject c : invitationCodes) if (code.equalsIgnoreCase(str(c, "code"))) return c;
		return null;
	}

	public void addRecommend(int userId, JsonObject inv) {
		for (JsonObject r : recommends) if (i(r, "userId") == userId && i(r, "providerId") == i(inv, "providerId")) return;
		long now = System.currentTimeMillis();
		recommends.add(obj("id", newId(), "userId", userId, "isValid", 1, "companyName", str(inv, "companyName"),
				"invitationCode", str(inv, "code"), "addTime", String.valueOf(now), "providerId", i(inv, "providerId"),
				"rating", "5", "useTime", String.valueOf(now)));
	}

	/** The district with this id, or null. */
	public JsonObject region(int districtId) {
		for (JsonObject r : regions) if (i(r, "districtId") == districtId) return r;
		return null;
	}

	/** The district whose centre is nearest to the point "lng,lat". */
	public JsonObject nearestRegion(double lng, double lat) {
		JsonObject best = null;
		double bestDist = Double.MAX_VALUE;
		for (JsonObject r : regions) {
			String[] c = str(r, "location").split(",");
			double dx = Double.parseDouble(c[0]) - lng, dy = Double.parseDouble(c[1]) - lat;
			if (dx * dx + dy * dy < bestDist) {
				bestDist = dx * dx + dy * dy;
				best = r;
			}
		}
		return best;
	}

	public JsonObject address(int addressId) {
		for (JsonObject a : addresses) if (i(a, "addressId") == addressId) return a;
		return null;
	}

	public List<JsonObject> addressesOf(int userId) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject a : addresses) if (i(a, "userId") == userId) l.add(a);
		return l;
	}

	public JsonObject defaultAddress(int userId) {
		JsonObject first = null;
		for (JsonObject a : addressesOf(userId)) {
			if (first == null) first = a;
			if (b(a, "isDefult")) return a;
		}
		return first;
	}

	public List<JsonObject> cartOf(int userId) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : carts) if (i(c, "userId") == userId) l.add(c);
		return l;
	}

	public JsonObject cartLine(int userId, int cartId) {
		for (JsonObject c : carts) if (i(c, "userId") == userId && i(c, "cartId") == cartId) return c;
		return null;
	}

	public JsonObject cartLineByGoods(int userId, int goodsId) {
		for (JsonObject c : carts) if (i(c, "userId") == userId && i(c, "goodsId") == goodsId) return c;
		return null;
	}

	public List<JsonObject> ordersOf(int userId) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject o : orders) if (i(o, "userId") == userId) l.add(0, o);
		l.sort((a, b2) -> Long.compare(l(b2, "addTime"), l(a, "addTime")));
		return l;
	}

	public JsonObject order(int orderId) {
		for (JsonObject o : orders) if (i(o, "orderId") == orderId) return o;
		return null;
	}

	public JsonObject orderGoods(int ogId) {
		for (JsonObject o : orders)
			for (JsonElement e : o.getAsJsonArray("goods"))
				if (i(e.getAsJsonObject(), "ogId") == ogId) return e.getAsJsonObject();
		return null;
	}

	public JsonObject orderOfGoods(int ogId) {
		for (JsonObject o : orders)
			for (JsonElement e : o.getAsJsonArray("goods"))
				if (i(e.getAsJsonObject(), "ogId") == ogId) return o;
		return null;
	}

	public JsonObject bankByCard(String bankNo) {
		if (bankNo == null) return null;
		for (JsonObject b : bankList) if (bankNo.startsWith(str(b, "prefix"))) return b;
		return null;
	}

	public JsonObject bankByName(String name) {
		for (JsonObject b : bankList) if (str(b, "bankName").equals(name) || str(b, "bankCode").equals(name)) return b;
		return null;
	}

	public Set<Integer> set(Map<Integer, Set<Integer>> m, int userId) {
		return m.computeIfAbsent(userId, k -> new LinkedHashSet<>());
	}

	// ---------------------------------------------------------------- money

	public double cartTotal(int userId, int providerId) {
		double t = 0;
		for (JsonObject c : cartOf(userId)) {
			JsonObject g = goods.get(i(c, "goodsId"));
			if (g == null || (providerId > 0 && i(g, "providerId") != providerId)) continue;
			t += d(g, "shopPrice") * i(c, "goodsNumber");
		}
		return Math.round(t * 100) / 100.0;
	}

	public int cartCount(int userId, int providerId) {
		int n = 0;
		for (JsonObject c : cartOf(userId)) {
			JsonObject g = goods.get(i(c, "goodsId"));
			if (g == null || (providerId > 0 && i(g, "providerId") != providerId)) continue;
			n += i(c, "goodsNumber");
		}
		return n;
	}

	/** Ship fee of one shop's part: free from the shop's minimum (deliverPrice) on. */
	public double shipFee(int providerId, double amount) {
		JsonObject s = suppliers.get(providerId);
		if (s == null) return 0;
		return amount >= d(s, "deliverPrice") ? 0 : d(s, "shipFee");
	}

	public void fillOrderTotals(JsonObject o, double goodsTotal, JsonObject addr) {
		double ship = shipFee(i(o, "providerId"), goodsTotal);
		double amount = Math.round((goodsTotal + ship) * 100) / 100.0;
		int n = 0;
		for (JsonElement e : o.getAsJsonArray("goods")) n += i(e.getAsJsonObject(), "goodsNumber");
		o.addProperty("goodsAmount", goodsTotal);
		o.addProperty("shipFee", ship);
		o.addProperty("orderAmount", amount);
		o.addProperty("goodsNumber", n);
		o.addProperty("kindNumber", o.getAsJsonArray("goods").size());
		if (!o.has("orderSn")) o.addProperty("orderSn", "WW" + i(o, "orderId"));
		if (!o.has("isPaid")) o.addProperty("isPaid", false);
		if (addr != null) {
			for (String k : new String[]{"consignee", "mobile", "address", "country", "province", "city", "district", "zipcode"})
				o.addProperty(k, str(addr, k));
			o.addProperty("regionName", str(addr, "provinceChn") + " " + str(addr, "cityChn") + " " + str(addr, "districtChn"));
		}
	}

	public JsonObject addTrade(int userId, int type, double money, String outTradeNo, String remark) {
		JsonObject t = obj("userId", userId, "type", String.valueOf(type), "time", String.valueOf(System.currentTimeMillis() / 1000),
				"money", money(money), "outTradeNo", outTradeNo, "tradeNo", "T" + newId(), "remark", remark, "status", "0");
		trades.add(t);
		return t;
	}

	public JsonArray emptyArray() {
		return new JsonArray();
	}
}
