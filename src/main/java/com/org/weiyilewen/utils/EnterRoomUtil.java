/*
 * Joins or creates a TUIRoomKit meeting room, depending on the meeting's status, and retries
 * failed calls. init stores the Activity and builds the room kit and two reusable callbacks, so it
 * must run before enterRoom. enterRoom saves the audio, video and speaker flags and the room info
 * in fields, then starts either createRoom or enterRoom. The callbacks read those fields when they
 * fire: a created room is joined with the same flags, and an SDK_NOT_INITIALIZED error triggers an
 * IM login before the same call is repeated. Errors that outlast the retry limit become a toast,
 * shown only while the stored Activity is still in front.
 */
package com.org.weiyilewen.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.roomkit.TUIRoomKit;
import com.tencent.cloud.tuikit.roomkit.imaccess.utils.RoomUrlSpUtil;
import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * Single shared instance whose state lives in fields, so a second enterRoom call overwrites the
 * room and flags that pending callbacks will read.
 */
public class EnterRoomUtil {
    private static EnterRoomUtil instance;
    private TUIRoomDefine.RoomInfo mRoomInfo;
    private boolean mEnableAudio;
    private boolean mEnableVideo;
    private boolean mIsSoundOnSpeaker;
    private TUIRoomKit tuiRoomKit;
    /**
     * Counts retries for errors other than SDK_NOT_INITIALIZED; it is shared by the create and
     * enter callbacks and reset only in enterRoom.
     */
    private int retry;
    /**
     * Counts IM re-logins after SDK_NOT_INITIALIZED, kept apart from retry so the two kinds of
     * failure each have their own limit.
     */
    private int _retry;

    /**
     * Builds the singleton lazily; synchronized so two threads cannot each create one.
     */
    public static synchronized EnterRoomUtil getInstance() {
        if (instance == null) {
            instance = new EnterRoomUtil();
        }
        return instance;
    }

    /**
     * With the post-increment checks below, a counter passes for values 0 through 4, so each path
     * gets five retries and the sixth failure shows a toast.
     */
    private final int MAX_RETRY = 5;

    private EnterRoomUtil() {
    }

    /**
     * Used to open the login screen and, in showToast, to decide whether the user still sees this
     * screen.
     */
    private Activity mActivity;

    /**
     * Must run before enterRoom, since it assigns tuiRoomKit and the callbacks that enterRoom
     * passes to the kit.
     */
    public void init(Activity activity) {
        mActivity = activity;
        roomLogin();
        initRoomStore();
    }

    /**
     * Creates the kit instance on every call, but builds each callback only once; the callbacks
     * hold no values of their own and read the fields each time they fire.
     */
    private void roomLogin() {
        tuiRoomKit = TUIRoomKit.createInstance();

        if (createCallback == null) {
            createCallback = new TUIRoomDefine.ActionCallback() {
                @Override
                public void onSuccess() {
                    // Creating the room does not join it, so success chains straight into
                    // enterRoom with the flags saved by enterRoom.
                    tuiRoomKit.enterRoom(mRoomInfo.roomId, mEnableAudio, mEnableVideo, mIsSoundOnSpeaker, enterCallback);
                }

                @Override
                public void onError(TUICommonDefine.Error error, String s) {
                    // Here the IM login is missing, so the code logs in again and then repeats
                    // createRoom (whichOne 1).
                    if (error == TUICommonDefine.Error.SDK_NOT_INITIALIZED) {
                        if (_retry++ < MAX_RETRY) {
                            loginIm(_retry, 1);
                        } else {
                            showToast(error);
                        }
                    } else {
                        // Other failures repeat createRoom itself, but only once mRoomInfo has
                        // been set and while retry stays under the limit.
                        if (error != TUICommonDefine.Error.SUCCESS) {
                            if (mRoomInfo != null && retry++ < MAX_RETRY) {
                                tuiRoomKit.createRoom(mRoomInfo, createCallback);
                            } else {
                                showToast(error);
                            }
                        }
                    }

                }
            };
        }

        if (enterCallback == null) {
            // Serves both direct joins and joins after a room was created, so its failures count
            // against the same retry and _retry totals the create step already used. For example,
            // two failed creates leave retry at 2, so entering gets only three more tries (2, 3,
            // 4).
            enterCallback = new TUIRoomDefine.GetRoomInfoCallback() {
                @Override
                public void onSuccess(TUIRoomDefine.RoomInfo roomInfo) {
                }

                @Override
                public void onError(TUICommonDefine.Error error, String s) {
                    // Same handling as for creation, except that the re-login repeats enterRoom
                    // (whichOne 2).
                    if (error == TUICommonDefine.Error.SDK_NOT_INITIALIZED) {
                        if (_retry++ < MAX_RETRY) {
                            loginIm(_retry, 2);
                        } else {
                            showToast(error);
                        }
                    } else {
                        if (error != TUICommonDefine.Error.SUCCESS) {
                            if (mRoomInfo != null && retry++ < MAX_RETRY) {
                                tuiRoomKit.enterRoom(mRoomInfo.roomId, mEnableAudio, mEnableVideo, mIsSoundOnSpeaker, enterCallback);
                            } else {
                                showToast(error);
                            }
                        }
                    }
                }
            };
        }
    }

