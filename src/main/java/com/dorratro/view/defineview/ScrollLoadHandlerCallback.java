/*
 * Handler callback that sets ScrollLoadView.resetPending on any message; returning false lets the
 * Handler's own handleMessage run too.
 */
package com.dorratro.view.defineview;

import android.os.Handler;
import android.os.Message;

/**
 * handler callback
 */
class ScrollLoadHandlerCallback implements Handler.Callback {
    final ScrollLoadView loadView;


    ScrollLoadHandlerCallback(ScrollLoadView loadView){
        this.loadView = loadView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        loadView.resetPending = true;
        return false;
    }

}
