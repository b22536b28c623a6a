/*
 * Keeps one shared Gson instance and offers static fromJson and toJson wrappers around it, so
 * every parse in the http layer uses the same settings. The instance is built the first time
 * create() touches GsonHolder, because the JVM initialises a nested class only on first use.
 */
package com.org.weiyilewen.http.related;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Gson解析工具
 */
public class Convert {

    private static Gson create() {
        return Convert.GsonHolder.gson;
    }

    public static <T> T fromJson(final String json, final Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(final String json, final Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(final Reader json, final Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(final Object src) {
        return create().toJson(src);
    }

    public static String toJson(final Object src, final Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    private static class GsonHolder {
        /**
         * Lenient mode accepts loosely formed JSON such as unquoted names or single-quoted
         * strings. Pretty printing makes toJson output indented and multi-line, including the data
         * strings that JsonConvert hands to dialogs.
         */
        private static Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .setLenient()
                .create();
    }

}
