/*
 * Adds a runtime permission flow for storage, camera and audio on top of BaseActivity.
 * checkPermission returns true when nothing is missing, or below Android 6.0 where runtime grants
 * do not apply. Otherwise it shows an explanatory dialog and returns false. Choosing allow sends
 * the system request, and onRequestPermissionsResult calls onPermissionGranted only if every
 * requested permission was granted. Callers proceed directly on true and wait for that callback on
 * false.
 */
package com.org.weiyilewen.base;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MLVBBaseActivity extends BaseActivity {
    /**
     * Request code that onRequestPermissionsResult uses to pick out the results of this flow.
     */
    protected static final int REQ_PERMISSION_CODE = 0x1000;

    Dialog dialog_live;

    protected boolean checkPermission() {//权限申请
        // A dialog left from an earlier call is closed first, so repeated calls never stack
        // dialogs.
        if (dialog_live != null) {
            dialog_live.dismiss();
            dialog_live = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Only the permissions still missing are requested; with camera already granted, for
            // example, the list holds three entries.
            if (permissions.size() != 0) {
                View dialog_standard = LayoutInflater.from(MLVBBaseActivity.this).inflate(R.layout.dialog_standard, null);
                TextView dialog_title = dialog_standard.findViewById(R.id.dialog_title);
                TextView dialog_content = dialog_standard.findViewById(R.id.dialog_content);
                TextView dialog_cancel = dialog_standard.findViewById(R.id.tv_cancel);
                TextView dialog_done = dialog_standard.findViewById(R.id.tv_sure);
                dialog_title.setText("提示");
                dialog_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app开启直播？此功能需要存储、摄像头及录音权限。");
                dialog_cancel.setText("禁止");
                dialog_done.setText("允许");
                // Context.getColor(int) needs API 23, which the M check above guarantees.
                dialog_done.setTextColor(getColor(R.color.blue_296afc));
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Declining only closes the dialog; no request is made and
                        // onPermissionGranted is not called for this attempt.
                        dialog_live.dismiss();
                    }
                });
                dialog_done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_live.dismiss();
                        // The captured list is used, so exactly the missing permissions are
                        // requested.
                        ActivityCompat.requestPermissions(MLVBBaseActivity.this, permissions.toArray(new String[0]), REQ_PERMISSION_CODE);
                    }
                });
                dialog_live = DialogUtils.initDialog_custom_2(MLVBBaseActivity.this, dialog_standard);
                dialog_live.show();
                return false;
            }
        }
        return true;
    }

    /**
     * Counts granted results within one callback; it is reset after each result so the next
     * request starts at zero.
     */
    protected int mGrantedCount = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQ_PERMISSION_CODE) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    mGrantedCount++;
                }
            }

            // All must be granted: with three requested and two granted, 2 != 3 and a toast is
            // shown instead. Empty results, as when the request is interrupted, also show the
            // toast.
            if (permissions.length > 0 && mGrantedCount == permissions.length) {
                onPermissionGranted();
            } else {
                Toast.makeText(this, getString(R.string.common_please_input_roomid_and_userid), Toast.LENGTH_SHORT).show();
            }

            mGrantedCount = 0;
        }
    }

    protected abstract void onPermissionGranted();
}
