/*
 * Builds the RxJava transformers that network calls compose: lifecycle binding, thread switching,
 * and error mapping that turns every failure into a ResponseThrowable with a code and a
 * user-facing message. On an HTTP 401 the mapping also posts a session-timeout message to the
 * app's Messenger on the main thread. The transformers use raw types, so the error consumer can be
 * declared as Consumer<ResponseThrowable>.
 */
package com.welterel.production.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.MalformedJsonException;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.welterel.production.rx.bus.Messenger;
import com.welterel.production.rx.http.ResponseThrowable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Rx 工具：生命周期绑定、线程调度、异常转换。
 * 调度和异常转换返回原始类型的 ObservableTransformer，错误回调可以直接写成 Consumer<ResponseThrowable>。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RxUtils {

    //会话超时消息，BaseActivity 收到后提示重新登录
    public static final String TOKEN_SESSION_OUTTIME = "token_session_outtime";

    /**
     * 生命周期绑定；activity 不是 LifecycleProvider 时不绑定
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(Activity activity) {
        // Only activities that implement LifecycleProvider can end the stream when their lifecycle
        // ends.
        if (activity instanceof LifecycleProvider) {
            return ((LifecycleProvider<?>) activity).bindToLifecycle();
        }
        // Observable.never emits no lifecycle event, so this transformer never cuts the stream
        // short.
        return RxLifecycle.bind(Observable.never());
    }

    /**
     * 线程调度：io 线程请求，主线程回调
     */
    public static ObservableTransformer schedulersTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Subscription and the request run on the io pool; results and errors reach the
                // observer on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 下载文件的线程调度：请求和写文件都在 io 线程
     */
    public static ObservableTransformer schedulersTransformerDownloadFile() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Delivery also stays on io, so the subscriber can write the downloaded file
                // without blocking the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
            }
        };
    }

    /**
     * 异常转换：所有错误都变成 ResponseThrowable
     */
    public static ObservableTransformer exceptionTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // onErrorResumeNext swaps any error for the mapped one, so subscribers only ever
                // see a ResponseThrowable. Errors raised by operators composed after this are not
                // mapped.
                return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(Throwable throwable) {
                        return Observable.error(handleException(throwable));
                    }
                });
            }
        };
    }

    private static ResponseThrowable handleException(Throwable e) {
        // An error that is already mapped passes through unchanged, so applying the transformer
        // twice gives the same result.
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            if (code == 401) {
                String message = errmsgOf(httpException);
                // Posting to the main looper sends the bus message on the main thread whatever
                // thread the mapping runs on, and only after this call has returned.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Messenger.getDefault().sendNoMsg(TOKEN_SESSION_OUTTIME);
                    }
                });
                // The server's errmsg is preferred, and the fixed re-login text is used when the
                // body has none.
                return new ResponseThrowable(e, code,
                        TextUtils.isEmpty(message) ? "登录已过期，请重新登录" : message);
            }
            // Any other status keeps its code in both the code field and the message, for example
            // 500 gives 服务器异常(500).
            return new ResponseThrowable(e, code, "服务器异常(" + code + ")");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException) {
            // Codes 1002, 1001 and 1000 mark network, parse and unknown failures, separate from
            // the HTTP codes used above.
            return new ResponseThrowable(e, 1002, "网络连接失败，请检查网络");
        }
        if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof JSONException) {
            return new ResponseThrowable(e, 1001, "数据解析错误");
        }
        return new ResponseThrowable(e, 1000, "未知错误");
    }

    /**
     * 401 应答体中的 errmsg，读不到时返回 null
     */
    private static String errmsgOf(HttpException httpException) {
        try {
            // A Retrofit HttpException may carry no response, and then there is no body to read.
            if (httpException.response() == null) {
                return null;
            }
            ResponseBody body = httpException.response().errorBody();
            if (body == null) {
                return null;
            }
            // body.string() consumes the error body, so it can be read only once. Any parse
            // failure lands in the catch and gives null.
            JsonElement json = JsonParser.parseString(body.string());
            if (json.isJsonObject()) {
                JsonElement errmsg = json.getAsJsonObject().get("errmsg");
                // Only a primitive errmsg is returned. A missing field, JSON null, an object or an
                // array all give null.
                if (errmsg != null && errmsg.isJsonPrimitive()) {
                    return errmsg.getAsString();
                }
            }
        } catch (Exception ignored) {
            //应答体不是 JSON
        }
        return null;
    }
}
