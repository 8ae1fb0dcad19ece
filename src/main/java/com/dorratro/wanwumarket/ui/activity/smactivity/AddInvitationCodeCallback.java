/*
 * Handles the server reply after binding an invitation code from SmAddInvitationCodeActivity.
 * onSuccess casts the result to BaseResponse and passes it to handleAddResult, which decides by
 * error_no. The single-argument onFailure shows the exception message as a toast, and the
 * two-argument failure handler does nothing.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.activity.MainActivity;

// 绑定邀请码返回结果回调
class AddInvitationCodeCallback implements ResultCallback {
    final SmAddInvitationCodeActivity activity;

    AddInvitationCodeCallback(SmAddInvitationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, Object response) {
        handleFailedAddResult(throwable, (BaseResponse) response);
    }

    public void handleFailedAddResult(Throwable throwable, BaseResponse response) {

    }

    @Override
    public void onSuccess(Object success) {
        handleAddResult((BaseResponse) success);
    }

    public void handleAddResult(BaseResponse success) {
        // error_no arrives as a string, so parseInt throws NumberFormatException if it is null or
        // not numeric.
        int errorNo = Integer.parseInt(success.error_no);
        // Zero means success: it opens the code list screen, raises the static
        // MainActivity.isUpdating flag, then has the activity return to main.
        if (errorNo == 0) {
            // 添加成功，通知刷新界面
            SmInvitationCodeListActivity.start(activity);
            MainActivity.isUpdating = true;
            activity.returnToMain();
        } else {
            ToastUtils.showToast(success.error_desc);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.showToast(e.getMessage());
    }
}
