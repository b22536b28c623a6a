/*
 * Runs a live-room viewer screen that plays a pulled stream, lets the viewer like, follow and
 * share the host, and ends the room when the broadcast ends. initView reads the launch extras, and
 * initData (or onPermissionGranted) asks the presenter for the live's detail. setLiveStatus then
 * either shows the live layout, starts three repeating timers and joins the IM group, or shows the
 * end dialog. createOrJoinRoom(true) registers the IM listeners and starts the player. onDestroy
 * quits the room, stops playback and cancels every timer and queued message, so it must run after
 * any of these have started.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.MLVBBaseActivity;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2HospitalRankBean;
import com.org.weiyilewen.model.V2LivePraiseNumBean;
import com.org.weiyilewen.model.V2LiveStatusBean;
import com.org.weiyilewen.model.V2LiveUrlBean;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.other.OtherInfoActivity;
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
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuigift.model.TUIGiftJson;
import com.tencent.qcloud.tuikit.tuigift.view.like.TUIGiftHeartLayout;
import com.tencent.qcloud.tuikit.tuiplayer.view.custom.ContainerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间页面
 */
public class LivePullActivity extends MLVBBaseActivity implements LivePrepareContract.INewsView, FavorContract.IView, View.OnClickListener {
    protected static final String TAG = "LivePullActivity";

    // 点赞数、点赞提交、心跳定时器
    private Timer mTimer, praiseTimer, heartTimer;
    /**
     * Brings the three timer threads back onto this handler, so presenter calls and praiseTotal
     * updates happen here and not on the Timer threads; each case checks the stored login flag on
     * every tick, so ticks that arrive while logged out do nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The what values match the timers in startGetPraiseNum: 0 fetches the like count, 1
            // flushes batched likes, 2 sends the heartbeat.
            switch (msg.what) {
                case 0:
                    if (SPUtils.getInstance().getBoolean("isLogin"))
                        preparePresenter.getPraisenum(live_id);//直播点赞数
                    break;
                case 1:
                    if (SPUtils.getInstance().getBoolean("isLogin")) {
                        // Likes are batched: taps only increment praiseTotal, and this tick sends
                        // the sum. For example, five taps within one 2-second period become a
                        // single submitPraise(live_id, 5), then the count restarts at 0; a period
                        // with no taps sends nothing.
                        if (praiseTotal > 0) {
                            preparePresenter.submitPraise(live_id, praiseTotal);//直播点赞
                            praiseTotal = 0;
                        }
                    }
                    break;
                case 2:
                    if (!SPUtils.getInstance().getBoolean("isLogin")) return;
                    preparePresenter.heart(live_id);//心跳
                    break;
            }
        }
    };
    /**
     * Kept alongside their Timers so that startGetPraiseNum can tell whether a schedule already
     * exists, and so that onDestroy can cancel both the timer and the task.
     */
    private TimerTask mTask, praiseTask, heartTask;

