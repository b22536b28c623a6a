/*
 * Collects a room id and user name, plus switches for audio, speaker and video, then asks
 * MeetingUrlPresenter for the room's url; setMeetingUrl stores that url, sets the user's display
 * info and enters the room through TUIRoomKit. Entry results arrive in enterCallback. A missing
 * room triggers a meeting-detail HTTP lookup that may create the room, after which createCallback
 * enters it. Permission and not-initialized errors are retried through two counters that are reset
 * on each tap of the enter button. A successful entry, or a failed IM login, closes the screen
 * after a 2-second Timer, which onDestroy cancels.
 */
package com.org.weiyilewen.module.newmeeting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.model.V2MeetingUrlBean;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.BaseSettingItem;
import com.org.weiyilewen.views.SwitchSettingItem;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.roomkit.TUIRoomKit;
import com.tencent.cloud.tuikit.roomkit.imaccess.utils.RoomUrlSpUtil;
import com.tencent.cloud.tuikit.roomkit.model.RoomEventCenter;
import com.tencent.imsdk.v2.V2TIMCallback;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is also the presenter's view. It subscribes to LOCAL_USER_ENTER_ROOM in initView
 * and unsubscribes in onDestroy.
 */
public class MyEnterRoomActivity extends BaseActivity implements RoomEventCenter.RoomEngineEventResponder, View.OnClickListener, MeetingUrlContract.IView {

    @BindView(R.id.et_room_id)
    EditText mTextRoomId;

    @BindView(R.id.et_user_name)
    EditText mTextUserName;

    @BindView(R.id.tv_enter)
    TextView mTextEnterRoom;

    @BindView(R.id.ll_setting_container)
    LinearLayout mSettingContainer;

    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    private TUIRoomKit tuiRoomKit;

    /**
     * These three flags start from intent extras and are then overwritten by the switches. Each
     * enterRoom call reads them at the moment of the call, so the switch state at entry time is
     * what counts.
     */
    private boolean mEnableAudio;

    private boolean mEnableVideo;

    private boolean mIsSoundOnSpeaker;

    /**
     * Created once in initView and shared by both callbacks. setMeetingUrl fills roomId, and the
     * meeting-detail lookup fills name just before createRoom.
     */
    private TUIRoomDefine.RoomInfo roomInfo;
    /**
     * Fires after createRoom. On success it enters the room that was just created.
     */
    private TUIRoomDefine.ActionCallback createCallback;

    /**
     * createCallback reads this field only when it fires, so assigning it after createCallback in
     * initView is fine; both exist before any tap.
     */
    private TUIRoomDefine.GetRoomInfoCallback enterCallback;

