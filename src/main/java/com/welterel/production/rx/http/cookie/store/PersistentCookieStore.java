/*
 * Keeps OkHttp cookies per host in memory and mirrors them to SharedPreferences as one string set
 * per host, so they survive restarts. The constructor rebuilds the map from preferences. Saves and
 * loads then work in memory and rewrite a host's whole set whenever it changes. Expired cookies
 * are dropped on save and lazily on load.
 */
package com.welterel.production.rx.http.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 按 host 保存 Cookie：内存一份，SharedPreferences 一份（每个 host 一个字符串集合）
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREFS_NAME = "http_cookie_prefs";

    private final SharedPreferences prefs;
    /**
     * Maps host to cookie key to cookie; the inner maps are LinkedHashMap, so loaded cookies keep
     * insertion order.
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            String host = entry.getKey();
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            try {
                // Stored strings are parsed against a synthetic http URL for the host, because
                // Cookie.parse needs a URL; if the builder rejects the host, the whole host entry
                // is skipped.
                HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
                for (Object value : (Set<?>) entry.getValue()) {
                    Cookie cookie = Cookie.parse(url, String.valueOf(value));
                    if (cookie != null) {
                        // Cookies with the same key replace each other, so duplicate entries
                        // collapse to the last one parsed.
                        hostCookies.put(cookieKey(cookie), cookie);
                    }
                }
            } catch (IllegalArgumentException e) {
                //无法解析的记录丢弃
                continue;
            }
            cookies.put(host, hostCookies);
        }
    }

    @Override
    public synchronized void saveCookies(HttpUrl url, List<Cookie> newCookies) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie cookie : newCookies) {
            // An already expired cookie, as servers send to delete one, removes any stored cookie
            // with the same key instead of being stored.
            if (isExpired(cookie)) {
                hostCookies.remove(cookieKey(cookie));
            } else {
                hostCookies.put(cookieKey(cookie), cookie);
            }
        }
        persist(url.host(), hostCookies);
    }

    @Override
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        boolean changed = false;
        // Iterates a copy because expired entries are removed from the map during the loop.
        for (Cookie cookie : new ArrayList<>(hostCookies.values())) {
            if (isExpired(cookie)) {
                hostCookies.remove(cookieKey(cookie));
                changed = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (changed) {
            persist(url.host(), hostCookies);
        }
        return result;
    }

    private void persist(String host, Map<String, Cookie> hostCookies) {
        Set<String> values = new HashSet<>();
        for (Cookie cookie : hostCookies.values()) {
            values.add(cookie.toString());
        }
        prefs.edit().putStringSet(host, values).apply();
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    private static String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}
