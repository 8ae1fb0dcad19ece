// Stand-in for the app's account backend: login, codes, registration, passwords, invitation codes, addresses, avatars.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import static stubserver.J.*;

class UserApi extends Api {
	static final Pattern PHONE = Pattern.compile("1\\d{10}");

	UserApi(StubServer s) {
		super(s);
	}

	void register() {
		StubServer s = server;
		s.route("/user/login", this::login);
		s.route("/user/sendAuthCode", this::sendAuthCode);
		s.route("/user/appRegister", this::appRegister);
		s.route("/user/resetPassword", this::resetPassword);
		s.route("/user/changePassword", this::changePassword);
		s.route("/user/changeNickName", r -> {
			JsonObject u = auth(r);
			String nick = r.get("nickName", "").trim();
			if (nick.isEmpty()) return err(1, "昵称不能为空");
			u.addProperty("nickName", nick);
			return ok();
		});
		s.route("/user/updateRecommendId", r -> {
			JsonObject u = auth(r);
			JsonObject inv = st.invitation(r.get("recommendId"));
			if (inv == null) return err(1, "邀请码无效");
			u.addProperty("recommendId", str(inv, "code"));
			st.addRecommend(uid(u), inv);
			return ok();
		});
		s.route("/user/checkMobile", r -> st.userByPhone(r.get("mobile")) == null ? ok() : err(1, "该手机号已注册"));
		s.route("/user/updateapptoken", r -> {
			JsonObject u = auth(r);
			st.appTokens.put(uid(u), r.get("appToken", ""));
			return ok();
		});
		s.routePrefix("/user/showP/", this::supplierCredentials);

		// invitation codes (v3/business/recommend)
		s.route("/v3/business/recommend/getRecommendList", r -> {
			JsonObject u = auth(r);
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject x : st.recommends) if (i(x, "userId") == uid(u)) l.add(x);
			return ok("recommendCode", str(u, "recommendId"), "list", arr(l));
		});
		s.route("/v3/business/recommend/deleteRecommend", r -> {
			JsonObject u = auth(r);
			int id = r.getInt("id", -1);
			boolean removed = st.recommends.removeIf(x -> i(x, "id") == id && i(x, "userId") == uid(u));
			return removed ? ok() : err(1, "邀请码不存在");
		});
		s.route("/v3/business/recommend/updateRecommend", r -> {
			JsonObject u = auth(r);
			String code = r.get("code", "");
			if (code.isEmpty()) return err(1, "请输入邀请码");
			JsonObject inv = st.invitation(code);
			if (inv == null) return err(1, "邀请码无效");
			String old = r.get("oldCode", "");
			if (!old.isEmpty()) st.recommends.removeIf(x -> i(x, "userId") == uid(u) && old.equalsIgnoreCase(str(x, "invitationCode")));
			st.addRecommend(uid(u), inv);
			if (str(u, "recommendId").isEmpty() || old.equalsIgnoreCase(str(u, "recommendId"))) u.addProperty("recommendId", str(inv, "code"));
			return ok();
		});
		s.route("/v3/business/recommend/validRecommend", r -> {
			JsonObject u = auth(r);
			int pid = r.getInt("providerId", 0);
			for (JsonObject x : st.recommends)
				if (i(x, "userId") == uid(u) && i(x, "providerId") == pid && i(x, "isValid") == 1) return ok();
			return err(1, "您还没有该供应商的邀请码");
		});

		// addresses
		s.route("/sm/user/address/get", this::addressGet);
		s.route("/sm/user/address/delete", r -> {
			JsonObject u = auth(r);
			int id = r.getInt("addressId", -1);
			boolean removed = st.addresses.removeIf(a -> i(a, "addressId") == id && i(a, "userId") == uid(u));
			if (!removed) return err(1, "地址不存在", "resultCode", "1", "resultMsg", "地址不存在", "addressId", String.valueOf(id));
			if (str(u, "userAddressId").equals(String.valueOf(id))) {
				JsonObject d = st.defaultAddress(uid(u));
				u.addProperty("userAddressId", d == null ? "0" : String.valueOf(i(d, "addressId")));
			}
			return ok("resultCode", "0", "resultMsg", "删除成功", "addressId", String.valueOf(id));
		});
		s.route("/v3/user/getAddress", r -> {
			JsonObject u = auth(r);
			JsonObject a = st.defaultAddress(uid(u));
			// no address yet: an empty one, which the editor fills in and saves as the first
			return ok("info", a == null ? obj("addressId", "0", "country", "0", "consignee", "", "province", "", "city", "",
					"district", "", "address", "", "mobile", "", "zipcode", "", "provinceChn", "", "cityChn", "",
					"districtChn", "") : addressView(a));
		});
		s.route("/v3/user/updateAddress", this::updateAddress);

