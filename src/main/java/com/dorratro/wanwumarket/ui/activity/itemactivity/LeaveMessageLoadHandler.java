/*
 * Handler callback that turns the result of a leave-message page load into list updates. msg.arg1
 * carries the status: 0 with a list in msg.obj shows the messages or marks the list empty, 503
 * marks the end of the data, and any other code is treated as a failed load.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.LeaveMessageModel;

import java.util.List;

class LeaveMessageLoadHandler implements Handler.Callback {
    final LeaveMessageDetailsActivity activity;
    LeaveMessageLoadHandler(LeaveMessageDetailsActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.arg1){
            case 0:
                // The cast is unchecked; in this case msg.obj is expected to hold the page's
                // LeaveMessageModel list, or null.
                final List<LeaveMessageModel> messageList = (List<LeaveMessageModel>)msg.obj;
                if(messageList != null && messageList.size()>0){
                    activity.showMessages((List<LeaveMessageModel>)msg.obj);
                } else {
                    activity.listView.setEmpty(true);
                }
                activity.listView.onLoadComplete();
                break;
            case 503:
                activity.listView.setNoMoreData(true);
                activity.listView.onLoadComplete();
                break;
            default:
                // Only setLoadComplete(true) is called here. onLoadComplete is not. A failed
                // load-more steps pageNo back, so the retry asks for the same page.
                if (activity.loadingMore) activity.pageNo--;
                activity.listView.setLoadComplete(true);
                break;
        }
        // Returning false means the Handler's own handleMessage also runs after this callback.
        return false;
    }
}
