/*
 * Wraps one shared Gson instance for converting objects to and from JSON. Empty input or a
 * JsonParseException gives null rather than throwing.
 */
package com.elsatro.client.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 转换;空或错误的 JSON 得到 null
 */
public class JsonUtils {

    /**
     * A single Gson instance is shared by all calls; Gson is safe to use from several threads.
     */
    private static final Gson gson = new Gson();

    public static String parseBeantojson(Object bean) {
        return gson.toJson(bean);
    }

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The type must describe the list, for example one built with a Gson TypeToken, for the
     * elements to get their class.
     */
    public static <T> List<T> parseJsonToList(String json, Type type) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
