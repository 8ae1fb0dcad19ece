// Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushClient (the MiPush SDK is not on Maven Central).
// Plays the push service on the device: registerPush gives the app a registration id and subscribe
// accepts the topic, and each result goes to the app's manifest-declared PushMessageReceiver as a
// com.xiaomi.mipush.RECEIVE_MESSAGE broadcast (limited to the app's package), as MiPush delivers it.
// No server is contacted and no message is pushed by itself; deliverClickedMessage hands the receiver a
// clicked notification.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {

    private MiPushClient() {
    }

    /**
     * Registers the app. The registration id is the same for the same package and app id, and comes
     * back as the first argument of a successful "register" command result.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        String regId = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + appId)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        deliver(context, PushMessageReceiver.EXTRA_COMMAND_MESSAGE,
                new MiPushCommandMessage("register", Collections.singletonList(regId), 0L));
    }

    /** Subscribes to a topic; a successful "subscribe-topic" result (topic, category) follows. */
    public static void subscribe(Context context, String topic, String category) {
        deliver(context, PushMessageReceiver.EXTRA_COMMAND_MESSAGE,
                new MiPushCommandMessage("subscribe-topic", Arrays.asList(topic, category), 0L));
    }

    /** Hands the app's receiver a notification the user clicked (what the push service does on a click). */
    public static void deliverClickedMessage(Context context, MiPushMessage message) {
        deliver(context, PushMessageReceiver.EXTRA_CLICKED_MESSAGE, message);
    }

    private static void deliver(Context context, String extra, Serializable message) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(extra, message);
        context.sendBroadcast(intent);
    }
}
