/*
 * Upload reply carrying the stored file's relative path, which getEfsBaseUrl can turn into a full
 * URL.
 */
package com.welterel.production.mvp.modle;

/**
 * 上传应答：文件在文件服务器上的路径（如 files/x.png）
 */
public class UpdateResult {
    private String path;

    public String getPath() {
        return path;
    }
}
