/*
 * Follows the same install flow as ApkInstallUtils but keeps a strong reference to the activity.
 * Because of that, the instance must not outlive the activity. installApkO installs directly if
 * the permission is held or the device is older than Android 8.0, and otherwise requests it
 * through AndPermission. In the rationale dialog, OK and a denial both reach the caller's
 * ApkInstallInterface, while cancel still opens the installer.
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

public class ApkNoWeakInstallUtils {


    public final static int INSTALL_APK_REQUEST_CODE = 10086;
    /**
     * A strong reference, so this helper keeps the activity alive as long as the helper itself is
     * reachable. The null checks only catch a null passed to the constructor.
     */
    private Activity activity;
    /**
     * Not validated, so a missing file only shows up when the installer opens it.
     */
    private String filePath;
    /**
     * Invoked by skipToSetting without a null check.
     */
    private ApkInstallInterface apkInstallInterface;


    public ApkNoWeakInstallUtils(Activity activity, ApkInstallInterface apkInstallInterface, String filePath) {
        this.filePath = filePath;
        this.activity = activity;
        this.apkInstallInterface = apkInstallInterface;
    }

    /**
     * 安装Apk，具备最佳兼容版本
     */
    public void installApkO() {
        if (activity == null) {
            ToastUtils.show(R.string.install_fail);
            return;
        }

        // canRequestPackageInstalls is API 26+, hence the version gate before calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 先判断手机是否有安装未知来源应用的权限
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                Log.i("installApk", "8.0手机已经拥有安装未知来源应用的权限，直接安装！");
                installApk();
            } else {
                // Without the grant, the AndPermission flow in permissionApk decides the next
                // step.
                permissionApk();
            }
        } else {
            // Pre-O devices have no per-app install grant, so the installer opens directly.
            installApk();
        }
    }


    /**
     * 安装Apk
     */
    private void installApk() {
        if (activity == null) {
            ToastUtils.show(R.string.install_fail);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);

        File file = new File(filePath);
        Log.i("installApk", "安装路径==" + filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本大于等于7.0
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Before 7.0 the raw file URI is accepted without any grant.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }

    /**
     * 是否安装Apk的权限
     */
    private void permissionApk() {
        // A null activity falls through to skipToSetting, which shows the failure toast.
        if (activity == null) {
            skipToSetting();
            return;
        }
        File file = new File(filePath);

        // The install request is tied to this file, and its result arrives through the three
        // callbacks below.
        AndPermission.with(activity)
                .install()
                .file(file)
                .rationale(new Rationale<File>() {
                    @Override
                    public void showRationale(Context context, File data, final RequestExecutor executor) {
                        // OK routes to the caller's settings callback. Cancel opens the installer
                        // without the grant.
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
                        // Denied takes the same path as OK in the rationale dialog.
                        skipToSetting();
                    }
                }).start();

    }

    /**
     * 跳转到设置
     */
    private void skipToSetting() {
        if (activity == null) {
            ToastUtils.show(R.string.failure);
            return;
        }
        // What happens next, such as opening settings, is up to the caller.
        apkInstallInterface.apkInstall();
    }



    public interface ApkInstallInterface {

        public void apkInstall();


    }
}
