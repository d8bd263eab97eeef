/*
 * Builds a shared OkHttp client and Retrofit instance and creates Retrofit service proxies from
 * it. The private constructor does all the work and writes the static okHttpClient and retrofit
 * fields. The holder builds the first instance the first time it is used. Every create call first
 * runs resetInstance, so each proxy comes from a newly built client and Retrofit. execute
 * subscribes an Observable on the IO scheduler and delivers its results on the Android main
 * thread.
 */
package com.welterel.production.rx.network;

import android.content.Context;
import android.text.TextUtils;

import com.welterel.production.app.IConstants;
import com.welterel.production.rx.http.cookie.CookieJarImpl;
import com.welterel.production.rx.http.cookie.store.PersistentCookieStore;
import com.welterel.production.rx.http.interceptor.BaseInterceptor;
import com.welterel.production.rx.http.interceptor.CacheInterceptor;
import com.welterel.production.rx.http.logging.Level;
import com.welterel.production.rx.http.logging.LoggingInterceptor;
import com.welterel.production.utils.LogUtil;
import com.welterel.production.utils.ReservoirUtils;
import com.welterel.production.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求封装类
 */
public class RetrofitClient2 {
    private static Context mContext = Utils.getContext();
    //超时
    private static final int DEFAULT_TIMEOUT = 20;//秒
    private static final int CACHE_SIZE = 1024 * 1024 * 10;//10M 的缓存大小
    //声明 retrofit
    private static Retrofit retrofit;
    /**
     * Shared by every instance, so the cache directory is opened only once.
     */
    private static Cache cache = null;
    /**
     * This is an instance field, so each new instance works out the directory again. The cache
     * itself is made only while the static field is still null.
     */
    private File httpCacheDirectory;
    private static OkHttpClient okHttpClient;


    //构造方法私有
    private RetrofitClient2(String baseUrl, Map<String, String> headers) {
        // A null or empty base URL falls back to a fixed default, so baseUrl always receives a
        // value.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://api.example";
        }

        //设置缓存
        if (httpCacheDirectory == null) {//设置缓存目录
            httpCacheDirectory = new File(mContext.getCacheDir(), "isuzu_cache");
        }
        // A failure here is only logged; cache stays null and construction goes on with that
        // value.
        try {
            if (cache == null) {
                cache = new Cache(httpCacheDirectory, CACHE_SIZE);//设置缓存的大小
            }
        } catch (Exception e) {
            LogUtil.systemOut("Could not create http:" + e.toString());
        }

        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        try {
            // The token is read once per construction and set as the logging interceptor's header.
            // A newer token therefore applies only after a rebuild, which create triggers on every
            // call.
            String token = ReservoirUtils.getString("SP_TOKEN");

            //okhttp+rxjava2+retrofit
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cookieJar(new CookieJarImpl(new PersistentCookieStore(mContext)))//设置获取cookie和保存cookie封装类
                    .cache(cache)//缓存
                    .addInterceptor(new BaseInterceptor(headers))//添加请求头
                    .addInterceptor(new CacheInterceptor(mContext));
            builder = builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)//Https证书管理
                    .addInterceptor(new LoggingInterceptor.Builder()
                            .loggable(true)                  //是否开启日志打印
                            .setLevel(Level.BASIC)                      //打印的等级
                            .log(Platform.INFO)      // 打印类型
                            .request("Request#Network")
                            .response("Response#Network")
                            .addHeader("token", token)
                            .build())
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//超时
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS));//连接池

            okHttpClient = builder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder = retrofitBuilder.client(okHttpClient);

            retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//配置返回格式
                    .baseUrl(baseUrl);

            // This overwrites the static field, so every caller sees the most recently built
            // Retrofit.
            retrofit = retrofitBuilder.build();


        } catch (Exception e) {
            // If any builder step throws, retrofit keeps whatever value it had before.
            e.printStackTrace();
        }

    }

    /**
     * Holder idiom: INSTANCE is created when this holder class is first used, and the JVM runs
     * class initialisation once.
     */
    private static class SingletonHolder {
        //静态初始化器，由JVM来保证线程安全
        public static RetrofitClient2 INSTANCE = new RetrofitClient2();
    }

    public static RetrofitClient2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static void resetInstance() {
        //下次调用getInstance的时候重新创建
        SingletonHolder.INSTANCE = new RetrofitClient2();
    }


    /**
     * Throws for a null service class. Otherwise it rebuilds the client through resetInstance, so
     * the current token is used, and then returns a proxy from the newly built retrofit.
     */
    public <T> T create(final Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        resetInstance();
        return retrofit.create(service);
    }

    /**
     * Used by the holder and by resetInstance: it takes the URL from getObdBaseUrl and passes no
     * extra headers, so BaseInterceptor receives null.
     */
    private RetrofitClient2() {
        this(IConstants.Intet_Constants.getObdBaseUrl(), null);
    }

    /**
     * 执行请求
     *
     * @param observable 被观察者
     * @param observer   观察者
     * @param <T>        basebean 范型
     * @return 始终返回 null
     */
    public static <T> T execute(Observable<T> observable, Observer<T> observer) {
        // Subscription and disposal run on the IO scheduler, and the observer is called on the
        // main thread. The method returns right after subscribing, before any result arrives, so
        // it always returns null.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return null;
    }
}
