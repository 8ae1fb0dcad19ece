/*
 * Downloads the update package on its own thread and reports to a Handler. On HTTP 200 it sends
 * the content length, writes the body to a fixed file in UpdateManager.downloadDir after deleting
 * any old one, sends the running byte count after each read of up to 1024 bytes, and sends the
 * file name and expected MD5 when done. A non-200 reply or a malformed URL sends the error
 * message; other exceptions delete the partial file and clear manager.downloadThread. The output
 * stream is kept in manager.outputStream so cancelDownload can close it from another thread.
 */
package com.dorratro.tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadRunnable implements Runnable {

    final UpdateManager manager;

    final String url;
    final String md5Value;
    final Handler handler;

    /**
     * Kept as fields, not locals, so the finally block can release whatever was opened before a
     * failure.
     */
    HttpURLConnection connection = null;
    InputStream input = null;
    File apkFile = null;

    DownloadRunnable(UpdateManager manager, String url, Handler handler, String md5Value) {
        this.manager = manager;
        this.url = url;
        this.handler = handler;
        this.md5Value = md5Value;
    }

    @Override
    public void run() {
        try {
            URL realUrl = new URL(url);
            connection = (HttpURLConnection) realUrl.openConnection();
            // The 3000 ms limit covers connecting only; no read timeout is set here.
            connection.setConnectTimeout(3000);
            connection.setRequestMethod("GET");
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    // Sent as arg1; the handler treats a length of 0 as a failed download.
                    msg.arg1 = connection.getContentLength();
                    handler.sendMessage(msg);
                }

                String downpath = UpdateManager.downloadDir;
                File file = new File(downpath);
                if (file.exists() == false) {
                    file.mkdir();
                }
                String newFileName = downpath + "wanwu_apk.apk";
                apkFile = new File(newFileName);
                // 如果覆盖存在失败的安装包,删除
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                input = connection.getInputStream();
                byte[] bytes = new byte[1024];
                int len = 0;
                int count = 0;
                // Stored on the manager so cancelDownload can close it during the loop; the next
                // write then throws and the thread ends in the generic catch.
                manager.outputStream = new FileOutputStream(newFileName);
                while ((len = input.read(bytes)) != -1) {
                    manager.outputStream.write(bytes, 0, len);
                    count += len;
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = 2;
                        // arg1 is the running total, not the chunk size: after three full reads it
                        // is 3072.
                        msg.arg1 = count;
                        handler.sendMessage(msg);
                    }
                }
                manager.outputStream.close();
                manager.outputStream.close();
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 3;
                    Bundle bundle = new Bundle();
                    bundle.putString("newFileName", newFileName);
                    bundle.putString("md5Value", md5Value);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            } else {
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = url;
                    handler.sendMessage(msg);
                }
            }
        } catch (MalformedURLException e) {
            // A malformed URL reports the error but has no file to delete and leaves
            // downloadThread as it was.
            e.printStackTrace();
            if (handler != null) {
                Message msg = new Message();
                msg.what = 4;
                msg.obj = url;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 下载失败删除无效文件
            if (apkFile != null && apkFile.exists()) {
                // Removes the partial package so nothing half-written stays in the download
                // folder.
                apkFile.delete();
            }
            // 下载失败后将下载线程置为null
            manager.downloadThread = null;
            // A download that the user cancelled (the stream closed, then the thread interrupted)
            // is not reported.
            if (handler != null && !Thread.currentThread().isInterrupted()) {
                Message msg = new Message();
                msg.what = 4;
                msg.obj = url;
                handler.sendMessage(msg);
            }
        } finally {
            try {
                // 资源回收与释放
                if (connection != null) {
                    // Runs after every outcome; closing a FileOutputStream that is already closed
                    // has no effect.
                    connection.disconnect();
                }
                if (manager.outputStream != null) {
                    manager.outputStream.close();
                }
                if (input != null) {
                    input.close();
                }
                // Any progress dialog that was shown is closed however the download ended.
                if (manager.progressDialog != null) {
                    manager.progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