    // whichOne 1:create room,2:enter room
    private void loginIm(final int _retry, final int whichOne) {
        // Without a stored user signature no IM login is tried: the user is sent to the
        // phone-input screen and a generic failure toast is shown.
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserSig())) {
            mActivity.startActivity(new Intent(mActivity, InputPhoneActivity.class));
            showToast(TUICommonDefine.Error.FAILED);
            return;
        }
        // On login success, repeats the call that failed, chosen by whichOne. The _retry parameter
        // shadows the field, so this method never changes the counter.
        CommonFun.loginIM(false, false, 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (whichOne == 1) {
                    tuiRoomKit.createRoom(mRoomInfo, createCallback);
                } else if (whichOne == 2) {
                    tuiRoomKit.enterRoom(mRoomInfo.roomId, mEnableAudio, mEnableVideo, mIsSoundOnSpeaker, enterCallback);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On login failure, falls back to the phone-input screen. The work is posted with
                // runOnUiThread because it starts an Activity and shows a toast.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.startActivity(new Intent(mActivity, InputPhoneActivity.class));
                        showToast(TUICommonDefine.Error.FAILED);
                    }
                });
            }
        });
    }

    /**
     * Releases the kit singleton; tuiRoomKit keeps the old reference until init calls
     * createInstance again.
     */
    public void destory() {
        TUIRoomKit.destroyInstance();
    }

    private TUIRoomDefine.ActionCallback createCallback;
    private TUIRoomDefine.GetRoomInfoCallback enterCallback;

    public void enterRoom(V2MeetingInfo meetingInfo, String url, boolean enableAudio, boolean enableVideo, boolean isSoundOnSpeaker) {
        // Resets both counters so each new attempt gets the full five retries.
        retry = 0;
        _retry = 0;
        // Status 1 means the meeting is running, so only a join is needed.
        if (meetingInfo.getStatus().longValue() == 1L) {   //会议进行中
            // Saves an empty string when url is null or empty, so a URL from an earlier meeting is
            // replaced rather than kept.
            if (!TextUtils.isEmpty(url)) {
                RoomUrlSpUtil.saveRoomUrlToSp(url);
            } else {
                RoomUrlSpUtil.saveRoomUrlToSp("");
            }
            mEnableAudio = enableAudio;
            mEnableVideo = enableVideo;
            mIsSoundOnSpeaker = isSoundOnSpeaker;

            mRoomInfo = new TUIRoomDefine.RoomInfo();
            mRoomInfo.roomId = String.valueOf(meetingInfo.getRoomId());
            // The display name and avatar come from the default SPUtils store under the keys
            // "username" and "user_icon".
            tuiRoomKit.setSelfInfo(SPUtils.getInstance().getString("username"), SPUtils.getInstance().getString("user_icon"), null);
            tuiRoomKit.enterRoom(mRoomInfo.roomId, mEnableAudio, mEnableVideo, mIsSoundOnSpeaker, enterCallback);
        } else if (meetingInfo.getStatus().longValue() == 2L) {   //会议没开始
            if (!TextUtils.isEmpty(url)) {
                RoomUrlSpUtil.saveRoomUrlToSp(url);
            } else {
                RoomUrlSpUtil.saveRoomUrlToSp("");
            }
            // Status 2 means the meeting has not started: the room is created with the meeting
            // name, and createCallback then joins it.
            mRoomInfo = new TUIRoomDefine.RoomInfo();
            mRoomInfo.roomId = String.valueOf(meetingInfo.getRoomId());
            mRoomInfo.name = meetingInfo.getRoomName();
            mEnableAudio = enableAudio;
            mEnableVideo = enableVideo;
            mIsSoundOnSpeaker = isSoundOnSpeaker;
            tuiRoomKit.setSelfInfo(SPUtils.getInstance().getString("username"), SPUtils.getInstance().getString("user_icon"), null);
            tuiRoomKit.createRoom(mRoomInfo, createCallback);
        } else {                                                                               //会议已结束
            // Any other status is treated as ended, and only a toast is shown.
            ToastUtils.show("会议已结束");
        }
    }

    public void login_() {

    }

    /**
     * Maps a room error to a Chinese message; codes not listed keep the default network-error
     * text. For example, ROOM_ID_NOT_EXIST gives the message that the room does not exist or was
     * dissolved.
     */
    private void showToast(TUICommonDefine.Error errCode) {
        String msg = "网络异常";
        switch (errCode) {
            case SUCCESS:
                msg = "成功";
                break;
            case FREQ_LIMIT:
                msg = "请求被限频，请稍后重试";
                break;
            case SDKAPPID_NOT_FOUND:
                msg = "未找到SDKAppID";
                break;
            case INVALID_PARAMETER:
                msg = "传入的参数不合法";
                break;
            case SDK_NOT_INITIALIZED:
                msg = "未登录";
                break;
            case PERMISSION_DENIED:
                msg = "获取权限失败";
                break;
            case REQUIRE_PAYMENT:
                msg = "该功能需要开通额外的套餐";
                break;
            case CAMERA_START_FAIL:
                msg = "打开摄像头失败";
                break;
            case CAMERA_NOT_AUTHORIZED:
                msg = "摄像头没有系统授权";
                break;
            case CAMERA_OCCUPIED:
                msg = "摄像头被占用";
                break;
            case CAMERA_DEVICE_EMPTY:
                msg = "当前无摄像头设备";
                break;
            case MICROPHONE_START_FAIL:
                msg = "打开麦克风失败";
                break;
            case MICROPHONE_NOT_AUTHORIZED:
                msg = "麦克风没有系统授权";
                break;
            case MICROPHONE_OCCUPIED:
                msg = "麦克风被占用";
                break;
            case MICROPHONE_DEVICE_EMPTY:
                msg = "当前无麦克风设备";
                break;
            case GET_SCREEN_SHARING_TARGET_FAILED:
                msg = "获取屏幕分享源（屏幕和窗口）失败";
                break;
            case START_SCREEN_SHARING_FAILED:
                msg = "开启屏幕分享失败";
                break;
            case ROOM_ID_NOT_EXIST:
                msg = "房间不存在，或许已被解散";
                break;
            case OPERATION_INVALID_BEFORE_ENTER_ROOM:
                msg = "需要进房后才可使用此功能";
                break;
            case EXIT_NOT_SUPPORTED_FOR_ROOM_OWNER:
                msg = "房主不支持退房操作";
                break;
            case OPERATION_NOT_SUPPORTED_IN_CURRENT_ROOM_TYPE:
                msg = "当前房间类型下不支持该操作";
                break;
            case OPERATION_NOT_SUPPORTED_IN_CURRENT_SPEECH_MODE:
                msg = "当前发言模式下不支持该操作";
                break;
            case ROOM_ID_INVALID:
                msg = "创建房间ID非法";
                break;
            case ROOM_ID_OCCUPIED:
                msg = "房间ID已被使用";
                break;
            case ROOM_NAME_INVALID:
                msg = "房间名称非法";
                break;
            case ALREADY_IN_OTHER_ROOM:
                msg = "当前用户已在别的房间内，需要先退房才能加入新的房间";
                break;
            case USER_NOT_EXIST:
                msg = "用户不存在";
                break;
            case USER_NOT_ENTERED:
                msg = "用户不在当前房间内";
                break;
            case NEED_OWNER_PERMISSION:
                msg = "需要房主权限才能操作";
                break;
            case NEED_ADMIN_PERMISSION:
                msg = "需要房主或者管理员权限才能操作";
                break;
            case REQUEST_NO_PERMISSION:
                msg = "信令请求无权限";
                break;
            case REQUEST_ID_INVALID:
                msg = "信令请求ID无效或已经被处理过";
                break;
            case MAX_SEAT_COUNT_LIMIT:
                msg = "最大麦位超出套餐包数量限制";
                break;
            case ALREADY_IN_SEAT:
                msg = "当前用户已经在麦位上";
                break;
            case SEAT_OCCUPIED:
                msg = "当前麦位已经有人了";
                break;
            case SEAT_LOCKED:
                msg = "当前麦位被锁";
                break;
            case SEAT_INDEX_NOT_EXIST:
                msg = "麦位编号不存在";
                break;
            case USER_NOT_IN_SEAT:
                msg = "当前用户没有在麦上";
                break;
            case ALL_SEAT_OCCUPIED:
                msg = "上麦人数已满";
                break;
            case OPEN_MICROPHONE_NEED_SEAT_UNLOCK:
                msg = "当前麦位音频被锁";
                break;
            case OPEN_MICROPHONE_NEED_PERMISSION_FROM_ADMIN:
                msg = "需要向房主或管理员申请后打开麦克风";
                break;
            case OPEN_CAMERA_NEED_SEAT_UNLOCK:
                msg = "当前麦位视频被锁";
                break;
            case OPEN_CAMERA_NEED_PERMISSION_FROM_ADMIN:
                msg = "需要向房主或管理员申请后打开摄像头";
                break;
            case SEND_MESSAGE_DISABLED_FOR_ALL:
                msg = "当前房间已开启全员禁言";
                break;
            case SEND_MESSAGE_DISABLED_FOR_CURRENT:
                msg = "你已被禁言";
                break;
            default:
                break;
        }
        // Compares local class names so that a toast raised after the user has left mActivity is
        // dropped.
        if (App.currentActivity().getLocalClassName().equals(mActivity.getLocalClassName())) {
            ToastUtils.show(msg);
        }
    }

    public void initRoomStore() {
    }
}
