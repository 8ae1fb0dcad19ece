/*
 * Dispatches clicks on the settings screen by view ID. Account settings and about open their
 * activities, and feedback goes through FeedbackActivity.start. Two entries open web pages through
 * openUserWeb with a numeric type, the update entry runs an update check, and either back control
 * finishes the activity.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.view.View;

import com.dorratro.tools.UpdateManager;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

class SettingClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_setting_go:
                Intent intent = new Intent(this.activity, AccountSettingActivity.class);
                this.activity.startActivity(intent);
                return;
            case R.id.pingjia_view_go:
                this.activity.openUserWeb(5, "http://www.market.example");
                return;
            case R.id.feed_back_view_go:
                FeedbackActivity.start(this.activity);
                return;
            case R.id.service_protocol_view_go:
                this.activity.openUserWeb(6, "http://www.market.example/service.html");
                return;
            case R.id.check_update_view_go:
                // A loading dialog is shown first, and SettingUpdateCallback dismisses it once a
                // status arrives.
                LoadingDialog loadingDialog = new LoadingDialog(this.activity, false, (int) R.string.checking_update);
                loadingDialog.show();
                UpdateManager updateManager = new UpdateManager(this.activity);
                updateManager.setEnabled(false);
                updateManager.checkUpdate();
                // setListener is called after checkUpdate, and the callback gets this listener and
                // the dialog it must close.
                updateManager.setListener(new SettingUpdateCallback(this, loadingDialog));
                return;
            case R.id.about_view_go:
                this.activity.startActivity(new Intent(this.activity, AboutActivity.class));
                return;
            // The back image and the back text share this branch, so both finish the screen.
            case R.id.setting_activity_back_img:
            case R.id.setting_activity_back_text:
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
