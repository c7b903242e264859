package function.utils;

import function.utils.json.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * org.json 取值与 Gson 转对象
 */
public class JSONUtils {

    /**
     * Null when json is null or does not fit cls.
     */
    public static <T> T getObject(JSONObject json, Class<T> cls) {
        return json == null ? null : GsonUtils.parseObject(json.toString(), cls);
    }

    /**
     * Never null: a null or unparsable array gives an empty list.
     */
    public static <T> ArrayList<T> getObjectList(JSONArray array, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        if (array != null) {
            List<T> parsed = GsonUtils.parseList(array.toString(), cls);
            if (parsed != null) {
                list.addAll(parsed);
            }
        }
        return list;
    }

    /**
     * Numeric strings such as "200" are read as numbers; anything else gives def.
     */
    public static int getInt(JSONObject json, String key, int def) {
        return json == null ? def : json.optInt(key, def);
    }

    /**
     * A missing key or a JSON null gives "".
     */
    public static String getString(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    /**
     * def is returned when the value is missing or is not an object (an array, a string, null).
     */
    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject def) {
        Object value = json == null ? null : json.opt(key);
        return value instanceof JSONObject ? (JSONObject) value : def;
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray def) {
        Object value = json == null ? null : json.opt(key);
        return value instanceof JSONArray ? (JSONArray) value : def;
    }
}
