/*
 * Builds file URIs that other apps can open, using the app's FileProvider authority on Android 7.0
 * (API 24) and later and a plain file URI before that, and fills an Intent's data and MIME type
 * with such a URI.
 */
package com.welterel.production.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 *  兼容包（解决我们项目的兼容问题）
 */
public class CompatibleUtil {

    /**
     *  根据Sdk的版本加载响应的uri
     * @return 相应的uri
     */
    public static Uri getUriForFile(Context context, File file) {
        if (file != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(context, "com.welterel.production.FileProvider", file);
            } else {
                return Uri.fromFile(file);
            }
        }
        // A null file yields Uri.EMPTY instead of null.
        return Uri.EMPTY;
    }

    /**
     *  给相应的intent设置type和data
     */
    public static void setIntentDataAndType(Context context,
                                            Intent intent,
                                            String type,
                                            File file,
                                            boolean writeAble) {
        // writeAble is read only on this branch; below API 24 the file URI is set with no grant
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getUriForFile(context, file), type);
            // 赋予临时权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }


}
