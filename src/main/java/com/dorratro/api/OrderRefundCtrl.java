/*
 * Fetches and parses the refund details of one order. fetchRefundDetail starts an
 * OrderRefundDetailTask with this controller and the caller's Handler. parseRefundDetail turns the
 * server reply into an OrderRefundDetailModel and sends it to the Handler, or sends the error code
 * and text instead.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.OrderRefundDetailModel;
import com.dorratro.request.model.OrderGoodsModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 *
 * <p>退货</p>
 */
public class OrderRefundCtrl {

    String className = "";
    String functionName = "";
    OrderGoodsModel orderGoods = null;

    public OrderRefundCtrl(OrderGoodsModel OrderGoodsModel) {
        className = "orderrefund";
        functionName = "show";
        orderGoods = OrderGoodsModel;
    }

    /**
     * 获取退货详情
     *
     */
    public void fetchRefundDetail(Handler handler) {

        new Thread(new OrderRefundDetailTask(this, handler)).start();
    }

    /**
     * With a null handler this returns before parsing, so no JSON error can be thrown. error_no is
     * read as text and then parsed, so a non-numeric value throws NumberFormatException to the
     * caller.
     */
    final void parseRefundDetail(String response, Handler handler)
            throws JSONException {

        if (handler == null) {
            return;
        }

        JSONObject jsonCloudObject = (JSONObject) new JSONTokener(response)
                .nextValue();
        String error_no = jsonCloudObject.getString("error_no");
        String error_desc = jsonCloudObject.getString("error_desc");

        // Every reply must carry a result object, errors included. Without it, JSONException is
        // thrown before error_no is checked.
        JSONObject jsonObject = jsonCloudObject.getJSONObject("result");

        if (Integer.parseInt(error_no) == 0) {
            OrderRefundDetailModel orderRefundDetailModel = new OrderRefundDetailModel();

            orderRefundDetailModel.setIsRefundGoods(jsonObject
                    .getBoolean("isRefundGoods"));
            orderRefundDetailModel.setRefundDescription(jsonObject
                    .getString("refundDescription"));
            orderRefundDetailModel.setProviderFeedBack(jsonObject
                    .getString("providerFeedBack"));
            orderRefundDetailModel.setExpressName(jsonObject
                    .getString("expressName"));
            // expressId is read as text and parsed, so an empty or non-numeric value throws
            // NumberFormatException and no message is sent.
            orderRefundDetailModel.setExpressId(Integer.parseInt(jsonObject
                    .getString("expressId")));
            orderRefundDetailModel.setExpressNumber(jsonObject
                    .getString("expressNumber"));
            orderRefundDetailModel.setRefundMoney(jsonObject
                    .getString("refundMoney"));
            orderRefundDetailModel.setImgList(splitImageUrls(jsonObject
                    .getString("encryptImgUrls")));

            // success
            Message msg = new Message();
            // Success is marked by arg1 0 with the model in obj.
            msg.arg1 = 0;
            msg.obj = orderRefundDetailModel;
            handler.sendMessage(msg);
        } else {
            // error
            Message msg = new Message();
            // arg1 -1 marks a server error, with the server's code in arg2 and its description in
            // obj.
            msg.arg1 = -1;
            msg.arg2 = Integer.parseInt(error_no);
            msg.obj = error_desc;
            handler.sendMessage(msg);
        }
    }

    /**
     * Returns null, not an empty list, for a null or empty string, and otherwise splits on commas,
     * so "a,b" gives [a, b]. String.split drops trailing empty strings, so "a,b," also gives two
     * entries, while ",a" gives an empty first entry.
     */
    private ArrayList<String> splitImageUrls(String imgUrls) {
        ArrayList<String> urlList = null;
        if (imgUrls != null && !imgUrls.equals("")) {
            urlList = new ArrayList<String>();
            String str[] = imgUrls.split(",");
            for (int i = 0; i < str.length; i++) {
                urlList.add(str[i]);
            }
        }
        return urlList;
    }
}
