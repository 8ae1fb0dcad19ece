/*
 * Handles the server reply to a head-picture upload from AccountSettingActivity, with an optional
 * loading indicator. On success the activity's photoBitmap becomes the current user's head
 * picture. On failure a toast shows and the old head is drawn again. Both paths then reset the
 * activity's photo state.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.Activity;

import com.dorratro.api.LoginCtrl;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.http.LoadingResponseHandler;

class AccountSettingCallback extends LoadingResponseHandler {
    AccountSettingCallback(AccountSettingActivity activity, Activity context, boolean hasLoading) {
        super(context, hasLoading);
        this.activity4 = activity;
    }

    final AccountSettingActivity activity4;

    @Override
    public void onSuccessMessage(String result) {
        LoginCtrl.currentUser.setUserHeadPic(activity4.photoBitmap);
        activity4.resetPhotoState();
    }

    @Override
    public void onFailureMessage(String result) {
        ToastUtils.showToast("设置头像失败");
        activity4.refreshUserHead();
        activity4.resetPhotoState();

    }
}
