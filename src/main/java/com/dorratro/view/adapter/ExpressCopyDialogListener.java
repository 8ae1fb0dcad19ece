/*
 * Dialog button handler that, on the positive button, passes its stored text and the adapter's
 * context to CommonUtils.callPhone. Any other button value falls to the default and does nothing.
 */
package com.dorratro.view.adapter;

import android.content.DialogInterface;

import com.dorratro.tools.CommonUtils;

class ExpressCopyDialogListener implements DialogInterface.OnClickListener {
    ExpressCopyDialogListener(OrderDetailAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                CommonUtils.callPhone(adapter.context, text);
                break;
            default:
                break;
        }
    }

    final String text;
    final OrderDetailAdapter adapter;
}
