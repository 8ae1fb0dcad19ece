// Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushMessage (the MiPush SDK is not on Maven Central).
// A pushed message; the app's receiver reads its title and content when the notification is clicked.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String title;
    private final String content;

    public MiPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
