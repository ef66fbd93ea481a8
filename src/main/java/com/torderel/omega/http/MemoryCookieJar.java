/*
 * Keeps cookies in memory per host name. Stored cookies are replaced by name as responses set
 * them, and every stored cookie for the host is handed back on requests. Both entry points are
 * synchronized on the jar, so the map changes one call at a time.
 */
package com.torderel.omega.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie 管理
 */
public class MemoryCookieJar implements CookieJar {

    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    private final OmegaClient client;
    public MemoryCookieJar(OmegaClient client) {
        this.client = client;
    }
    /**
     * Compares two sequences character by character; identical references, including two nulls,
     * are equal, and a single null is not.
     */
    boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        } else {
            for (int i = 0; i < length; i++) {
                if (cs1.charAt(i) != cs2.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // Lookup is by host only, with no check of path, expiry or secure flags, and the stored
        // list itself is returned.
        List<Cookie> cookies = this.cookieStore.get(url.host());
        cookies = cookies != null ? cookies : new ArrayList<Cookie>();
        return cookies;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> temp = this.cookieStore.get(url.host());
        temp = temp != null ? temp : new CopyOnWriteArrayList<Cookie>();

        // For each incoming cookie, one stored cookie with the same name (the last match) is
        // removed, and then all incoming cookies are appended. Two incoming cookies that share a
        // name are both kept.
        for (Cookie newCookie : cookies) {

            Cookie cookieToRemove = null;
            for (Cookie oldCookie : temp) {
                if (contentEquals(oldCookie.name(), newCookie.name())) {
                    cookieToRemove = oldCookie;
                }
            }
            if (cookieToRemove != null) {
                temp.remove(cookieToRemove);
            }
        }

        temp.addAll(cookies);
        this.cookieStore.put(url.host(), temp);
    }

}
