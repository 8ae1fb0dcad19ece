/*
 * On a long press in the invitation code list, creates a DeleteRecommendPopup for the pressed item
 * and stores it as the activity's pendingRequest. The delete flow later dismisses that popup.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;
import android.widget.AdapterView;

import com.dorratro.request.model.SmReCommendCodeModel;

class InvitationCodeLongClickListener implements AdapterView.OnItemLongClickListener {
    final SmInvitationCodeListActivity activity;

    InvitationCodeLongClickListener(SmInvitationCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // 显示是否要删除推荐操作
        activity.pendingRequest = new DeleteRecommendPopup(activity, activity, view, (SmReCommendCodeModel) activity.adapter.getItem(position));
        // Returning false leaves the long press marked as not handled.
        return false;
    }
}
