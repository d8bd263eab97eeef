/*
 * Storage contract behind CookieJarImpl: save a response's cookies for a URL and return the ones
 * to send with a request.
 */
package com.welterel.production.rx.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie 存储接口，CookieJarImpl 通过它保存和读取 Cookie
 */
public interface CookieStore {

    void saveCookies(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadCookies(HttpUrl url);
}
