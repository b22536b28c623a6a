package com.org.weiyilewen.utils;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.org.weiyilewen.app.FileConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Files: saving decoded images, recompressing pictures, folder sizes, downloads.
 */
public class FileUtil {
    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    /**
     * Writes base64 image data (with or without a "data:...;base64," prefix) to path.
     */
    public static File saveBase64ToFile(String base64, String path) {
        File file = new File(path);
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(data, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * The picture recompressed as JPEG at quality (0-100) into the cache folder, named after
     * realPath. The original file is returned when it cannot be decoded.
     */
    public static File compressImageQuality(File file, int quality, String realPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return file;
        }
        File out = new File(FileConfig.URL_EXTERNAL_CACHE, "compress_" + new File(realPath).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (Exception e) {
            e.printStackTrace();
            return file;
        }
        return out;
    }

    public static double getFileLenght(File file) {
        return file.length();
    }

    /**
     * The total size of the files and folders at paths, in bytes, KB, MB or GB by sizeType
     * (SIZETYPE_*). Missing paths count 0.
     */
    public static double getFileOrFilesSize(int sizeType, String... paths) {
        long total = 0;
        for (String path : paths) {
            if (path != null) {
                total += size(new File(path));
            }
        }
        switch (sizeType) {
            case SIZETYPE_KB:
                return total / 1024d;
            case SIZETYPE_MB:
                return total / 1048576d;
            case SIZETYPE_GB:
                return total / 1073741824d;
            default:
                return total;
        }
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static boolean deleteFile(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Downloads url into dir/fileName through the system download manager; returns its id, whose
     * completion the system broadcasts.
     */
    public static long downLoadFile(Context context, String url, String dir, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(new File(dir, fileName)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }

    /**
     * Saves the picture to the phone's Pictures album and says so.
     */
    public static void saveBitmapToGallery(Bitmap bitmap, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            ToastUtils.show("保存失败");
            return;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            ToastUtils.show("已保存到相册");
        } catch (Exception e) {
            ToastUtils.show("保存失败");
        }
    }
}