    /**
     * Starts, at most once each, the like-count poll (first after 100 ms, then every 3 s), the
     * like flush (500 ms, then every 2 s) and the heartbeat (300 ms, then every 5 s). It returns
     * without scheduling anything when the user is not logged in.
     */
    public void startGetPraiseNum() {
        if (!SPUtils.getInstance().getBoolean("isLogin")) return;
        // The null checks make repeat calls harmless: if setLiveStatus runs again, it does not
        // start a second timer that would double the requests.
        if (mTimer == null && mTask == null) {
            mTimer = new Timer();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 0;
                    mHandler.sendMessage(message);
                }
            };
            mTimer.schedule(mTask, 100, 3 * 1000);
        }
        if (praiseTimer == null && praiseTask == null) {
            praiseTimer = new Timer();
            praiseTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            };
            praiseTimer.schedule(praiseTask, 500, 2 * 1000);
        }
        if (heartTimer == null && heartTask == null) {
            heartTimer = new Timer();
            heartTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 2;
                    mHandler.sendMessage(message);
                }
            };
            heartTimer.schedule(heartTask, 300, 5 * 1000);
        }
    }

    private V2TXLivePlayer mLivePlayer;
    /**
     * Set only when startPlay's call to the player returned 0; resume, pause and stop are issued
     * only while it is true, so a player that failed to start is never driven.
     */
    private boolean mPlayFlag = false;
    private LivePreparePresenter preparePresenter;
    private LiveRoomGroupListener mGroupListener;
    private LiveRoomSimpleMsgListener mSimpleListener;

    /**
     * live_id doubles as the IM group id in sendLikeMessage, onGroupDismissed and startPlay.
     * user_id is parsed with Long.parseLong wherever it is used, so it must hold a number by the
     * time those paths run.
     */
    private String live_id, pull_url, user_id, user_name;
    @BindView(R.id.rl_living)
    RelativeLayout rl_living;
    @BindView(R.id.ll_no_live)
    LinearLayout ll_no_live;
    @BindView(R.id.play_tx_cloud_view)
    TXCloudVideoView mPlayRenderView;
    @BindView(R.id.heart_layout)
    TUIGiftHeartLayout heart_layout;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_praise_num)
    TextView tv_praise_num;
    @BindView(R.id.container_view)
    ContainerView container_view;

    private FavorPresenter favorPresenter;
    private boolean isFollow;

    /**
     * praiseTotal holds taps not yet submitted, and the handler's case 1 resets it. userType is
     * forwarded to the profile screen and is -1 when the extra was absent.
     */
    private int praiseTotal, userType;//点赞

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_pull;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this).statusBarColor(R.color.black).init();
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
        StatusBarUtil.setImmersiveStatusBar(this, false); //设置沉浸模式，手动填充状态栏，不会导致Activity重新布局
        // The listeners are built here, and createOrJoinRoom registers these same instances, so
        // that quitGroup and onDestroy can remove exactly what was added.
        mSimpleListener = new LiveRoomSimpleMsgListener();
        mGroupListener = new LiveRoomGroupListener();
    }

    @Override
    protected void initView() {
        // All values come from the launching Intent; missing string extras stay null until
        // setLiveStatus fills user_id from the live's creator.
        live_id = getIntent().getStringExtra("live_id");
        pull_url = getIntent().getStringExtra("pull_url");
        user_id = getIntent().getStringExtra("user_id");
        user_name = getIntent().getStringExtra("user_name");
        String icon = getIntent().getStringExtra("avatar");
        userType = getIntent().getIntExtra("userType", -1);
        AppImageLoader.CircleImage(icon, R.mipmap.icon_default_head, R.mipmap.icon_default_head, iv_icon);
        tv_user_name.setText(user_name);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both presenters take this activity as their view, so their results come back through the
        // contract methods below, such as setLiveStatus, createOrJoinRoom, setPraisenum and
        // follow_success.
        preparePresenter = new LivePreparePresenter(this);
        favorPresenter = new FavorPresenter(this);
        // When the permission check fails, loading waits for onPermissionGranted, which makes the
        // same detail request.
        if (checkPermission()) {
            Log.d(TAG, "playURL == " + pull_url);
            preparePresenter.getLiveDetail(live_id);
        }

    }

    @Override
    protected void onPermissionGranted() {
        preparePresenter.getLiveDetail(live_id);
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_follow, R.id.ll_user_info, R.id.ll_favor, R.id.iv_share})
    @Override
    public void onClick(View v) {
        //判断是否快速点击
        if (AntiShake.check(v.getId())) return;
        // tv_dialog_stop is not in the annotation's list; it reaches this switch because
        // startDialog sets this activity as its listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
            case R.id.iv_more:
                if (OtherUtils.isFastClick()) {
                    return;
                }
                // Sharing needs the loaded live status for its room name, cover and ids, so taps
                // made before setLiveStatus has run are ignored.
                if (null == mLiveStatusBean) return;
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(user_name + "的直播");
                shareBean.setText(mLiveStatusBean.getRoomName());
                ShareWxUtils.setImgUrl(mLiveStatusBean.getFileCover(), shareBean);
                ShareWxUtils.setUrl(4, String.valueOf(mLiveStatusBean.getId()), shareBean, true, -1, String.valueOf(mLiveStatusBean.getPostId()));
                // The post and creator ids are stored on ShareWxUtils before it is constructed, so
                // they are already set when the dialog below is built.
                ShareWxUtils.postId = String.valueOf(mLiveStatusBean.getPostId());
                ShareWxUtils.userId = String.valueOf(mLiveStatusBean.getCreateUser());
                ShareWxUtils shareWxUtils = new ShareWxUtils(LivePullActivity.this, 1, shareBean);
                // Compares the live's creator with the stored user id, so the host gets the plain
                // share dialog and any other viewer gets the variant with reporting.
                if (mLiveStatusBean.getCreateUser() == SPUtils.getInstance().getLong("user_id"))
                    shareWxUtils.shareDialog(false);//自己分享
                else shareWxUtils.shareLiveReportDialog(false);//非自己分享
                break;
            case R.id.ll_user_info:
                Intent intent = new Intent(LivePullActivity.this, OtherInfoActivity.class);
                intent.putExtra("select_index", 0);
                // Throws NumberFormatException if user_id is still null or not numeric, for
                // example when a tap comes before setLiveStatus has filled it.
                intent.putExtra("user_id", Long.parseLong(user_id));
                intent.putExtra("userType", userType);
                startActivity(intent);
                break;
            case R.id.tv_follow:
                // 防止频繁点击
                if (OtherUtils.isFastClick()) {
                    return;
                }
                // The current isFollow is passed so the presenter can choose between following and
                // unfollowing; the local flag changes only in follow_success.
                favorPresenter.follow(v, isFollow, Long.parseLong(user_id), live_id);
                break;
            case R.id.ll_favor:
                // Each tap does three things: it counts one like for the next 2-second flush,
                // plays the local heart animation, and broadcasts the like to the other viewers
                // over IM.
                praiseTotal++;
                setAnim();
                sendLikeMessage();
                break;
            // Reached from the end-of-live dialog button; it closes the dialog and then the
            // screen.
            case R.id.tv_dialog_stop:
                if (dialog_stop_pull != null) dialog_stop_pull.dismiss();
                LivePullActivity.this.finish();
                break;
        }
    }

    /**
     * 发送赞消息到IM
     */
    private void sendLikeMessage() {
        // Builds the gift-like JSON payload with the sender's IM id, nickname and avatar; Gson
        // serialises it and the bytes are sent as a custom message to the group whose id is
        // live_id.
        String businessID = "TUIGift_like";
        String platform = "Android";
        String version = "1.0";
        TUIGiftJson liveGiftRoomJson = new TUIGiftJson();
        liveGiftRoomJson.setBusinessID(businessID);
        liveGiftRoomJson.setPlatform(platform);
        liveGiftRoomJson.setVersion(version);
        TUIGiftJson.Data.ExtInfo extInfo = new TUIGiftJson.Data.ExtInfo();
        extInfo.setUserID(TUILogin.getUserId());
        extInfo.setNickName(TUILogin.getNickName());
        extInfo.setAvatarUrl(TUILogin.getFaceUrl());
        TUIGiftJson.Data data = new TUIGiftJson.Data();
        data.setExtInfo(extInfo);
        liveGiftRoomJson.setData(data);
        Gson gson = new Gson();
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        byte[] data1 = gson.toJson(liveGiftRoomJson).getBytes();
        // 使用IM 发送群消息接口， 发送群消息
        V2TIMManager.getInstance().sendGroupCustomMessage(data1, live_id, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            // Both results are ignored, so a failed send never reaches the user; the like is still
            // counted through praiseTotal.
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    //左边动画
    private void setAnim() {
        heart_layout.addFavor();
    }

    @Override
    public void destoryRoom() {

    }

    @Override
    public void isFollow(boolean isFollow) {

    }

    @Override
    public void follow_success() {
        // Flips the local state, which assumes the presenter reports success only for the toggle
        // requested from the current isFollow.
        isFollow = !isFollow;
        setFollowView();
        ToastUtils.show(isFollow ? R.string.follow_success : R.string.follow_cancel);

        // 通知关注状态与主页同步
        V2EventFollow eventFollow = new V2EventFollow(false);
        eventFollow.setFollow_status(isFollow);
        eventFollow.setUserId(Long.parseLong(user_id));
        // Posts the new follow state and the host's numeric id, so that other screens listening on
        // EventBus can update their view of this host.
        EventBus.getDefault().post(eventFollow);
    }

    @Override
    public void favor_success() {

    }

    @Override
    public void setLiveType(List<V2HospitalRankBean> typeList) {
    }

    /**
     * Null until the first setLiveStatus call; the share branch of onClick depends on it.
     */
    private V2LiveStatusBean mLiveStatusBean;

    @Override
    public void setLiveStatus(V2LiveStatusBean data) {
        // Stored even when the data is null or has no id, so a later share tap also sees that no
        // live is available.
        mLiveStatusBean = data;
        // A null status, or an id of 0 or below, is treated as no live, and the end dialog is
        // shown instead of a layout.
        if (data != null && data.getId() > 0) {
            // A room opened from a row without its host's info takes the host from the live.
            if (user_id == null) user_id = String.valueOf(data.getCreateUser());
            // Only status 2 shows the live layout and starts the timers and group join; any other
            // status with a valid id shows the no-live layout and nothing more.
            if (data.getStatus() == 2) {
                AppImageLoader.LoadImage(data.getFileCover(), iv_bg);
                rl_living.setVisibility(View.VISIBLE);
                ll_no_live.setVisibility(View.GONE);
                startGetPraiseNum();
                // Joining the IM group is what leads to createOrJoinRoom; playback only starts on
                // the success branch there.
                preparePresenter.joinGroup(live_id, 0);
                // The server's follow flag seeds isFollow here, so the first follow tap toggles
                // from the real state.
                isFollow = data.getFocus();
                setFollowView();
            } else {
                rl_living.setVisibility(View.GONE);
                ll_no_live.setVisibility(View.VISIBLE);
            }
        } else {
            createOrJoinRoom(false);//显示直播结束弹窗
        }
    }

    /**
     * Built lazily by startDialog and reused on later calls; onDestroy and the dialog's own button
     * dismiss it.
     */
    private Dialog dialog_stop_pull;

    private TextView tv_dialog_stop, tv_title, tv_title_2;//直播结束弹窗

    /**
     * Inflates the dialog layout only the first time and keeps references to its text views, so
     * createOrJoinRoom can restyle them before each show.
     */
    private void startDialog() {
        if (null == dialog_stop_pull) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_stop_pull, null);
            tv_dialog_stop = (TextView) view.findViewById(R.id.tv_dialog_stop);
            tv_dialog_stop.setOnClickListener(this);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title_2 = (TextView) view.findViewById(R.id.tv_title_2);
            dialog_stop_pull = DialogUtils.dialog_base(this, view);
        }
    }

    @Override
    public void createOrJoinRoom(boolean success) {
        // On success, listeners are added before playback starts, so group events such as
        // dismissal are already handled when video appears.
        if (success) {
            // 增加IM SDK的消息通知监听
            V2TIMManager.getInstance().addSimpleMsgListener(mSimpleListener);
            // 增加群组事件通知监听
            V2TIMManager.getInstance().addGroupListener(mGroupListener);
            startPlay(pull_url);
        } else {
            // The failure branch clears the first title, sets the second title and button to the
            // blue style, and shows the end dialog; the user then leaves through its button.
            startDialog();
            tv_title.setText("");
            tv_title_2.setText(R.string.can_save_9);
            tv_title_2.setTextColor(getColor(R.color.blue_296afc));
            tv_dialog_stop.setBackgroundResource(R.drawable.shape_296afc_r49_s);
            tv_dialog_stop.setTextColor(getColor(R.color.blue_296afc));
            dialog_stop_pull.show();
        }
    }

    /**
     * Registered with the IM manager for the room's lifetime; every receive callback is empty, so
     * incoming chat and custom messages produce no UI here.
     */
    private class LiveRoomSimpleMsgListener extends V2TIMSimpleMsgListener {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender
                , String text) {
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender
                , byte[] customData) {
        }

        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender
                , String text) {
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender
                , byte[] customData) {
        }
    }

    /**
     * Reacts only to dismissal of this room's group; member changes and info changes are received
     * but not acted on.
     */
    private class LiveRoomGroupListener extends V2TIMGroupListener {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {

        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {

        }

        @Override
        public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
            // IM group events can arrive for any group the user belongs to, so only the group
            // whose id equals live_id ends this screen.
            if (groupID == null || !groupID.equals(live_id)) return;
            // Leaves the dismissed group through the presenter before finishing; onDestroy then
            // runs its own teardown as well.
            if (preparePresenter != null) preparePresenter.quitGroup(groupID);
            ToastUtils.show("直播已结束!");
            LivePullActivity.this.finish();
        }

        @Override
        public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
            super.onGroupInfoChanged(groupID, changeInfos);

        }
    }

    /**
     * 更新直播点赞数量
     */
    @Override
    public void setPraisenum(V2LivePraiseNumBean data) {
        // A null result leaves the current count on screen; the view guard skips the update if the
        // bound view is not available.
        if (null == data) return;
        if (null != tv_praise_num)
            tv_praise_num.setText(getString(R.string.live_praise_num, StringUtils.setNumToW(data.getPraiseNum())));
    }

    @Override
    public void setPushInfo(V2LiveUrlBean data) {

    }

    @Override
    public void setPushUrlError() {

    }

    @Override
    public void setUsersInfo(V2DoctorInfo data) {

    }

    /**
     * Undoes the two registrations made in createOrJoinRoom; onDestroy removes them as well, so
     * the removal happens whether or not this callback runs.
     */
    @Override
    public void quitGroup() {
        V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleListener);
        V2TIMManager.getInstance().removeGroupListener(mGroupListener);
    }

    /**
     * Followed and not-followed states use different text and background, both taken from
     * isFollow.
     */
    private void setFollowView() {
        if (isFollow) {
            tv_follow.setText(R.string.followed);
            tv_follow.setBackgroundResource(R.drawable.shape_cfd1d9_r45);
        } else {
            tv_follow.setText(R.string.follow);
            tv_follow.setBackgroundResource(R.drawable.shape_296afc_r45);
        }
    }

    private void startPlay(String url) {
        // Built with the application context, not the activity; a new player is created on each
        // call, replacing any earlier reference.
        mLivePlayer = new V2TXLivePlayerImpl(App.mContext);

        // 设置显示视频的 view，SDK 内部会将视频画面填充进这个 view
        mLivePlayer.setRenderView(mPlayRenderView);

        // 设置直播拉流的监听器
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onWarning(V2TXLivePlayer player, final int code, final String msg, Bundle extraInfo) {
                Log.d(TAG, "[Player] Override: player-" + player + ", i-" + code + ", s-" + msg);
            }

            @Override
            public void onError(V2TXLivePlayer player, final int code, final String msg, Bundle extraInfo) {
                Log.d(TAG, "[Player] onError: player-" + player + " code-" + code + " msg-" + msg + " info-" + extraInfo);
                // Known codes end the screen, show a toast or ask for a permission; any other code
                // is only logged.
                if (code == -8) {
                    //直播结束
                    ToastUtils.show("直播结束！");
                    finish();
                } else if (code == 1101) {
                    //网络较差提示
                    ToastUtils.show("当前网络较差，请切换网络！");
                } else if (code == 2105) {
                    //视频卡顿提示
                    ToastUtils.show("视频播放出现卡顿");
                } else if (code == -1301) {
                    //打开摄像头失败
                    ToastUtils.show("摄像头打开失败，请检查摄像头权限是否打开！");
                } else if (code == -1314) {
                    //摄像头权限获取失败
                    new PermissionUtil(LivePullActivity.this).getCameraPermission("开启直播?此功能需要摄像头及录音权限");
                } else if (code == -1302) {
                    //打开麦克风失败
                    ToastUtils.show("麦克风打开失败，请检查麦克风权限是否打开！");
                } else if (code == -1317) {
                    //麦克风权限获取失败
                    new PermissionUtil(LivePullActivity.this).getMicroPhonePermission();
                }
            }

            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                Log.i(TAG, "[Player] onVideoLoading: player-" + player + ", extraInfo-" + extraInfo);
            }

            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                Log.i(TAG, "[Player] onVideoPlaying: player-" + player + " firstPlay-" + firstPlay + " info-" + extraInfo);
            }

            public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
                Log.i(TAG, "[Player] onVideoResolutionChanged: player-" + player + " width-" + width + " height-" + height);
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame v2TXLiveVideoFrame) {
                super.onRenderVideoFrame(player, v2TXLiveVideoFrame);
                Log.d(TAG, "[Player] onRenderVideoFrame: player-" + player + ", v2TXLiveVideoFrame-" + v2TXLiveVideoFrame);
            }
        });

        // A return of 0 is the only case that marks playback active and hands live_id to the
        // container view; other values are just logged.
        int ret = mLivePlayer.startPlay(url);
        if (ret == 0) {//成功
            mPlayFlag = true;
            container_view.setGroupId(live_id);
            container_view.setLinkVisible(false);
        }
        Log.d(TAG, "startPlay : " + ret);
    }

    //从后台返回
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("live_pull_", "-------------onRestart-------------");
        // Both onRestart and onResume resume the video, so on return from the background
        // resumeVideo runs twice.
        if (mLivePlayer != null) {
            if (mPlayFlag) {
                mLivePlayer.resumeVideo();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLivePlayer != null && mPlayFlag) {
            mLivePlayer.resumeVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("live_pull_", "-------------onPause-------------");
        // Pausing only the video while hidden keeps the player and mPlayFlag, so onResume can
        // continue the same stream.
        if (mLivePlayer != null) {
            if (mPlayFlag) {
                mLivePlayer.pauseVideo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Tells the presenter the viewer is leaving before playback stops, and before the
        // listeners and timers are torn down.
        if (null != preparePresenter) preparePresenter.quitRoom(live_id);
        stopPull();
        if (dialog_stop_pull != null) dialog_stop_pull.dismiss();//直播结束弹窗
        // Removed here directly as well, because the quitGroup callback that also removes them may
        // not run before the activity is gone.
        V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleListener);
        V2TIMManager.getInstance().removeGroupListener(mGroupListener);
        // Cancelling timers stops new ticks, but ticks already queued on the handler could still
        // call the presenter; removeCallbacksAndMessages(null) below clears every what value,
        // including the heartbeat's 2.
        mHandler.removeMessages(0);
        mHandler.removeMessages(1);
        // Each Timer is cancelled and purged and each field nulled, so a later startGetPraiseNum
        // call would create fresh schedules.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (praiseTimer != null) {
            praiseTimer.cancel();
            praiseTimer.purge();
            praiseTimer = null;
        }
        if (praiseTask != null) {
            praiseTask.cancel();
            praiseTask = null;
        }
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer.purge();
            heartTimer = null;
        }
        if (heartTask != null) {
            heartTask.cancel();
            heartTask = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Garbage collection and finalisation are requested after super.onDestroy; these are only
        // requests to the runtime.
        System.gc();
        System.runFinalization();
        System.gc();
    }

    /**
     * Used only from onDestroy: it leaves the IM group, stops the player if playback started, and
     * drops the player reference.
     */
    private void stopPull() {
        preparePresenter.quitGroup(live_id);
        if (mLivePlayer != null) {
            if (mPlayFlag) {
                mLivePlayer.stopPlay();
            }
            mLivePlayer = null;
        }
    }

    /**
     * Delivered on the main thread; any login change ends the room, because the timers and IM
     * group membership belong to the previous session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin eventLogin) {
        ToastUtils.show("登录状态发生变化，请登录后重新进入直播");
        finish();
    }
}
