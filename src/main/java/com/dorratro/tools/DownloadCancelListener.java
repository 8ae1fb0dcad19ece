/*
 * Stops the running download through UpdateManager.cancelDownload when the download progress
 * dialog is cancelled.
 */
package com.dorratro.tools;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {

    final UpdateManager manager;

    DownloadCancelListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        manager.cancelDownload();
    }

}
