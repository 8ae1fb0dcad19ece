/*
 * Handles the update prompt's buttons. Confirm starts a download with a progress dialog for the
 * chosen version's url and MD5. Cancel reports 4 in forced mode or 1 otherwise, and in forced mode
 * then ends the process; the listener is called before the exit so it still receives the status.
 */
package com.dorratro.tools;

import android.content.DialogInterface;

import com.dorratro.infomodel.UpdateInfo;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    final UpdateManager manager;
    final UpdateInfo.Info info;

    UpdateDialogClickListener(UpdateManager manager, UpdateInfo.Info info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                manager.downloadWithProgress(info.url, info.md5Value);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (manager.listener != null) {
                    if (manager.forceUpdate) {
                        manager.listener.onUpdateStatus(4);
                    } else {
                        manager.listener.onUpdateStatus(1);
                    }
                }
                if (manager.forceUpdate) {
                    System.exit(0);
                }
                break;
        }
    }
}
