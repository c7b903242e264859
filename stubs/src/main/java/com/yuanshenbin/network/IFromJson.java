// Stand-in for yuanshenbin IRequest (com.yuanshenbin.network): JSON conversion hook.
package com.yuanshenbin.network;

import java.lang.reflect.Type;
import java.util.Map;

public interface IFromJson {
    <T> T onFromJson(String json, Type type);

    String onToJson(Object entity);

    Map<String, Object> onJsonToMap(Object entity);
}
