/*
 * Connects the network library's JSON hooks to JsonUtils. Parsing passes straight through, but
 * serialising reshapes the output. onToJson serialises an entity and returns only its "data"
 * object when that key holds a non-null value. Otherwise it returns the whole object with any
 * "header" key removed. onJsonToMap parses that reshaped string into a HashMap, so maps never
 * contain the wrapper keys.
 */
package com.wb.base.network;

import com.yuanshenbin.basic.util.JsonUtils;
import com.yuanshenbin.network.IFromJson;

import function.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FromJsonImpl implements IFromJson {
    @Override
    public <T> T onFromJson(String json, Type type) {
        return JsonUtils.object(json, type);
    }

    @Override
    public String onToJson(Object entity) {
        String res = JsonUtils.string(entity);
        // This stays "{}" when serialisation gives an empty string, when the text does not parse
        // as an object, or when "data" is not an object. So callers get "{}" rather than null or
        // an exception.
        JSONObject jsonobject = new JSONObject();
        try {
            if(StringUtils.isNotEmpty(res)) {
                JSONObject resBack = new JSONObject(res);
                // For example, {"header":{},"data":{"a":1}} yields {"a":1}, and
                // {"header":{},"a":1} also yields {"a":1}.
                if (!resBack.isNull("data")) {
                    jsonobject = resBack.getJSONObject("data");
                }else{
                    if(!resBack.isNull("header")){
                        resBack.remove("header");
                    }
                    jsonobject = resBack;
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonobject.toString();
    }

    @Override
    public Map<String, Object> onJsonToMap(Object entity) {
        return JsonUtils.object(onToJson(entity), HashMap.class);
    }


}
