/*
 * Holds the Intent extra keys passed between screens. It also reads the two server base addresses
 * from JVM system properties on each call, falling back to built-in defaults.
 */
package com.welterel.production.app;

/**
 * 常量：页面间传值的 key，以及两个服务器地址（运行时读取的设置）
 */
public interface IConstants {

    final class Intet_Constants {
        //扫描类型
        public static final String ScanType = "ScanType";
        //扫描结果
        public static final String ScanData = "ScanData";
        //是否回传扫描结果
        public static final String IsResult = "IsResult";
        //发动机信息
        public static final String Engine = "Engine";

        private Intet_Constants() {
        }

        /**
         * 工厂服务器地址，系统属性 production.base.url，默认 https://plant.example/
         */
        public static String getBaseUrl() {
            // Read on every call, so setting the property later changes later results; only this
            // default ends in a slash.
            return System.getProperty("production.base.url", "https://plant.example/");
        }

        /**
         * OBD 服务器地址，系统属性 production.obd.url，默认 https://api.example
         */
        public static String getObdBaseUrl() {
            return System.getProperty("production.obd.url", "https://api.example");
        }
    }
}
