/*
 * Application interceptor that first stamps the configured headers onto the request. When logging
 * is enabled, it logs the request line before proceeding, then the status, final URL and elapsed
 * time afterwards, using a chosen Log priority and two tags. A Builder collects the settings and
 * headers; build() snapshots them into the interceptor, so later Builder changes do not affect
 * interceptors already built.
 */
package com.welterel.production.rx.http.logging;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络日志拦截器：给每个请求加上 addHeader 设置的请求头，并用 android.util.Log 打印请求和应答
 */
public class LoggingInterceptor implements Interceptor {

    private final boolean loggable;
    private final Level level;
    private final int priority;
    private final String requestTag;
    private final String responseTag;
    private final Map<String, String> headers;

    private LoggingInterceptor(Builder builder) {
        this.loggable = builder.loggable;
        this.level = builder.level;
        this.priority = builder.priority;
        this.requestTag = builder.requestTag;
        this.responseTag = builder.responseTag;
        // Copied so that adding headers to the same Builder after build() leaves this instance
        // unchanged.
        this.headers = new LinkedHashMap<>(builder.headers);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Headers are stamped before the logging check, so they are sent even with loggable false
        // or Level.NONE. header() replaces any existing value of the same name.
        if (!headers.isEmpty()) {
            Request.Builder requestBuilder = request.newBuilder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
            request = requestBuilder.build();
        }
        if (!loggable || level == Level.NONE) {
            return chain.proceed(request);
        }

        Log.println(priority, requestTag, "--> " + request.method() + " " + request.url());
        if (level == Level.HEADERS) {
            Log.println(priority, requestTag, request.headers().toString());
        }
        long startNs = System.nanoTime();
        Response response;
        try {
            // Failures are logged with the URL and then rethrown unchanged, so callers still see
            // the IOException.
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.println(priority, responseTag, "<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        // The time is measured around the rest of the chain, so it covers later interceptors and
        // the exchange up to the response headers, but not reading the body.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        Log.println(priority, responseTag, "<-- " + response.code() + " " + response.message()
                + " " + response.request().url() + " (" + tookMs + "ms)");
        if (level == Level.HEADERS) {
            Log.println(priority, responseTag, response.headers().toString());
        }
        return response;
    }

    public static class Builder {
        /**
         * Starts false, so a Builder that never calls loggable(true) yields an interceptor that
         * only adds headers.
         */
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level == null ? Level.NONE : level;
            return this;
        }

        /**
         * 日志优先级，android.util.Log 的 VERBOSE..ASSERT
         */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        /**
         * 每个请求都带上的请求头，null 值发送 ""
         */
        public Builder addHeader(String name, String value) {
            headers.put(name, value == null ? "" : value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
