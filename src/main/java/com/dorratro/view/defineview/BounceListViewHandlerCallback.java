/*
 * Handler callback that sets the BounceListView's locked flag on any message, whatever its
 * content; returning false lets the Handler's own handleMessage run as well.
 */
package com.dorratro.view.defineview;

import android.os.Handler;
import android.os.Message;

class BounceListViewHandlerCallback implements Handler.Callback {
    final BounceListView listView;

    BounceListViewHandlerCallback(BounceListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        listView.locked = true;
        return false;
    }
}
