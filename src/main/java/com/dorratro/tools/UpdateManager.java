/*
 * Drives the in-app update. checkUpdate starts a CheckUpdateTask, whose result chooses between a
 * prompt, a forced prompt and a silent Wi-Fi download. Downloads run on a DownloadRunnable thread
 * that posts to a Handler backed by DownloadHandler, and the helper classes read and write this
 * object's package-private fields as shared state. Before any download, a package already in the
 * download folder with the expected MD5 is reused. Every install first checks the MD5 and that the
 * package's signatures equal the installed app's, and statuses go to the UpdateCallback as the
 * numbers it documents.
 */
package com.dorratro.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;

import com.dorratro.infomodel.UpdateInfo;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * 应用更新管理器。
 */
public class UpdateManager {

    private final int CODE_START = 1; // 开始下载
    private final int CODE_PROGRESS = 2; // 下载进行中
    private final int CODE_FINISH = 3; // 下载结束
    private final int CODE_ERROR = 4; // 下载链接异常

    private Context context = null;

    /**
     * True only in the silent mode set by downloadInBackground; DownloadHandler uses it to drop
     * progress messages and to ask before installing.
     */
    boolean downloading = false;

    /**
     * This Handler constructor binds to the Looper of the thread that creates the manager, so the
     * manager must be built on a Looper thread, normally the main thread, for DownloadHandler to
     * show dialogs.
     */
    private Handler handler = new Handler(new DownloadHandler(this));

    /**
     * Resolved once at class load; the package is always saved here under the same file name, so
     * each download replaces the last.
     */
    static final String downloadDir = Environment.getExternalStorageDirectory() + "/Download/";

    UpdateCallback listener = null; // 更新状态回调
    boolean enabled = true; // 是否允许后台下载,默认允许
    boolean forceUpdate = false; // 是否是强制更新
    Thread downloadThread = null; // 下载线程
    /**
     * Null until the first progress-dialog download, and afterwards it still points at the last
     * dialog shown.
     */
    ProgressDialog progressDialog; // 下载进度窗口

    /**
     * Assigned by the download thread and closed by cancelDownload from the UI thread.
     */
    OutputStream outputStream = null; // 下载文件写入流

    /**
     * Stored by CheckUpdateTask once a response passes isValidInfo; showInstallDialog reads its
     * description, so a check must succeed first.
     */
    UpdateInfo updateInfo = null; // 最新版本信息

    public UpdateManager(Context ctx) {
        this.context = ctx;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(UpdateCallback listener) {
        this.listener = listener;
    }

    // 检查更新动作,按照服务端返回结果响应
    public void checkUpdate() {
        CheckUpdateTask task = new CheckUpdateTask(this);
        task.execute();
    }

    // 数据合法性检验,通过检查error_no字段
    boolean isValidInfo(UpdateInfo info) {
        if (info == null || info.error_no == null) {
            return false;
        }
        return true;
    }

    // 弹框显示更新提醒
    public void showUpdateDialog(final UpdateInfo.Info info) {
        final InfoDialog dialog = new InfoDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("万物最新更新");
        dialog.setMessage(info.desc);
        dialog.setTitleGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        dialog.setCancelText("取消");
        dialog.setConfirmText("确认升级");
        dialog.setOnButtonClickListener(new UpdateDialogClickListener(this, info));
        dialog.show();
    }

    // Wifi下载完毕，弹窗提示安装
    void showInstallDialog(final File apkFile, final String md5Value) {
        final InfoDialog dialog = new InfoDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("万物最新更新");
        dialog.setMessage(updateInfo.apkVersion.desc);
        dialog.setTitleGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        dialog.setCancelText("取消");
        dialog.setConfirmText("确认升级");
        dialog.setOnButtonClickListener(new InstallDialogClickListener(this, apkFile, md5Value));
        dialog.show();
    }

    // Wifi下,无打扰下载安装包
    void downloadInBackground(String link, String md5Value) {
        // 设置下载状态
        downloading = true;
        startDownload(handler, link, md5Value);
    }

    // 显示进度框并下载
    void downloadWithProgress(String link, String md5Value) {
        // With the flag cleared, DownloadHandler drives the progress dialog and installs directly
        // when the download finishes.
        downloading = false;
        // The dialog exists before the thread starts, so the first start message finds it set.
        showProgressDialog();
        startDownload(handler, link, md5Value);
    }

    // 显示下载进度框
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        // Back does not close the dialog on its own; DownloadKeyListener handles Back, and only
        // outside forced mode.
        progressDialog.setCancelable(false);
        progressDialog.setProgressNumberFormat("%1d kb/%2d kb");
        progressDialog.show();
        progressDialog.setOnCancelListener(new DownloadCancelListener(this));
        progressDialog.setOnKeyListener(new DownloadKeyListener(this));
    }