		// avatar
		s.route("/fileupload/upload", r -> {
			int userId = r.getInt("userId", 0);
			byte[] file = r.files.get("avatorFile");
			if (userId == 0 || file == null) return err(1, "上传失败");
			st.avatars.put(userId, file);
			return ok("url", "http://api.shop.example/fileupload/showhead?userId=" + userId);
		});
		s.route("/fileupload/showhead", r -> {
			byte[] b = st.avatars.get(r.getInt("userId", 0));
			return b != null ? new StubServer.Raw(200, "image/jpeg", b) : new StubServer.Raw(200, "image/png", server.placeholderPng);
		});

		// Weidian shop binding (shop/add/{userId}/WD) and the user's shop list
		s.routePrefix("/shop/add/", r -> {
			JsonObject u = auth(r);
			if (r.get("appkey", "").isEmpty() || r.get("secret", "").isEmpty()) return err(1, "请填写appkey和secret");
			JsonObject shop = obj("platformId", 1, "shopId", st.newId(), "shopName", r.get("shopName", "微店"),
					"goodsCount", 0, "shopUrl", "http://www.shop.example/shop/" + uid(u), "isClose", false, "isSyncStock", true,
					"userId", uid(u));
			st.shops.add(shop);
			return ok();
		});
		s.route("/shop/get", r -> {
			JsonObject u = auth(r);
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject x : st.shops) if (i(x, "userId") == uid(u)) l.add(x);
			return ok("shops", pageObj(l, 1, 100));
		});
	}

	Object login(Req r) {
		String name = r.get("userName", r.get("mobile", ""));
		JsonObject u = st.userByPhone(name);
		if (u == null || !str(u, "password").equals(r.get("password"))) return err(1, "用户名或密码错误");
		String token = st.newToken(uid(u));
		JsonObject def = st.defaultAddress(uid(u));
		JsonObject user = obj("userId", uid(u), "userName", str(u, "userName"), "nickName", str(u, "nickName"),
				"mobile", str(u, "mobile"), "userAddressId", def == null ? "0" : String.valueOf(i(def, "addressId")),
				"recommendId", str(u, "recommendId"));
		server.log("login " + name + " → userId " + uid(u));
		return ok("token", token, "user", user);
	}

	Object sendAuthCode(Req r) {
		String mobile = r.get("mobile", "");
		String type = r.get("type", "0");
		if (!PHONE.matcher(mobile).matches()) return err(1, "手机号格式不正确");
		JsonObject u = st.userByPhone(mobile);
		if ("0".equals(type) && u != null) return err(2, "该手机号已注册");
		if ("1".equals(type) && u == null) return err(3, "该手机号未注册");
		String code = st.newCode();
		st.authCodes.put(mobile + "|" + type, code);
		st.lastCodes.put(mobile, code);
		server.log("auth code for " + mobile + " (type " + type + "): " + code);
		return ok();
	}

	boolean takeCode(String mobile, String type, String code) {
		String k = mobile + "|" + type;
		String want = st.authCodes.get(k);
		if (want == null || !want.equals(code)) return false;
		st.authCodes.remove(k);
		return true;
	}

	Object appRegister(Req r) {
		String mobile = r.get("mobile", r.get("userName", ""));
		String password = r.get("password", "");
		if (!PHONE.matcher(mobile).matches()) return err(1, "手机号格式不正确");
		if (st.userByPhone(mobile) != null) return err(2, "该手机号已注册");
		if (password.length() < 6) return err(3, "密码至少6位");
		String inv = r.get("invitationCode", r.get("recommendId", ""));
		JsonObject code = st.invitation(inv);
		if (code == null) return err(4, "邀请码无效");
		if (!takeCode(mobile, "0", r.get("authCode", ""))) return err(5, "验证码错误");
		int id = 10000 + st.users.size() + 1;
		while (st.user(id) != null) id++;
		JsonObject u = obj("userId", id, "userName", mobile, "mobile", mobile, "password", password, "nickName", "",
				"recommendId", str(code, "code"), "money", 0.0, "freezeMoney", 0.0);
		st.users.add(u);
		st.addRecommend(id, code);
		server.log("registered " + mobile + " → userId " + id);
		return ok("userId", id);
	}

	Object resetPassword(Req r) {
		String mobile = r.get("mobile", "");
		JsonObject u = st.userByPhone(mobile);
		if (u == null) return err(3, "该手机号未注册");
		String password = r.get("password", "");
		if (password.length() < 6) return err(1, "密码至少6位");
		if (!takeCode(mobile, "1", r.get("authCode", ""))) return err(5, "验证码错误");
		u.addProperty("password", password);
		return ok();
	}

	Object changePassword(Req r) {
		JsonObject u = auth(r);
		if (!str(u, "password").equals(r.get("oldPassword"))) return err(1, "原密码错误");
		String password = r.get("password", "");
		if (password.length() < 6) return err(2, "密码至少6位");
		u.addProperty("password", password);
		return ok();
	}

	Object supplierCredentials(Req r) {
		String idPart = r.path.substring("/user/showP/".length());
		int pid;
		try {
			pid = Integer.parseInt(idPart.replace("/", ""));
		} catch (NumberFormatException e) {
			return err(1, "供应商不存在");
		}
		JsonObject s = st.suppliers.get(pid);
		if (s == null) return err(1, "供应商不存在");
		String img = "http://imgcdn.shop.example/uploads/licence/" + pid + ".jpg";
		return ok("user", obj("companyName", str(s, "companyName"), "companyAddress", str(s, "companyAddress"),
				"companyContacts", str(s, "companyContacts"), "legalPerson", str(s, "legalPerson"), "sellType", "批发",
				"organizationNo", "ORG" + pid, "businessLicenceNo", "BL" + pid, "showMobile", b(s, "showMobile"),
				"userName", "p" + pid, "companyContactsTel", str(s, "mobile"), "email", "p" + pid + "@shop.example",
				"encryptBusinessLicence", img, "encryptOrganizationCode", img, "encryptTaxRegistration", img,
				"encryptBankAllowLicence", img, "regionName", str(s, "regionName")));
	}

	Object addressGet(Req r) {
		JsonObject u = auth(r);
		List<JsonObject> all = new ArrayList<>();
		String one = r.get("addressId");
		for (JsonObject a : st.addressesOf(uid(u))) {
			if (one != null && !one.isEmpty() && !one.equals(String.valueOf(i(a, "addressId")))) continue;
			all.add(addressView(a));
		}
		int pn = one != null ? 1 : pageNumber(r);
		int ps = one != null ? 10 : pageSize(r);
		return ok("addresses", pageObj(all, pn, ps), "address", all.isEmpty() ? null : all.get(0));
	}

	Object updateAddress(Req r) {
		JsonObject u = auth(r);
		for (String k : new String[]{"consignee", "mobile", "address"})
			if (r.get(k, "").trim().isEmpty()) return err(1, "请填写完整的收货信息");
		String idParam = r.get("addressId", "");
		JsonObject a = idParam.isEmpty() ? st.defaultAddress(uid(u)) : st.address(Integer.parseInt(idParam));
		if (a == null || i(a, "userId") != uid(u)) {
			a = obj("addressId", st.newId(), "userId", uid(u));
			st.addresses.add(a);
		}
		for (String k : new String[]{"consignee", "country", "province", "city", "district", "address", "mobile", "zipcode",
				"location", "coordtype", "provinceChn", "cityChn", "districtChn"}) {
			if (r.get(k) != null) a.addProperty(k, r.get(k));
			else if (!a.has(k)) a.addProperty(k, "");
		}
		JsonObject region = st.region(r.getInt("district", 0));
		if (region != null && r.get("provinceChn") == null) {
			a.addProperty("provinceChn", str(region, "provinceName"));
			a.addProperty("cityChn", str(region, "cityName"));
			a.addProperty("districtChn", str(region, "districtName"));
		}
		String loc = str(a, "location");
		if (loc.contains(",")) {
			a.addProperty("longitude", loc.split(",")[0]);
			a.addProperty("latitude", loc.split(",")[1]);
		}
		boolean def = "1".equals(r.get("isDefult")) || "true".equals(r.get("isDefult")) || st.addressesOf(uid(u)).size() == 1;
		if (def) for (JsonObject x : st.addressesOf(uid(u))) x.addProperty("isDefult", x == a);
		else if (!a.has("isDefult")) a.addProperty("isDefult", false);
		String id = String.valueOf(i(a, "addressId"));
		if (def || "0".equals(str(u, "userAddressId")) || str(u, "userAddressId").isEmpty()) u.addProperty("userAddressId", id);
		return ok("addressId", id, "info", addressView(a));
	}
}
