/*
 * Static helpers that wrap Gson to turn JSON strings into objects, lists and maps, and objects or
 * maps back into JSON. Each call builds a fresh Gson instance, so no parser state is shared
 * between calls. Most methods catch any exception, print its stack trace and return a fallback
 * instead: null for parseObject, the empty list created up front for the list parsers, and "" for
 * toJson. parseToArrayList and toJsonString have no catch, so their exceptions reach the caller.
 */
package function.utils.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    /**
     * A private constructor keeps the class usable only through its static methods.
     */
    private GsonUtils(){}

    public static <T> T parseObject(String jsonString, Type type) {
        // Stays null when Gson throws, so callers get null on malformed input.
        T baseBean = null;
        try {
            Gson gson = new Gson();
            baseBean = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }

    public static <T> T parseObject(String jsonString, Class<T> cls) {
        T baseBean = null;
        try {
            Gson gson = new Gson();
            baseBean = gson.fromJson(jsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }

    public static <T> List<T> parseList(String jsonString, Class<T> cls) {
        // Returned unchanged if parsing throws, so a failure yields an empty list rather than an
        // exception.
        List<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // With a class, getParameterized builds the full element type, e.g. List<User>, so
            // each element becomes a User; with null, T is erased, and elements are not converted
            // to any specific class.
            Type type = cls != null ? TypeToken.getParameterized(List.class, cls).getType()
                    : new TypeToken<List<T>>() {
            }.getType();
            list = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> ArrayList<T> parseToArrayList(String json, Class<T> cls) {
        // Parses the JSON in two passes: first into a list of JsonObject, then each element
        // separately into cls. Every element must be a JSON object, and with no try block any
        // parse error is thrown to the caller.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, cls));
        }
        return arrayList;
    }


    public static List<String> parseStringList(String jsonString) {
        List<String> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            list = gson.fromJson(jsonString, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public static List<Map<String, Object>> parseListMap(String json) {
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            list = gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String toJson(Map<String, Object> map) {
        // Returned as "" if serialization throws.
        String jsonString = "";
        try {
            Gson gson = new Gson();
            jsonString = gson.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * 将对象转换成json格式
     *
     * @param object
     * @return String
     */
    public static String toJson(Object object) {
        String jsonString = "";
        try {
            Gson gson = new Gson();
            jsonString = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }


    public static String toJsonString(Object json) {
        // Pretty printing gives indented, multi-line output, unlike the compact output of toJson;
        // nothing is caught here.
        GsonBuilder builder = new GsonBuilder();
        // Pretty print
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        return gson.toJson(json);
    }

}
