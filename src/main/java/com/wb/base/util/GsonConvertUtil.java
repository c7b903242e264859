/*
 * Routes JSON parsing and serialisation through one shared Gson instance held in a lazily
 * initialised nested class, and each fromJson and toJson overload only delegates to it.
 * parseJsonArrayWithGson instead builds a parameterised List type at runtime and parses with a
 * separate Gson.
 */
package com.wb.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;

public class GsonConvertUtil {
    /**
     * The holder class is initialised on the first call to create(), and JVM class initialisation
     * builds the Gson once, even across threads.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfT) {
        return create().toJson(src, typeOfT);
    }

    /**
     * 把JSON数组形式的字符串转换成List
     */
    public static <T> List<T> parseJsonArrayWithGson(String jsonArrayStr, Class<T> clazz) {
        // For clazz = String.class this is the type List<String>, so the elements come back as
        // that class rather than as generic maps.
        Type type = TypeToken.getParameterized(List.class, clazz).getType();
        return new Gson().fromJson(jsonArrayStr, type);
    }
}
