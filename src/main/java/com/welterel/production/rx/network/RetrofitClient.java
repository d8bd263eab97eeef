/*
 * Gives the app Retrofit service proxies that return RxJava2 types and parse JSON with Gson, all
 * built on one shared OkHttpClient. The token and base URL are read once per create() call. A
 * proxy obtained before either of them changes keeps using the old values, and only a later
 * create() picks up new ones.
 */
package com.welterel.production.rx.network;

import android.content.Context;

import com.welterel.production.app.IConstants;
import com.welterel.production.rx.http.cookie.CookieJarImpl;
import com.welterel.production.rx.http.cookie.store.PersistentCookieStore;
import com.welterel.production.rx.http.interceptor.CacheInterceptor;
import com.welterel.production.rx.http.logging.Level;
import com.welterel.production.rx.http.logging.LoggingInterceptor;
import com.welterel.production.utils.ReservoirUtils;
import com.welterel.production.utils.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 工厂服务器的网络请求封装。
 * 公共部分（cookie、https、超时、连接池）只建一次；
 * 每次 create() 在其上加带当前 token 的日志拦截器，并按当前设置的地址建 Retrofit。
 */
public class RetrofitClient {
    //超时（秒）
    private static final int DEFAULT_TIMEOUT = 20;

    /**
     * Created when the class loads, so getInstance() needs no locking.
     */
    private static final RetrofitClient INSTANCE = new RetrofitClient();

    private OkHttpClient baseClient;

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    public <T> T create(final Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        // newBuilder() shares the base client's connection pool and dispatcher, which keeps the
        // per-call client cheap. The base interceptors run first, so the cache control is set
        // before the token header is added and the request is logged. A null stored token is sent
        // as an empty token header.
        OkHttpClient client = baseClient().newBuilder()
                .addInterceptor(new LoggingInterceptor.Builder()
                        .loggable(true)
                        .setLevel(Level.BASIC)
                        .log(Platform.INFO)
                        .request("Request#Network")
                        .response("Response#Network")
                        .addHeader("token", ReservoirUtils.getString("SP_TOKEN"))
                        .build())
                .build();
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(IConstants.Intet_Constants.getBaseUrl())
                .build()
                .create(service);
    }

    /**
     * Synchronized so that concurrent first calls build only one base client. Utils.getContext()
     * is read at that first call, for the cookie store and the cache interceptor.
     */
    private synchronized OkHttpClient baseClient() {
        if (baseClient == null) {
            Context context = Utils.getContext();
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
            // The pool keeps up to 8 idle connections, each closed after 15 seconds unused. The
            // three timeouts apply separately to connect, read and write.
            baseClient = new OkHttpClient.Builder()
                    .cookieJar(new CookieJarImpl(new PersistentCookieStore(context)))
                    .addInterceptor(new CacheInterceptor(context))
                    .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                    .build();
        }
        return baseClient;
    }
}
