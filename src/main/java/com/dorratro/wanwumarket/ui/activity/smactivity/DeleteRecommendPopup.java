/*
 * A full-screen popup at the bottom of the invitation code list that offers to delete one
 * recommendation code. The constructor inflates the layout, shows the popup at once, posts
 * SlideInRunnable to animate the content, and wires the delete, cancel and background clicks.
 * Delete opens an InfoDialog whose DeleteConfirmListener sends the request. The activity keeps
 * this popup as pendingRequest, so the listener, the callback and PopupDismissListener can close
 * it.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorratro.request.model.SmReCommendCodeModel;
import com.dorratro.tools.DelayUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;

// 删除推荐信息的弹窗
public class DeleteRecommendPopup extends PopupWindow implements View.OnClickListener {
    final SmInvitationCodeListActivity activity;
    /**
     * The code to delete. DeleteConfirmListener reads its id, and DeleteRecommendCallback removes
     * this object from the adapter.
     */
    SmReCommendCodeModel recommendCode;

    @SuppressWarnings("deprecation")
    public DeleteRecommendPopup(SmInvitationCodeListActivity activity, Context context,
                                View parent, SmReCommendCodeModel recommendCode) {
        super();
        this.activity = activity;
        this.recommendCode = recommendCode;
        final View view = View.inflate(context, R.layout.delete_recomend_view, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full height plus the semi-transparent background dims the whole screen behind the
        // content.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and having a background set lets an outside touch or the back key
        // dismiss the popup.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        this.setOutsideTouchable(true);
        this.setContentView(view);

        // Shown inside the constructor, so creating the object is enough to display it.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // 设置动画
        DelayUtils.postDelayed(new SlideInRunnable(this, activity, view), 0L);

        // 设置按钮监听
        view.findViewById(R.id.delete_recommend_btn).setOnClickListener(this);
        view.findViewById(R.id.cancle_dele_btn).setOnClickListener(this);
        // A tap on the content root outside the buttons closes the popup through the activity's
        // pendingRequest.
        view.setOnClickListener(new PopupDismissListener(this, activity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_recommend_btn:
                // 确认删除邀请码
                InfoDialog infoDialog = new InfoDialog(activity);
                infoDialog.setCanceledOnTouchOutside(false);
                infoDialog.setCancelText("取消");
                infoDialog.setConfirmText("删除");

                infoDialog.setMessage("确定删除该邀请码？");
                infoDialog.setOnButtonClickListener(new DeleteConfirmListener(this));
                infoDialog.show();
                break;
            case R.id.cancle_dele_btn:
                // Cancel dismisses this popup directly rather than through pendingRequest.
                dismiss();
                break;
        }
    }
}
