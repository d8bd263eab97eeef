/*
 * Sets up the app process. It stores the application context for static access, initialises the
 * utility, log and cache helpers, and hooks activity lifecycle callbacks into AppManager so
 * created activities are pushed and destroyed ones removed. It also lazily fetches the file server
 * address once through Retrofit and caches it in a static field. getEfsBaseUrl builds file URLs
 * from that address and starts the fetch on first use. Until a fetch succeeds, callers get the
 * relative path back instead of an absolute URL.
 */
package com.welterel.production.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.welterel.production.mvp.modle.Result;
import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.utils.LogUtil;
import com.welterel.production.utils.ReservoirUtils;
import com.welterel.production.utils.RxUtils;
import com.welterel.production.utils.Utils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 应用入口：初始化工具类，维护 AppManager 的 Activity 栈，缓存文件服务器地址
 */
public class BaseApplication extends Application {

    /**
     * Assigned in onCreate and null before that.
     */
    private static Context sContext;
    //文件服务器地址，获取一次后保存
    private static volatile String efsBaseUrl;
    //是否正在获取文件服务器地址
    private static volatile boolean efsFetching = false;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        Utils.init(this);
        LogUtil.init(true);
        ReservoirUtils.init(this);

        // Only the created and destroyed callbacks do work; together they keep AppManager's stack
        // in step with the activities that are alive.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 文件服务器地址 + path；path 为 null 时只返回地址。
     * 地址还未获取到时返回 "" + path，并在没有请求进行中时发起获取。
     */
    public static String getEfsBaseUrl(Context context, String path) {
        // Reads the volatile field once so the null check and the later concatenation see the same
        // value.
        String base = efsBaseUrl;
        if (base == null) {
            fetchEfsBaseUrl();
            // Falls back to an empty base, so files/a.png comes back unchanged while the address
            // is unknown; the first call after a successful fetch gets the full URL.
            base = "";
        }
        if (path == null) {
            return base;
        }
        //已是完整地址
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Avoids a doubled slash: a base ending in / plus /files/a.png yields the base followed by
        // files/a.png.
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base + path;
    }

    /**
     * Synchronized together with the efsFetching flag so at most one request is started at a time;
     * the flag stays true until the stream ends, even after this method returns.
     */
    private static synchronized void fetchEfsBaseUrl() {
        if (efsFetching || efsBaseUrl != null) {
            return;
        }
        efsFetching = true;
        try {
            RetrofitClient.getInstance().create(ApiRetrofitService.class)
                    .getEfsServerAddr()
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            efsFetching = false;
                        }
                    })
                    .subscribe(new Consumer<Result>() {
                        @Override
                        public void accept(Result result) throws Exception {
                            // A failed reply or an empty data string leaves efsBaseUrl null, so
                            // the next getEfsBaseUrl call tries again.
                            String url = result.isOk() ? result.getData(String.class) : null;
                            if (!TextUtils.isEmpty(url)) {
                                efsBaseUrl = url;
                            } else {
                                LogUtil.systemOut("获取文件服务器地址失败:" + result.getErrmsg());
                            }
                        }
                    }, new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable t) throws Exception {
                            LogUtil.systemOut("获取文件服务器地址异常:" + t.message);
                        }
                    });
        } catch (Exception e) {
            // If setting up the request throws, the flag is reset here so a later call can retry.
            efsFetching = false;
            e.printStackTrace();
        }
    }
}
