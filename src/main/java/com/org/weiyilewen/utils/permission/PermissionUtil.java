/*
 * Requests Android runtime and special permissions through the AndPermission library, sometimes
 * after an in-app explanation dialog. The get methods choose a permission set, often from an int
 * type, and store a matching code in the static REQUEST_CODE_SETTING. They then pass the set to
 * requestPermission, which reports a grant to permissionBack. When a permission has been denied
 * permanently, requestPermission opens showSettingDialog, which sends the user to the app's
 * settings page under the stored code. The camera, storage, phone, microphone and face methods
 * first check the current grant; if it is missing, they show one shared custom dialog whose allow
 * button continues the request and whose deny button calls permissionBack.onDenied.
 */
package com.org.weiyilewen.utils.permission;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.lang.ref.WeakReference;
import java.util.List;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.GET_ACCOUNTS;
import static android.Manifest.permission.PROCESS_OUTGOING_CALLS;
import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.READ_CALL_LOG;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_NUMBERS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_CALENDAR;
import static android.Manifest.permission.WRITE_CALL_LOG;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 保存管理权限工具类
 */
public class PermissionUtil {


    /**
     * Request codes for the runtime groups; the get methods copy one of them into
     * REQUEST_CODE_SETTING before requesting, so the settings page opened later is started under
     * the code of the last group asked for.
     */
    public static final int REQUEST_CODE_CAMERA = 100;//摄像头
    public static final int REQUEST_CODE_CONTACTS = 200;//联系人
    public static final int REQUEST_CODE_LOCATION = 300;//定位
    public static final int REQUEST_CODE_CALENDAR = 400;//日历
    public static final int REQUEST_CODE_RECORD = 500;//录音
    public static final int REQUEST_CODE_SD = 600;//sd卡
    public static final int REQUEST_CODE_PHONE = 700;//拨打电话
    public static final int REQUEST_CODE_CALLLOG = 800;//电话记录
    public static final int REQUEST_CODE_SENSORS = 900;//传感器
    public static final int REQUEST_CODE_ACTIVITY_RECOGNITION = 1000;//身体活动
    public static final int REQUEST_CODE_SMS = 1100;//短信
    public static final int REQUEST_CODE_FACE = 1600;//人脸识别
    /**
     * These four codes are not stored in REQUEST_CODE_SETTING; they are passed to OtherRationale
     * by the notification, listener, write-settings and overlay requests.
     */
    public static final int NOTIFICATION = 1200;//通知
    public static final int NOTIFICATION_LISTENER = 1300;//通知监听
    public static final int SYSTEM_SETTING = 1400;//系统设置
    public static final int ALERT_WINDOW = 1500;//悬浮窗

    /**
     * The single explanation dialog shared by all prompt methods; each prompt dismisses and drops
     * the previous one before building its own, so at most one is kept here at a time.
     */
    Dialog dialog;

    /**
     * Static and mutable, so it is shared by every PermissionUtil instance; whichever request ran
     * last decides the code showSettingDialog passes to the settings screen.
     */
    public static int REQUEST_CODE_SETTING;
    /**
     * Held weakly so this helper does not keep the context alive; the AndPermission builders and
     * showSettingDialog read it through get(), while the prompt dialogs and grant checks use
     * App.currentActivity() instead.
     */
    private WeakReference<Context> activityWeakReference;

    /**
     * Without a PermissionBack, grants and denials are only logged and no caller is notified.
     */
    public PermissionUtil(Context context) {
        activityWeakReference = new WeakReference<>(context);
    }

    /**
     * The callback receives onGranted from requestPermission and onDenied from the deny button of
     * the explanation dialogs.
     */
    public PermissionUtil(Context context, PermissionBack permissionBack) {
        activityWeakReference = new WeakReference<>(context);
        this.permissionBack = permissionBack;
    }
    /**
     * Asks for storage, camera, microphone, phone state and call permissions in a single request
     * with no prompt dialog first; the settings code is set to the storage one even though the set
     * is mixed.
     */
    public void getPermission(){
        REQUEST_CODE_SETTING = REQUEST_CODE_SD;
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
    }

    /**
     * Only the allow button of getCameraPermission's prompt calls onConfirm, and it does so before
     * the camera request starts.
     */
    public void setPermissionBacks(PermissionBacks permissionBacks) {
        this.permissionBacks = permissionBacks;
    }

    public PermissionBacks permissionBacks;

