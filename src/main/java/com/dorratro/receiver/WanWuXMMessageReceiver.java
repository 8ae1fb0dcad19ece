/*
 * Handles MiPush callbacks for the app. A tapped notification opens LoaddingActivity with the
 * message title and content. A command result leads to action only when the command is a
 * successful register. In that case it subscribes to a topic, stores the first command argument in
 * the static AppInitializer.baseUrl, sends that value through UpdateAppTokenRequest if
 * LoginCtrl.currentUser is set, and then starts ReportLauncher.
 */
package com.dorratro.receiver;

import android.content.Context;

import com.dorratro.ReportLauncher;
import com.dorratro.api.LoginCtrl;
import com.dorratro.config.AppInitializer;
import com.dorratro.request.UpdateAppTokenRequest;
import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.wanwumarket.ui.activity.LoaddingActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class WanWuXMMessageReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);

        // Title and content are passed straight through, so whatever the message holds, null
        // included, reaches LoaddingActivity.start unchanged.
        LoaddingActivity.start(context, message.getTitle(), message.getContent());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {

        String command = message.getCommand();
        // For register, arguments.get(0) is read as the registration id, so the list must hold at
        // least one element.
        List<String> arguments = message.getCommandArguments();
        if ("register".equals(command)) {
            // A result code of 0 means success; any other code skips the subscription, the token
            // upload and ReportLauncher alike.
            if (message.getResultCode() == 0L) {
                MiPushClient.subscribe(context, String.valueOf("1.8.0"), null);
                // 保存推送注册 id，已登录时上报给服务器
                AppInitializer.baseUrl = arguments.get(0);
                // With no logged-in user, the value is only kept in AppInitializer.baseUrl and no
                // request is sent from here.
                if (null != LoginCtrl.currentUser) {
                    UpdateAppTokenRequest req = new UpdateAppTokenRequest();
                    req.setAppToken(AppInitializer.baseUrl);
                    req.execute(new ResultCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse httpBackResult) {

                        }

                        @Override
                        public void onFailure(Throwable e) {

                        }

                        @Override
                        public void onFailure(Throwable e, BaseResponse httpBackResult) {

                        }
                    });
                }
                // Starts right after execute returns, whether or not a user is logged in and so
                // whether or not a token request went out.
                ReportLauncher.start();
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        }

    }
}
