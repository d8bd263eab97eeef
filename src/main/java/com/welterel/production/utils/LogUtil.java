/*
 * Wraps the Logger library behind static methods so callers log through one class; init must run
 * first to set the tag and the level, which is full output in debug builds and none otherwise.
 */
package com.welterel.production.utils;

import androidx.annotation.Nullable;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

//日志工具类
public class LogUtil {

    public static void init(boolean isDebug) {
        // Every message goes out under the tag "LogHttpInfo"; methodOffset(2) moves the reported
        // call-stack frames down by two.
        Logger.init("LogHttpInfo")
                .hideThreadInfo()
                .logLevel(isDebug ? LogLevel.FULL : LogLevel.NONE)
                .methodOffset(2);

        LogUtil.systemOut("初始化日志工具类LogUtil");
    }

    /**
     * 内部输出日志
     */
    public static void systemOut(String msg) {
        Logger.d(msg);
    }

    public static void d(String msg) {
        Logger.d(msg);
    }

    public static void i(String msg) {
        Logger.i(msg);
    }

    /**
     * Appends the throwable's toString after a full-width colon, or the text "null" when t is
     * null, so no stack trace is printed.
     */
    public static void w(String msg, @Nullable Throwable t) {
        String value = "null";
        if (t != null) {
            value = t.toString();
        }

        Logger.w(msg + "：" + value);
    }

    public static void e(String msg, @Nullable Throwable t) {
        // Unlike w, this passes the throwable itself to Logger, which prints its stack trace along
        // with msg.
        Logger.e(t, msg);
    }


    /**
     * Json类型输出日志
     */
    public static void json(String msg) {
        Logger.json(msg);
    }

}
