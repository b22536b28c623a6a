/*
 * Stand-in for the Aliyun NUI speech SDK (not the vendor's code). There is no speech recognition
 * here: the text of a dialog is what the run gives as its input.
 *
 * Input: the system property "stub.nui.file" names a UTF-8 text file; its content is the text
 * recognised in each dialog. initialize(callback, params, ..) needs params to be JSON whose
 * "workspace" folder exists (CommonUtils.copyAssetsData makes it), else it returns
 * ERROR_WORKSPACE. startDialog opens the audio (onNuiAudioStateChanged(STATE_OPEN)); stopDialog
 * pauses it (STATE_PAUSE) and then answers EVENT_ASR_RESULT with {"payload":{"result":<text>}}.
 * Without the property, or with an unreadable file, stopDialog answers EVENT_ASR_ERROR with
 * ERROR_NO_INPUT and {"error": <why>}. startDialog before initialize, or stopDialog with no
 * dialog open, return ERROR_STATE and call nothing back. Answers come on the caller's thread.
 */
package com.alibaba.idst.nui;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class NativeNui {
    public static final String INPUT_PROPERTY = "stub.nui.file";
    public static final int SUCCESS = 0;
    public static final int ERROR_WORKSPACE = 240001;
    public static final int ERROR_STATE = 240002;
    public static final int ERROR_NO_INPUT = 240003;

    private INativeNuiCallback callback;
    private boolean dialogOpen;

    public synchronized int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        try {
            String workspace = new JSONObject(parameters).optString("workspace");
            if (workspace.isEmpty() || !new File(workspace).isDirectory()) {
                return ERROR_WORKSPACE;
            }
        } catch (JSONException | NullPointerException e) {
            return ERROR_WORKSPACE;
        }
        this.callback = callback;
        return SUCCESS;
    }

    /**
     * The stand-in has no recogniser settings to change; it accepts them.
     */
    public synchronized int setParams(String params) {
        return callback == null ? ERROR_STATE : SUCCESS;
    }

    public int startDialog(Constants.VadMode vadMode, String dialogParams) {
        INativeNuiCallback cb;
        synchronized (this) {
            if (callback == null || dialogOpen) {
                return ERROR_STATE;
            }
            dialogOpen = true;
            cb = callback;
        }
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        return SUCCESS;
    }

    public int stopDialog() {
        INativeNuiCallback cb;
        synchronized (this) {
            if (!dialogOpen) {
                return ERROR_STATE;
            }
            dialogOpen = false;
            cb = callback;
        }
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
        Constants.NuiEvent event;
        int code;
        JSONObject answer = new JSONObject();
        try {
            String path = System.getProperty(INPUT_PROPERTY);
            if (path == null || path.isEmpty()) {
                throw new IllegalStateException("system property " + INPUT_PROPERTY + " is not set");
            }
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
            answer.put("payload", new JSONObject().put("result", text));
            event = Constants.NuiEvent.EVENT_ASR_RESULT;
            code = SUCCESS;
        } catch (Exception e) {
            try {
                answer.put("error", String.valueOf(e.getMessage()));
            } catch (JSONException ignored) {
            }
            event = Constants.NuiEvent.EVENT_ASR_ERROR;
            code = ERROR_NO_INPUT;
        }
        cb.onNuiEventCallback(event, code, 0, null, new AsrResult(answer.toString()));
        return SUCCESS;
    }
}
