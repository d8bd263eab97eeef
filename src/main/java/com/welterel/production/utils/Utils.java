/*
 * Static helpers that need an application context, package information or system services. init
 * must run before getContext, because getContext throws until init has stored the application
 * context. The other methods take their own Context or Activity and work on their own: checking
 * the top running activity, reading version and label, hiding the keyboard, checking a permission
 * and opening a URL.
 */
package com.welterel.production.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * 简单的静态工具类，
 */
public class Utils {

    //请求摄像头权限requestcode
    public static final int REQUEST_PERMISSION_CAMERA = 0;
    //请求写入权限requestcode
    public static final int REQUEST_PERMISSION_WRITE = 1;
    /**
     * Only the application context is stored, because init unwraps whatever it receives; an
     * Activity held in a static field would outlive it.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private Utils() {
        throw new UnsupportedOperationException("不需要实例化...");
    }

    public static Context getContext() {
        if (context != null)
            return context;
        throw new NullPointerException("should be initialized in application");
    }

    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    public static void init(@NonNull Context context) {
        Utils.context = context.getApplicationContext();
        LogUtil.systemOut("初始化工具类Utils");
    }

    public static void hideInput(Activity context) {
        // peekDecorView returns null while the window has no decor yet; in that case nothing is
        // hidden.
        View v = context.getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Check whether the given activity of this app is on top of the running task
     *
     * @param cls     The activity class name
     * @param context Context
     * @return true if it is on top, otherwise false
     */
    public static boolean isClsRunning(String cls, Context context) {
        // Reads only the first running task, so the result is true only when that task's top
        // activity belongs to MY_PKG_NAME and its fully qualified class name equals cls.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);

        if (info != null) {
            return TextUtils.equals(info.topActivity.getPackageName(), MY_PKG_NAME)
                    && TextUtils.equals(info.topActivity.getClassName(), cls);
        } else {
            return false;
        }
    }


    /**
     * 自己的包名.
     */
    private static final String MY_PKG_NAME = "com.welterel.production";

    /**
     * 获取应用的版本号
     *
     * @param context Context
     * @return app version code
     */
    public static int getAppVersionCode(Context context) {
        // Stays 0 if the package lookup throws, so 0 means the version code could not be read.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取应用的版本名称
     *
     * @param context Context
     * @return app version name
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * app名称
     *
     * @param context Context
     * @return app name
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // When the manifest label is a literal string instead of a resource, labelRes is 0,
            // getString throws and is caught, and the method returns "".
            int labelRes = packInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Get running top activity name
     *
     * @param context The context
     * @return The running top activity name
     */
    public static String getRunningActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the fully qualified class name of the top activity in the first running task,
        // which may belong to another app.
        return am.getRunningTasks(1).get(0).topActivity.getClassName();
    }


    public static boolean checkPermission(Context context, @NonNull String permission) {
        // Returns true only for PERMISSION_GRANTED, so a denied permission and one not yet
        // requested both return false.
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    public static void openBrowser(Activity context, final String url) {
        Uri uri = Uri.parse(url);
        // ACTION_VIEW with the parsed URI lets the system choose an app that handles that scheme;
        // no chooser is forced.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

}
