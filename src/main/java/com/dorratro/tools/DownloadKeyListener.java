/*
 * Handles keys on the download progress dialog. Outside a forced update, releasing Back cancels
 * the download and closes the dialog. In forced mode, and for any other key or for the key press
 * itself, the event is not consumed.
 */
package com.dorratro.tools;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DownloadKeyListener implements DialogInterface.OnKeyListener {

    final UpdateManager manager;

    DownloadKeyListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consume = false;
        if (!manager.forceUpdate && keyCode == KeyEvent.KEYCODE_BACK) {
            if (KeyEvent.ACTION_UP == event.getAction()) {
                manager.cancelDownload();
                manager.progressDialog.dismiss();
                consume = true;
            }
        }
        return consume;
    }

}
