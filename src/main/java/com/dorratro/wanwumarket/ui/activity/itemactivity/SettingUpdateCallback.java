/*
 * Closes the update-check loading dialog when UpdateManager reports a status. It then shows a
 * toast for status -1, 3 or 9, and any other status only dismisses the dialog.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.tools.ToastUtils;
import com.dorratro.tools.UpdateCallback;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

class SettingUpdateCallback implements UpdateCallback {
    final LoadingDialog dialog;
    final SettingClickListener owner;

    SettingUpdateCallback(SettingClickListener settingClickListener, LoadingDialog loadingDialog) {
        this.owner = settingClickListener;
        this.dialog = loadingDialog;
    }

    public void onUpdateStatus(int i) {
        // The dialog is dismissed before the switch, so it closes for every status, including
        // those that show no toast.
        this.dialog.dismiss();
        switch (i) {
            case -1:
                ToastUtils.showToast((CharSequence) "\u6570\u636e\u5f02\u5e38");
                return;
            case 3:
                ToastUtils.showToast((CharSequence) "\u5f53\u524d\u662f\u6700\u65b0\u7248\u672c");
                return;
            case 9:
                ToastUtils.showToast((CharSequence) "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c!");
                return;
            default:
                return;
        }
    }
}
