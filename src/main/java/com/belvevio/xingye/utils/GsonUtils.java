/*
 * Static wrappers over one shared Gson instance. parseJsonArray builds the runtime type List<cls>
 * with TypeToken, so Gson fills the list with cls objects rather than generic maps.
 */
package com.belvevio.xingye.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * json 解析
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T parseJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> parseJsonArray(String json, Class<T> cls) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
