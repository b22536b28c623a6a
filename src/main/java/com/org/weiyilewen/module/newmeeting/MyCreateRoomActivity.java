/*
 * Lets a signed-in user create and join a meeting room. It shows a random ten-digit room ID, takes
 * a display name and audio, speaker and camera toggles, and on the create tap sets the kit's self
 * info and calls createRoom. A successful create chains into enterRoom with the toggle values; an
 * SDK_NOT_INITIALIZED error starts an IM login that repeats createRoom, bounded by _retry and
 * MAX_RETRY. The screen closes when the room engine reports the local user entered the room, or
 * two seconds after enterRoom succeeds. When IM login cannot be done it sends the user to phone
 * input instead, and other create errors become toasts shown only while the screen is in front.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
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
import com.tencent.cloud.tuikit.roomkit.model.RoomStore;
import com.tencent.cloud.tuikit.roomkit.model.manager.RoomEngineManager;
import com.tencent.imsdk.v2.V2TIMCallback;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as an engine-event responder in initView and receives clicks from the generated
 * binding, which routes both bound views to onClick.
 */
public class MyCreateRoomActivity extends BaseActivity implements RoomEventCenter.RoomEngineEventResponder, View.OnClickListener {
    private TUIRoomKit tuiRoomKit;
    private RoomStore mRoomStore;
    /**
     * Set once in initData and copied into roomInfo on every create tap, so retries and repeated
     * taps reuse the same ID; it stays empty if generation throws.
     */
    private String mRoomId = "";
    /**
     * Seeded from intent extras before the switch rows are built, so the switches start in those
     * states; the switch listeners write back here and enterRoom reads the values when create
     * succeeds.
     */
    private boolean mEnableAudio, mEnableVideo, mIsSoundOnSpeaker;
    /**
     * Holds the single pending delayed finish; doFinishDelay replaces it and onDestroy cancels it.
     */
    private Timer mTimer;
    private TimerTask mTask;
    private TUIRoomDefine.ActionCallback createCallback;
    private TUIRoomDefine.GetRoomInfoCallback enterCallback;
    /**
     * One RoomInfo is reused across the first create and every retry; createCallback reads roomId
     * from it, so it must be filled before createRoom is called.
     */
    private TUIRoomDefine.RoomInfo roomInfo;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;
    @BindView(R.id.tv_room_id)
    TextView mTextRoomId;
    @BindView(R.id.tv_create)
    TextView mTextCreateRoom;
    @BindView(R.id.et_user_name)
    EditText mTextUserName;
    @BindView(R.id.ll_setting_container)
    LinearLayout mLayoutSettingContainer;

