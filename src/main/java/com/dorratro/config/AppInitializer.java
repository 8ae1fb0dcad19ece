/*
 * Sets up HTTP and the database at startup, then tries to log in again with the saved user. When
 * that login answers with a user, InitHandlerCallback calls initLoader.load with resultHandler,
 * whose messages ListResultCallback reads as a shop list. It may also start an app token update,
 * whose result reaches the CompletionListener.
 */
package com.dorratro.config;

import android.content.Context;
import android.os.Handler;

import com.dorratro.api.HttpCtrl;
import com.dorratro.api.LoginCtrl;
import com.dorratro.api.LoginPresenter;
import com.dorratro.dbmanager.DBCtrl;
import com.dorratro.infomodel.LoginUserModel;
import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AppInitializer {
	LoginPresenter initLoader = new LoginPresenter();
	
	private Handler configHandler = new Handler(new InitHandlerCallback(this));
	
	static public DBCtrl dbCtrl;
	
	
	static public String baseUrl = "";
	
	
	
	/**
	 * Both handlers are bound to the thread that constructs this object, so that thread needs a
	 * Looper, and the login thread's reply is handled there.
	 */
	Handler resultHandler = new Handler(new ListResultCallback(this));
	
	CompletionListener listener;
	public AppInitializer(Context context) {
		// HttpCtrl is constructed before autoLogin, which reads HttpCtrl.config for the parameter
		// keys.
		new HttpCtrl(context);
    	dbCtrl = DBCtrl.INSTANCE;
    	
    	autoLogin(configHandler);
	}
	
	/**
	 * When no user is stored, no request is sent and the handler never receives a message.
	 */
	public void autoLogin(Handler loginHandler) {
		LoginCtrl loginCtrl = new LoginCtrl();
		LoginUserModel loginUser = dbCtrl.getLoginUserInfos();
		if (loginUser != null) {
			LogUtil.log("ConfigInit", "ConfigInit loginUser");
			Map userMap = new HashMap();
			userMap.put(HttpCtrl.config.get("parameter_userName"), loginUser.getUserName());
			userMap.put(HttpCtrl.config.get("parameter_password"), loginUser.getUserPassword());
			loginCtrl.login(userMap, loginHandler);
		} else {
			LogUtil.log("ConfigInit", "ConfigInit loginUser is null");
		}
	}
}
