// Stand-in for com.sdk.core.LogoutHelper, a hook of an unidentified third-party SDK (no library to fetch).
// LoginCtrl.logout() calls onLogout(). No-op.
package com.sdk.core;

public class LogoutHelper {

    private LogoutHelper() {
    }

    public static void onLogout() {
    }
}
