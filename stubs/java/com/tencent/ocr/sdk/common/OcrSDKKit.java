/*
 * Stand-in for the Tencent Cloud OCR SDK (not the vendor's code). There is no camera scan and no
 * cloud recognition here: a scan answers with what the run gives as its input.
 *
 * Input: the system property "stub.ocr.file" names a JSON file with one object per OcrType name,
 * for example
 *   {"BankCardOCR": {"cardNo": "6222..."},
 *    "IDCardOCR_FRONT": {"name": "...", "idNum": "...", "image": "/path/front.png"}}
 * The fields of the section fill the requested entity class by name; "image", if given, names an
 * image file whose bytes are handed back as Base64 beside the entity. A section with "errorCode"
 * (and "message") makes the scan fail with them. A missing property, an unreadable file or a
 * missing section makes the scan fail too ("OcrSdk.NoInput"). The answer is posted to the main
 * thread, as it arrives there after the vendor's scan screen closes.
 */
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class OcrSDKKit {
    public static final String INPUT_PROPERTY = "stub.ocr.file";

    private static final OcrSDKKit INSTANCE = new OcrSDKKit();

    private OcrSDKKit() {
    }

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing to set up: the stand-in signs in to no cloud service.
     */
    public void initWithConfig(Context context, OcrSDKConfig config) {
    }

    public <T> void startProcessOcrResultEntity(Activity activity, OcrType type, Object customConfigUi,
                                                Class<T> entityClass, ISdkOcrEntityResultListener<T> listener) {
        String requestId = UUID.randomUUID().toString();
        T entity = null;
        String image = null;
        String errorCode;
        String message;
        try {
            String path = System.getProperty(INPUT_PROPERTY);
            if (path == null || path.isEmpty()) {
                throw new IllegalStateException("no OCR input: system property " + INPUT_PROPERTY + " is not set");
            }
            JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(new File(path).toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement section = all.get(type.name());
            if (section == null || !section.isJsonObject()) {
                throw new IllegalStateException("the OCR input " + path + " has nothing for " + type.name());
            }
            JsonObject fields = section.getAsJsonObject();
            if (fields.has("errorCode")) {
                errorCode = fields.get("errorCode").getAsString();
                message = fields.has("message") ? fields.get("message").getAsString() : "";
            } else {
                if (fields.has("image")) {
                    byte[] bytes = Files.readAllBytes(new File(fields.get("image").getAsString()).toPath());
                    image = Base64.encodeToString(bytes, Base64.NO_WRAP);
                }
                entity = new Gson().fromJson(fields, entityClass);
                errorCode = null;
                message = null;
            }
        } catch (Exception e) {
            errorCode = "OcrSdk.NoInput";
            message = e.getMessage();
        }
        final T result = entity;
        final String imageBase64 = image;
        final String failCode = errorCode;
        final String failMessage = message;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failCode == null) {
                    listener.onProcessSucceed(result, imageBase64);
                } else {
                    listener.onProcessFailed(failCode, failMessage, requestId);
                }
            }
        });
    }
}
