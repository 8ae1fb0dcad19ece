/*
 * Submit-button listener that sends the typed leave message through the activity's
 * messagePresenter, together with orderId, providerId and an empty fourth argument, with the reply
 * going to activity.handler.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;
import android.widget.Toast;

class LeaveMessageSubmitListener implements View.OnClickListener {
    final LeaveMessageDetailsActivity activity;
    LeaveMessageSubmitListener(LeaveMessageDetailsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Sends only when the text is non-empty and orderId is set; otherwise a toast asks the
        // user to enter a message.
        if(activity.headView.leave_message_details_content.getText().toString() != null && !activity.headView.leave_message_details_content.getText().toString().equals("") && activity.orderId != null){
            activity.messagePresenter.sendLeaveMessage(activity.orderId, activity.providerId, activity.headView.leave_message_details_content.getText().toString(),"", activity.handler);
        }else {
            Toast.makeText(activity, "请输入留言！", Toast.LENGTH_SHORT).show();
        }
    }
}
