/*
 * Installs an APK from a given file path by opening the system package installer, while holding
 * the calling activity only through a weak reference. installApkO is the entry point. On Android
 * 8.0 and later, if the app may already request package installs, or on any older version, it goes
 * straight to installApk. Otherwise permissionApk asks through AndPermission. If the user picks OK
 * in the rationale dialog, or the request is denied, control goes to skipToSetting, which hands
 * off to the caller's ApkInstallInterface. Cancel in that dialog still calls installApk.
 */
package com.org.weiyilewen.utils.apk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;
import java.lang.ref.WeakReference;

public class ApkInstallUtils {


    public final static int INSTALL_APK_REQUEST_CODE = 10086;
    /**
     * Weak, so this helper does not keep the activity alive. get() can return null after
     * collection, which is why each method checks it again before use.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Path of the APK. It is only turned into a File when installing or requesting permission, and
     * whether the file exists is not checked here.
     */
    private String filePath;
    /**
     * Called by skipToSetting and not null-checked there, so a null callback throws at that point.
     */
    private ApkInstallInterface apkInstallInterface;


    public ApkInstallUtils(Activity activity, ApkInstallInterface apkInstallInterface, String filePath) {
        this.filePath = filePath;
        this.activityWeakReference = new WeakReference<>(activity);
        this.apkInstallInterface = apkInstallInterface;
    }

    /**
     * 安装Apk，具备最佳兼容版本
     */
    public void installApkO() {
        // The null test on get() also covers an activity that has already been collected.
        if (activityWeakReference == null || activityWeakReference.get() == null) {
            ToastUtils.show(R.string.install_fail);
            return;
        }

        // canRequestPackageInstalls exists only from API 26 (O), so the check is gated by version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 先判断手机是否有安装未知来源应用的权限
            if (activityWeakReference.get().getPackageManager().canRequestPackageInstalls()) {
                Log.i("installApk", "8.0手机已经拥有安装未知来源应用的权限，直接安装！");
                installApk();
            } else {
                // No grant yet, so the request goes through AndPermission and its callbacks below.
                permissionApk();
            }
        } else {
            // Before O there is no per-app install grant to check, so the installer is opened
            // directly.
            installApk();
        }
    }



    /**
     * 安装Apk
     */
    private void installApk() {
        if (activityWeakReference == null || activityWeakReference.get() == null) {
            ToastUtils.show(R.string.install_fail);
            return;
        }
        // ACTION_VIEW with the APK MIME type set below is what routes the intent to the package
        // installer.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        File file = new File(filePath);
        Log.i("installApk", "安装路径==" + filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本大于等于7.0
            Uri contentUri = FileProvider.getUriForFile(activityWeakReference.get(), activityWeakReference.get().getPackageName() + ".fileprovider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        activityWeakReference.get().startActivity(intent);
    }

    /**
     * 是否安装Apk的权限
     */
    private void permissionApk() {
        // With the activity gone, skipToSetting runs its own check, so the user sees the failure
        // toast.
        if (activityWeakReference == null || activityWeakReference.get() == null) {
            skipToSetting();
            return;
        }
        File file = new File(filePath);

        // AndPermission handles the install-permission prompt for this file and reports back
        // through rationale, onGranted or onDenied.
        AndPermission.with(activityWeakReference.get())
                .install()
                .file(file)
                .rationale(new Rationale<File>() {
                    @Override
                    public void showRationale(Context context, File data, final RequestExecutor executor) {
                        // OK sends the user toward settings through the caller's callback, and
                        // cancel goes to the installer without the grant. The dialog closes itself
                        // after either choice.
                        new CakeResolveDialog(context, new CakeResolveDialog.OnOkListener() {
                            @Override
                            public void onOkClick() {
                                skipToSetting();
                            }
                        }, new CakeResolveDialog.OnCancleListener() {
                            @Override
                            public void onCancleClick() {
                                installApk();
                            }
                        }).show();

                    }
                })
                .onGranted(new Action<File>() {
                    @Override
                    public void onAction(File data) {
                        Log.i("installApk", "8.0手机已经拥有安装未知来源应用的权限，直接安装！");
                        installApk();
                    }
                })
                .onDenied(new Action<File>() {
                    @Override
                    public void onAction(File data) {
                        // A denial is handled the same way as choosing OK in the rationale dialog.
                        skipToSetting();
                    }
                }).start();

    }

    /**
     * 跳转到设置
     */
    private void skipToSetting() {
        if (activityWeakReference == null || activityWeakReference.get() == null) {
            ToastUtils.show(R.string.failure);
            return;
        }
        // Opening settings or any other follow-up is left to the caller.
        apkInstallInterface.apkInstall();
    }


    /**
     * Implemented by the caller and run whenever the install permission is not obtained through
     * the normal grant path.
     */
    public interface ApkInstallInterface {

        public void apkInstall();


    }
}
