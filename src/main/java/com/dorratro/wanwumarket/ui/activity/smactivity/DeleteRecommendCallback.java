/*
 * Processes the reply to deleting a recommendation code. It reaches the invitation list activity
 * through the confirm listener and its popup. On error_no 0 it removes the popup's code from the
 * adapter, refreshes the list, toggles the title and empty views, and flags MainActivity for
 * update. It dismisses the pendingRequest popup after any parsed reply and after a single-argument
 * failure; the two-argument failure handler is empty.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.SmReCommendCodeModel;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.activity.MainActivity;

import java.util.List;

class DeleteRecommendCallback implements ResultCallback {
    final DeleteConfirmListener confirmListener;

    DeleteRecommendCallback(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onFailure(Throwable throwable, Object response) {
        handleFailedDeleteResult(throwable, (BaseResponse) response);
    }

    public void handleFailedDeleteResult(Throwable throwable, BaseResponse response) {

    }

    @Override
    public void onSuccess(Object success) {
        handleDeleteResult((BaseResponse) success);
    }

    public void handleDeleteResult(BaseResponse success) {
        // parseInt throws NumberFormatException on a null or non-numeric error_no, and then the
        // popup below is not dismissed.
        int errorNo = Integer.parseInt(success.error_no);
        if (errorNo == 0) {
            // 删除成功，通知刷新界面
            MainActivity.isUpdating = true;
            confirmListener.popup.activity.adapter.getCodes().remove(confirmListener.popup.recommendCode);
            confirmListener.popup.activity.adapter.notifyDataSetChanged();
            List<SmReCommendCodeModel> models = confirmListener.popup.activity.adapter.getCodes();
            // The list is read back after the removal; deleting the last code, size 1 to 0, hides
            // the title and shows the empty view.
            if (models == null || models.size() == 0) {
                confirmListener.popup.activity.titleLayout.setVisibility(View.GONE);
                confirmListener.popup.activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                confirmListener.popup.activity.titleLayout.setVisibility(View.VISIBLE);
                confirmListener.popup.activity.emptyView.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showToast(success.error_desc);
        }
        // Dismissed whether or not the server accepted the delete.
        confirmListener.popup.activity.pendingRequest.dismiss();
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.showToast(e.getMessage());
        confirmListener.popup.activity.pendingRequest.dismiss();
    }
}
