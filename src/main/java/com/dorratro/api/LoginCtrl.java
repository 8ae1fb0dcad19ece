/*
 * Serves as the entry point for account requests and holds the login state shared by the app. Each
 * public request method starts one task on a new thread and passes it this instance, so the task
 * can read the "user" module name and the function names set in the constructor. Results come back
 * through the caller's Handler. The static loginStatus and currentUser fields form the session:
 * parseLoginUser sets loginStatus, LoginTask sets currentUser, and logout resets both.
 */
package com.dorratro.api;

import android.os.Handler;

import com.dorratro.config.AppInitializer;
import com.dorratro.infomodel.LoginUserModel;
import com.dorratro.request.SearchFromRegionRequest;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.cart.CartManager;
import com.sdk.core.LogoutHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LoginCtrl {

	/**
	 * This is 0 before any login and after logout, 1 after a reply with error_no 0, and -1 after a
	 * reply with any other error_no.
	 */
	static public int loginStatus = 0;
	/**
	 * Tasks that send userId and token read this without a null check, so it must be set before
	 * those requests start.
	 */
	static public LoginUserModel currentUser;
	static public int loggedInStatus = 1;
	String moduleName = "";
	String loginFunction = "";
	String sendAuthCodeFunction = "";
	String registerFunction = "";
	String resetPasswordFunction = "";
	private String checkMobileFunction = "";

	public LoginCtrl() {
		moduleName = "user";
		loginFunction = "login";
		sendAuthCodeFunction = "sendAuthCode";
		registerFunction = "appRegister";
		resetPasswordFunction = "resetPassword";
		checkMobileFunction = "checkMobile";
	}

	public void login(Map<String, String> parameters, Handler handler){
		new Thread(new LoginTask(this, parameters, handler)).start();
	}
	
	public void changeNickName(String nickName, final Handler handler)
	{
		new Thread(new ChangeNickNameTask(this, nickName, handler)).start();
	}

	public void updateRecommendId(String recommend, final Handler handler)
	{
		new Thread(new UpdateRecommendIdTask(this, recommend, handler)).start();
	}

	public void sendIdentifyingCode(String mobile, int tpe, final Handler handler) {

		new Thread(new SendAuthCodeTask(this, mobile, tpe, handler)).start();

	}

	public void registUser(String username, String mobile, String password,
			String authCode, String invitationCode, String recommendId,
			final Handler handler) {

		new Thread(new RegisterTask(this, username, mobile, password, authCode,
				invitationCode, recommendId, handler)).start();

	}

	public void resetPassword(String mobile, String password, String authCode,
			final Handler handler) {
		new Thread(new ResetPasswordTask(this, mobile, password, authCode,
				handler)).start();
	}
	
	/**
	 * Builds the head picture URL as upload class, slash, show-head function, then a query naming
	 * the user id key. For user 7 it ends in "=7".
	 */
	String getPicUrl(int userid) {
		String imgUrl = "";
		imgUrl += HttpCtrl.config.get("class_fileupload") + "/";
		imgUrl += HttpCtrl.config.get("function_showhead");
		imgUrl += "?" + HttpCtrl.config.get("backvalue_userId") + "=" + userid;

		LogUtil.log("", "LoginCtrl getPicUrl: " + imgUrl);

		return imgUrl;
	}
	
	/**
	 * Returns null in two cases. If the reply parses but error_no is not 0, it also sets
	 * loginStatus to -1. If the JSON is malformed or lacks a required field, loginStatus keeps its
	 * previous value. The keys for the user object and its id and name fields come from
	 * HttpCtrl.config rather than being fixed here.
	 */
	public static LoginUserModel parseLoginUser(String user) {
		LoginUserModel loginUser = new LoginUserModel();

		try {
			JSONObject jsonCloudObject = (JSONObject) new JSONTokener(user)
					.nextValue();
			if (jsonCloudObject.getInt("error_no") == 0)// 成功
			{
				loginStatus = 1;
				loginUser.setToken(jsonCloudObject.getString("token"));
				JSONObject jsonObject = jsonCloudObject.getJSONObject(HttpCtrl.config.get("class_user"));
				loginUser.setUserID(jsonObject.getInt(HttpCtrl.config.get("backvalue_userId")));
				loginUser.setUserName(jsonObject.getString(HttpCtrl.config.get("backvalue_userName")));
				loginUser.setNickName(jsonObject.getString("nickName"));
				loginUser.setPhoneNumber(jsonObject.getString("mobile"));
				loginUser.setUserAddressId(jsonObject.getString("userAddressId"));
				// recommendId is optional: a missing value gives an empty invite code instead of
				// failing the whole parse.
				try {
					loginUser.setUserInviteCode(jsonObject.getString("recommendId"));
				} catch (Exception e) {
					loginUser.setUserInviteCode("");
				}
			} else {
				loginStatus = -1;

				loginUser = null;
			}
		} catch (JSONException e) {
			loginUser = null;

		}

		return loginUser;
	}
	
	/**
	 * Clears the cart count and total and drops the session. It then deletes the Table_User rows
	 * in the local database, runs a region search whose result is ignored, and notifies
	 * LogoutHelper.
	 */
	public static void logout() {
		CartManager.getInstance().updateCart(0, 0.0F);
		currentUser = null;
		loginStatus = 0;
		AppInitializer.dbCtrl.deleteTableInfo("Table_User", null);
		new SearchFromRegionRequest().execute(new NoOpRequestCallback());
		LogoutHelper.onLogout();
	}
}
