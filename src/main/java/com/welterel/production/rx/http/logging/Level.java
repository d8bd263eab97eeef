package com.welterel.production.rx.http.logging;

/**
 * 日志等级
 */
public enum Level {
    /**
     * 不打印
     */
    NONE,
    /**
     * 请求方法、地址，应答码和耗时
     */
    BASIC,
    /**
     * BASIC 加上请求头和应答头
     */
    HEADERS
}
