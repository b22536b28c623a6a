package com.org.weiyilewen.app;

import android.os.Environment;

import java.io.File;

/**
 * The app's own folders. Read after App.onCreate has set App.mContext.
 */
public class FileConfig {
    public static final File URL_CACHE = App.mContext.getCacheDir();
    public static final File URL_FILE = App.mContext.getFilesDir();
    /**
     * Falls back to the internal cache when there is no external storage.
     */
    public static final File URL_EXTERNAL_CACHE = App.mContext.getExternalCacheDir() != null
            ? App.mContext.getExternalCacheDir() : URL_CACHE;
    public static final File URL_EXTERNAL_FILE = App.mContext.getExternalFilesDir(null) != null
            ? App.mContext.getExternalFilesDir(null) : URL_FILE;

    public static final String URL_CACHE_S = URL_CACHE.getAbsolutePath();
    public static final String URL_FILE_S = URL_FILE.getAbsolutePath();
    public static final String URL_EXTERNAL_CACHE_S = URL_EXTERNAL_CACHE.getAbsolutePath();
    public static final String URL_EXTERNAL_FILE_S = URL_EXTERNAL_FILE.getAbsolutePath();

    /**
     * Folder the update package is downloaded into.
     */
    public static final String APK_DOWNLOAD_URL = new File(URL_EXTERNAL_FILE, Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
}
