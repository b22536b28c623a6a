/*
 * Reads QR codes either live from the camera through a ZXingView or from one picture chosen in the
 * gallery. Decoded text is routed to ScanPresenter lookups, which answer through the
 * ScanContract.IView callbacks. On a found profile, the logged-in user's stored type and the
 * scanned user's type choose the next screen. A failed lookup stops the camera and restarts
 * scanning two seconds later. Lifecycle methods restart scanning in onRestart and stop the camera
 * and any pending restart in onStop.
 */
package com.org.weiyilewen.module.home.qr;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.module.login.register.InputPhonesActivity;
import com.org.weiyilewen.module.ma.DoctorAddFriendActivity;
import com.org.weiyilewen.module.ma.MaAddDoctorActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives three kinds of callback: permission results from PermissionUtil, decode and camera
 * events from the scanner view, and lookup results from the presenter.
 */
public class QRScanActivity extends BaseActivity implements PermissionUtil.PermissionBack, QRCodeView.Delegate, ScanContract.IView {

    @BindView(R.id.zbarview)
    ZXingView mZBarView;
    @BindView(R.id.ll_permission_tip)
    LinearLayout ll_permission_tip;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private PermissionUtil permissionUtil;
    /**
     * Built in initData with this activity as its view, so its results arrive in getDoctorInfo,
     * getDoctorInfoError and the apply-friend methods.
     */
    private ScanPresenter scanPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrscan;
    }

    @Override
    protected void init() {
        super.init();
        StatusBarUtil.transparencyBar_Navigation(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Scanning is restarted in both branches. When the camera permission is missing, the tip
        // is shown after onGranted, because onGranted hides it.
        if (AndPermission.hasPermissions(this, Manifest.permission.CAMERA)) {
            onGranted();
        } else {
            onGranted();
            ll_permission_tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        Log.i("qr_scan", "---------------onResume");

        permissionUtil = new PermissionUtil(this, this);
        permissionUtil.getCameraPermission("识别二维码?此功能需要摄像头及存储权限");
        // When the user confirms the permission prompt, state becomes 1 for 3000 ms. During that
        // time the back and gallery buttons ignore taps. For example, a confirm at time t blocks
        // them until t plus 3000.
        permissionUtil.setPermissionBacks(new PermissionUtil.PermissionBacks() {
            @Override
            public void onConfirm() {
                state = 1;
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        state = 0;
                    }
                }, 3000);
            }
        });
        // Registers this activity for decode results, brightness changes and camera-open errors.
        mZBarView.setDelegate(this);
    }

    /**
     * A new Handler is made on each confirm. Its only job is to reset state after the delay.
     */
    private Handler handler;

    /**
     * 0 means the buttons are active, and 1 means a permission confirm happened less than 3
     * seconds ago.
     */
    private int state = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        scanPresenter = new ScanPresenter(this, this);
    }

    @OnClick({R.id.iv_back, R.id.ll_permission_tip, R.id.tv_camara})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {     //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.tv_camara:
                // Opening the gallery is skipped while state is 1.
                if (state == 0) {
                    selectPic();
                }
                break;
            case R.id.iv_back:
                if (state == 0) {
                    // The scanner view is torn down before the activity closes.
                    perFinish();
                    finish();
                }
                break;
            case R.id.ll_permission_tip:
                // Tapping the permission tip asks for the camera permission again.
                permissionUtil.getCameraPermission("识别二维码?此功能需要摄像头及存储权限");
                break;
            default:
                break;
        }
    }

    //权限获取
    @Override
    public void onGranted() {
        ll_permission_tip.setVisibility(View.GONE);
        mZBarView.changeToScanQRCodeStyle();
        // Limits decoding to two-dimensional codes. The null argument passes no custom hint map.
        mZBarView.setType(BarcodeType.TWO_DIMENSION, null);
        mZBarView.startSpotAndShowRect();
        // Decoding covers the whole camera frame, not only the drawn scan box.
        mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
    }

    //权限被拒绝
    @Override
    public void onDenied() {
        ll_permission_tip.setVisibility(View.VISIBLE);
    }

    //打开本地相册 识别二维码
    private void selectPic() {
        // Asks for a single picture, and the callback reads the first result.
        PictureSelectorUtils.selectPicture(1, null, false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> result) {
                LocalMedia media = result.get(0);
                String path;
                // Picks the newest file of the picture. A cropped but uncompressed picture uses
                // the crop path, and an untouched picture uses the original path. Any compressed
                // picture, cropped or not, uses the compress path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (!media.isCut() && !media.isCompressed()) {
                    // 原图
                    path = media.getPath();
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                }

                mZBarView.showScanRect();
                // An untouched picture whose path is a content URI is loaded from its real path.
                // Every other case loads the chosen path.
                if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                    Glide.with(QRScanActivity.this).asBitmap().load(media.getRealPath()).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Decodes the loaded bitmap with the same scanner view that reads
                            // camera frames.
                            mZBarView.decodeQRCode(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
                } else {
                    Glide.with(QRScanActivity.this).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mZBarView.decodeQRCode(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
                }
            }
        });
    }


    //振动二百毫秒
    private void vibrate() {
        // After a 200 ms buzz, spotting restarts so the camera keeps reading codes.
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        mZBarView.startSpot();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        System.out.println(result + "d数据库大会111");
        // Routing depends on substrings, tested in order. Text containing "userType", "userId" or
        // "jumpMini" is looked up as a whole QR code. Text with "LW" or "lw" is parsed as JSON for
        // groupId and teamId. Anything else is also looked up whole. For example, a string holding
        // both "userId" and "LW" takes the first branch.
        if (result.contains("userType") || result.contains("userId") || result.contains("jumpMini")) {
            scanPresenter.getDoctorInfoByQrcode(result);
            System.out.println(result + "d数据库大会");
        } else if (result.contains("LW") || result.contains("lw")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String groupId = jsonObject.getString("groupId");
                String teamId = jsonObject.getString("teamId");
                scanPresenter.getDoctorInfo(groupId, teamId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println(result + "d数据库大会2222");
            scanPresenter.getDoctorInfoByQrcode(result);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The low-light hint is appended to the tip at most once. Brightening cuts the tip back at
        // the hint's index. For example, a tip "Scan" becomes "Scan" plus the hint when dark and
        // returns to "Scan" when bright.
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The toast tells the user to check the camera permission in Settings, and the permission
        // tip is shown so a tap can ask again.
        ToastUtils.show("打开相机出错,请到“设置”中检查“相机”权限是否为打开状态");
        ll_permission_tip.setVisibility(View.VISIBLE);
    }

    /**
     * desc   : 获取医生信息成功 userType 2代表医生 3代表机构 4代表 二级代理 5代表 一级代理 6代表医助  7 代表 个人机构 8代表 个人医生 9代表 医学书屋
     */
    @Override
    public void getDoctorInfo(V2DoctorInfo info) {
        // A null result is ignored and the scanner stays open.
        if (info == null) {
            return;
        }
        //已登录 扫对方的二维码成为好友
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            switch (SPUtils.getInstance().getInt("user_type")) {
                case 2://医生
                    switch (info.getUserType()) {
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                            startActivity(new Intent(this, DoctorAddFriendActivity.class).putExtra("doctorInfo", info));
                            break;
                        case 6:
                            startActivity(new Intent(this, MaAddDoctorActivity.class).putExtra("doctorInfo", info));
                            break;
                    }

                    break;
                case 4://代理商
                case 5:
                    switch (info.getUserType()) {
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                            startActivity(new Intent(this, DoctorAddFriendActivity.class).putExtra("doctorInfo", info));
                            break;
                        case 6:
                            startActivity(new Intent(this, MaAddDoctorActivity.class).putExtra("doctorInfo", info));
                            break;
                    }
                    break;
                case 6://医助
                    switch (info.getUserType()) {
                        case 2:
                            startActivity(new Intent(this, MaAddDoctorActivity.class).putExtra("doctorInfo", info));
                            break;
                        case 3:
                        case 6:
                        case 7:
                        case 8:
                            startActivity(new Intent(this, DoctorAddFriendActivity.class).putExtra("doctorInfo", info));
                            break;
                        case 4:
                        case 5:
                            startActivity(new Intent(this, MaAddDoctorActivity.class).putExtra("doctorInfo", info));
                            break;
                    }
                    break;
                case 7://机构
                case 8://个人
                    startActivity(new Intent(this, DoctorAddFriendActivity.class).putExtra("doctorInfo", info));
                    break;
                // Stored user types outside the listed cases open the scanned user's profile with
                // select_index 0.
                default:
                    Intent intent = new Intent(this, OtherInfoActivity.class);
                    // type = 0 好友标签 1. 关注标签 2.陌生人标签
                    intent.putExtra("select_index", 0);
                    intent.putExtra("user_id", info.getUserId());
                    intent.putExtra("userType", info.getUserType());
                    startActivity(intent);
                    break;
            }
            // Every logged-in result ends by tearing down the scanner and closing it.
            perFinish();
            finish();
        } else  {
            // A logged-out user moves on only when the profile carries a promoter code. Otherwise
            // the scanner stays open.
            if (!TextUtils.isEmpty(info.getPromoterCode())) {
                startActivity(new Intent(this, InputPhonesActivity.class).putExtra("promoterCode", info.getPromoterCode()));
                perFinish();
                finish();
            }
        }
    }

    @Override
    public void getDoctorInfoError() {
        // The camera stops, and scanning resumes through onGranted two seconds later, while this
        // thread goes on.
        mZBarView.stopCamera();
        // The rescan is posted on the view itself, so removeCallbacks in onStop can cancel it.
        mZBarView.postDelayed(rescan, 2000);
    }

    /** Resumes scanning after a failed lookup. onStop drops it, as onRestart resumes scanning. */
    private final Runnable rescan = new Runnable() {
        @Override
        public void run() {
            onGranted();
        }
    };

    @Override
    public void getApplyFriend(String data) {
        // Only shows the message and leaves the scanner open.
        ToastUtils.show(data);
    }

    @Override
    public void getApplyFriends(String data) {
        // Shows the message and then closes the screen.
        ToastUtils.show(data);
        finish();
    }


    @Override
    protected void onStop() {
        // The camera stops before super.onStop, and a pending rescan is dropped. onRestart starts
        // scanning again.
        mZBarView.stopCamera();
        // Dropping the pending rescan stops onGranted from reopening the camera after the activity
        // has stopped.
        mZBarView.removeCallbacks(rescan);
        super.onStop();
    }


    /**
     * Releases the scanner view's resources. The null check covers a field already cleared by
     * unbinding.
     */
    private void perFinish() {
        if (mZBarView != null) {
            mZBarView.onDestroy();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
