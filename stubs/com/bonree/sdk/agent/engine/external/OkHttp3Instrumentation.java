/*
 * Stand-in for the Bonree APM agent (com.bonree.sdk): the OkHttp 3 call sites that its
 * instrumentation wraps. Pass-through, no reporting: each call does exactly what the wrapped
 * OkHttp call does.
 */
package com.bonree.sdk.agent.engine.external;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class OkHttp3Instrumentation {

    private OkHttp3Instrumentation() {
    }

    /**
     * Same as {@code builder.sslSocketFactory(sslSocketFactory, trustManager)}; returns the builder.
     */
    public static OkHttpClient.Builder sslSocketFactory(OkHttpClient.Builder builder,
                                                        SSLSocketFactory sslSocketFactory,
                                                        X509TrustManager trustManager) {
        return builder.sslSocketFactory(sslSocketFactory, trustManager);
    }

    /**
     * Same as {@code builder.build()}.
     */
    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
