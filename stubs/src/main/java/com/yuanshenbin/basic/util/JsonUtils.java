// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): Gson helpers.
package com.yuanshenbin.basic.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T object(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String string(Object object) {
        return GSON.toJson(object);
    }
}
