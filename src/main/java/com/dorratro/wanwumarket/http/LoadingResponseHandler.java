/*
 * Base text response handler that dismisses an optional loading dialog when a request finishes,
 * fails or is cancelled, logs the response body, and passes it to subclasses. Subclasses implement
 * only onSuccessMessage and onFailureMessage.
 */
package com.dorratro.wanwumarket.http;

import android.app.Activity;

import com.loopj.android.http.TextHttpResponseHandler;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import org.apache.http.Header;

public abstract class LoadingResponseHandler extends TextHttpResponseHandler
{

    private final static String TAG = LoadingResponseHandler.class.getSimpleName();

    private LoadingDialog loadingDialog;
    private Activity activity;
    private boolean showLoading;


    public LoadingResponseHandler(Activity activity, boolean showLoading)
    {
        this.activity = activity;
        this.showLoading = showLoading;

        // The dialog is created only when showLoading is true, and dismissLoading checks both, so
        // with false every dismiss call does nothing.
        if (this.showLoading)
            loadingDialog = new LoadingDialog(this.activity, false, R.string.string_loading);
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onCancel()
    {
        dismissLoading();
    }

    @Override
    public void onFinish()
    {
        dismissLoading();
    }

    /**
     * responseBody may be null, as when AvatarUploader reports a missing file, and is passed to
     * onFailureMessage unchanged.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error)
    {
        dismissLoading();

        if (responseBody != null)
        {
            LogUtil.error(TAG, responseBody);
        }

        onFailureMessage(responseBody);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody)
    {
        dismissLoading();

        if (responseBody != null)
        {
            LogUtil.debug(TAG, responseBody);
        }

        onSuccessMessage(responseBody);
    }

    private void dismissLoading()
    {
        // The isShowing check makes repeated calls harmless, since onSuccess or onFailure and then
        // onFinish each call this method.
        if (showLoading && loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    public abstract void onSuccessMessage(String responseBody);

    public abstract void onFailureMessage(String responseBody);
}