    // 是否处于Wifi网络
    public boolean isWifiConnected() {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only the active network counts, and having no active network gives false.
        if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    // 取消下载动作
    final void cancelDownload() {
        if (downloadThread != null) {
            try {
                // 下载文件写入流关闭
                if (outputStream != null) {
                    outputStream.flush();
                    // Closing the stream makes the download loop's next write fail; the interrupt
                    // that follows tells DownloadRunnable not to report that failure as an error.
                    outputStream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            downloadThread.interrupt();
        }
    }

    // 启动下载动作
    public void startDownload(Handler handler, String link, String md5Value) {
        // A package already on disk with the expected MD5 skips the network: silent mode asks
        // before installing, while progress mode installs at once and reports 7.
        String apkLocalPath = findLocalApk(link, md5Value);
        if (apkLocalPath != null) {
            File apkFile = new File(apkLocalPath);
            if (apkFile.exists()) {
                if (downloading) {
                    showInstallDialog(apkFile, md5Value);
                } else {
                    if (installApk(apkFile, md5Value)) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (listener != null) {
                            listener.onUpdateStatus(7);
                        }
                    }
                }
                return;
            }
        }
        // Otherwise a new DownloadRunnable thread does the download and is kept in downloadThread
        // for cancelDownload.
        downloadThread = new Thread(new DownloadRunnable(this, link, handler, md5Value));
        downloadThread.start();
    }

    // 安装最新应用安装文件
    boolean installApk(File apkFile, String md5Value) {
        boolean installFinished;
        // Both checks must pass; a null md5Value fails checkMd5, so a package without an expected
        // hash is never installed.
        if (checkMd5(apkFile, md5Value) == false || !isSignedAsInstalled(apkFile)) {
            ToastUtils.showToast("下载出错，请重试");
            installFinished = false;
        } else {
            Intent install = new Intent();
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setAction(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            context.startActivity(install);
            installFinished = true;
            // 按是否强制更新回调不同的安装状态
            if (listener != null) {
                if (forceUpdate) {
                    listener.onUpdateStatus(6);
                } else {
                    listener.onUpdateStatus(5);
                }
            }
        }
        // True means the installer was launched, not that the installation completed.
        return installFinished;
    }

    // 安装包签名与当前应用签名一致性校验
    private boolean isSignedAsInstalled(File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // The archive must parse, carry signatures and have this app's package name before any
        // signatures are compared.
        if (archive == null || archive.signatures == null
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the whole signature arrays in order, so a package with an
            // extra or reordered signature fails.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // MD5校验
    private boolean checkMd5(File apkFile, String md5Value) {
        boolean isCheckOk = false;
        if (apkFile != null && md5Value != null) {
            String apkFileMd5 = Md5Utils.getFileMd5(apkFile);
            // Case is ignored on both sides, and a null hash from Md5Utils fails the check.
            if (apkFileMd5 != null && apkFileMd5.toLowerCase().equals(md5Value.toLowerCase())) {
                isCheckOk = true;
            }
        }
        return isCheckOk;
    }

    // 查找本地下载的应用文件，返回存放路径
    // 通过文件存在性以及md5校验情况
    private String findLocalApk(String link, String md5Value) {

        String downpath = downloadDir;
        File file = new File(downpath);
        if (file.exists() == false) {
            file.mkdir();
        }
        // This is the same path DownloadRunnable writes to, so an earlier finished download is
        // found here.
        String newFileName = downpath + "wanwu_apk.apk";
        File newFile = new File(newFileName);
        // A partial or outdated file fails the MD5 check and is ignored, and the next download
        // overwrites it.
        if (newFile.exists() && checkMd5(newFile, md5Value)) {
            return newFileName;
        }

        return null;
    }
}
