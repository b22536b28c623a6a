package com.org.weiyilewen.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The install's device id, kept in a file of its own so it outlives a reset of the preferences.
 */
public class GetDeviceId {
    private static final String FILE = "device_id";

    /**
     * Makes a new id and keeps it in the file.
     */
    public static String getDeviceId(Context context) {
        String id = UUID.randomUUID().toString().replace("-", "");
        saveDeviceID(id, context);
        return id;
    }

    /**
     * The id in the file, or "" when there is none.
     */
    public static String readDeviceID(Context context) {
        File file = new File(context.getFilesDir(), FILE);
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = in.read(bytes);
            return n <= 0 ? "" : new String(bytes, 0, n, StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveDeviceID(String id, Context context) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE))) {
            out.write(id.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
