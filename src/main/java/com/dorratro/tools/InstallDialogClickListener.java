/*
 * Handles the install prompt shown for a package that is already on disk. Confirming tries to
 * install it and, if the MD5 and signature checks pass, closes any progress dialog; cancelling
 * reports status 8 and leaves the file in place.
 */
package com.dorratro.tools;

import android.content.DialogInterface;

import java.io.File;

class InstallDialogClickListener implements DialogInterface.OnClickListener {

    final UpdateManager manager;
    final File apkFile;
    final String md5Value;

    InstallDialogClickListener(UpdateManager manager, File apkFile, String md5Value) {
        this.manager = manager;
        this.apkFile = apkFile;
        this.md5Value = md5Value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // When a check fails, installApk only shows a toast and returns false, so nothing
                // is closed.
                if (manager.installApk(apkFile, md5Value)) {
                    if (manager.progressDialog != null) {
                        manager.progressDialog.dismiss();
                    }
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (manager.listener != null) {
                    manager.listener.onUpdateStatus(8);
                }
                break;
        }
    }

}
