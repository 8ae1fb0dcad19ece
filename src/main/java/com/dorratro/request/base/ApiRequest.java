/*
 * Base class for every endpoint request. execute checks connectivity and then login, and
 * sendRequest gathers the common parameters, the endpoint's own parameters and the headers, then
 * posts them through HttpUtils. Subclasses supply the URL, their parameters and the response
 * class, and that class is also instantiated by reflection to report local failures. Every
 * outcome, whether built locally or decoded from the server, ends in dispatchResponse, where an
 * error_no other than 0 becomes a failure callback.
 */
package com.dorratro.request.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.loopj.android.http.RequestParams;
import com.dorratro.api.LoginCtrl;
import com.dorratro.tools.DeviceInfo;
import com.dorratro.wanwumarket.App;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public abstract class ApiRequest<T extends BaseResponse> {

    /**
     * Subclasses return true so that execute stops before sending while LoginCtrl.currentUser is
     * null.
     */
    protected boolean requiresLogin() {
        return false;
    }

    /**
     * The checks run in order: no active network gives error_no -1, then a login-only request with
     * no current user gives 401, and otherwise the request is sent. With a null callback, both
     * local failures return without reporting anything.
     */
    public void execute(final ResultCallback<T> callback) {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean isNetworkAvailable = networkInfo != null && networkInfo.isAvailable();
        if (!isNetworkAvailable) {
            if (callback != null) {
                try {
                    // Needs an accessible no-argument constructor on the response class. If
                    // reflection fails, the exception is only printed and no callback fires.
                    T result = getResponseClass().newInstance();
                    result.error_no = "-1";
                    result.error_desc = "网络未连接";
                    // The local result passes through the same check as a server reply, so
                    // error_no -1 parses to -1, fails the check and reaches both onFailure
                    // overloads.
                    dispatchResponse(callback, result);

                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        if (requiresLogin() && LoginCtrl.currentUser == null) {
            if (callback != null) {
                try {
                    T result = getResponseClass().newInstance();
                    result.error_no = "401";
                    result.error_desc = "未登录";
                    // 401 equals BaseResponse.ERROR_NEED_LOGIN, so callers can recognise this case
                    // through ResponseException.getErrorCode.
                    dispatchResponse(callback, result);

                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        sendRequest(callback);
    }

    /**
     * A result succeeds only when checkResponseAndThrow finds error_no equal to 0. Otherwise
     * onFailure(e) runs first and then onFailure(e, result). A null result fails instanceof and
     * takes the else branch with an "unknown response" Throwable.
     */
    final void dispatchResponse(ResultCallback<T> handler, T result) {
        if(result instanceof BaseResponse){
            try {
                ((BaseResponse) result).checkResponseAndThrow();
                handler.onSuccess(result);
            } catch (BaseResponse.ResponseException e) {
                handler.onFailure(e);
                handler.onFailure(e, result);

            }
        }else{
            Throwable throwable = new Throwable("unknown response");
            handler.onFailure(throwable);
            handler.onFailure(throwable, result);
        }

    }

    private void sendRequest(final ResultCallback<T> callback) {
        final RequestParams params = new RequestParams();
        final Map<String, String> headersMap = new HashMap<String, String>();
        final String url = getUrl();

        addCommonParams(params);
        fillParams(params);
        addHeaders(headersMap);
        // addExtraHeaders runs after addHeaders, so a subclass that puts "accept" replaces the
        // default value, because the HashMap keeps one value per key.
        addExtraHeaders(headersMap);

        Header[] headers = null;
        // When the map is empty, headers stays null rather than becoming a zero-length array.
        // Header order follows the HashMap's iteration order.
        if (headersMap.size() > 0) {
            headers = new Header[headersMap.size()];
            int i = 0;
            for (Map.Entry<String, String> entry : headersMap.entrySet()) {
                headers[i++] = new BasicHeader(entry.getKey(), entry.getValue());
            }
        }

        // ResponseHandler carries this request and the caller's callback, so a decoded reply comes
        // back through dispatchResponse.
        HttpUtils.send(new HttpRequestSpec(
                url, headers, params, getResponseClass(),
                new ResponseHandler(this, callback)));

    }

    private void addCommonParams(RequestParams params) {
        // userId and token are attached only while a user is logged in, so anonymous requests
        // carry neither.
        if (LoginCtrl.currentUser != null) {
            // 添加userid 和token
            params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
        }

        // Every request carries the fixed client version fields, the platform marker and the
        // Android id from DeviceInfo.
        params.put("v", 11);
        params.put("vName", "1.8.0");
        params.put("from", "ANDROID");
        params.put("aid", DeviceInfo.getAndroidId());
    }

    private void addHeaders(Map<String, String> headersMap) {
        headersMap.put("accept", "*/*");
    }

    /**
     * Adds no headers by default. Override it to add headers for one endpoint.
     */
    protected void addExtraHeaders(Map<String, String> headersMap) {
    }

    protected abstract String getUrl();

    protected abstract void fillParams(RequestParams params);

    /**
     * Used both to decode the JSON reply and to build the local error results in execute.
     */
    protected abstract Class<T> getResponseClass();
}
