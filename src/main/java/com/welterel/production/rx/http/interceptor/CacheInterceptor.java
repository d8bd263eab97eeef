/*
 * Rewrites each request to carry OkHttp's FORCE_NETWORK cache control, so the response cache is
 * never consulted and every answer comes over the network.
 */
package com.welterel.production.rx.http.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 所有请求都不使用缓存（no-cache），应答总是来自服务器
 */
public class CacheInterceptor implements Interceptor {

    public CacheInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build());
    }
}
