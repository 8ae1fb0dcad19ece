/*
 * Handler callback that runs refreshLatestExpress on its holder for messages with arg1 0 and
 * ignores all other messages.
 */
package com.dorratro.view.adapter;

import android.os.Handler;
import android.os.Message;

class ExpressStatusMessageCallback implements Handler.Callback {
    ExpressStatusMessageCallback(ExpressStatusHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 0:
                holder.refreshLatestExpress();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    final ExpressStatusHolder holder;
}
