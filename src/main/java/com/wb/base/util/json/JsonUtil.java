package com.wb.base.util.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class JsonUtil {

    /**
     * Captures a generic type, e.g. new JsonUtil.TypeToken<List<Bean>>(){}.getType() gives
     * List<Bean>. Only an anonymous subclass carries the type argument.
     */
    public static abstract class TypeToken<T> {
        public Type getType() {
            return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
    }
}
