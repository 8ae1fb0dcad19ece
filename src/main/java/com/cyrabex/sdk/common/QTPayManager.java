/*
 * Builds signed API requests for the payment flow and queues them: settings, customer info, order
 * creation, recharge, balance-rule matching and result reporting. Each public request method
 * checks connectivity, then fills a parameter map from shared SessionCache and QTConfig state. It
 * adds a sign computed over that map and hands the RequestManager an ApiRequest wired to a parser
 * and one of the callback classes. The base URL comes from ConfigStore, and the credentials from
 * static state, so setEnvironment, setToken and setAppConfig must run first for requests to reach
 * the intended server with the intended credentials.
 */
package com.cyrabex.sdk.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyrabex.sdk.entity.Order;
import com.cyrabex.sdk.net.parser.BalanceParser;
import com.cyrabex.sdk.net.parser.CustomerInfoParser;
import com.cyrabex.sdk.net.parser.PayOrderParser;
import com.cyrabex.sdk.net.parser.SettingsParser;
import com.cyrabex.sdk.net.parser.TradeStateParser;
import com.cyrabex.sdk.net.base.ApiRequest;
import com.cyrabex.sdk.net.base.RequestManager;
import com.cyrabex.sdk.session.SessionCache;
import com.cyrabex.sdk.util.CommonUtils;
import com.cyrabex.sdk.util.ConfigStore;
import com.cyrabex.sdk.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class QTPayManager {
	private Context context;
	private RequestManager requestQueue;
	private ConfigStore preferences;

	private static QTPayManager instance;
	private QTEnviroment envType;

	private QTPayManager(Context context) {
		this.context = context;
		this.requestQueue = RequestManager.getInstance();
		// The queue and the preferences get the application context, but the raw context is kept
		// for the network check and its toast.
		requestQueue.init(context.getApplicationContext());
		this.preferences = ConfigStore.getInstance(context
				.getApplicationContext());
	}

	/**
	 * Synchronized so that concurrent first calls create a single manager; later calls ignore
	 * their context and return the existing one.
	 */
	public static synchronized QTPayManager getInstance(Context context) {
		if (instance == null) {
			instance = new QTPayManager(context);
		}

		return instance;
	}

	private boolean checkNetwork() {
		boolean available = true;

		// When offline this shows a toast and returns false; every request method then returns
		// without queuing and never calls its PayCallback.
		if (!CommonUtils.isNetworkConnected(context)) {
			Toast.makeText(context, "当前网络不可用", Toast.LENGTH_SHORT).show();
			available = false;
		}

		return available;
	}
	
	public void setEnvironment(QTEnviroment env){
		this.envType = env;
		
		// Because the URL is persisted, the choice outlives this instance, and getApiUrl reads it
		// for every later request.
		this.preferences.putString("API_URL", env.getEnvUrl());
		
		//切换环境时，需要把保存的服务器下发数据清空
		SessionCache.operationList = null;
		SessionCache.paymentList = null;
	}
	
	private String getApiUrl(){
		String url = this.preferences.getString("API_URL", "");
		
		// An empty or missing stored URL falls back to the WORK environment.
		if(TextUtils.isEmpty(url)){
			return QTEnviroment.WORK.getEnvUrl();
		}
		return  url;
	}
	
	public void setToken(String token){
		SessionCache.token = token;
	}
	
	public void setOrderToken(String token) {
		SessionCache.orderToken = token;
	}
	
	public void setAppConfig(String appCode,String appKey,String wechatAppId){
		QTConfig.appCode = appCode;
		QTConfig.appKey = appKey;
		QTConfig.wxAppId = wechatAppId;
	}

	public void querySettings(String orderToken,final PayCallback callback) {
		if (!checkNetwork()) {
			return;
		}

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("app_code", QTConfig.appCode);
		param.put("order_token", orderToken);
		param.put("token", SessionCache.token);
		param.put("caller", QTConfig.CALLER);
		
		// The sign is computed before it is put, so it covers every other parameter but not
		// itself; a parameter added after this point would be sent unsigned.
		String sign = QTConfig.sign(param);
		param.put("sign", sign);
		
		SettingsParser settingParser = new SettingsParser(new SettingCallback(this,callback));

		// The parser fills both handler slots of the request, so it routes both replies and errors
		// to the callback.
		ApiRequest request = new ApiRequest(0,param,getApiUrl() + "/setting/v1/get",settingParser,settingParser);

		requestQueue.add(request);
	}
	
	public void queryCustomerInfo(String amount,int[] typeList,final PayCallback callback){
		if (!checkNetwork()) {
			return;
		}
		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("app_code", QTConfig.appCode);
		param.put("token", SessionCache.token);
		
		if(!TextUtils.isEmpty(amount)){
			param.put("amt", amount);
		}
		
		// An empty typeList sends no type parameter, and a null one throws.
		if(typeList.length > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i : typeList) {
				sb.append(i).append(",");
			}
			
			// Drops the trailing comma: {1, 3} builds "1,3," and sends type "1,3".
			String types = sb.substring(0, sb.length() - 1);
			Logger.debug("查询用户绑定信息type = " + types);
			
			param.put("type", types);
		}
		
		param.put("caller", QTConfig.CALLER);
		
		String sign = QTConfig.sign(param);
		param.put("sign", sign);
		
		CustomerInfoParser parser = new CustomerInfoParser(new CustomerInfoCallback(this,callback));
		
		ApiRequest request = new ApiRequest(0,param,getApiUrl() + "/customer/v1/info",parser,parser);
		requestQueue.add(request);
	}
	
	public void createOrder(Order order,final PayCallback callback){
		if(!checkNetwork()){
			return;
		}
		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("app_code", QTConfig.appCode);
		param.put("token", SessionCache.token);
		
		// The Order's fields go into the map before caller and sign are added, so the signature
		// covers them.
		CommonUtils.putFieldsInto(order,param);
		
		param.put("caller", QTConfig.CALLER);
		
		String sign = QTConfig.sign(param);
		param.put("sign", sign);
		
		PayOrderParser parser = new PayOrderParser(new OrderCreateCallback(this,callback));
		
		ApiRequest request = new ApiRequest(1,param,getApiUrl() + "/order/v1/create",parser,parser);
		requestQueue.add(request);
	}
	
	public void recharge(final String payType, final String payAmount,final PayCallback callback){
		if(!checkNetwork()){
			return;
		}
		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("app_code", QTConfig.appCode);
		param.put("token", SessionCache.token);
		// The order token comes from setOrderToken, not from a parameter of this method.
		param.put("order_token",SessionCache.orderToken);
		param.put("pay_type", payType);
		param.put("pay_source", QTConfig.PAY_SOURCE);
		param.put("pay_amt",payAmount);
		param.put("caller", QTConfig.CALLER);
		
		String sign = QTConfig.sign(param);
		param.put("sign", sign);
		
		PayOrderParser parser = new PayOrderParser(new RechargeCallback(this,callback));
		
		ApiRequest request = new ApiRequest(1,param,getApiUrl() + "/order/v1/recharge",parser,parser);
		requestQueue.add(request);
	}
	
	public void matchBalanceRule(String amount,final PayCallback callback){
		if(!checkNetwork()){
			return;
		}
		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("app_code", QTConfig.appCode);
		param.put("token", SessionCache.token);
		param.put("amt", amount);
		param.put("caller", QTConfig.CALLER);
		
		String sign = QTConfig.sign(param);
		param.put("sign", sign);
		
		BalanceParser parser = new BalanceParser(new BalanceMatchCallback(this,callback));
		
		ApiRequest request = new ApiRequest(0,param,getApiUrl() + "/balance/v1/match_rule",parser,parser);
		requestQueue.add(request);
	}
	
	public void setResult(String orderId,final PayCallback callback){
		if(!checkNetwork()){
			return;
		}
		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("app_code", QTConfig.appCode);
		// order_id is read from SessionCache, which the create-order and recharge callbacks fill.
		param.put("order_id", SessionCache.orderId);
		param.put("token", SessionCache.token);
		param.put("caller", QTConfig.CALLER);
		
		String sign = QTConfig.sign(param);
		param.put("sign", sign);
		
		TradeStateParser parser = new TradeStateParser(new SetResultCallback(this,callback));
		
		ApiRequest request = new ApiRequest(1,param,getApiUrl() + "/order/v1/set_result",parser,parser);
		requestQueue.add(request);
	}
}
