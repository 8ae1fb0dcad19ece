// Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.PushMessageReceiver (the MiPush SDK is not on Maven Central).
// The app's receiver (WanWuXMMessageReceiver, declared in the manifest for com.xiaomi.mipush.RECEIVE_MESSAGE)
// extends it. The stand-in push service (MiPushClient) broadcasts command results and clicked
// notifications to it; onReceive hands each to the matching callback.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /** The action the app's receiver is declared for. */
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    /** Extra holding a MiPushCommandMessage: handed to onCommandResult. */
    public static final String EXTRA_COMMAND_MESSAGE = "mipush_command_message";
    /** Extra holding a MiPushMessage whose notification the user clicked: handed to onNotificationMessageClicked. */
    public static final String EXTRA_CLICKED_MESSAGE = "mipush_clicked_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object command = intent.getSerializableExtra(EXTRA_COMMAND_MESSAGE);
        if (command instanceof MiPushCommandMessage) {
            onCommandResult(context, (MiPushCommandMessage) command);
        }
        Object clicked = intent.getSerializableExtra(EXTRA_CLICKED_MESSAGE);
        if (clicked instanceof MiPushMessage) {
            onNotificationMessageClicked(context, (MiPushMessage) clicked);
        }
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
