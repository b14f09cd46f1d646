/*
 * Gson wrappers that return null instead of throwing. toJson falls back to toString when the
 * default Gson fails.
 */
package com.valrinor.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonTools {

    /**
     * json to obj
     */
    public static <T> T toObj(String json, Type type) {
        T t;
        try {
            // Any parse error, including a type mismatch, gives null, so a null result can mean
            // bad input or a JSON null.
            t = new Gson().fromJson(json, type);
        } catch (Exception e) {
            t = null;
        }
        return t;
    }

    /**
     * obj to string
     */
    public static String toJson(Object obj) {
        String json;
        try {
            json = new Gson().toJson(obj);
        } catch (Exception e) {
            json = toString(obj);
        }
        return json;
    }

    /**
     * obj to string
     */
    public static String toString(Object obj) {
        // Unlike the default Gson in toJson, this one writes fields whose value is null as
        // explicit null entries.
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        Gson mGson = builder.create();
        String json;
        try {
            json = mGson.toJson(obj);
        } catch (Exception e) {
            json = null;
        }
        return json;
    }
}
