/*
 * Result callback for the app-token update sent after login, and it only logs. Success writes the
 * response's error_desc to the verbose log with an empty tag, the plain failure logs a fixed line,
 * and a failure with a response is cast to BaseResponse and passed to onFailureResponse, which has
 * an empty body.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.util.Log;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;

class LoginPostLoginCallback implements ResultCallback {
    final LoginResultHandler loginHandler;
    LoginPostLoginCallback(LoginResultHandler loginHandler){
        this.loginHandler = loginHandler;
    }
    @Override
    public void onFailure(Throwable t, Object response) {
        onFailureResponse(t, (BaseResponse) response);
    }

    @Override
    public void onSuccess(Object reponse) {
        BaseResponse response = (BaseResponse) reponse;
        logResponse(response);
    }

    public void logResponse(BaseResponse response) {
        Log.v("", "onCommandResult is called request success " + response.error_desc);
    }

    public void onFailureResponse(Throwable t, BaseResponse response) {
    }

    @Override
    public void onFailure(Throwable t) {
        Log.v("", "onCommandResult is called request fail!");
    }
}