    /**
     * Set true in onResume and false in onPause. showToast drops its message when this is false.
     */
    private boolean isFront;
    /**
     * Set by doFinishDelay and cancelled in onDestroy so that a pending finish does not run after
     * the activity is destroyed.
     */
    private Timer mTimer;
    private TimerTask mTask;
    private MeetingUrlPresenter meetingUrlPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_enter_room;
    }

    @Override
    protected void initView() {
        // Each extra defaults to false when the starting intent does not carry it.
        mEnableAudio = getIntent().getBooleanExtra("mEnableAudio", false);
        mEnableVideo = getIntent().getBooleanExtra("mEnableVideo", false);
        mIsSoundOnSpeaker = getIntent().getBooleanExtra("mIsSoundOnSpeaker", false);
        // The presenter gets this activity as its view, and a getMeetingUrl result comes back
        // through setMeetingUrl.
        meetingUrlPresenter = new MeetingUrlPresenter(this);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        fl_toolbar.setBackgroundColor(getColor(R.color.white));
        tv_title.setText("加入房间");
        registerRoomEnteredEvent();
        // Both watchers re-evaluate the enter button on every edit, so the button stays enabled
        // only while both trimmed fields are non-empty.
        mTextRoomId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonView();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTextUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonView();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The items are built after the extras are read, so setCheck shows the values that were
        // passed in. Only the last item hides its bottom divider.
        ArrayList<SwitchSettingItem> items = createSwitchSettingItemList();
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            SwitchSettingItem item = items.get(i);
            if (i == itemCount - 1) {
                item.hideBottomLine();
            }
            mSettingContainer.addView(item.getView());
        }
        roomInfo = new TUIRoomDefine.RoomInfo();
        tuiRoomKit = TUIRoomKit.createInstance();
        createCallback = new TUIRoomDefine.ActionCallback() {
            @Override
            public void onSuccess() {
                // Reuses roomInfo.roomId, which setMeetingUrl set before the detail lookup led to
                // createRoom.
                tuiRoomKit.enterRoom(roomInfo.roomId, mEnableAudio, mEnableVideo, mIsSoundOnSpeaker, enterCallback);
            }

            @Override
            public void onError(TUICommonDefine.Error e, String s) {
                // _retry is shared with enterCallback, so permission retries from both callbacks
                // count together. After a tap resets it to 0, the checks 0<5 through 4<5 pass, and
                // the sixth such error finds 5<5 false and shows the toast.
                if (e == TUICommonDefine.Error.NEED_ADMIN_PERMISSION) {
                    if (_retry++ < MAX_RETRY) {
                        // The retry enters the room again rather than creating it, using the
                        // field's current trimmed text.
                        tuiRoomKit.enterRoom(mTextRoomId.getText().toString().trim(), mEnableAudio, mEnableVideo, mIsSoundOnSpeaker, enterCallback);
                    } else {
                        showToast(e);
                    }
                } else if (e == TUICommonDefine.Error.SDK_NOT_INITIALIZED) {
                    // _retry_2 limits re-login attempts in the same way, to five per tap.
                    if (_retry_2++ < MAX_RETRY) {
                        loginIm(0);
                    } else {
                        showToast(e);
                    }
                } else {
                    showToast(e);
                }
            }
        };

        enterCallback = new TUIRoomDefine.GetRoomInfoCallback() {
            @Override
            public void onSuccess(TUIRoomDefine.RoomInfo roomInfo) {
                // Entry succeeded, so the screen closes 2 seconds later.
                doFinishDelay();
            }

            @Override
            public void onError(TUICommonDefine.Error error, String s) {
                Log.e("------------", "error = " + error);
                // Only a missing room leads to the meeting-detail lookup. The room id is appended
                // directly to the detail url.
                if (error == TUICommonDefine.Error.ROOM_ID_NOT_EXIST) {
                    OkGoUtils.get(null, GlobalConstants.MEETING_DETAIL + roomInfo.roomId, null, new GsonCallback<Results<V2MeetingInfo>>() {
                                @Override
                                public void onSuccess(Response<Results<V2MeetingInfo>> response) {
                                    V2MeetingInfo v2MeetingInfo = response.body().getData();
                                    // The room is created only when the server returns data with
                                    // status 2, using the server's room name. Any other reply
                                    // shows the original ROOM_ID_NOT_EXIST message.
                                    if (v2MeetingInfo != null && v2MeetingInfo.getStatus() == 2) {
                                        roomInfo.name = v2MeetingInfo.getRoomName();
                                        tuiRoomKit.createRoom(roomInfo, createCallback);
                                    } else {
                                        showToast(error);
                                    }
                                }

                                @Override
                                public void onError(Response<Results<V2MeetingInfo>> response) {
                                    // An HTTP failure shows the exception message directly,
                                    // bypassing showToast, so it appears even when the activity is
                                    // not in front.
                                    ToastUtils.show(response.getException().getMessage());
                                }
                            }
                    );
                } else if (error == TUICommonDefine.Error.NEED_ADMIN_PERMISSION) {
                    // This is the same shared retry rule as in createCallback: at most five
                    // NEED_ADMIN_PERMISSION retries per tap.
                    if (_retry++ < MAX_RETRY) {
                        tuiRoomKit.enterRoom(mTextRoomId.getText().toString().trim(), mEnableAudio, mEnableVideo, mIsSoundOnSpeaker, enterCallback);
                    } else {
                        showToast(error);
                    }
                } else if (error == TUICommonDefine.Error.SDK_NOT_INITIALIZED) {
                    // Not-initialized errors trigger an IM re-login; loginIm then retries
                    // enterRoom itself when the login succeeds.
                    if (_retry_2++ < MAX_RETRY) {
                        loginIm(0);
                    } else {
                        showToast(error);
                    }
                } else {
                    showToast(error);
                }
            }
        };
    }

    /**
     * With no stored user sig, the user is sent to the phone-input screen and this screen closes
     * after 2 seconds, without any login attempt.
     */
    private void loginIm(int flag) {
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserSig())) {
            startActivity(new Intent(MyEnterRoomActivity.this, InputPhoneActivity.class));
            doFinishDelay();
            return;
        }
        CommonFun.loginIM(false, false, 0, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // The error path posts to the UI thread before starting the login screen. The
                // success path below calls enterRoom directly from the callback.
                MyEnterRoomActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(MyEnterRoomActivity.this, InputPhoneActivity.class));
                        doFinishDelay();
                    }
                });
            }

            @Override
            public void onSuccess() {
                // After a successful re-login, entry is retried with the field's current trimmed
                // text, not with roomInfo.roomId.
                tuiRoomKit.enterRoom(mTextRoomId.getText().toString().trim(), mEnableAudio, mEnableVideo, mIsSoundOnSpeaker, enterCallback);
            }
        });
    }

    /**
     * _retry counts NEED_ADMIN_PERMISSION retries and _retry_2 counts SDK_NOT_INITIALIZED
     * re-logins. Each is shared by both room callbacks and reset on every enter tap.
     */
    private int _retry;
    private int _retry_2;
    private final int MAX_RETRY = 5;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // setText fires the user-name watcher. The explicit setButtonView below covers the case
        // where no name was passed and the watcher never fires.
        String name = getIntent().getStringExtra("userName");
        if (!TextUtils.isEmpty(name)) {
            mTextUserName.setText(name);
        }
        setButtonView();
    }

    private void registerRoomEnteredEvent() {
        RoomEventCenter.getInstance().subscribeEngine(RoomEventCenter.RoomEngineEvent.LOCAL_USER_ENTER_ROOM, this);
    }

    private void unRegisterRoomEnteredEvent() {
        RoomEventCenter.getInstance().unsubscribeEngine(RoomEventCenter.RoomEngineEvent.LOCAL_USER_ENTER_ROOM, this);
    }

    @Override
    public void onEngineEvent(RoomEventCenter.RoomEngineEvent event, Map<String, Object> params) {

    }


    @Override
    protected void onDestroy() {
        // The task and the timer are cancelled before super.onDestroy, so a scheduled finish
        // cannot run afterwards. The engine-event subscription is removed here as well.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        unRegisterRoomEnteredEvent();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_enter})
    @Override
    public void onClick(View v) {
        // A click is ignored whenever AntiShake.check returns true for this view id.
        if (AntiShake.check(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_enter) {
            // Resetting the counters gives every tap a fresh budget of five retries for each error
            // kind.
            _retry = 0;
            _retry_2 = 0;
            if (TextUtils.isEmpty(mTextRoomId.getText().toString().trim())) {
                ToastUtils.show("请输入房间号");
                return;
            }
            if (TextUtils.isEmpty(mTextUserName.getText().toString().trim())) {
                ToastUtils.show("请输入用户名");
                return;
            }
            // Room ids of 19 or more trimmed characters are rejected; 18 characters pass.
            if (mTextRoomId.getText().toString().trim().length() >= 19) {
                ToastUtils.show("输入的房间号过长");
                return;
            }
            // Entry continues asynchronously in setMeetingUrl once the presenter has a result.
            meetingUrlPresenter.getMeetingUrl(mTextRoomId.getText().toString().trim());
        }
    }

    /**
     * finish() runs on the Timer's background thread 2000 ms later. Each call replaces mTimer and
     * mTask.
     */
    private void doFinishDelay() {
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        };
        mTimer.schedule(mTask, 2000);
    }

    /**
     * Builds the switches in the order audio, speaker, video. Each listener writes straight into
     * its flag, which the next enterRoom call reads.
     */
    public ArrayList<SwitchSettingItem> createSwitchSettingItemList() {
        BaseSettingItem.ItemText text = new BaseSettingItem.ItemText(getString(R.string.app_turn_on_audio), "");
        SwitchSettingItem item = new SwitchSettingItem(this, text, new SwitchSettingItem.Listener() {
            @Override
            public void onSwitchChecked(boolean checked) {
                mEnableAudio = checked;
            }
        });
        item.setCheck(mEnableAudio);
        ArrayList<SwitchSettingItem> list = new ArrayList<>();
        list.add(item);

        BaseSettingItem.ItemText text2 = new BaseSettingItem.ItemText(getString(R.string.app_turn_on_speaker), "");
        SwitchSettingItem item2 = new SwitchSettingItem(this, text2, new SwitchSettingItem.Listener() {
            @Override
            public void onSwitchChecked(boolean checked) {
                mIsSoundOnSpeaker = checked;
            }
        });
        item2.setCheck(mIsSoundOnSpeaker);
        list.add(item2);

        BaseSettingItem.ItemText text3 = new BaseSettingItem.ItemText(getString(R.string.app_turn_on_video), "");
        SwitchSettingItem item3 = new SwitchSettingItem(this, text3, new SwitchSettingItem.Listener() {
            @Override
            public void onSwitchChecked(boolean checked) {
                mEnableVideo = checked;
            }
        });
        item3.setCheck(mEnableVideo);
        list.add(item3);
        return list;
    }

    /**
     * A blue background together with enabled means both trimmed fields are non-empty; a grey
     * background together with disabled blocks clicks on enter.
     */
    private void setButtonView() {
        if (!TextUtils.isEmpty(mTextRoomId.getText().toString().trim()) &&
                !TextUtils.isEmpty(mTextUserName.getText().toString().trim())) {
            mTextEnterRoom.setBackgroundResource(R.drawable.shape_296afc_r10);
            mTextEnterRoom.setEnabled(true);
        } else {
            mTextEnterRoom.setBackgroundResource(R.drawable.shape_cfd1d9_r10);
            mTextEnterRoom.setEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        isFront = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isFront = true;
        super.onResume();
    }

    /**
     * Maps each listed engine error to a Chinese message. Errors without a case keep the initial
     * default text.
     */
    private void showToast(TUICommonDefine.Error error) {
        String showInfo = "网络异常";
        switch (error) {
            case SUCCESS:
                showInfo = "成功";
                break;
            case FREQ_LIMIT:
                showInfo = "请求被限频，请稍后重试";
                break;
            case SDKAPPID_NOT_FOUND:
                showInfo = "未找到SDKAppID";
                break;
            case INVALID_PARAMETER:
                showInfo = "传入的参数不合法";
                break;
            case SDK_NOT_INITIALIZED:
                showInfo = "未登录";
                break;
            case PERMISSION_DENIED:
                showInfo = "获取权限失败";
                break;
            case REQUIRE_PAYMENT:
                showInfo = "该功能需要开通额外的套餐";
                break;
            case CAMERA_START_FAIL:
                showInfo = "打开摄像头失败";
                break;
            case CAMERA_NOT_AUTHORIZED:
                showInfo = "摄像头没有系统授权";
                break;
            case CAMERA_OCCUPIED:
                showInfo = "摄像头被占用";
                break;
            case CAMERA_DEVICE_EMPTY:
                showInfo = "当前无摄像头设备";
                break;
            case MICROPHONE_START_FAIL:
                showInfo = "打开麦克风失败";
                break;
            case MICROPHONE_NOT_AUTHORIZED:
                showInfo = "麦克风没有系统授权";
                break;
            case MICROPHONE_OCCUPIED:
                showInfo = "麦克风被占用";
                break;
            case MICROPHONE_DEVICE_EMPTY:
                showInfo = "当前无麦克风设备";
                break;
            case GET_SCREEN_SHARING_TARGET_FAILED:
                showInfo = "获取屏幕分享源（屏幕和窗口）失败";
                break;
            case START_SCREEN_SHARING_FAILED:
                showInfo = "开启屏幕分享失败";
                break;
            case ROOM_ID_NOT_EXIST:
                showInfo = "房间不存在，或许已被解散";
                break;
            case OPERATION_INVALID_BEFORE_ENTER_ROOM:
                showInfo = "需要进房后才可使用此功能";
                break;
            case EXIT_NOT_SUPPORTED_FOR_ROOM_OWNER:
                showInfo = "房主不支持退房操作";
                break;
            case OPERATION_NOT_SUPPORTED_IN_CURRENT_ROOM_TYPE:
                showInfo = "当前房间类型下不支持该操作";
                break;
            case OPERATION_NOT_SUPPORTED_IN_CURRENT_SPEECH_MODE:
                showInfo = "当前发言模式下不支持该操作";
                break;
            case ROOM_ID_INVALID:
                showInfo = "创建房间ID非法";
                break;
            case ROOM_ID_OCCUPIED:
                showInfo = "房间ID已被使用";
                break;
            case ROOM_NAME_INVALID:
                showInfo = "房间名称非法";
                break;
            case ALREADY_IN_OTHER_ROOM:
                showInfo = "当前用户已在别的房间内，需要先退房才能加入新的房间";
                break;
            case USER_NOT_EXIST:
                showInfo = "用户不存在";
                break;
            case USER_NOT_ENTERED:
                showInfo = "用户不在当前房间内";
                break;
            case NEED_OWNER_PERMISSION:
                showInfo = "需要房主权限才能操作";
                break;
            case NEED_ADMIN_PERMISSION:
                showInfo = "需要房主或者管理员权限才能操作";
                break;
            case REQUEST_NO_PERMISSION:
                showInfo = "信令请求无权限";
                break;
            case REQUEST_ID_INVALID:
                showInfo = "信令请求ID无效或已经被处理过";
                break;
            case MAX_SEAT_COUNT_LIMIT:
                showInfo = "最大麦位超出套餐包数量限制";
                break;
            case ALREADY_IN_SEAT:
                showInfo = "当前用户已经在麦位上";
                break;
            case SEAT_OCCUPIED:
                showInfo = "当前麦位已经有人了";
                break;
            case SEAT_LOCKED:
                showInfo = "当前麦位被锁";
                break;
            case SEAT_INDEX_NOT_EXIST:
                showInfo = "麦位编号不存在";
                break;
            case USER_NOT_IN_SEAT:
                showInfo = "当前用户没有在麦上";
                break;
            case ALL_SEAT_OCCUPIED:
                showInfo = "上麦人数已满";
                break;
            case OPEN_MICROPHONE_NEED_SEAT_UNLOCK:
                showInfo = "当前麦位音频被锁";
                break;
            case OPEN_MICROPHONE_NEED_PERMISSION_FROM_ADMIN:
                showInfo = "需要向房主或管理员申请后打开麦克风";
                break;
            case OPEN_CAMERA_NEED_SEAT_UNLOCK:
                showInfo = "当前麦位视频被锁";
                break;
            case OPEN_CAMERA_NEED_PERMISSION_FROM_ADMIN:
                showInfo = "需要向房主或管理员申请后打开摄像头";
                break;
            case SEND_MESSAGE_DISABLED_FOR_ALL:
                showInfo = "当前房间已开启全员禁言";
                break;
            case SEND_MESSAGE_DISABLED_FOR_CURRENT:
                showInfo = "你已被已禁言";
                break;
            default:
                break;
        }
        // Messages that arrive while the activity is paused are discarded, not queued.
        if (isFront) {
            ToastUtils.show(showInfo);
        }
    }

    @Override
    public void setMeetingUrl(V2MeetingUrlBean meetingUrlBean) {
        // Nothing happens if the presenter answers before initView has created the kit and
        // roomInfo.
        if (tuiRoomKit == null || roomInfo == null) {
            return;
        }
        // A missing url or empty url stores an empty string, overwriting whatever url an earlier
        // room left in storage.
        if (meetingUrlBean != null && !TextUtils.isEmpty(meetingUrlBean.getUrl())) {
            RoomUrlSpUtil.saveRoomUrlToSp(meetingUrlBean.getUrl());
        } else {
            RoomUrlSpUtil.saveRoomUrlToSp("");
        }
        // The room id stored here is the trimmed field text, the same text the presenter received.
        roomInfo.roomId = mTextRoomId.getText().toString().trim();
        // The display name is the trimmed field text, and the avatar comes from the "user_icon"
        // preference; no completion callback is passed.
        tuiRoomKit.setSelfInfo(mTextUserName.getText().toString().trim(), SPUtils.getInstance().getString("user_icon"), null);
        // The outcome goes to enterCallback, which may chain to the detail lookup, room creation,
        // retries or re-login.
        tuiRoomKit.enterRoom(roomInfo.roomId, mEnableAudio, mEnableVideo, mIsSoundOnSpeaker, enterCallback);
    }
}
