/*
 * Shows the user's meetings in a paged, pull-to-refresh list and opens a chosen meeting through
 * TUIRoomKit. MeetingPresenter fetches the list, and its results come back through setMeetingList.
 * Tapping an item starts a chain: getMeetingUrl, then setMeetingUrl, then getMeetingDetail, then
 * setMeetingDetail, which joins the room when its status is 1 or creates it when its status is 2.
 * The fields pageNum, isLoadMore, loadMorePending and reloadPending are shared between getList and
 * setMeetingList so that a full reload never overlaps an outstanding load-more. The audio and
 * video flags set by the permission checks in onResume are passed to enterRoom and to the child
 * meeting screens, and setMeetingDetail needs the kit and callbacks that roomLogin builds.
 */
package com.org.weiyilewen.module.newmeeting;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.model.V2MeetingInfoBean;
import com.org.weiyilewen.model.V2MeetingUrlBean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.model.event.V2EventRoomRefresh;
import com.org.weiyilewen.module.adapter.MeetingAdapter;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.roomkit.TUIRoomKit;
import com.tencent.cloud.tuikit.roomkit.imaccess.utils.RoomUrlSpUtil;
import com.tencent.cloud.tuikit.roomkit.model.utils.CommonUtils;
import com.tencent.qcloud.tuicore.permission.PermissionCallback;
import com.tencent.qcloud.tuicore.permission.PermissionRequester;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingActivity extends BaseActivity implements MeetingContract.IView, View.OnClickListener {

    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_room)
    RecyclerView rv_room;

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;

    private MeetingAdapter meetingAdapter;

    /**
     * The page of the latest request; load-more asks for pageNum + 1, and setMeetingList compares
     * it with the total page count.
     */
    private int pageNum = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * The kind of the latest request, which setMeetingList reads to decide between appending and
     * replacing the list.
     */
    private boolean isLoadMore;
    /**
     * True from the moment a load-more request is sent until any list response arrives; while it
     * is set, reloads are deferred instead of sent.
     */
    private boolean loadMorePending;
    /**
     * Records one deferred reload, so several reload requests made during a single load-more
     * collapse into one page-1 request.
     */
    private boolean reloadPending;

    /**
     * Created in roomLogin; setMeetingDetail and both callbacks call it, so they need roomLogin to
     * have run first.
     */
    private TUIRoomKit tuiRoomKit;

    private boolean mEnableAudio;
    private boolean mEnableVideo;
    /**
     * Nothing in this class assigns it, so it carries Java's default false into enterRoom and the
     * child screens.
     */
    private boolean mIsSoundOnSpeaker;
    private String userName;

    /**
     * One budget shared by the create and enter callbacks; setMeetingDetail resets it to 0 for
     * each meeting opened.
     */
    private int retry;
    private final int MAX_RETRY = 5;

    /**
     * True between onResume and onPause; room errors that arrive while the screen is hidden are
     * neither retried nor shown.
     */
    private boolean isFront;

    /**
     * Kept as a field so its own buttons and the next initMicAndCamera call can dismiss it.
     */
    Dialog dialog_live;

    private TUIRoomDefine.ActionCallback createCallback;
    private TUIRoomDefine.GetRoomInfoCallback enterCallback;
    /**
     * Set only by setMeetingDetail; the callbacks retry only when it is non-null.
     */
    private TUIRoomDefine.RoomInfo mRoomInfo;

    /**
     * getList calls through this, so initData creates it before the first getList.
     */
    private MeetingPresenter meetingPresenter;
    @Override
    protected boolean isHasEvent() {

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin msgEvent) {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_meeting;
    }

    @Override
    protected void init() {
        super.init();
        // Null when the intent has no "userName" extra; it is only forwarded to the child screens.
        userName = getIntent().getStringExtra("userName");
    }

    @Override
    protected void initView() {
        fl_toolbar.setBackgroundColor(getColor(R.color.gray_f4f5f7));
        ImmersionBar.with(this)
                .barColor(R.color.gray_f4f5f7)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // The title falls back to the string resource unless the intent carries a non-empty "name"
        // extra.
        String rightTitle = getString(R.string.mine_meeting_2);
        if (getIntent().getStringExtra("name") != null &&
                !getIntent().getStringExtra("name").isEmpty()) {
            rightTitle = getIntent().getStringExtra("name").toString();
        }

        tv_title.setText(rightTitle);
        // Starts with no data; setMeetingList fills it later.
        meetingAdapter = new MeetingAdapter(null);
        rv_room.setLayoutManager(new LinearLayoutManager(this));
        rv_room.setAdapter(meetingAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        meetingPresenter = new MeetingPresenter(this);
        // The first load is a reload of page 1, so the list is replaced rather than appended.
        getList(1, false);
        roomLogin();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the "isLogin" preference is still true, and closes the screen otherwise,
        // for example after the user has logged out elsewhere.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            getList(1, false);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Set before the permission check, so room errors arriving from now on can be retried and
        // shown.
        isFront = true;
        super.onResume();
        initRoomStore();
        initMicAndCamera();

    }

    /**
     * Runs on every resume. Dismissing the previous dialog first means repeated resumes never
     * stack two prompts. When camera and audio are both granted, both flags become true. Otherwise
     * the flags keep their previous values until a permission callback changes them.
     */
    public void initMicAndCamera() {

        if (dialog_live != null) {
            dialog_live.dismiss();
            dialog_live = null;
        }
        if (AndPermission.hasPermissions(this,
                new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"})) {
            mEnableAudio = true;
            mEnableVideo = true;

        } else {

            View view;
            view = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);
            TextView dialogTitle = view.findViewById(R.id.dialog_title);
            TextView dialogContent = view.findViewById(R.id.dialog_content);
            TextView cancel = view.findViewById(R.id.tv_cancel);
            TextView sure = view.findViewById(R.id.tv_sure);
            dialogTitle.setText("提示");
            dialogContent.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app开启会议？此功能需要摄像头及录音权限");
            cancel.setText("禁止");
            sure.setText("允许");
            sure.setTextColor(getColor(R.color.blue_296afc));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_live.dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_live.dismiss();
                    // Requests the microphone first and asks for the camera only after the
                    // microphone is granted; if the microphone is denied, both flags are cleared
                    // and the camera is never requested.
                    PermissionCallback callback = new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            openLocalCamera();
                            mEnableAudio = true;
                        }

                        @Override
                        public void onDenied() {
                            mEnableAudio = false;
                            mEnableVideo = false;
                        }
                    };
                    PermissionRequester.newInstance("android.permission.RECORD_AUDIO")
                            .title(getString(R.string.tuiroomkit_permission_mic_reason_title, CommonUtils.getAppName(MeetingActivity.this)))
                            .description(getString(R.string.tuiroomkit_permission_mic_reason))
                            .settingsTip(getString(R.string.tuiroomkit_tips_start_audio))
                            .callback(callback)
                            .request();

                }
            });
            dialog_live = DialogUtils.initDialog_custom_2(this, view);
            dialog_live.show();

        }

    }

    /**
     * Changes only mEnableVideo, so a denied camera still leaves audio enabled.
     */
    private void openLocalCamera() {
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onGranted() {
                mEnableVideo = true;
            }

            @Override
            public void onDenied() {
                mEnableVideo = false;
            }
        };
        PermissionRequester.newInstance("android.permission.CAMERA")
                .title(getString(R.string.tuiroomkit_permission_camera_reason_title, CommonUtils.getAppName(this)))
                .description(getString(R.string.tuiroomkit_permission_camera_reason))
                .settingsTip(getString(R.string.tuiroomkit_tips_start_camera))
                .callback(callback)
                .request();
    }

    /**
     * Builds the kit and both callbacks once. A successful create immediately enters the same room
     * with the current media flags, so creating a room also joins it. On failure, either callback
     * repeats its own call while the screen is in front and retries remain.
     */
    private void roomLogin() {
        tuiRoomKit = TUIRoomKit.createInstance();
        createCallback = new TUIRoomDefine.ActionCallback() {
            @Override
            public void onSuccess() {
                tuiRoomKit.enterRoom(mRoomInfo.roomId, mEnableAudio, mEnableVideo, mIsSoundOnSpeaker, enterCallback);
            }

            @Override
            public void onError(TUICommonDefine.Error error, String message) {
                if (isFront && error != TUICommonDefine.Error.SUCCESS) {
                    // The comparison happens before the increment, so the counter values 0 to 4
                    // each allow a retry. Starting from 0, the sixth failure finds retry at 5 and
                    // shows the toast instead. Create and enter failures draw from the same five
                    // retries.
                    if (mRoomInfo != null && retry++ < MAX_RETRY) {
                        tuiRoomKit.createRoom(mRoomInfo, createCallback);
                    } else {
                        showToast(error);
                    }
                }
            }
        };

        enterCallback = new TUIRoomDefine.GetRoomInfoCallback() {
            @Override
            public void onSuccess(TUIRoomDefine.RoomInfo roomInfo) {

            }

            @Override
            public void onError(TUICommonDefine.Error error, String message) {
                if (isFront && error != TUICommonDefine.Error.SUCCESS) {
                    if (mRoomInfo != null && retry++ < MAX_RETRY) {
                        tuiRoomKit.enterRoom(mRoomInfo.roomId, mEnableAudio, mEnableVideo, mIsSoundOnSpeaker, enterCallback);
                    } else {
                        showToast(error);
                    }
                }
            }
        };

    }

    /**
     * A reload requested while a load-more is outstanding is not sent; setMeetingList replays it
     * after the load-more response arrives. Requests that are sent store their page and kind
     * before the call, so the response is read against them.
     */
    private void getList(int p, boolean isLoad) {
        // A reload asked for while a load-more is outstanding runs once that response arrives.
        if (loadMorePending && !isLoad) {
            reloadPending = true;
            return;
        }
        pageNum = p;
        isLoadMore = isLoad;
        loadMorePending = isLoad;
        meetingPresenter.getMeetingList(p, PAGE_SIZE);
    }

    @Override
    protected void initListener() {

        meetingAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    // Pull-to-refresh stays off until setMeetingList turns it back on, which keeps
                    // a swipe reload from overlapping this page request.
                    sl_pull.setEnabled(false);
                }
                // Example: after page 2 has loaded, pageNum is 2, so this asks for page 3.
                getList(pageNum + 1, true);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows at once, so the list is empty until the page-1 response arrives.
                meetingAdapter.setList(null);
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        // Only these two child views raise item clicks; a tap on a row opens the meeting, and a
        // tap on the copy icon copies its room ID.
        meetingAdapter.addChildClickViewIds(R.id.rl_item, R.id.iv_copy_room_id);
        meetingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A tap is dropped when AntiShake.check returns true for this view id.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                V2MeetingInfo meetingInfo = meetingAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rl_item:

                        // Starts the open chain; the creator's name passes through setMeetingUrl
                        // and getMeetingDetail and reaches setSelfInfo.
                        meetingPresenter.getMeetingUrl(meetingInfo.getRoomId(), meetingInfo.getMeetingCreateUserName());
                        break;
                    case R.id.iv_copy_room_id://复制会议ID
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        //  将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("Label", String.valueOf(meetingInfo.getRoomId())));
                        ToastUtils.show("复制成功");

                        break;
                }
            }
        });

    }

    @Override
    @OnClick({R.id.iv_back, R.id.ll_create_room, R.id.ll_join_room, R.id.ll_order_room})
    public void onClick(View v) {
        // Same guard as for item taps; a true result from AntiShake.check drops the click.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_create_room://我创建的会议
                // The join and create screens receive the media flags as they stand at the moment
                // of the tap, so a later permission grant does not reach an already opened screen.
                startActivity(new Intent(MeetingActivity.this, MyCreateRoomActivity.class)
                        .putExtra("userName", userName)
                        .putExtra("mEnableAudio", mEnableAudio)
                        .putExtra("mEnableVideo", mEnableVideo)
                        .putExtra("mIsSoundOnSpeaker", mIsSoundOnSpeaker));
                break;
            case R.id.ll_order_room://预定会议
                startActivity(new Intent(MeetingActivity.this, ReserveMeetingActivity.class)
                        .putExtra("userName", userName));
                break;
            case R.id.ll_join_room://加入会议
                startActivity(new Intent(MeetingActivity.this, MyEnterRoomActivity.class)
                        .putExtra("userName", userName)
                        .putExtra("mEnableAudio", mEnableAudio)
                        .putExtra("mEnableVideo", mEnableVideo)
                        .putExtra("mIsSoundOnSpeaker", mIsSoundOnSpeaker));
                break;
        }
    }

    @Override
    public void reserved(boolean b) {

    }

    /**
     * Any response ends the load-more state and turns refresh back on before the data is applied.
     * A null bean, null records or an empty list all follow the empty branch.
     */
    @Override
    public void setMeetingList(V2MeetingInfoBean bean) {
        loadMorePending = false;
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (bean != null && bean.getRecords() != null && bean.getRecords().size() > 0) {
            if (isLoadMore) {
                meetingAdapter.addData(bean.getRecords());
                meetingAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                // Turns load-more back on, since a previous last page may have ended it.
                meetingAdapter.getLoadMoreModule().setEnableLoadMore(true);
                meetingAdapter.setList(bean.getRecords());
            }
            // Example: pages = 3 and pageNum = 3 means page 3 was the last, so load-more ends;
            // with pageNum = 2, another page is still offered.
            if (bean.getPages() <= pageNum) {
                meetingAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            if (isLoadMore) {
                // An empty load-more page ends paging but keeps the rows already shown.
                meetingAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                meetingAdapter.setList(null);
                // On a reload, an empty result clears the list and shows the empty-list view.
                EmptyListUtils.setAdapterEmpty(meetingAdapter, "还没有会议哦~", 2);
            }
        }
        // Runs last, so the deferred reload replaces whatever this response just added.
        if (reloadPending) {
            reloadPending = false;
            getList(1, false);
        }
    }

    @Override
    public void setMeetingDetail(V2MeetingInfo meetingInfo, String roomUrl, String userName) {

        if (meetingInfo != null) {
            // Gives each opened meeting the full five retries again.
            retry = 0;
            if (meetingInfo.getStatus().longValue() == 1) {
                if (!TextUtils.isEmpty(roomUrl)) {
                    // A blank URL is still saved as an empty string, so a URL left from a previous
                    // meeting is overwritten.
                    RoomUrlSpUtil.saveRoomUrlToSp(roomUrl);
                } else {
                    RoomUrlSpUtil.saveRoomUrlToSp("");
                }
                mRoomInfo = new TUIRoomDefine.RoomInfo();
                mRoomInfo.roomId = String.valueOf(meetingInfo.getRoomId());
                // Sets the display name and the avatar stored under the "user_icon" preference
                // before the room call, so that call uses this identity.
                tuiRoomKit.setSelfInfo(userName, SPUtils.getInstance().getString("user_icon"), null);
                tuiRoomKit.enterRoom(mRoomInfo.roomId, mEnableAudio, mEnableVideo, mIsSoundOnSpeaker, enterCallback);
            } else if (meetingInfo.getStatus().longValue() == 2) {
                if (!TextUtils.isEmpty(roomUrl)) {
                    RoomUrlSpUtil.saveRoomUrlToSp(roomUrl);
                } else {
                    RoomUrlSpUtil.saveRoomUrlToSp("");
                }
                mRoomInfo = new TUIRoomDefine.RoomInfo();
                mRoomInfo.roomId = String.valueOf(meetingInfo.getRoomId());
                // Only the create path sets a name; the join path needs just the room ID.
                mRoomInfo.name = meetingInfo.getRoomName();
                tuiRoomKit.setSelfInfo(userName, SPUtils.getInstance().getString("user_icon"), null);
                tuiRoomKit.createRoom(mRoomInfo, createCallback);
            } else {
                ToastUtils.show("会议已结束");
                getList(1, false);
            }
        } else {
            getList(1, false);
        }
    }

    @Override
    public void setMeetingUrl(V2MeetingUrlBean bean, long meetingId, String userName) {
        String roomUrl = "";
        if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
            roomUrl = bean.getUrl();
        }
        meetingPresenter.getMeetingDetail(meetingId, roomUrl, userName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomRefresh(V2EventRoomRefresh event) {
        // Another screen can ask for a page-1 reload through the event bus; like any reload, it
        // waits if a load-more is pending.
        getList(1, false);
    }

    @Override
    protected void onPause() {
        // From here on, room callbacks stop retrying and stop showing toasts.
        isFront = false;
        super.onPause();
    }

    public void initRoomStore() {
    }


    /**
     * Maps each listed kit error to its own text, and any error without a case keeps the first
     * default text. The toast appears only while the screen is in front.
     */
    private void showToast(TUICommonDefine.Error error) {
        String text = "网络异常";
        switch (error) {
            case SUCCESS:
                text = "成功";
                break;
            case FREQ_LIMIT:
                text = "请求被限频，请稍后重试";
                break;
            case SDKAPPID_NOT_FOUND:
                text = "未找到SDKAppID";
                break;
            case INVALID_PARAMETER:
                text = "传入的参数不合法";
                break;
            case SDK_NOT_INITIALIZED:
                text = "未登录";
                break;
            case PERMISSION_DENIED:
                text = "获取权限失败";
                break;
            case REQUIRE_PAYMENT:
                text = "该功能需要开通额外的套餐";
                break;
            case CAMERA_START_FAIL:
                text = "打开摄像头失败";
                break;
            case CAMERA_NOT_AUTHORIZED:
                text = "摄像头没有系统授权";
                break;
            case CAMERA_OCCUPIED:
                text = "摄像头被占用";
                break;
            case CAMERA_DEVICE_EMPTY:
                text = "当前无摄像头设备";
                break;
            case MICROPHONE_START_FAIL:
                text = "打开麦克风失败";
                break;
            case MICROPHONE_NOT_AUTHORIZED:
                text = "麦克风没有系统授权";
                break;
            case MICROPHONE_OCCUPIED:
                text = "麦克风被占用";
                break;
            case MICROPHONE_DEVICE_EMPTY:
                text = "当前无麦克风设备";
                break;
            case GET_SCREEN_SHARING_TARGET_FAILED:
                text = "获取屏幕分享源（屏幕和窗口）失败";
                break;
            case START_SCREEN_SHARING_FAILED:
                text = "开启屏幕分享失败";
                break;
            case ROOM_ID_NOT_EXIST:
                text = "房间不存在，或许已被解散";
                break;
            case OPERATION_INVALID_BEFORE_ENTER_ROOM:
                text = "需要进房后才可使用此功能";
                break;
            case EXIT_NOT_SUPPORTED_FOR_ROOM_OWNER:
                text = "房主不支持退房操作";
                break;
            case OPERATION_NOT_SUPPORTED_IN_CURRENT_ROOM_TYPE:
                text = "当前房间类型下不支持该操作";
                break;
            case OPERATION_NOT_SUPPORTED_IN_CURRENT_SPEECH_MODE:
                text = "当前发言模式下不支持该操作";
                break;
            case ROOM_ID_INVALID:
                text = "创建房间ID非法";
                break;
            case ROOM_ID_OCCUPIED:
                text = "房间ID已被使用";
                break;
            case ROOM_NAME_INVALID:
                text = "房间名称非法";
                break;
            case ALREADY_IN_OTHER_ROOM:
                text = "当前用户已在别的房间内，需要先退房才能加入新的房间";
                break;
            case USER_NOT_EXIST:
                text = "用户不存在";
                break;
            case USER_NOT_ENTERED:
                text = "用户不在当前房间内";
                break;
            case NEED_OWNER_PERMISSION:
                text = "需要房主权限才能操作";
                break;
            case NEED_ADMIN_PERMISSION:
                text = "需要房主或者管理员权限才能操作";
                break;
            case REQUEST_NO_PERMISSION:
                text = "信令请求无权限";
                break;
            case REQUEST_ID_INVALID:
                text = "信令请求ID无效或已经被处理过";
                break;
            case MAX_SEAT_COUNT_LIMIT:
                text = "最大麦位超出套餐包数量限制";
                break;
            case ALREADY_IN_SEAT:
                text = "当前用户已经在麦位上";
                break;
            case SEAT_OCCUPIED:
                text = "当前麦位已经有人了";
                break;
            case SEAT_LOCKED:
                text = "当前麦位被锁";
                break;
            case SEAT_INDEX_NOT_EXIST:
                text = "麦位编号不存在";
                break;
            case USER_NOT_IN_SEAT:
                text = "当前用户没有在麦上";
                break;
            case ALL_SEAT_OCCUPIED:
                text = "上麦人数已满";
                break;
            case OPEN_MICROPHONE_NEED_SEAT_UNLOCK:
                text = "当前麦位音频被锁";
                break;
            case OPEN_MICROPHONE_NEED_PERMISSION_FROM_ADMIN:
                text = "需要向房主或管理员申请后打开麦克风";
                break;
            case OPEN_CAMERA_NEED_SEAT_UNLOCK:
                text = "当前麦位视频被锁";
                break;
            case OPEN_CAMERA_NEED_PERMISSION_FROM_ADMIN:
                text = "需要向房主或管理员申请后打开摄像头";
                break;
            case SEND_MESSAGE_DISABLED_FOR_ALL:
                text = "当前房间已开启全员禁言";
                break;
            case SEND_MESSAGE_DISABLED_FOR_CURRENT:
                text = "你已被禁言";
                break;
            default:
                break;
        }
        if (isFront) {
            ToastUtils.show(text);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
