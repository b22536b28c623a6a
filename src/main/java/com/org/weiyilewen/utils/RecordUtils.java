/*
 * Drives the NativeNui speech SDK. The constructor starts a background HandlerThread and creates
 * the native instance. doInit checks microphone permission, creates a 16 kHz mono 16-bit
 * AudioRecord, copies SDK assets, and initializes NUI with JSON built from an auth ticket and
 * fixed settings, reporting results through the passed callback. startDialog posts parameter setup
 * and dialog start onto the background thread, and stop ends the dialog. A successful doInit is
 * the precondition for the others.
 */
package com.org.weiyilewen.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.NativeNui;
import com.blankj.utilcode.util.FileUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class RecordUtils {
    NativeNui nui_instance;
    /**
     * Becomes true only when initialize returns 0; after that, doInit returns immediately.
     */
    private boolean mInit = false;
    /**
     * Starts false and nothing in this class changes it, so genParams leaves out the
     * voice-detection keys.
     */
    private final AtomicBoolean vadMode = new AtomicBoolean(false);
    public static final int SAMPLE_RATE = 16000;
    /**
     * 640 bytes is 320 16-bit samples, or 20 ms at 16 kHz. The recorder buffer of 4 × 640 = 2560
     * bytes therefore holds 80 ms.
     */
    static final int WAVE_FRAM_SIZE = 640;

    /**
     * startDialog posts its work to this thread's looper, so native setup runs off the caller's
     * thread.
     */
    private HandlerThread mHanderThread = new HandlerThread("process_thread");
    private Handler mHandler;
    public AudioRecord mAudioRecorder;

    public RecordUtils() {
        mHanderThread.start();
        mHandler = new Handler(mHanderThread.getLooper());
        nui_instance = new NativeNui();
    }

    /**
     * Returns false only when the permission is missing or the asset copy fails. It returns true
     * after initialize even when initialize gives a nonzero code, so true does not by itself mean
     * mInit was set.
     */
    public boolean doInit(Activity activity, INativeNuiCallback callback) {
        if (mInit) {
            return true;
        }
        String modelDir = CommonUtils.getModelPath(activity);
        System.out.println("use workspace " + modelDir);
        // The debug directory name carries the current time, so each call creates a new one.
        String debugPath = activity.getExternalCacheDir().getAbsolutePath()+"/debug_"+System.currentTimeMillis();
        FileUtils.createOrExistsDir(debugPath);


        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager
                .PERMISSION_GRANTED) {
            return false;
        }

        // Releases any recorder left by an earlier call that did not reach a successful
        // initialize, so only one is held.
        if (mAudioRecorder != null) {
            mAudioRecorder.release();
        }
        mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 4 * WAVE_FRAM_SIZE);
        int ret = -1;
        // The asset copy must succeed before initialize; on failure the new recorder is released
        // and false is returned.
        boolean copyAssets = CommonUtils.copyAssetsData(activity);
        if (!copyAssets) {
            System.out.println("copy assets failed");
            mAudioRecorder.release();
            return false;
        } else {
            System.out.println("copy assets data done");
        }
        String initParam = genInitParams(modelDir, debugPath);
        ret = nui_instance.initialize(callback, initParam, Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        System.out.println("result = " + ret);
        if (ret == 0) {
            mInit = true;
        } else {
            // The error code is turned into a message by Utils, and the result is not used here.
            Utils.getMsgWithErrorCode(ret, "init");
        }
        return true;
    }
    /**
     * Adds device id, gateway address, workspace, sample rate, opus format, debug path and service
     * mode to the ticket object. The sample rate is written as the string "16000" to match
     * SAMPLE_RATE. A missing token is only printed, and initialization still goes ahead with the
     * rest.
     */
    private String genInitParams(String workpath, String debugPath) {
        String str = "";
        try {
            JSONObject object = Auth.getTicket(Auth.GetTicketMethod.GET_ACCESS_FROM_SERVER_FOR_MIXED_FEATURES);
            if (!object.containsKey("token")) {
                System.out.println("Cannot get token!!!");
            }
            object.put("device_id", Utils.getDeviceId());
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            object.put("workspace", workpath);
            object.put("sample_rate", "16000");
            object.put("format", "opus");
            object.put("debug_path", debugPath);
            object.put("service_mode", "4");

            str = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("InsideUserContext:" + str);
        return str;
    }
    public void startDialog(Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The mode is fixed to TYPE_P2T whatever vadMode holds, and parameters are set
                // again before every dialog start.
                Constants.VadMode mode = Constants.VadMode.TYPE_P2T;
                vadMode.get();
                nui_instance.setParams(genParams());
                int ret = nui_instance.startDialog(mode, genDialogParams());
                System.out.println("start done with " + ret);
            }
        });
    }

    /**
     * An empty JSONObject, so this returns "{}".
     */
    private String genDialogParams() {
        String params = "";
        try {
            JSONObject dialog_param = new JSONObject();
            params = dialog_param.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("dialog params: " + params);
        return params;
    }
    /**
     * Intermediate results are always requested. The voice-detection keys (10000 ms maximum
     * leading silence, 800 ms trailing silence) are added only when vadMode is true.
     */
    private String genParams() {
        String params = "";
        try {
            JSONObject nls_config = new JSONObject();
            nls_config.put("enable_intermediate_result", true);
            if (vadMode.get()) {
                nls_config.put("enable_voice_detection", true);
                nls_config.put("max_start_silence", 10000);
                nls_config.put("max_end_silence", 800);
            }
            JSONObject object = new JSONObject();
            object.put("nls_config", nls_config);
            object.put("service_type", 0);
            params = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
    public void stop() {
        // Runs on the caller's thread rather than being posted, so it can run before a startDialog
        // task still waiting on the handler.
        nui_instance.stopDialog();
    }
}
