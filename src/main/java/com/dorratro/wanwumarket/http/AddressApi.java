/*
 * Static helpers that build GET requests to the user address endpoints and pass each response to
 * the caller's handler. Every request attaches the logged-in user's id and token when present,
 * plus fixed client fields and the device's Android id. getAddressList and getAddress share one
 * endpoint and differ only in sending paging fields or an addressId.
 */
package com.dorratro.wanwumarket.http;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorratro.api.HttpCtrl;
import com.dorratro.api.LoginCtrl;
import com.dorratro.request.base.HttpUtils;
import com.dorratro.tools.DeviceInfo;

public class AddressApi
{
    public static void getAddressList(int pageNum, TextHttpResponseHandler responseHandler)
    {
        String internalUrl = HttpCtrl.apiBaseUrl + "/sm/user/address/get";
        RequestParams rp = new RequestParams();
        // Without a logged-in user the request is still sent, just without userId and token.
        if (LoginCtrl.currentUser != null)
        {
            rp.add("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            rp.add("token", LoginCtrl.currentUser.getToken());
        }
        // Client version fields sent with every address call; all three methods repeat them, so
        // they must be changed together.
        rp.put("v", 11);
        rp.put("vName", "1.8.0");
        rp.put("from", "ANDROID");
        rp.put("aid", DeviceInfo.getAndroidId());

        // Pages hold 10 addresses, and pageNum is sent unchanged.
        rp.add("pageSize", String.valueOf(10));
        rp.add("pageNumber", String.valueOf(pageNum));

        HttpUtils.get(internalUrl, rp, responseHandler);
    }

    public static void getAddress(String addressId, TextHttpResponseHandler responseHandler) {
        String internalUrl = HttpCtrl.apiBaseUrl + "/sm/user/address/get";
        RequestParams rp = new RequestParams();
        if (LoginCtrl.currentUser != null)
        {
            rp.add("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            rp.add("token", LoginCtrl.currentUser.getToken());
        }
        rp.put("v", 11);
        rp.put("vName", "1.8.0");
        rp.put("from", "ANDROID");
        rp.put("aid", DeviceInfo.getAndroidId());
        // Same URL as getAddressList, but selects one address by addressId instead of a page.
        rp.add("addressId", addressId);

        HttpUtils.get(internalUrl, rp, responseHandler);
    }

    public static void deleteAddress(String addressId, TextHttpResponseHandler responseHandler) {
        String internalUrl = HttpCtrl.apiBaseUrl + "/sm/user/address/delete";
        RequestParams rp = new RequestParams();
        if (LoginCtrl.currentUser != null)
        {
            rp.add("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            rp.add("token", LoginCtrl.currentUser.getToken());
        }
        rp.put("v", 11);
        rp.put("vName", "1.8.0");
        rp.put("from", "ANDROID");
        rp.put("aid", DeviceInfo.getAndroidId());
        rp.add("addressId", addressId);

        HttpUtils.get(internalUrl, rp, responseHandler);
    }
}
