/*
 * Request error carrying a numeric code and a user-facing message; the message is also handed to
 * Exception, and the original cause is kept.
 */
package com.welterel.production.rx.http;

/**
 * 统一的请求异常：exceptionTransformer 把所有错误转成它，message 是给用户看的中文提示
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code, String message) {
        super(message, throwable);
        this.code = code;
        this.message = message;
    }
}
