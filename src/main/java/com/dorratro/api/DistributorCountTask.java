/*
 * Fetches the logged-in user's distributor counts on the thread that runs it and posts them to a
 * Handler. run sends the user id and token through HttpCtrl with the owner's className and
 * functionName. parseDistributorCount then reads error_no from the JSON reply, and either builds a
 * DistributorCountModel from the info object or posts the server error. arg1 alone tells the
 * outcomes apart: 0 for counts, -1 for a server error, and -2 when the request or parsing throws.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.DistributorCountModel;
import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class DistributorCountTask implements Runnable {

    final Handler resultHandler;
    final DistributorHttpCtrl owner;

    DistributorCountTask(DistributorHttpCtrl ctrl, Handler handler) {
        owner = ctrl;
        resultHandler = handler;
    }

    @Override
    public void run() {
        // With no logged-in user the task ends at once and the handler receives no message.
        if(LoginCtrl.currentUser==null){
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
        params.put("token", LoginCtrl.currentUser.getToken());
        try {
            String resultString = HttpCtrl.sendRequest(owner.className, owner.functionName, params);
            LogUtil.log("DistributorCountHttpCtrl", "DistributorCountHttpCtrl getDistributorCount resultString="
                    + resultString);
            parseDistributorCount(resultString, resultHandler);
        } catch (Exception e) {
            e.printStackTrace();
            if (resultHandler != null) {
                Message msg = new Message();
                msg.arg1 = -2;
                resultHandler.sendMessage(msg);
            }
        }
    }

    private void parseDistributorCount(String pResult, Handler pHandler) throws JSONException {
        // Without a handler the reply is not even parsed.
        if (pHandler != null) {
            // This message is used only on the error path; success builds and sends its own
            // message.
            Message msg = new Message();
            final JSONTokener jsonTokenizer = new JSONTokener(pResult);
            final JSONObject jsonParser = (JSONObject) jsonTokenizer.nextValue();
            String error_no = jsonParser.getString("error_no");
            String error_desc = jsonParser.getString("error_desc");
            // error_no arrives as a string; a non-numeric value throws out to run, which then
            // reports -2.
            if (Integer.parseInt(error_no) == 0) {
                if (pHandler != null) {
                    JSONObject map = jsonParser.getJSONObject("info");
                    DistributorCountModel distributorCount = parseDistributorCountModel(map);
                    Message distributorcountmegs = new Message();
                    distributorcountmegs.arg1 = 0;
                    distributorcountmegs.obj = distributorCount;
                    pHandler.sendMessage(distributorcountmegs);
                }

            } else {
                msg.arg1 = -1;
                // The error path carries the numeric code in arg2 and the server's text in obj,
                // while arg1 stays -1.
                msg.arg2 = Integer.parseInt(error_no);
                msg.obj = error_desc;
                pHandler.sendMessage(msg);
            }
        }
    }

    /**
     * All five counts are required keys, and a missing or non-integer one throws JSONException to
     * the caller.
     */
    private DistributorCountModel parseDistributorCountModel(JSONObject map) throws JSONException {
        DistributorCountModel distributorCount = new DistributorCountModel();
        int waitdeliver = map.getInt("waitDeliver");
        distributorCount.setWaitDeliver(waitdeliver);
        int cartgoodses = map.getInt("cartGoodses");
        distributorCount.setCartGoodses(cartgoodses);
        int waitreceive = map.getInt("waitReceive");
        distributorCount.setWaitReceive(waitreceive);
        int waitpay = map.getInt("waitPay");
        distributorCount.setWaitPay(waitpay);
        int waitdone = map.getInt("waitDone");
        distributorCount.setWaitDone(waitdone);
        return distributorCount;
    }
}
