package com.org.weiyilewen.module.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * H5 form that the user fills in (a project questionnaire, the second step of a case). Extras:
 * "url", "title". The page's file inputs open the picture picker
 * (PictureSelectorUtils.selectPicture_web), whose result comes back here under
 * FILE_CHOOSER_RESULT_CODE and is handed to the page.
 */
public class EditWebViewActivity extends WebViewActivity {
    public static final int FILE_CHOOSER_RESULT_CODE = 10000;

    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected int getCacheMode() {
        return WebSettings.LOAD_NO_CACHE;
    }

    @Override
    protected boolean pickFiles(ValueCallback<Uri[]> callback) {
        // A chooser still open is answered empty, as the WebView requires one answer each.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        PictureSelectorUtils.selectPicture_web();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILE_CHOOSER_RESULT_CODE || filePathCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
            List<Uri> uris = new ArrayList<>();
            for (LocalMedia media : medias) {
                String path = media.getAvailablePath();
                if (path != null) {
                    uris.add(PictureMimeType.isContent(path) ? Uri.parse(path) : Uri.fromFile(new File(path)));
                }
            }
            result = uris.toArray(new Uri[0]);
        }
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
    }

    @Override
    protected void onDestroy() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        super.onDestroy();
    }
}
