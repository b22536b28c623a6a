package com.org.weiyilewen.face.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.org.weiyilewen.face.exception.FaceException;
import com.org.weiyilewen.face.model.LivenessVsIdcardResult;

/**
 * Reads the answer of the liveness-against-ID-card check: {"error_code":0,"error_msg":..,
 * "result":{..}}. A non-zero error code, or text that is not such an answer, is a FaceException.
 */
public class PoliceCheckResultParser {

    public LivenessVsIdcardResult parse(String json) throws FaceException {
        JsonObject root;
        try {
            root = JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            throw new FaceException(-1, "unreadable result: " + json);
        }
        int errorCode = root.has("error_code") ? root.get("error_code").getAsInt() : 0;
        if (errorCode != 0) {
            String msg = root.has("error_msg") ? root.get("error_msg").getAsString() : "";
            throw new FaceException(errorCode, msg);
        }
        if (!root.has("result") || !root.get("result").isJsonObject()) {
            return null;
        }
        return new Gson().fromJson(root.get("result"), LivenessVsIdcardResult.class);
    }
}