    /**
     * True between onResume and onPause; showToast only shows a message while it is true.
     */
    private boolean isFront;
    /**
     * Counts IM-login retries for one create tap; onClick resets it to 0 before each attempt.
     */
    private int _retry;
    private final int MAX_RETRY = 5;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_create_room;
    }

    @Override
    protected void initView() {
        // The extras must be read before the switch list is built below, because each switch takes
        // its initial state from these fields.
        mEnableAudio = this.getIntent().getBooleanExtra("mEnableAudio", false);
        mEnableVideo = this.getIntent().getBooleanExtra("mEnableVideo", false);
        mIsSoundOnSpeaker = this.getIntent().getBooleanExtra("mIsSoundOnSpeaker", false);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        fl_toolbar.setBackgroundColor(getColor(R.color.white));
        tv_title.setText("创建房间");
        // Subscribed here and unsubscribed in onDestroy, so the activity hears
        // LOCAL_USER_ENTER_ROOM only while it exists.
        registerRoomEnteredEvent();
        mRoomStore = RoomEngineManager.sharedInstance(this).getRoomStore();
        // Each edit re-evaluates the create button, so it is enabled only while the trimmed name
        // is non-empty.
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
        ArrayList<SwitchSettingItem> list = createSwitchSettingItemList();
        // Only the final row hides its bottom line, leaving separators between rows but none after
        // the last.
        for (int i = 0, count = list.size(); i < count; i++) {
            SwitchSettingItem item = list.get(i);
            if (i == count - 1) {
                item.hideBottomLine();
            }
            mLayoutSettingContainer.addView(item.getView());
        }
        // Both objects are created before the callbacks that reference them; onClick returns early
        // if either is null.
        roomInfo = new TUIRoomDefine.RoomInfo();
        tuiRoomKit = TUIRoomKit.createInstance();

        createCallback = new TUIRoomDefine.ActionCallback() {
            @Override
            public void onSuccess() {
                // Uses the toggle values current when create succeeds, not those at the time of
                // the tap.
                tuiRoomKit.enterRoom(roomInfo.roomId, mEnableAudio, mEnableVideo, mIsSoundOnSpeaker, enterCallback);
            }

            @Override
            public void onError(TUICommonDefine.Error error, String s) {
                Log.e("-------------", "createCallback error = " + error);
                // Not logged in to IM yet: log in and retry room creation a limited number of times
                if (error == TUICommonDefine.Error.SDK_NOT_INITIALIZED) {
                    // Post-increment compares the old count: with MAX_RETRY 5, errors one to five
                    // compare 0 to 4 and each starts a login, while the sixth compares 5 < 5,
                    // fails and shows the toast.
                    if (_retry++ < MAX_RETRY) {
                        loginIm(_retry);
                    } else {
                        showToast(error);
                    }
                } else {
                    showToast(error);
                }
            }
        };

        enterCallback = new TUIRoomDefine.GetRoomInfoCallback() {
            @Override
            public void onSuccess(TUIRoomDefine.RoomInfo roomInfo) {
                // Enter success schedules a finish after 2000 ms; the LOCAL_USER_ENTER_ROOM event
                // in onEngineEvent can finish the screen sooner.
                doFinishDelay();
            }

            @Override
            public void onError(TUICommonDefine.Error error, String s) {
                // Enter errors are only logged; no toast is shown and the screen stays open.
                Log.e("-------------", "enterCallback error = " + error);
            }
        };
    }

    /**
     * Without a stored user signature no login is attempted: the user goes to phone input and this
     * screen finishes after the delay. On login success createRoom runs again with the same
     * roomInfo and callback, so another SDK_NOT_INITIALIZED error feeds back into the retry count.
     */
    private void loginIm(int _retry) {
        String userSig = UserInfo.getInstance().getUserSig();
        if (TextUtils.isEmpty(userSig)) {
            startActivity(new Intent(MyCreateRoomActivity.this, InputPhoneActivity.class));
            doFinishDelay();
            return;
        }
        CommonFun.loginIM(false, false, 0, new V2TIMCallback() {
            @Override
            public void onError(int code, String s) {
                // The navigation and the scheduled finish are run on the UI thread through
                // runOnUiThread.
                MyCreateRoomActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(MyCreateRoomActivity.this, InputPhoneActivity.class));
                        doFinishDelay();
                    }
                });
            }

            @Override
            public void onSuccess() {
                tuiRoomKit.createRoom(roomInfo, createCallback);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The user_id preference is read as a long and turned into text.
        String userId = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        String userName = getIntent().getStringExtra("userName");
        mRoomId = getRoomId(userId);
        // The generated ID is shown to the user before creation and is the one sent to the room
        // kit.
        mTextRoomId.setText(mRoomId);
        if (!TextUtils.isEmpty(userName)) {
            mTextUserName.setText(userName);
        }
        setButtonView();
    }

    /**
     * Returns an empty string, after printing the stack trace, if generation throws.
     */
    private String getRoomId(String userId) {
        try {
            return String.valueOf(getRandomRoomId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Draws one number and returns it from the set. Worked example: if nextLong returns -1,
     * floorMod(-1, 9,000,000,000) is 8,999,999,999 and the ID is 9,999,999,999; if it returns 0
     * the ID is 1,000,000,000.
     */
    public static Long getRandomRoomId() throws Exception {
        Set<Long> generatedNumbers = new HashSet<>();
        SecureRandom random = new SecureRandom();
        while (generatedNumbers.size() < 1) {
            // Both bounds come from Math.pow as doubles; 10^9 and 10^10 are exact in a double, so
            // the casts give exactly 1,000,000,000 and 9,999,999,999.
            long min = (long) Math.pow(10, 9);
            long max = (long) Math.pow(10, 10) - 1;
            // nextLong() can be negative, but floorMod keeps the remainder by 9,000,000,000
            // between 0 and 8,999,999,999. Adding 1,000,000,000 gives sums from
            // 1,000,000,000 to 9,999,999,999.
            Long randomRoomId = min + Math.floorMod(random.nextLong(), max - min + 1);
            if (randomRoomId > 0) {
                generatedNumbers.add(randomRoomId);
            }
        }
        return generatedNumbers.stream().findFirst().orElseThrow(() -> new Exception("房间号生成失败！"));
    }

    private void registerRoomEnteredEvent() {
        RoomEventCenter.getInstance().subscribeEngine(RoomEventCenter.RoomEngineEvent.LOCAL_USER_ENTER_ROOM, this);
    }

    private void unRegisterRoomEnteredEvent() {
        RoomEventCenter.getInstance().unsubscribeEngine(RoomEventCenter.RoomEngineEvent.LOCAL_USER_ENTER_ROOM, this);
    }

    @Override
    public void onEngineEvent(RoomEventCenter.RoomEngineEvent event, Map<String, Object> params) {
        // Only LOCAL_USER_ENTER_ROOM is handled, and it finishes the screen at once rather than
        // after the delay.
        if (RoomEventCenter.RoomEngineEvent.LOCAL_USER_ENTER_ROOM == event) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing and cancelling the timer first stops later engine events and the delayed
        // finish from reaching this activity once it is destroyed.
        unRegisterRoomEnteredEvent();
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_create})
    public void onClick(View view) {
        // Clicks are dropped whenever AntiShake.check returns true for the view's ID.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_create:
                // Each tap starts with a fresh retry budget.
                _retry = 0;
                // Checked again here even though setButtonView disables the button for an empty
                // trimmed name.
                if (TextUtils.isEmpty(mTextUserName.getText().toString().trim())) {
                    ToastUtils.show("用户名不能为空");
                    return;
                }
                if (tuiRoomKit == null) {
                    return;
                }
                if (roomInfo == null) {
                    return;
                }
                // Stores an empty room URL before the new room is created.
                RoomUrlSpUtil.saveRoomUrlToSp("");
                roomInfo.roomId = mRoomId;
                // The trimmed user name becomes both the room name and the self display name; the
                // avatar comes from the user_icon preference.
                roomInfo.name = mTextUserName.getText().toString().trim();
                tuiRoomKit.setSelfInfo(mTextUserName.getText().toString().trim(), SPUtils.getInstance().getString("user_icon"), null);
                tuiRoomKit.createRoom(roomInfo, createCallback);
                break;
        }
    }

    /**
     * Cancelling any earlier timer leaves only one pending finish. java.util.Timer runs the task
     * on its own background thread after 2000 ms, not on the UI thread.
     */
    private void doFinishDelay() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                MyCreateRoomActivity.this.finish();
            }
        };
        mTimer.schedule(mTask, 2000);
    }

    /**
     * Builds three rows in order: audio, speaker, camera. Each row starts from its field's current
     * value and its listener writes changes back to that field; the camera row is last, so
     * initView hides its bottom line.
     */
    public ArrayList<SwitchSettingItem> createSwitchSettingItemList() {
        ArrayList<SwitchSettingItem> result = new ArrayList<>();
        BaseSettingItem.ItemText itemTextOpenAudio = new BaseSettingItem.ItemText(getString(R.string.app_turn_on_audio), "");
        SwitchSettingItem itemOpenAudio = new SwitchSettingItem(this, itemTextOpenAudio, new SwitchSettingItem.Listener() {
            @Override
            public void onSwitchChecked(boolean isChecked) {
                mEnableAudio = isChecked;
            }
        });
        itemOpenAudio.setCheck(mEnableAudio);
        result.add(itemOpenAudio);

        BaseSettingItem.ItemText itemTextOpenSpeaker = new BaseSettingItem.ItemText(getString(R.string.app_turn_on_speaker), "");
        SwitchSettingItem itemOpenSpeaker = new SwitchSettingItem(this, itemTextOpenSpeaker, new SwitchSettingItem.Listener() {
            @Override
            public void onSwitchChecked(boolean isChecked) {
                mIsSoundOnSpeaker = isChecked;
            }
        });
        itemOpenSpeaker.setCheck(mIsSoundOnSpeaker);
        result.add(itemOpenSpeaker);

        BaseSettingItem.ItemText itemTextOpenCamera = new BaseSettingItem.ItemText(getString(R.string.app_turn_on_video), "");
        SwitchSettingItem itemOpenCamera = new SwitchSettingItem(this, itemTextOpenCamera, new SwitchSettingItem.Listener() {
            @Override
            public void onSwitchChecked(boolean isChecked) {
                mEnableVideo = isChecked;
            }
        });
        itemOpenCamera.setCheck(mEnableVideo);
        result.add(itemOpenCamera);
        return result;
    }

    private void setButtonView() {
        // The create button gets one drawable and is disabled while the trimmed name is empty, and
        // gets another drawable and is enabled otherwise.
        if (TextUtils.isEmpty(mTextUserName.getText().toString().trim())) {
            mTextCreateRoom.setBackgroundResource(R.drawable.shape_cfd1d9_r10);
            mTextCreateRoom.setEnabled(false);
        } else {
            mTextCreateRoom.setBackgroundResource(R.drawable.shape_296afc_r10);
            mTextCreateRoom.setEnabled(true);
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
     * Maps a room-engine error to a Chinese message; any error not listed, and any value not
     * matched, keeps the default message. The message is dropped when the screen is not in front.
     */
    private void showToast(TUICommonDefine.Error error) {
        String msg = "网络异常";
        switch (error) {
            case SUCCESS:
                msg = "成功";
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
            case FREQ_LIMIT:
                msg = "请求被限频，请稍后重试";
                break;
            case REQUEST_NO_PERMISSION:
                msg = "信令请求无权限";
                break;
            case REQUEST_ID_INVALID:
                msg = "信令请求ID无效或已经被处理过";
                break;
            case REQUIRE_PAYMENT:
                msg = "该功能需要开通额外的套餐";
                break;
            case PERMISSION_DENIED:
                msg = "获取权限失败";
                break;
            case INVALID_PARAMETER:
                msg = "传入的参数不合法";
                break;
            case NEED_OWNER_PERMISSION:
                msg = "需要房主权限才能操作";
                break;
            case NEED_ADMIN_PERMISSION:
                msg = "需要房主或者管理员权限才能操作";
                break;
            case ROOM_ID_OCCUPIED:
                msg = "房间ID已被使用";
                break;
            case ROOM_ID_INVALID:
                msg = "创建房间ID非法";
                break;
            case ROOM_NAME_INVALID:
                msg = "房间名称非法";
                break;
            case START_SCREEN_SHARING_FAILED:
                msg = "开启屏幕分享失败";
                break;
            case GET_SCREEN_SHARING_TARGET_FAILED:
                msg = "获取屏幕分享源（屏幕和窗口）失败";
                break;
            case MICROPHONE_DEVICE_EMPTY:
                msg = "当前无麦克风设备";
                break;
            case MICROPHONE_OCCUPIED:
                msg = "麦克风被占用";
                break;
            case MICROPHONE_NOT_AUTHORIZED:
                msg = "麦克风没有系统授权";
                break;
            case MICROPHONE_START_FAIL:
                msg = "打开麦克风失败";
                break;
            case CAMERA_DEVICE_EMPTY:
                msg = "当前无摄像头设备";
                break;
            case CAMERA_OCCUPIED:
                msg = "摄像头被占用";
                break;
            case CAMERA_NOT_AUTHORIZED:
                msg = "摄像头没有系统授权";
                break;
            case CAMERA_START_FAIL:
                msg = "打开摄像头失败";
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
            case MAX_SEAT_COUNT_LIMIT:
                msg = "最大麦位超出套餐包数量限制";
                break;
            case USER_NOT_IN_SEAT:
                msg = "当前用户没有在麦上";
                break;
            case SEAT_INDEX_NOT_EXIST:
                msg = "麦位编号不存在";
                break;
            case SEAT_LOCKED:
                msg = "当前麦位被锁";
                break;
            case SEAT_OCCUPIED:
                msg = "当前麦位已经有人了";
                break;
            case ALL_SEAT_OCCUPIED:
                msg = "上麦人数已满";
                break;
            case ALREADY_IN_SEAT:
                msg = "当前用户已经在麦位上";
                break;
            case SDK_NOT_INITIALIZED:
                msg = "未登录";
                break;
            case SDKAPPID_NOT_FOUND:
                msg = "未找到SDKAppID";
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
                msg = "你已被已禁言";
                break;
        }
        if (isFront) {
            ToastUtils.show(msg);
        }
    }
}
