/*
 * Handler callback that, for messages with arg1 1, parses msg.obj as a provider id and calls
 * markProviderStatus on the adapter. Null messages and other arg1 values are ignored.
 */
package com.dorratro.view.adapter;

import android.os.Handler;
import android.os.Message;

class ProviderMessageCallback implements Handler.Callback {
    ProviderMessageCallback(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.arg1) {
                case 1:
                    // obj must be a String holding an integer, otherwise ClassCastException or
                    // NumberFormatException is thrown.
                    String providerId = (String) msg.obj;
                    adapter.markProviderStatus(Integer.parseInt(providerId));
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    final OrderDetailAdapter adapter;
}
