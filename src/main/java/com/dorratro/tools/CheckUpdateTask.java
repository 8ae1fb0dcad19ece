/*
 * Runs one version check off the main thread and acts on the answer on it. doInBackground builds a
 * query of fixed version fields, the logged-in user's id and token if there is one, and the device
 * id, then fetches JSON and parses it into UpdateInfo; any failure yields null. onPostExecute
 * stores the result and the forceUpdate flag in the shared UpdateManager, reports status codes
 * through its listener, and then picks a forced prompt, a silent Wi-Fi download or a normal
 * prompt.
 */
package com.dorratro.tools;

import android.os.AsyncTask;

import com.dorratro.api.HttpParams;
import com.dorratro.api.LoginCtrl;
import com.dorratro.infomodel.UpdateInfo;
import com.dorratro.request.base.GsonUtils;

class CheckUpdateTask extends AsyncTask<Void, Void, UpdateInfo> {

    final UpdateManager manager;

    CheckUpdateTask(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    protected UpdateInfo doInBackground(Void... params) {
        return fetchUpdateInfo(params);
    }

    @Override
    protected void onPostExecute(UpdateInfo o) {
        handleUpdateInfo(o);
    }

    // 从网络获取应用最新版本
    protected UpdateInfo fetchUpdateInfo(Void... params) {

        String param = "versionCode=1.8.0&platform=android";
        // User id and token are added only for a logged-in user; otherwise the query carries no
        // user fields.
        if (null != LoginCtrl.currentUser) {
            param += "&userId=" + LoginCtrl.currentUser.getUserID() + "&token=" + LoginCtrl.currentUser.getToken();
        }

        param += "&v=11";
        param += "&vName=1.8.0";
        param += "&from=ANDROID";
        param += ("&aid=" + DeviceInfo.getAndroidId());

        UpdateInfo updateInfo = null;
        try {
            String jsonData = HttpParams.httpGet("https://api.market.example/sm/apk/version/getlastversion", param);
            updateInfo = GsonUtils.fromJson(jsonData, UpdateInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return updateInfo;
    }

    // 处理版本检查结果
    protected void handleUpdateInfo(UpdateInfo _info) {
        // Null info or a null error_no is invalid; the error_no value itself is judged below.
        if (!manager.isValidInfo(_info)) {
            if (manager.listener != null) {
                // 版本检查异常结束
                manager.listener.onUpdateStatus(-1);
            }
        } else {
            manager.updateInfo = _info;
            // 版本检查成功,除0标识外均为失败
            if (_info.error_no.equalsIgnoreCase("0")) {
                // A false newest flag ends the check with status 3; only true goes on to the
                // update paths.
                if (!_info.apkVersion.newest) {
                    // 当前已是最新版本
                    if (manager.listener != null) {
                        manager.listener.onUpdateStatus(3);
                    }
                    return;
                }
                if (manager.listener != null) {
                    // 有可用的最新版本升级
                    manager.listener.onUpdateStatus(2);
                }
                // forceUpdate is set before the dialog opens, so its Cancel button and the
                // progress dialog's Back key act in forced mode.
                if (_info.apkVersion.isMustUpdate.equals("1")) {
                    // 强制更新,弹窗提醒,提供手动升级入口
                    manager.forceUpdate = true;
                    manager.showUpdateDialog(_info.apkVersion);
                } else if (manager.isEnabled() && manager.isWifiConnected()) {
                    manager.forceUpdate = false;
                    // 如果没有设置不允许后台下载且处于Wifi环境,后台下载最新版本
                    manager.downloadInBackground(_info.apkVersion.url, _info.apkVersion.md5Value);
                } else {
                    manager.forceUpdate = false;
                    // 其他情况下弹窗提示确定,用户可通过取消按钮中止升级
                    manager.showUpdateDialog(_info.apkVersion);
                }
            } else {
                // 版本检查失败
                if (manager.listener != null) {
                    manager.listener.onUpdateStatus(9);
                }
            }
        }
    }
}
