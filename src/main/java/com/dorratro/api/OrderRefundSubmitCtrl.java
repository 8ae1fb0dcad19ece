/*
 * Submits a refund request built from an OrderRefundModel to orderrefund/add. execute runs
 * OrderRefundTask on a new thread, which sends the model's fields and passes the reply back to
 * handleResponse. The handler receives arg1 0 on success, or arg1 -1 with the server's error
 * number in arg2 and its description in obj.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.OrderRefundModel;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OrderRefundSubmitCtrl {
    String module = "";
    String action = "";
    OrderRefundModel model = null;

    public OrderRefundSubmitCtrl(OrderRefundModel model) {
        module = "orderrefund";
        action = "add";
        this.model = model;
    }

    public void execute(Handler handler) {
        // With a null model nothing is started, and the handler never hears back.
        if (model != null) {
            Thread detailTask = new Thread(new OrderRefundTask(this, handler));
            detailTask.start();
        }
    }

    final void handleResponse(String responseString, Handler handler) throws JSONException {
        if (handler != null) {
            JSONTokener jsonParser = new JSONTokener(responseString);
            JSONObject person = (JSONObject) jsonParser.nextValue();
            // error_no is read as text and then parsed. A non-numeric value throws
            // NumberFormatException, which OrderRefundTask catches and reports as arg1 -2.
            String error_no = person.getString("error_no");
            String error_desc = person.getString("error_desc");
            if (Integer.parseInt(error_no) == 0) {
                Message message = new Message();
                message.arg1 = 0;
                handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.arg1 = -1;
                message.arg2 = Integer.parseInt(error_no);
                message.obj = error_desc;
                handler.sendMessage(message);
            }
        }
    }
}
