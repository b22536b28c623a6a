package com.org.weiyilewen.face.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.org.weiyilewen.face.model.ConsoleConfig;

import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Holds the face liveness settings: the app's assets file face_console_config.json when it ships
 * one, else ConsoleConfig's own values. Read once per process.
 */
public class ConsoleConfigManager {
    private static final String FILE = "face_console_config.json";
    private static ConsoleConfigManager instance;
    private final ConsoleConfig config;

    private ConsoleConfigManager(Context context) {
        ConsoleConfig read = null;
        try (Reader reader = new InputStreamReader(context.getAssets().open(FILE), "UTF-8")) {
            read = new Gson().fromJson(reader, ConsoleConfig.class);
        } catch (Exception e) {
            // No settings file: the defaults apply.
        }
        config = read != null ? read : new ConsoleConfig();
    }

    public static synchronized ConsoleConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsoleConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    public ConsoleConfig getConfig() {
        return config;
    }
}
