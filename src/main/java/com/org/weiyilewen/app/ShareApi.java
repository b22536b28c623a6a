/*
 * The applet host asks apis() for the names this object serves and sends each call to invoke.
 * invoke shows the share sheet and reports success, or reports failure for any other name or a
 * null param.
 */
package com.org.weiyilewen.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.finogeeks.lib.applet.api.BaseApi;
import com.finogeeks.lib.applet.interfaces.ICallback;
import com.org.weiyilewen.module.share.ShareBottomFragment;

import org.json.JSONObject;

/**
 * Applet-process API: "shareToWX" opens the share sheet over the applet page with the page's
 * path, title and description (share type 1).
 */
public class ShareApi extends BaseApi {
    /**
     * Its fragment manager hosts the share sheet.
     */
    private final AppCompatActivity activity;

    public ShareApi(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public String[] apis() {
        return new String[]{"shareToWX"};
    }

    @Override
    public void invoke(String api, JSONObject param, ICallback callback) {
        if ("shareToWX".equals(api) && param != null) {
            ShareBottomFragment.newInstance(new Bundle(), param, 1)
                    .show(activity.getSupportFragmentManager(), "share");
            // Success is reported once the sheet is shown, not when sharing finishes.
            callback.onSuccess(null);
        } else {
            callback.onFail(null);
        }
    }
}
