// Stand-in for an unidentified third-party SDK class com.c.a.b (obfuscated; no library to fetch).
// LoginResultHandler calls b.c(userId) after a successful login: an account/analytics sign-in hook. No-op.
package com.c.a;

public class b {

    private b() {
    }

    public static void c(String userId) {
    }
}
