/*
 * Wraps the Reservoir disk cache with calls that return a default instead of throwing. Writes use
 * put, and reads check contains first. Every IOException or read error is printed and swallowed.
 * It also keeps the session data (token and user info) under fixed keys. Logout deletes those keys
 * and closes every activity.
 */
package com.welterel.production.utils;

import android.content.Context;

import com.anupcowkur.reservoir.Reservoir;
import com.welterel.production.app.AppManager;
import com.welterel.production.mvp.modle.UserEntity;
import com.welterel.production.mvp.modle.UserInfo;

import java.io.IOException;

//本地缓存工具
public class ReservoirUtils {

    /**
     * 用法:
     * 放：
     * ArrayList<Car> cars = new ArrayList<Car>();
     * cars.add(car);
     * Reservoir.put("my_cars", cars);
     * <p>
     * 取：
     * ArrayList<Car> carList = Reservoir.get("my_cars", ArrayList.class,new TypeToken<ArrayList<Car>>(){}.getType());
     * 或者
     * Car car = Reservoir.get("my_car", Car.class);
     */
    public static void init(Context context) {
        try {
            // 初始化本地缓存，最大存储容量（10M）
            Reservoir.init(context, 1024 * 1000 * 10);
        } catch (IOException e) {
            // If init fails, later calls into Reservoir fail too; each wrapper below catches that
            // and falls back to its default.
            e.printStackTrace();
        }

        LogUtil.systemOut("初始化轻量级本地缓存开源库ReservoirUtils");
    }

    /**
     * 获取本地缓存的对象
     */
    public static <T> T get(String key, Class<T> classType) {
        T t = null;
        try {
            if (Reservoir.contains(key)) {
                t = Reservoir.get(key, classType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 往本地缓存加对象
     */
    public static void put(String key, Object t) {
        try {
            Reservoir.put(key, t);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to the empty string, unlike the numeric getters below, which default to null.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        String t = defaultValue;
        try {
            if (Reservoir.contains(key)) {
                t = Reservoir.get(key, String.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static Integer getInt(String key) {
        return getInt(key, null);
    }

    /**
     * The result is a boxed Integer, so the one-argument form can return null; unboxing it into an
     * int without a check throws.
     */
    public static Integer getInt(String key, Integer defaultValue) {
        Integer t = defaultValue;
        try {
            if (Reservoir.contains(key)) {
                t = Reservoir.get(key, Integer.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static Float getFloat(String key) {
        return getFloat(key, null);
    }

    public static Float getFloat(String key, Float defaultValue) {
        Float t = defaultValue;
        try {
            if (Reservoir.contains(key)) {
                t = Reservoir.get(key, Float.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static Double getDouble(String key) {
        return getDouble(key, null);
    }

    public static Double getDouble(String key, Double defaultValue) {
        Double t = defaultValue;
        try {
            if (Reservoir.contains(key)) {
                t = Reservoir.get(key, Double.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 设置 用户信息
     */
    public static void setUserEntity(UserEntity entity) {
        ReservoirUtils.setToken(entity.getAccess_token());
        ReservoirUtils.setUserInfo(entity.getUser());
    }

    /**
     * 设置 用户token
     */
    public static void setToken(String access_token) {
        ReservoirUtils.put("SP_TOKEN", access_token);
    }

    /**
     * 获取 用户信息
     */
    public static UserInfo getUserInfo() {
        try {
            if (Reservoir.contains("SP_USER_INFO")) {
                return Reservoir.get("SP_USER_INFO", UserInfo.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置 用户信息
     */
    public static void setUserInfo(UserInfo user) {
        ReservoirUtils.put("SP_USER_INFO", user);
    }

    /**
     * 登出清空缓存
     */
    public static void LoginOut() {

        try {
            Reservoir.delete("SP_USER_PWD");
            Reservoir.delete("SP_TOKEN");
            Reservoir.delete("SP_USER_INFO");
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppManager.getAppManager().finishAllActivity();
    }
}
