/*
 * Stand-in for the Bonree APM agent (com.bonree.sdk): the Retrofit 2 call sites that its
 * instrumentation wraps. Pass-through, no reporting: each call does exactly what the wrapped
 * Retrofit call does.
 */
package com.bonree.sdk.agent.engine.external;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class Retrofit2Instrumentation {

    private Retrofit2Instrumentation() {
    }

    /**
     * Same as {@code builder.client(client)}; returns the builder.
     */
    public static Retrofit.Builder client(Retrofit.Builder builder, OkHttpClient client) {
        return builder.client(client);
    }

    /**
     * Same as {@code builder.build()}.
     */
    public static Retrofit build(Retrofit.Builder builder) {
        return builder.build();
    }
}
