/*
 * Handles the reply to sending a leave message. On arg1 0 it builds a local LeaveMessageModel from
 * the text still in the input box, puts it at the top of the adapter and clears the box; on -1 it
 * toasts the error text carried in msg.obj, and other codes do nothing.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.infomodel.LeaveMessageModel;
import com.dorratro.tools.ToastUtils;

class LeaveMessageSendHandler implements Handler.Callback {
    final LeaveMessageDetailsActivity activity;
    LeaveMessageSendHandler(LeaveMessageDetailsActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 0:

                ToastUtils.showToast("留言成功");
                // Seconds since the epoch as a string; for example 1700000000123 ms becomes
                // "1700000000".
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                String content = activity.headView.leave_message_details_content.getText().toString();
                LeaveMessageModel model = new LeaveMessageModel("1", time, content);
                activity.adapter.addMessageToTop(model);
                activity.adapter.notifyDataSetChanged();
                // The box is cleared only after its text was copied into the model above; clearing
                // first would add an empty message.
                activity.headView.leave_message_details_content.setText("");
                break;

            case -1:
                int errorCode = msg.arg2;
                String msgStr = (String) msg.obj;
                Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
        return false;
    }
}
