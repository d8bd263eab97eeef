/*
 * Wraps the factory server's common reply envelope and converts its raw JSON data on demand with
 * one shared Gson instance.
 */
package com.welterel.production.mvp.modle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

/**
 * 工厂服务器的统一应答 {"ok": bool, "errmsg": String, "data": any}
 */
public class Result {
    private static final Gson GSON = new Gson();

    private boolean ok;
    private String errmsg;
    private JsonElement data;

    public boolean isOk() {
        return ok;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * data 缺失或为 JSON null 时返回 null
     */
    public JsonElement getData() {
        return data == null || data.isJsonNull() ? null : data;
    }

    /**
     * Both typed getters return null when data is absent or JSON null; otherwise Gson converts it,
     * for example a string element into a String for the file server address.
     */
    public <T> T getData(Class<T> classOfT) {
        JsonElement element = getData();
        return element == null ? null : GSON.fromJson(element, classOfT);
    }

    public <T> T getData(TypeToken<T> typeToken) {
        JsonElement element = getData();
        return element == null ? null : GSON.<T>fromJson(element, typeToken.getType());
    }
}
