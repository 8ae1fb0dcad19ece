/*
 * Loads an order's delivery tracking from order/show. load runs OrderShowTask on a new thread,
 * which requests the order by id and hands the reply to handleResponse. handleResponse turns each
 * entry of order.expressInfos into an ExpressInfoModel, parses its context text as a JSON array of
 * time, ftime and context entries, and stores the list in the shared OrderModel. The handler then
 * gets arg1 0 with no obj, so callers read the results from the model; JSON failures give arg1 -2.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.ExpressInfoModel;
import com.dorratro.request.model.OrderModel;
import com.dorratro.tools.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OrderShowCtrl {
	String tag = "OrderShowHttpCtrl";
	String module = "";
	String action = "";
	OrderModel model;

	public OrderShowCtrl(OrderModel model) {
		this.module = "order";
		this.action = "show";
		this.model = model;
	}

	public void load(Handler hd) {
		Thread orderShowThread = new Thread(new OrderShowTask(this, hd));
		orderShowThread.start();
	}

	final void handleResponse(String jsonString, Handler hd) {
		JSONTokener jsonParser = new JSONTokener(jsonString);
		try {
			JSONObject person = (JSONObject) jsonParser.nextValue();
			// Only the presence of error_no matters here. A missing key throws and reports -2, but
			// any value, even a nonzero one, lets parsing of the order continue.
			person.getInt("error_no");
			JSONObject object = person.getJSONObject("order");
			List<ExpressInfoModel> expressInfos = new ArrayList<ExpressInfoModel>();
			JSONArray expressArray = object.getJSONArray("expressInfos");
			for (int i = 0; i < expressArray.length(); i++) {
				ExpressInfoModel expressInfo = new ExpressInfoModel();
				JSONObject object2 = expressArray.getJSONObject(i);
				expressInfo.setExpressCode(object2.getString("expressCode"));
				expressInfo.setExpressId(object2.getInt("expressId"));
				expressInfo.setExpressInfoId(object2.getInt("expressInfoId"));
				expressInfo.setNumber(object2.getString("number"));
				expressInfo.setStatus(object2.getString("status"));
				expressInfo.setMessage(object2.getString("message"));
				expressInfo.setProviderId(object2.getString("providerId"));
				String context = object2.getString("context");

				if (context != null && !context.equals("")) {
					if (context.length() > 4) {
						context.substring(1, context.length() - 2);
					}
				}
				LogUtil.debug("", "");
				// An empty context gives an empty list; otherwise the text must itself be a JSON
				// array. For example, [{"time":"t","ftime":"f","context":"c"}] gives one map with
				// those three keys.
				List<Map<String, String>> list = context.equals("") ? new ArrayList<Map<String, String>>()
						: parseContextList(new JSONArray(context));
				expressInfo.setContextList(list);
				expressInfos.add(expressInfo);
				// The model receives the list after each entry, so when expressInfos is empty the
				// model's express info is left as it was.
				model.setExpressInfos(expressInfos);
			}
			if (hd == null)
				return;

			if (hd != null) {
				Message message = new Message();
				message.arg1 = 0;
				hd.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (hd != null) {
				Message message = new Message();
				message.arg1 = -2;
				hd.sendMessage(message);
			}
		}
	}

	/**
	 * Any element lacking time, ftime or context throws JSONException, which fails the whole
	 * response as arg1 -2.
	 */
	private List<Map<String, String>> parseContextList(JSONArray jsonArray) throws JSONException {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int j = 0; j < jsonArray.length(); j++) {
			JSONObject object3 = jsonArray.getJSONObject(j);
			Map<String, String> contextMap = new HashMap<String, String>();
			contextMap.put("time", object3.getString("time"));
			contextMap.put("ftime", object3.getString("ftime"));
			contextMap.put("context", object3.getString("context"));
			list.add(contextMap);
		}
		return list;
	}

}
