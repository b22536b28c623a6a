/*
 * Wraps a single shared Gson instance for converting between JSON and beans, lists, and maps. The
 * generic methods build their target Type with TypeToken because a bare Class loses its element
 * type to erasure. Without that Type, Gson would fill lists and maps with its own generic tree
 * objects.
 */
package com.org.weiyilewen.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.org.weiyilewen.module.department.databean.DepartListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    /**
     * Created once in the static block and reused by every method except fromJsonList. Gson
     * instances are thread-safe.
     */
    private static final Gson gson;

    static {
        gson = new Gson();
    }

    public static Gson getGson() {
        return gson;
    }

    // 转成json
    public static String toJson(Object object) {
        return gson.toJson(object);
    }


    // 转成bean
    public static <T> T fromJson(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    public static <T> List<T> jsonToList(String gsonString, Class<T> cls) {
        // Builds List<cls> at runtime; for example, cls = DepartListBean yields a
        // List<DepartListBean> with typed elements.
        Type type = TypeToken.getParameterized(List.class, cls).getType();
        return gson.fromJson(gsonString, type);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // The top-level JSON must be an array; otherwise getAsJsonArray throws
        // IllegalStateException. Each element is then converted on its own.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        Gson gson = new Gson();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }

    public static <T> List<Map<String, T>> toListMap(String json, Class<T> cls) {
        // Nests the parameterized Map type inside List; for example, cls = String gives
        // List<Map<String, String>>.
        Type type = TypeToken.getParameterized(List.class,
                TypeToken.getParameterized(Map.class, String.class, cls).getType()).getType();
        return gson.fromJson(json, type);
    }

    public static <T> Map<String, T> toMap(String json, Class<T> cls) {
        Type type = TypeToken.getParameterized(Map.class, String.class, cls).getType();
        return gson.fromJson(json, type);
    }

    public static  Map<String, ArrayList<DepartListBean>> toMapArray(String json, Class<DepartListBean> cls) {
        // The target type is fixed to Map<String, ArrayList<DepartListBean>> through an anonymous
        // TypeToken subclass, whatever cls is passed.
        Type type = new TypeToken<Map<String, ArrayList<DepartListBean>>>(){}.getType();
        return gson.fromJson(json, type);
    }
}
