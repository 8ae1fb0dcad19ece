/*
 * Turns the download thread's messages into UI work on the handler's thread; codes 1 to 4 match
 * UpdateManager's CODE_START, CODE_PROGRESS, CODE_FINISH and CODE_ERROR. While manager.downloading
 * is true (the silent Wi-Fi mode), start, progress and error messages are dropped and only the
 * finish message acts, by asking before installing.
 */
package com.dorratro.tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class DownloadHandler implements Handler.Callback {

    final UpdateManager manager;

    DownloadHandler(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 无打扰后台安静下载不回调信息
                if (manager.downloading) {
                    return false;
                }
                int fileSize = msg.arg1;
                // arg1 is the response's content length; a length of 0 is handled as a failed
                // download and cancelled.
                if (fileSize == 0) {
                    // 下载程序安装包后发现大小为0
                    manager.cancelDownload();
                    ToastUtils.showToast("下载异常");
                } else {
                    // The dialog counts in kilobytes: a 5,242,880-byte file gives a max of 5120,
                    // matching the dialog's kb format.
                    manager.progressDialog.setMax(fileSize / 1024);
                }
                break;
            case 2:
                // 无打扰后台安静下载不回调信息
                if (manager.downloading) {
                    return false;
                }
                int done = msg.arg1;
                manager.progressDialog.setProgress(done / 1024);
                break;
            case 3:
                Bundle bundle = msg.getData();
                String newFileName = bundle.getString("newFileName");
                String md5Value = bundle.getString("md5Value");
                File apkFile = new File(newFileName);
                // 无打扰下载完成后弹窗提示安装
                if (manager.downloading) {
                    manager.showInstallDialog(apkFile, md5Value);
                } else {
                    // In progress-dialog mode the finished file is installed at once with no
                    // prompt, and only if it is still on disk.
                    if (apkFile.exists()) {
                        manager.installApk(apkFile, md5Value);
                    }
                }
                break;
            case 4:
                // 无打扰后台安静下载不回调信息
                if (manager.downloading) {
                    return false;
                }
                String url = (String) msg.obj;
                ToastUtils.showToast(("下载链接异常: " + url));
                break;
        }
        return false;
    }

}
