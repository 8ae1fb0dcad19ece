/*
 * A cookie store that keeps nothing: added cookies are dropped and getCookies returns a new empty
 * list on each call, so the HTTP client has no stored cookies to send.
 */
package com.dorratro.request.base;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

final class EmptyCookieStore implements CookieStore {

    @Override
    public void addCookie(Cookie cookie) {

    }

    @Override
    public List<Cookie> getCookies() {
        return new ArrayList<Cookie>();
    }

    @Override
    public boolean clearExpired(Date date) {
        // Reports true even though there is nothing to remove.
        return true;
    }

    @Override
    public void clear() {

    }
}
