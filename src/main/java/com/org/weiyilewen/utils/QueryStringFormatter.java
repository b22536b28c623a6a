/*
 * Fills ${...} placeholders in query strings. handleUrl splits on '&' and replaces known
 * placeholders in each key=value pair with values read from the shared-preferences store. It keeps
 * pairs with unknown placeholders unchanged, then appends the segments without '{' and rejoins
 * everything with '&'. Because placeholder pairs come first, order can change: "a=1&b=${token}"
 * becomes "b=<token>&a=1". formatQueryString instead turns each ${name} in a template into
 * name=value taken from a map.
 */
package com.org.weiyilewen.utils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryStringFormatter {
    public static String handleUrl(String url) {
        StringBuffer sb01 = new StringBuffer();
        StringBuffer sb02 = new StringBuffer();

        // A null or empty input returns "".
        if (url == null || url.equals("")) {
            return "";
        }
        // Splitting is done on the raw string, so any text before the first '&' is treated as one
        // segment, path included.
        String[] query = url.split("&");
        for (int i = 0; i < query.length; i++) {
            // A segment containing '{' but no '=' matches neither this loop nor the later one, so
            // it is dropped from the result.
            if (query[i].contains("{") && query[i].contains("=")) {
                String[] kv = query[i].split("=", 2);
                String v1 = kv[1];
                // When a value holds both ${userId} and ${phone}, the userId result is not
                // appended on its own. The phone branch below fills phone into that same string
                // and appends a single pair with both values.
                if (kv[1].contains("${userId}")) {
                    v1 = kv[1].replace("${userId}", String.valueOf(com.blankj.utilcode.util.SPUtils.getInstance().getLong("user_id")));
                    if (!v1.contains("${phone}")) {
                        sb02.append(kv[0] + "=" + v1 + "&");
                    }
                }
                if (v1.contains("${phone}")) {
                    String v22 = v1.replace("${phone}", com.blankj.utilcode.util.SPUtils.getInstance().getString("user_phone"));
                    sb02.append(kv[0] + "=" + v22 + "&");
                }
                // The remaining placeholders are each substituted into the original value
                // independently. A value holding two of them, such as ${token} and ${orgId},
                // yields two separate pairs, each with only one placeholder filled.
                if (kv[1].contains("${token}")) {
                    String v2 = kv[1].replace("${token}", com.blankj.utilcode.util.SPUtils.getInstance().getString("token"));
                    sb02.append(kv[0] + "=" + v2 + "&");
                }
                if (kv[1].contains("${access_token}")) {
                    // ${access_token} is filled from the same stored "token" value as ${token}.
                    String v3 = kv[1].replace("${access_token}", com.blankj.utilcode.util.SPUtils.getInstance().getString("token"));
                    sb02.append(kv[0] + "=" + v3 + "&");
                }
                if (kv[1].contains("${maId}")) {
                    String v4 = kv[1].replace("${maId}", String.valueOf(com.blankj.utilcode.util.SPUtils.getInstance().getLong("ma_id")));
                    sb02.append(kv[0] + "=" + v4 + "&");
                }
                if (kv[1].contains("${userType}")) {
                    String v5 = kv[1].replace("${userType}", String.valueOf(com.blankj.utilcode.util.SPUtils.getInstance().getInt("user_type")));
                    sb02.append(kv[0] + "=" + v5 + "&");
                }
                if (kv[1].contains("${orgId}")) {
                    String v6 = kv[1].replace("${orgId}", String.valueOf(com.blankj.utilcode.util.SPUtils.getInstance().getLong("org_id")));
                    sb02.append(kv[0] + "=" + v6 + "&");
                }

                // A pair whose braces match none of the known placeholders is kept exactly as
                // written.
                if (!kv[1].contains("${userId}") && !kv[1].contains("${phone}") && !kv[1].contains("${token}") && !kv[1].contains("${access_token}") && !kv[1].contains("${maId}") && !kv[1].contains("${userType}") && !kv[1].contains("${orgId}")) {
                    sb02.append(query[i] + "&");
                }
            }
        }
        // Second pass: plain segments are appended after all placeholder pairs.
        for (int i = 0; i < query.length; i++) {
            if (!query[i].contains("{")) {
                sb02.append(query[i] + "&");
            }
        }


        // Removes the single trailing '&' left by the loops.
        String s = sb02.length() > 0 ? sb02.substring(0, sb02.length() - 1) : "";

        String res = sb01.toString() + s;

        System.out.println(res+"获取ui周");


        return res;
    }


    /**
     * Each ${word} match is replaced by "word=value&", and a placeholder whose value is null or
     * empty disappears entirely. Literal text between matches is copied unchanged, so the template
     * "?${a}${b}" with a="1" and b absent becomes "?a=1". A template such as "x=${a}" gives
     * "x=a=1". context must be non-null.
     */
    public static String formatQueryString(String template, Map<String, String> context) {
        StringBuilder result = new StringBuilder();
        Pattern pattern = Pattern.compile("\\$\\{(\\w+)}");
        Matcher matcher = pattern.matcher(template);

        int lastEnd = 0;
        while (matcher.find()) {
            result.append(template, lastEnd, matcher.start());

            String key = matcher.group(1);
            String value = context.get(key);
            if (value != null && !value.isEmpty()) {
                result.append(key).append("=").append(value);
                result.append("&");
            }

            lastEnd = matcher.end();
        }

        result.append(template.substring(lastEnd));

        // Remove trailing '&' if it exists
        if (result.length() > 0 && result.charAt(result.length() - 1) == '&') {
            result.setLength(result.length() - 1);
        }
        return result.toString();
    }

}