    /**
     * onGranted is called from requestPermission's grant action. onDenied is called only when the
     * user taps the deny button of an explanation dialog; a system-level denial goes to the
     * settings dialog path instead.
     */
    public interface PermissionBack {
        void onGranted();//授权成功

        void onDenied();
    }

    public interface PermissionBacks {
        void onConfirm();
    }

    private PermissionBack permissionBack;

    //获取摄像头权限
    public void getCameraPermission(String params) {
        // A null or empty message falls back to a default sentence about taking photos and
        // recording video, which is appended to the dialog text below.
        if (params == null || TextUtils.isEmpty(params)) {
            params = "拍摄照片和录制视频？此功能需要摄像头权限。";
        }
        // 先检查摄像头权限
        if (AndPermission.hasPermissions(App.currentActivity(), Permission.Group.CAMERA)) {
            // When the check passes, the request is still sent so that permissionBack.onGranted
            // fires through the same path as a fresh grant.
            REQUEST_CODE_SETTING = REQUEST_CODE_CAMERA;
            requestPermission(Permission.Group.CAMERA);
        } else {
            //摄像头的提示
            if (dialog != null) {
                // A dismiss failure, for example when the old dialog's window is gone, is
                // swallowed so that the new prompt can still be shown.
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
                dialog = null;
            }

            // The layout is inflated from the current activity, not from the weakly held context,
            // so the dialog belongs to whatever screen is in front.
            View layout = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard, null);

            TextView dialog_title = (TextView) layout.findViewById(R.id.dialog_title);
            TextView dialog_content = (TextView) layout.findViewById(R.id.dialog_content);
            TextView cancel = (TextView) layout.findViewById(R.id.tv_cancel);
            TextView sure = (TextView) layout.findViewById(R.id.tv_sure);
            dialog_title.setText("提示");
            // The content is built as a prefix, then the app name, then the literal "app", then
            // params, so the caller's text should read on from that point.
            dialog_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app" + params);
            cancel.setText("禁止");
            sure.setText("允许");
            sure.setTextColor(App.currentActivity().getColor(R.color.blue_296afc));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reads the dialog field, not a local variable, so it dismisses
                    // whatever dialog the field holds when the button is tapped.
                    dialog.dismiss();
                    if(permissionBack != null){
                        permissionBack.onDenied();
                    }
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes first; then onConfirm runs, and only then does the system
                    // request start.
                    dialog.dismiss();
                    if (permissionBacks != null) {
                        permissionBacks.onConfirm();
                    }
                    REQUEST_CODE_SETTING = REQUEST_CODE_CAMERA;
                    requestPermission(Permission.Group.CAMERA);
                }
            });
            // The dialog is stored in the field before show() so that a later prompt or either
            // button can reach it.
            dialog = DialogUtils.initDialog_custom_2(App.currentActivity(), layout);
            dialog.show();
        }
    }

    /**
     * Always goes straight to the camera request without the explanation dialog, whatever the
     * grant check returns.
     */
    public void getCameraPermissions(String params) {

        if (params == null || TextUtils.isEmpty(params)) {
        }
        // 先检查摄像头权限
        if (AndPermission.hasPermissions(App.currentActivity(), Permission.Group.CAMERA)) {
            REQUEST_CODE_SETTING = REQUEST_CODE_CAMERA;
            requestPermission(Permission.Group.CAMERA);
        } else {

            REQUEST_CODE_SETTING = REQUEST_CODE_CAMERA;
            requestPermission(Permission.Group.CAMERA);
        }
    }

    //联系人
    public void getContactsPermission(int type) {
        // The code is set before the switch, so a type outside 0 to 3 still changes
        // REQUEST_CODE_SETTING but requests nothing. Types 0 to 2 request one permission each, and
        // 3 requests the whole contacts group.
        REQUEST_CODE_SETTING = REQUEST_CODE_CONTACTS;
        switch (type) {
            case 0:
                requestPermission(new String[]{
                        READ_CONTACTS
                });
                break;
            case 1:
                requestPermission(new String[]{
                        WRITE_CONTACTS
                });
                break;
            case 2:
                requestPermission(new String[]{
                        GET_ACCOUNTS
                });
                break;
            case 3:
                requestPermission(Permission.Group.CONTACTS);
                break;
            default:

                break;
        }
    }

    //定位
    public void getLocationPermission(int type) {
        // Type 0 asks for fine location, 1 for coarse and 2 for the whole group; any other value
        // only sets the code.
        REQUEST_CODE_SETTING = REQUEST_CODE_LOCATION;
        switch (type) {
            case 0:
                requestPermission(new String[]{
                        ACCESS_FINE_LOCATION
                });
                break;
            case 1:
                requestPermission(new String[]{
                        ACCESS_COARSE_LOCATION
                });
                break;
            case 2:
                requestPermission(Permission.Group.LOCATION);
                break;
            default:
                break;
        }
    }


    //日历
    public void getCalendarPermission(int type) {
        // Type 0 asks to read the calendar, 1 to write it and 2 for the whole calendar group.
        REQUEST_CODE_SETTING = REQUEST_CODE_CALENDAR;
        switch (type) {
            case 0:
                requestPermission(new String[]{
                        READ_CALENDAR
                });
                break;
            case 1:
                requestPermission(new String[]{
                        WRITE_CALENDAR
                });
                break;
            case 2:
                requestPermission(Permission.Group.CALENDAR);
                break;
            default:
                break;
        }
    }

    //sd卡(有拥有了摄像头权限，则不提示)
    public void getSDPermission(int type, boolean getCameraPermission) {
        //  先检查动态SD卡权限
        if (AndPermission.hasPermissions(App.currentActivity(), Permission.Group.STORAGE) || getCameraPermission) {

            // The prompt is skipped when the storage group is already granted or when the caller
            // passes true, for example because the camera prompt was just shown. Type then selects
            // read (0), write (1) or the whole group (2).
            REQUEST_CODE_SETTING = REQUEST_CODE_SD;
            switch (type) {
                case 0:
                    requestPermission(new String[]{
                            READ_EXTERNAL_STORAGE
                    });
                    break;
                case 1:
                    requestPermission(new String[]{
                            WRITE_EXTERNAL_STORAGE
                    });
                    break;
                case 2:
                    requestPermission(Permission.Group.STORAGE);
                    break;
                default:
                    break;
            }

        } else {
            //sd卡的提示
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
                dialog = null;
            }

            View layout = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard, null);

            TextView dialog_title = (TextView) layout.findViewById(R.id.dialog_title);
            TextView dialog_content = (TextView) layout.findViewById(R.id.dialog_content);
            TextView cancel = (TextView) layout.findViewById(R.id.tv_cancel);
            TextView sure = (TextView) layout.findViewById(R.id.tv_sure);
            dialog_title.setText("提示");
            // Unlike the camera prompt, this text is fixed and cannot be changed by the caller.
            dialog_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app访问设备上的照片及文件？此功能需要存储及摄像头权限");
            cancel.setText("禁止");
            sure.setText("允许");
            sure.setTextColor(App.currentActivity().getColor(R.color.blue_296afc));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if(permissionBack != null){
                        permissionBack.onDenied();
                    }
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The type parameter is captured by the click listener, so the request made
                    // here uses the same type as the call that opened the dialog.
                    REQUEST_CODE_SETTING = REQUEST_CODE_SD;

                    switch (type) {
                        case 0:
                            requestPermission(new String[]{
                                    READ_EXTERNAL_STORAGE
                            });
                            break;
                        case 1:
                            requestPermission(new String[]{
                                    WRITE_EXTERNAL_STORAGE
                            });
                            break;
                        case 2:
                            requestPermission(Permission.Group.STORAGE);
                            break;
                        default:
                            break;
                    }
                }
            });
            dialog = DialogUtils.initDialog_custom_2(App.currentActivity(), layout);
            dialog.show();
        }
    }

    //拨打电话
    public void setPhonePermission(int type) {

        // Only CALL_PHONE is checked, whatever the type, so a request for phone state alone still
        // shows the prompt when calling has not been granted.
        if (AndPermission.hasPermissions(App.currentActivity(), Permission.CALL_PHONE)) {
            REQUEST_CODE_SETTING = REQUEST_CODE_PHONE;
            switch (type) {
                case 0:
                    requestPermission(new String[]{
                            READ_PHONE_STATE
                    });
                    break;
                case 1:
                    requestPermission(new String[]{
                            CALL_PHONE
                    });
                    break;
                case 2:
                    requestPermission(new String[]{
                            READ_PHONE_NUMBERS
                    });
                    break;
                case 3:
                    requestPermission(new String[]{Manifest.permission.ANSWER_PHONE_CALLS});
                    break;
                case 4:
                    requestPermission(new String[]{Manifest.permission.USE_SIP});
                    break;
                case 5:
                    requestPermission(new String[]{Manifest.permission.ADD_VOICEMAIL});
                    break;
                case 6:
                    // Type 6 bundles five phone permissions in one request; the voicemail
                    // permission is requested only through type 5.
                    requestPermission(READ_PHONE_STATE, CALL_PHONE, READ_PHONE_NUMBERS, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.USE_SIP);
                    break;
                default:
                    break;
            }

        } else {
            //拨打电话的提示
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
                dialog = null;
            }

            View layout = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard, null);

            TextView dialog_title = (TextView) layout.findViewById(R.id.dialog_title);
            TextView dialog_content = (TextView) layout.findViewById(R.id.dialog_content);
            TextView cancel = (TextView) layout.findViewById(R.id.tv_cancel);
            TextView sure = (TextView) layout.findViewById(R.id.tv_sure);
            dialog_title.setText("提示");
            dialog_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app拨打电话？此功能需要拨打电话权限");
            cancel.setText("禁止");
            sure.setText("允许");
            sure.setTextColor(App.currentActivity().getColor(R.color.blue_296afc));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if(permissionBack != null){
                        permissionBack.onDenied();
                    }
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    // Same mapping as the granted branch, applied after the user accepts the
                    // prompt.
                    REQUEST_CODE_SETTING = REQUEST_CODE_PHONE;
                    switch (type) {
                        case 0:
                            requestPermission(new String[]{
                                    READ_PHONE_STATE
                            });
                            break;
                        case 1:
                            requestPermission(new String[]{
                                    CALL_PHONE
                            });
                            break;
                        case 2:
                            requestPermission(new String[]{
                                    READ_PHONE_NUMBERS
                            });
                            break;
                        case 3:
                            requestPermission(new String[]{Manifest.permission.ANSWER_PHONE_CALLS});
                            break;
                        case 4:
                            requestPermission(new String[]{Manifest.permission.USE_SIP});
                            break;
                        case 5:
                            requestPermission(new String[]{Manifest.permission.ADD_VOICEMAIL});
                            break;
                        case 6:
                            requestPermission(READ_PHONE_STATE, CALL_PHONE, READ_PHONE_NUMBERS, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.USE_SIP);
                        default:
                            break;
                    }
                }

            });
            dialog = DialogUtils.initDialog_custom_2(App.currentActivity(), layout);
            dialog.show();

        }


    }


    //电话
    public void getCallLogPermission(int type) {
        // Type 3 asks for reading and writing the call log and for outgoing-call processing
        // together; 0 to 2 ask for each one alone.
        REQUEST_CODE_SETTING = REQUEST_CODE_CALLLOG;
        switch (type) {
            case 0:
                requestPermission(new String[]{
                        READ_CALL_LOG
                });
                break;
            case 1:
                requestPermission(new String[]{
                        WRITE_CALL_LOG
                });
                break;
            case 2:
                requestPermission(new String[]{
                        PROCESS_OUTGOING_CALLS
                });
                break;
            case 3:
                requestPermission(READ_CALL_LOG, WRITE_CALL_LOG, PROCESS_OUTGOING_CALLS);
                break;
            default:
                break;
        }

    }

    //传感器
    public void getSensorsPermission() {
        // No prompt dialog and no type; the whole sensors group is requested at once.
        REQUEST_CODE_SETTING = REQUEST_CODE_SENSORS;
        requestPermission(Permission.Group.SENSORS);
    }

    //身体
    public void getActivityRecognitionPermission() {
        // ACTIVITY_RECOGNITION is requested by its Manifest constant instead of a library group.
        REQUEST_CODE_SETTING = REQUEST_CODE_ACTIVITY_RECOGNITION;
        requestPermission(android.Manifest.permission.ACTIVITY_RECOGNITION);
    }

    //获取短信权限
    public void getSMSPermission(int type) {
        // Types 0 to 4 map to single SMS and MMS permissions, and 5 requests the library's whole
        // SMS group.
        REQUEST_CODE_SETTING = REQUEST_CODE_SMS;
        switch (type) {
            case 0:
                requestPermission(new String[]{
                        Manifest.permission.SEND_SMS
                });
                break;
            case 1:
                requestPermission(new String[]{
                        Manifest.permission.RECEIVE_SMS
                });
                break;
            case 2:
                requestPermission(new String[]{
                        Manifest.permission.READ_SMS
                });
                break;
            case 3:
                requestPermission(new String[]{
                        Manifest.permission.RECEIVE_WAP_PUSH
                });
                break;
            case 4:
                requestPermission(new String[]{
                        Manifest.permission.RECEIVE_MMS
                });
                break;
            case 5:
                requestPermission(Permission.Group.SMS);
                break;
            default:
                break;
        }
    }

    //发送设备通知的权限
    public void requestNotification() {
        // Goes through AndPermission's notification builder rather than the runtime one, with
        // OtherRationale handling the explanation; neither result reaches permissionBack or
        // permissionBacks.
        AndPermission.with(activityWeakReference.get())
                .notification()
                .permission()
                .rationale(new OtherRationale(NOTIFICATION))
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        //允许通知栏消息
                    }
                })
                .onDenied(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        //拒绝允许通知栏消息
                    }
                })
                .start();
    }

    //发送跳转到设备的通知监听权限希望
    public void requestNotificationListener() {
        // Same shape as requestNotification, but it targets notification-listener access.
        AndPermission.with(activityWeakReference.get())
                .notification()
                .listener()
                .rationale(new OtherRationale(NOTIFICATION_LISTENER))
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        //允许监听系统消息
                    }
                })
                .onDenied(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        //拒绝监听系统消息
                    }
                })
                .start();
    }

    //设置系统设置
    public void requestWriteSystemSetting() {
        // The result is shown only as a toast with the success or failure string.
        AndPermission.with(activityWeakReference.get())
                .setting()
                .write()
                .rationale(new OtherRationale(SYSTEM_SETTING))
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        ToastUtils.show(R.string.successfully);
                    }
                })
                .onDenied(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        ToastUtils.show(R.string.failure);
                    }
                })
                .start();
    }

    //发送在其他应用程序上绘制的许可请求
    public void requestPermissionForAlertWindow() {
        // A grant leads straight to showAlertWindow; a denial shows the overlay-failed toast.
        AndPermission.with(activityWeakReference.get())
                .overlay()
                .rationale(new OtherRationale(ALERT_WINDOW))
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        showAlertWindow();
                    }
                })
                .onDenied(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        ToastUtils.show(R.string.message_overlay_failed);
                    }
                })
                .start();
    }

    /**
     * Asks the application to show its launcher view and then starts the home screen in a new
     * task, which puts the app in the background.
     */
    private void showAlertWindow() {
        App.getInstance().showLauncherView();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        ActivityUtils.startActivity(intent);
    }

    //麦克风
    public void getMicroPhonePermission() {
        // Only RECORD_AUDIO is involved, both in the check and in the request.
        if (AndPermission.hasPermissions(App.currentActivity(), Permission.RECORD_AUDIO)) {
            REQUEST_CODE_SETTING = REQUEST_CODE_RECORD;
            requestPermission(new String[]{
                    RECORD_AUDIO
            });
        } else {
            //录音的提示
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
                dialog = null;
            }

            View layout = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard, null);

            TextView dialog_title = (TextView) layout.findViewById(R.id.dialog_title);
            TextView dialog_content = (TextView) layout.findViewById(R.id.dialog_content);
            TextView cancel = (TextView) layout.findViewById(R.id.tv_cancel);
            TextView sure = (TextView) layout.findViewById(R.id.tv_sure);
            dialog_title.setText("提示");
            dialog_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app录制音频?此功能需要录音权限");
            cancel.setText("禁止");
            sure.setText("允许");
            sure.setTextColor(App.currentActivity().getColor(R.color.blue_296afc));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if(permissionBack != null){
                        permissionBack.onDenied();
                    }
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    REQUEST_CODE_SETTING = REQUEST_CODE_RECORD;
                    requestPermission(new String[]{
                            RECORD_AUDIO
                    });

                }
            });
            dialog = DialogUtils.initDialog_custom_2(App.currentActivity(), layout);
            dialog.show();

        }


    }

    //获取通话记录权限
    public void getCallPermission() {
        // The call-log code is reused here even though the set is outgoing-call processing plus
        // phone state.
        REQUEST_CODE_SETTING = REQUEST_CODE_CALLLOG;
        requestPermission(PROCESS_OUTGOING_CALLS,
                READ_PHONE_STATE);
    }


    //获取人脸识别权限
    public void getFacePermission() {

        // Both camera and microphone are checked together, so one missing grant is enough to show
        // the prompt.
        if (AndPermission.hasPermissions(App.currentActivity(), new String[]{CAMERA, Manifest.permission.RECORD_AUDIO})) {
            REQUEST_CODE_SETTING = REQUEST_CODE_FACE;
            requestPermission(new String[]{
                    CAMERA, Manifest.permission.RECORD_AUDIO
            });
        } else {
            //人脸识别的提示
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
                dialog = null;
            }

            View layout = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard, null);

            TextView dialog_title = (TextView) layout.findViewById(R.id.dialog_title);
            TextView dialog_content = (TextView) layout.findViewById(R.id.dialog_content);
            TextView cancel = (TextView) layout.findViewById(R.id.tv_cancel);
            TextView sure = (TextView) layout.findViewById(R.id.tv_sure);
            dialog_title.setText("提示");
            dialog_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app人脸识别?此功能需要摄像头及录音权限。");
            cancel.setText("禁止");
            sure.setText("允许");
            sure.setTextColor(App.currentActivity().getColor(R.color.blue_296afc));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if(permissionBack != null){
                        permissionBack.onDenied();
                    }
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    REQUEST_CODE_SETTING = REQUEST_CODE_FACE;
                    requestPermission(new String[]{
                            CAMERA, Manifest.permission.RECORD_AUDIO
                    });
                }
            });
            dialog = DialogUtils.initDialog_custom_2(App.currentActivity(), layout);
            dialog.show();

        }
    }

    /**
     * Shared end point of every runtime request. A grant calls permissionBack.onGranted and logs;
     * a denial logs and, for permanently denied permissions, opens the settings dialog.
     * RuntimeRationale decides what to show when the system asks for an explanation.
     */
    private void requestPermission(String... permissions) {
        AndPermission.with(activityWeakReference.get())
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if(permissionBack != null){
                            permissionBack.onGranted();
                        }
                        // The success string is read from App.mContext instead of the weak
                        // reference, so logging still works after that context has been collected.
                        Log.e("permission", App.mContext.getString(R.string.successfully));
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Check if user has denied permission and checked never show permission request dialog,
                        // so you need to prompt the user to open this permission in application settings.
                        if (AndPermission.hasAlwaysDeniedPermission(activityWeakReference.get(), permissions)) {
                            // Runs only when at least one of the denied permissions is marked as
                            // never to be asked again; an ordinary denial just logs below.
                            showSettingDialog(permissions);
                        }

                        Log.e("permission", App.mContext.getString(R.string.failure));
                    }
                })
                .start();

    }

    /**
     * Public so that callers can also show it with their own list of permission names.
     */
    public void showSettingDialog(List<String> permissions) {
        // The library turns permission strings into readable names, which are joined one per line
        // into the message's format argument.
        List<String> permissionNames = Permission.transformText(activityWeakReference.get(), permissions);
        String message = activityWeakReference.get().getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));

        // setCancelable(false) makes the user choose one of the two buttons instead of dismissing
        // the dialog by tapping outside it.
        new AlertDialog.Builder(activityWeakReference.get())
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When AntiShake.check returns true for this button index, the settings
                        // page is not opened. Otherwise the page starts under the static
                        // REQUEST_CODE_SETTING.
                        if (AntiShake.check(which)) return;

                        // 跳转到应用权限设置页
                        AndPermission.with(activityWeakReference.get())
                                .runtime()
                                .setting()
                                .start(REQUEST_CODE_SETTING);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result of AntiShake.check is ignored; the call is made only so the
                        // press is recorded.
                        AntiShake.check(which);
                    }
                })
                .show();
    }

    /**
     * On Android 8.0 and later this checks one channel: a null or empty id or a missing channel
     * returns false, otherwise the result is true unless the channel's importance is NONE. Older versions ignore
     * channelId and return the app-wide notification setting.
     */
    public boolean isNotificationChannelEnabled(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(channelId)) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = manager.getNotificationChannel(channelId);
                return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }

            return false;
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * 设置系统音效是否开启
     * @param enabled 1:开启  0：关闭
     */
    public void setSoundEffectsPermission(Context context, int enabled){

        // From Android 6.0, writing system settings needs a special grant, which is checked with
        // canWrite.
        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            if(!Settings.System.canWrite(context)){
                // Without the grant, the system's write-settings page for this package opens and
                // the value is not written; the caller has to call again after the user allows it.
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:"+context.getPackageName()));
                // NEW_TASK is needed because the context may not be an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else{
                Settings.System.putInt(context.getContentResolver(),Settings.System.SOUND_EFFECTS_ENABLED, enabled);
            }
        }else{
            // Before Android 6.0, the value is written directly with no grant check.
            Settings.System.putInt(context.getContentResolver(),Settings.System.SOUND_EFFECTS_ENABLED, enabled);
        }
    }

}
