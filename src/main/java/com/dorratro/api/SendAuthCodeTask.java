/*
 * Asks the server to send an authorization code to a mobile number for the code type given by the
 * caller. It forwards error_no and error_desc to the Handler in arg1 and obj.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class SendAuthCodeTask implements Runnable {
	final LoginCtrl loginCtrl;
	final String mobile;
	final int codeType;
	final Handler handler;

	SendAuthCodeTask(LoginCtrl loginctrl, String s, int i, Handler handler1) {
		loginCtrl = loginctrl;
		mobile=s;
		codeType=i;
		handler=handler1;
	}

	@Override
	public void run() {
		
		Map<String,String> params =new HashMap<String,String>();
		params.put("mobile", mobile);
		// The type is sent as decimal text, so 1 becomes "1", and its range is not checked here.
		params.put("type", String.valueOf(codeType));
	    try {
	    	String str = HttpCtrl.sendRequest(loginCtrl.moduleName, loginCtrl.sendAuthCodeFunction, params);
	    	
	    	JSONObject jsonCloudObject = (JSONObject) new JSONTokener(str).nextValue();
	    	int error_no = jsonCloudObject.getInt("error_no");
	    	String error_desc = jsonCloudObject.getString("error_desc");
	    	
	    	if (handler != null) {
	    		Message msg = new Message();
	    		msg.arg1 = error_no;
	    		msg.obj = error_desc;
	    		handler.sendMessage(msg);
			}
	    	
			LogUtil.log("", "LoginCtrl sendIdentifying tpe="+str);
		} catch (Exception e) {
			// Exceptions are logged, then reported as arg1 -1 with an empty string in obj, so obj
			// is never null in this task's messages.
			LogUtil.log("", "LoginCtrl sendIdentifying e="+e.toString());
			if (handler != null) {
	    		Message msg = new Message();
	    		msg.arg1 = -1;
	    		msg.obj="";
	    		handler.sendMessage(msg);
			}
		}
		
	}
}
