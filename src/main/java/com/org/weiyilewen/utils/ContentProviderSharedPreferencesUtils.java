/*
 * Reads typed preference values from a ContentProvider at a fixed authority. Each getter passes
 * the key and a type name to queryValue, which builds a URI of the form prefs/key/type, queries
 * it, and returns the first row's "value" column as a String, or null when nothing comes back. The
 * numeric and boolean getters then parse that string and fall back to 0 or false. A stored 0 or
 * false therefore looks the same as a missing key.
 */
package com.org.weiyilewen.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ContentProviderSharedPreferencesUtils {
    private static final String AUTHORITY = "com.org.weiyilewen.provider.sharedprefsprovider";
    /**
     * Base URI for all lookups; the key and the type are added as two extra path segments.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/prefs/");

    /**
     * 获取String 类型的SharedPreferences
     */
    public static String getString(Context context, String key) {
        // Returns null, not an empty string, when the provider returns no row.
        return queryValue(context, key, "string");
    }

    public static int getInt(Context context, String key) {
        String result = null;
        result = queryValue(context, key, "int");
        if (result != null) {
            // Integer.parseInt throws NumberFormatException if the stored text is not a decimal
            // int, for example "4.5" or "".
            return Integer.parseInt(result);
        } else {
            return 0;
        }
    }

    public static long getLong(Context context, String key) {
        String result = null;
        result = queryValue(context, key, "long");
        if(result!=null){
            // A value outside the long range, or any non-numeric text, throws
            // NumberFormatException; no row gives 0.
            return Long.parseLong(result);
        }else {
            return 0;
        }

    }

    public static boolean getBoolean(Context context, String key) {
        String result = null;
        result = queryValue(context, key, "boolean");
        if(result!=null){
            // Boolean.parseBoolean returns true only for "true", in any letter case; every other
            // string gives false.
            return Boolean.parseBoolean(result);
        }else {
            return false;
        }

    }

    /**
     * 从ContentProvider获取数据
     */
    private static String queryValue(Context context, String key, String type) {
        String result = null;
        // Uri.Builder.appendPath encodes each segment. For example, key "token" with type "string"
        // becomes .../prefs/token/string.
        Uri uri = CONTENT_URI.buildUpon().appendPath(key).appendPath(type).build();
        // ContentResolver.query can return null, for example when no provider is registered for
        // the authority; that case falls through and returns null.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row is read; any other rows are ignored.
            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex("value"));
            }
            cursor.close();
        }
        return result;
    }
}
