/*
 * Runs the broadcaster side of a live stream. Once camera and microphone permission is available,
 * it builds a pusher in RTMP mode from the intent's push_url, previews into mPushRenderView and
 * streams at 1280x720 portrait. While live, a Timer fires every 3 s and hands off to a main-thread
 * Handler, which asks the presenter for praise and viewer counts that come back through
 * setPraisenum. Presenter callbacks from LivePrepareContract fill in the host's name, avatar and
 * live status. Leaving goes through a confirm dialog, and the pressExit flag, set before
 * deliberate exits, stops the push-status observer from also opening LiveFinishActivity when the
 * stream disconnects.
 */
package com.org.weiyilewen.module.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.MLVBBaseActivity;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2HospitalRankBean;
import com.org.weiyilewen.model.V2LivePraiseNumBean;
import com.org.weiyilewen.model.V2LiveStatusBean;
import com.org.weiyilewen.model.V2LiveUrlBean;
import com.org.weiyilewen.model.event.EventMemberEnter;
import com.org.weiyilewen.model.event.EventMemberLeave;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.qcloud.tuikit.tuipusher.view.custom.ContainerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频直播
 */
public class LivePushActivity extends MLVBBaseActivity implements LivePrepareContract.INewsView, View.OnClickListener {
    protected static final String TAG = "LivePushActivity";

    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mPushRenderView;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_praise_num)
    TextView tv_praise_num;

    @BindView(R.id.tv_view_num)
    TextView tv_view_num;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;


    @BindView(R.id.container_view)
    ContainerView container_view;

    private LivePreparePresenter preparePresenter;
    private String user_name;
    /**
     * Read from the intent in startPush and null until then, so any presenter call that passes it
     * must come after startPush.
     */
    private String live_id;

    private boolean mIsFrontCamera = true;
    private Dialog dialog_stop_push;
    //是否按返回键退出
    private boolean pressExit;
    private V2TXLivePusher mLivePusher;
    private V2LiveStatusBean mLiveStatusBean;

    /**
     * Timer and task are created together in startGetPraiseNum and cleared together in perFinish
     * and onDestroy. Polling can start only while both are null.
     */
    private Timer mTimer;
    private TimerTask mTask;

    /**
     * 开启轮训获取点赞数和在线人数
     */
    public void startGetPraiseNum() {
        // Polling starts only when the user is logged in and no timer is running, so a second call
        // leaves a single timer. The first tick comes 100 ms after scheduling and then one every
        // 3000 ms, for example at 0.1 s, 3.1 s and 6.1 s.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            if (mTimer == null && mTask == null) {
                mTimer = new Timer();
                mTask = new TimerTask() {
                    @Override
                    public void run() {
                        // A TimerTask runs on the Timer's background thread, so it only posts a
                        // what=0 message and leaves the presenter call to mHandler.
                        Message message = Message.obtain();
                        message.what = 0;
                        mHandler.sendMessage(message);
                    }
                };
                mTimer.schedule(mTask, 100, 3000);

            }
        }
    }


    /**
     * Built with no Looper argument during field initialisation, so it handles messages on the
     * thread that creates the activity, which is the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Login is checked again on every tick, so after a logout the ticks keep
                    // arriving but no request is sent.
                    if (SPUtils.getInstance().getBoolean("isLogin")) {
                        preparePresenter.getPraisenum(live_id);
                    }
                    break;
            }
        }
    };

    private LiveRoomSimpleMsgListener mSimpleListener;
    private LiveRoomGroupListener mGroupListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_push;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        //状态栏和导航栏设为黑色
        ImmersionBar.with(this).statusBarColor(R.color.black).init();
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
        //状态栏黑色亮字设置
        StatusBarUtil.setImmersiveStatusBar(LivePushActivity.this, false);

        // The listeners are kept in fields so that destoryRoom, perFinish and onDestroy can pass
        // these same instances when removing them from the IM manager.
        mSimpleListener = new LiveRoomSimpleMsgListener();
        mGroupListener = new LiveRoomGroupListener();

        V2TIMManager.getInstance().addSimpleMsgListener(mSimpleListener);
        V2TIMManager.getInstance().addGroupListener(mGroupListener);
        startGetPraiseNum();
    }

    @Override
    protected void initView() {
        preparePresenter = new LivePreparePresenter(this);
        // Chooses which profile request to send from the stored user_type. Type 6 with a bound id
        // above zero is tested first. For example, type 6 with last_bind_user_id at its default of
        // -1 falls through to getMaInfo, and any type not listed uses user_id.
        if (SPUtils.getInstance().getInt("user_type") == 6 && SPUtils.getInstance().getLong("last_bind_user_id", -1) > 0) {
            preparePresenter.getUserInfo(SPUtils.getInstance().getLong("last_bind_user_id"));
        } else if (SPUtils.getInstance().getInt("user_type") == 6) {
            preparePresenter.getMaInfo();
        } else if (SPUtils.getInstance().getInt("user_type") == 7) {
            preparePresenter.getStudentInfo();
        } else if (SPUtils.getInstance().getInt("user_type") == 5 || SPUtils.getInstance().getInt("user_type") == 4) {
            preparePresenter.getOrgInfo();
        } else {
            preparePresenter.getUserInfo(SPUtils.getInstance().getLong("user_id"));
        }


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // When checkPermission returns false nothing starts here, and onPermissionGranted becomes
        // the other entry point to startPush.
        if (checkPermission()) {
            Log.i(TAG, "----------------checkPermission----------------");
            startPush();
        }
    }

    @Override
    protected void onPermissionGranted() {
        Log.i(TAG, "----------------onPermissionGranted----------------");
        // startPush must run before getLiveDetail because startPush is what reads live_id from the
        // intent.
        startPush();
        preparePresenter.getLiveDetail(live_id);
    }

    @Override
    @OnClick({R.id.ll_flip_camera, R.id.tv_finish, R.id.ll_flip_cameras})
    public void onClick(View view) {
        // A click is handled only when AntiShake.check returns false for the view's id.
        if (!AntiShake.check(view.getId())) {
            switch (view.getId()) {
                case R.id.ll_flip_camera:
                    mIsFrontCamera = !mIsFrontCamera;
                    // 记录摄像头参数
                    SPUtils.getInstance("tuipusher_sp").put("key_front_camera", mIsFrontCamera);
                    switchCamera(mIsFrontCamera);
                    break;
                case R.id.ll_flip_cameras:
                    // Live detail is requested only while permission is held.
                    if (checkPermission()) {
                        preparePresenter.getLiveDetail(live_id);
                    }
                    break;
                case R.id.tv_finish:
                    back();
                    break;
                // The two dialog buttons are not listed in @OnClick. back() sets this activity as
                // their listener when it inflates the dialog.
                case R.id.tv_dialog_cancel:
                    if (dialog_stop_push != null) {
                        dialog_stop_push.dismiss();
                    }
                    break;
                case R.id.tv_dialog_stop:
                    // pressExit is set before stopPush so the observer does not also open
                    // LiveFinishActivity, since this branch opens it itself below.
                    pressExit = true;
                    if (dialog_stop_push != null) {
                        dialog_stop_push.dismiss();
                    }
                    preparePresenter.destroyRoom(live_id, false);
                    stopPush();
                    startActivity(new Intent(this, LiveFinishActivity.class).putExtra("live_id", live_id));
                    perFinish();
                    finish();
                    break;
            }
        }
    }

    /**
     * 分享直播
     */
    private void shareWxUtils() {
        // Returns early on a rapid repeat click or before any live status has arrived, so no share
        // is built without a title and cover.
        if (OtherUtils.isFastClick()) {
            return;
        }
        if (mLiveStatusBean == null) {
            return;
        }
        ShareBean mShareBean = new ShareBean();
        // The title is the user name, then the live title, then a fixed suffix, joined with no
        // separators.
        mShareBean.setTitle(user_name + mLiveStatusBean.getTitle() + "正在直播,快去观看!");
        mShareBean.setText("no");
        ShareWxUtils.setImgUrl(mLiveStatusBean.getFileCover(), mShareBean);
        ShareWxUtils.setUrl(4, String.valueOf(mLiveStatusBean.getId()), mShareBean, true, -1, String.valueOf(mLiveStatusBean.getPostId()));
        // postId and userId are static on ShareWxUtils and are set before the instance is built,
        // so they remain for any later share until overwritten.
        ShareWxUtils.postId = String.valueOf(mLiveStatusBean.getPostId());
        ShareWxUtils.userId = String.valueOf(mLiveStatusBean.getCreateUser());
        ShareWxUtils mShareWxUtils = new ShareWxUtils(this, 1, mShareBean);
        mShareWxUtils.shareReportDialogs(false);
    }

    @Override
    public void setPushUrlError() {
        perFinish();
        finish();
    }

    @Override
    public void setLiveType(List<V2HospitalRankBean> beans) {

    }

    @Override
    public void createOrJoinRoom(boolean availablePushUrl) {

    }

    @Override
    public void setPushInfo(V2LiveUrlBean bean) {

    }

    @Override
    public void setLiveStatus(V2LiveStatusBean bean) {
        // Stores the status and opens the share dialog straight away, so every status delivered
        // here opens the dialog again.
        mLiveStatusBean = bean;
        shareWxUtils();
    }

    @Override
    public void setPraisenum(V2LivePraiseNumBean beans) {
        if (beans == null)
            return;
        if (tv_praise_num != null) {
            // Counts are passed through StringUtils.setNumToW before being formatted into the
            // string resources. The viewer line takes the watch count first and the online count
            // second.
            tv_praise_num.setText(getString(R.string.live_praise_num, StringUtils.setNumToW(beans.getPraiseNum())));
        }
        if (tv_view_num != null) {
            tv_view_num.setText(getString(R.string.live_view_num, StringUtils.setNumToW(beans.getWatchNum()), StringUtils.setNumToW(beans.getOnlineNum())));
        }
    }

    @Override
    public void quitGroup() {

    }

    @Override
    public void destoryRoom() {
        // Only detaches the IM listeners; the pusher is not stopped here.
        V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleListener);
        V2TIMManager.getInstance().removeGroupListener(mGroupListener);
    }

    @Override
    public void setUsersInfo(V2DoctorInfo bean) {
        // A null profile leaves the name and avatar unchanged.
        if (bean != null) {
            tv_user_name.setText(bean.getRealName());
            AppImageLoader.CircleImage(bean.getAvatar(), iv_avatar);
        }
    }

    private void startPush() {
        //使用RTMP协议推流
        String url = getIntent().getStringExtra("push_url");

        // live_id and user_name are set only here, and live_id also becomes the chat container's
        // group id.
        live_id = getIntent().getStringExtra("live_id");
        user_name = getIntent().getStringExtra("username");

        container_view.setGroupId(live_id);

        V2TXLiveDef.V2TXLiveVideoResolution videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720;

        // The pusher is built on the application context in RTMP mode. The front camera and the
        // microphone are started before the push URL is used.
        mLivePusher = new V2TXLivePusherImpl(App.mContext, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        mLivePusher.setRenderView(mPushRenderView);
        mLivePusher.startCamera(true);
        mLivePusher.startMicrophone();

        // Uses a 720p base resolution, with portrait mode applied before setVideoQuality.
        V2TXLiveDef.V2TXLiveVideoEncoderParam videoEncoderParam = new V2TXLiveDef.V2TXLiveVideoEncoderParam(videoResolution);
        //视频比例 竖屏 横屏
        videoEncoderParam.videoResolutionMode = V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
        mLivePusher.setVideoQuality(videoEncoderParam);

        mLivePusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onError(int code, String msg, Bundle extraInfo) {
                super.onError(code, msg, extraInfo);
                Log.i("live_start_", "onError code == " + code);
                // Every error code is logged, but only these two show a toast.
                if (code == -6 || code == -8) {
                    ToastUtils.show("与服务器断开，直播结束！");
                }
            }

            @Override
            public void onWarning(int code, String msg, Bundle extraInfo) {
                super.onWarning(code, msg, extraInfo);
                Log.i("live_start_", "onWarning code == " + code);
                // Each listed warning code maps either to a toast or, for two codes, to a new
                // permission request through PermissionUtil. Any other warning is only logged.
                if (code == 1101) {
                    ToastUtils.show("当前网络较差，请切换网络！");
                } else if (code == 2105) {
                    ToastUtils.show("视频播放出现卡顿");
                } else if (code == -1301) {
                    ToastUtils.show("摄像头打开失败，请检查摄像头权限是否打开！");
                } else if (code == -1314) {
                    PermissionUtil mPermissionUtil = new PermissionUtil(LivePushActivity.this);
                    mPermissionUtil.getCameraPermission("开启直播?此功能需要摄像头及录音权限");
                } else if (code == -1302) {
                    ToastUtils.show("麦克风打开失败，请检查麦克风权限是否打开！");
                } else if (code == -1317) {
                    PermissionUtil mPermissionUtil = new PermissionUtil(LivePushActivity.this);
                    mPermissionUtil.getMicroPhonePermission();
                }
            }

            @Override
            public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
                super.onPushStatusUpdate(status, msg, extraInfo);
                Log.i("live_start_", "status == " + status);
                // A disconnect while pressExit is still false ends the session and shows
                // LiveFinishActivity. Deliberate exits set pressExit first and skip this branch.
                if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected) {
                    if (!pressExit) {
                        startActivity(new Intent(LivePushActivity.this, LiveFinishActivity.class).putExtra("live_id", live_id));
                        perFinish();
                        finish();
                    }
                }
            }
        });

        // A nonzero return means the push did not begin. The activity then tears down and finishes
        // without opening LiveFinishActivity.
        int ret = mLivePusher.startPush(url);
        if (ret != 0) {
            Log.i("ret_", "ret == " + ret);
            ToastUtils.show(R.string.open_error);
            perFinish();
            finish();
            return;
        }

    }


    private void switchCamera(boolean front) {
        TXCLog.d(TAG, "switchCamera isFrontCamera:" + front);
        // Does nothing once stopPush has cleared mLivePusher.
        if (mLivePusher == null) {
            return;
        }
        mLivePusher.getDeviceManager().switchCamera(front);
    }

    private void setMirror(boolean mirror) {
        TXCLog.d(TAG, "setMirror isMirror:" + mirror);
        // Applies the mirror setting to both the local preview and the encoded stream.
        if (mirror) {
            mLivePusher.setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeEnable);
        } else {
            mLivePusher.setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeDisable);
        }
        mLivePusher.setEncoderMirror(mirror);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // The dialog is inflated and built once, then reused on every back press.
        if (dialog_stop_push == null) {
            View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_stop_push, null);
            dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
            dialog.findViewById(R.id.tv_dialog_stop).setOnClickListener(this);
            dialog_stop_push = DialogUtils.dialog_dis(this, dialog);
        }
        dialog_stop_push.show();
    }

    private void perFinish() {
        // Teardown runs in this order: close the dialog, ask the presenter to destroy the room,
        // stop the pusher, detach the IM listeners, drop queued handler messages, then cancel the
        // timer and task.
        if (dialog_stop_push != null) {
            dialog_stop_push.dismiss();
        }
        if (preparePresenter != null) {
            preparePresenter.destroyRoom(live_id, false);
        }
        stopPush();
        V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleListener);
        V2TIMManager.getInstance().removeGroupListener(mGroupListener);
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        // pressExit is set first, so a Disconnected status raised by stopPush below does not start
        // LiveFinishActivity from a dying activity.
        pressExit = true;
        stopPush();
        V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleListener);
        V2TIMManager.getInstance().removeGroupListener(mGroupListener);
        // Clears queued poll messages, then cancels the timer and task.
        mHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        super.onDestroy();
        System.gc();
        System.runFinalization();
        System.gc();
    }

    private void stopPush() {
        // stopCamera always runs, while stopPush runs only when isPushing() returns 1. Nulling the
        // field makes later calls from perFinish, onDestroy or the login handler do nothing.
        if (mLivePusher != null) {
            mLivePusher.stopCamera();
            if (mLivePusher.isPushing() == 1) {
                mLivePusher.stopPush();
            }
            mLivePusher = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        // A login change ends the stream on the main thread. pressExit is set first so the
        // observer does not open LiveFinishActivity.
        ToastUtils.show("登录状态发生变化，请重新开启直播");
        pressExit = true;
        preparePresenter.destroyRoom(live_id, false);
        stopPush();
        perFinish();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMemberEnter(EventMemberEnter event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMemberLeave(EventMemberLeave event) {

    }

    /**
     * Registered with the IM manager in init, but all four of its callbacks are empty.
     */
    private class LiveRoomSimpleMsgListener extends V2TIMSimpleMsgListener {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {

        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {

        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {

        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {

        }
    }

    private class LiveRoomGroupListener extends V2TIMGroupListener {

        /**
         * When the IM group is dismissed, the presenter is asked to quit that group id.
         */
        @Override
        public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
            if (preparePresenter != null) {
                preparePresenter.quitGroup(groupID);
            }
        }

        @Override
        public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
            super.onGroupInfoChanged(groupID, changeInfos);
        }

        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {

        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {

        }
    }
}
