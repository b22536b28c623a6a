/*
 * Home news screen: shows content channels as tabs over a ViewPager, routes toolbar taps, and
 * hosts the native functions that applets opened through FinAppClient can call. On start it draws
 * the channel list cached in SPUtils under "catchChannelList", then asks NewsPresenter for a fresh
 * list, which comes back through setTabss and is cached again. Tab and page selection both go
 * through isFollow, which keeps select_index current and restyles the tab titles. EventBus events
 * update the login state, the channel list, the unread badge and the consultation entry. Meeting
 * entry first requests mic and camera permissions, then fetches meeting details and hands them to
 * EnterRoomUtil.
 */
package com.org.weiyilewen.module.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.finogeeks.lib.applet.api.BaseApi;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.interfaces.ICallback;
import com.finogeeks.lib.applet.modules.callback.FinSimpleCallback;
import com.finogeeks.lib.applet.sdk.api.request.IFinAppletRequest;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2ChannelEntity;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.model.event.EventChannel;
import com.org.weiyilewen.model.event.EventUnreadNum;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.model.event.V2EventMessageSystemNum;
import com.org.weiyilewen.module.adapter.MyPagerAdapter;
import com.org.weiyilewen.module.home.bean.NewsFragmentBean;
import com.org.weiyilewen.module.home.channel.ChannelActivity;
import com.org.weiyilewen.module.home.course.CourseDetailActivity;
import com.org.weiyilewen.module.home.qr.QRScanActivity;
import com.org.weiyilewen.module.home.search.SearchActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.module.mine.meaasge.MessageActivity;
import com.org.weiyilewen.module.order.OrderActivity;
import com.org.weiyilewen.utils.EnterRoomUtil;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.apk.ApkVersionUtils;
import com.org.weiyilewen.utils.finapp.FinAppIdBean;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.cloud.tuikit.roomkit.model.utils.CommonUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.permission.PermissionCallback;
import com.tencent.qcloud.tuicore.permission.PermissionRequester;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View half of the news contract: the presenter pushes channel lists, errors and meeting details
 * into it, and it sends requests back through presenter.
 */
public class NewsFragment extends BaseFragment implements NewsContract.INewsView{

    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.tv_ring)
    TextView tv_ring;
    @BindView(R.id.rl_consultation)
    RelativeLayout rl_consultation;
    @BindView(R.id.tv_consultation)
    TextView tv_consultation;

    /**
     * Rebuilt on every accepted channel list, so pages always match channelEntities.
     */
    private MyPagerAdapter mAdapter;
    private NewsPresenter presenter;

    /**
     * Index of the highlighted tab; it is kept when a tab change is refused, so the pager can snap
     * back to it.
     */
    private int select_index = 0;

    private FragmentManager fm;
    /**
     * Tabs currently shown; null until the first non-empty list arrives, and setTabView does
     * nothing while it is null.
     */
    private ArrayList<V2ChannelEntity> channelEntities;
    private CustomApi customApi;

    /**
     * Position of the last tab whose code is "LIVE", or -1; that tab's title gets a gradient while
     * unselected.
     */
    private int living_index = -1;
    /**
     * Kept so the previous listener can be removed before a rebuilt pager gets a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Permission results from initMicAndCamera and openLocalCamera, passed to EnterRoomUtil when
     * the meeting details arrive.
     */
    private boolean mEnableAudio = false;
    private boolean mEnableVideo = false;
    /**
     * Not assigned anywhere in this class, so enterRoom gets its default false.
     */
    private boolean mIsSoundOnSpeaker;

    /**
     * Channel names from the cache (channelName) and from the latest state-2 list
     * (channelNameTwo), compared as sets in setTabss.
     */
    private List<String> channelName = new ArrayList<>();
    private List<String> channelNameTwo = new ArrayList<>();

    /**
     * Latest message counts; decides whether rl_consultation opens the order screen or an applet.
     */
    private V2EventMessageSystemNum mMessageSystemNum;
    /**
     * Reused holder for the cached list; it is cleared before refilling so repeated initData calls
     * don't duplicate tabs.
     */
    ArrayList<V2ChannelEntity> c_list = new ArrayList<>();

    public static NewsFragment getInstance() {
        return new NewsFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initViewAndListener() {


        // Stays disabled until setTabss has tabs, so the channel editor never opens with a null
        // list.
        iv_down.setEnabled(false);
        // Child manager, so the pager's page fragments belong to this fragment.
        fm = this.getChildFragmentManager();
        // onEventLogin calls this method again, so a new CustomApi replaces this one on each
        // login.
        customApi = new CustomApi(getContext());
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initData(Bundle data) {
        System.out.println(SPUtils.getInstance().getString("catchChannelList") + "获取数据");
        presenter = new NewsPresenter(this, mContext);


        // Cached tabs go up first, so the screen isn't empty while presenter.getTags is still
        // loading.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("catchChannelList"))) {

            List<V2ChannelEntity> list = JSON.parseArray(SPUtils.getInstance().getString("catchChannelList"), V2ChannelEntity.class);

            if (c_list.size() > 0) {
                c_list.clear();
            }

            c_list.addAll(list);
            if (channelName.size() > 0) {
                channelName.clear();
                channelNameTwo.clear();
            }

            // Only the cached names are stored here; a later state-2 call compares against them to
            // skip a rebuild.
            for (int i = 0; i < c_list.size(); i++) {
                channelName.add(c_list.get(i).getChannelName());
            }

            setTabss(c_list, 1);
        }


        // Runs even when a cache was shown; its result arrives later through setTabss or
        // setTabsError.
        presenter.getTags();


        EnterRoomUtil.getInstance().init(getActivity());
    }


    /**
     * 展示频道列表
     *
     * @param tabs
     */
    @Override
    public void setTabss(ArrayList<V2ChannelEntity> tabs, int state) {
        // Views are unbound before layout or after destroy; a list arriving then is dropped, not
        // cached.
        if (viewPager == null || tabLayout == null) {
            return;
        }

        // State 2 ignores a list whose names match the cache as sets, so order and duplicates
        // don't count: cached [A, B] and new [B, A] give equal sets and return, so a server-side
        // reorder is not applied.
        if (state == 2) {
            channelNameTwo.clear();
            for (int i = 0; i < tabs.size(); i++) {
                channelNameTwo.add(tabs.get(i).getChannelName());
            }


            Set<String> stringSet1 = new HashSet<>(channelName);
            Set<String> stringSet2 = new HashSet<>(channelNameTwo);

            // 比较两个 Set 是否包含相同的元素
            boolean isTheSame = stringSet1.equals(stringSet2);

            if (isTheSame) {
                return;
            }
        }
        if (iv_down != null) {
            iv_down.setEnabled(true);
        }

        // An empty list leaves the current pager, tabs and cache unchanged.
        if (tabs != null && tabs.size() > 0) {
            setEmpty(false, false);

            channelEntities = tabs;


            // Each accepted list gets a new adapter, so pages for removed channels are dropped.
            mAdapter = new MyPagerAdapter(fm, tabs);
            viewPager.setAdapter(mAdapter);
            tabLayout.setViewPager(viewPager);

            // Keeps the old selection in range when the new list is shorter: index 5 with 3 tabs
            // becomes 0.
            if (select_index > tabs.size() - 1) {
                select_index = 0;
            }

            // The first tab marked default wins and stops the loop, so recommend_index only sees
            // tabs before it. Example: [A, RECOMMEND, B] with no default gives default -1 and
            // recommend 1, so tab 1 is selected; if neither is found, the clamped old select_index
            // stays.
            int default_index = -1;
            int recommend_index = -1;
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).getDefault()) {
                    default_index = i;
                    break;
                } else {
                    if ("RECOMMEND".equals(tabs.get(i).getChannelCode())) {
                        recommend_index = i;
                    }
                }
            }

            // Reset before scanning, so a list without "LIVE" clears the gradient tab; with
            // several, the last one wins.
            living_index = -1;
            for (int i = 0; i < tabs.size(); i++) {
                if ("LIVE".equals(tabs.get(i).getChannelCode())) {
                    living_index = i;
                }
            }


            if (default_index >= 0) {
                select_index = default_index;
            } else {
                if (recommend_index >= 0) {
                    select_index = recommend_index;
                }
            }

            viewPager.setCurrentItem(select_index);
            setTabView();

            // Tab taps and swipes both reach isFollow; the tap path also records the channel name
            // in NewsFragmentBean.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    Log.i("news_fragment", "onTabSelect--------------position == " + position);
                    NewsFragmentBean.setName(tabs.get(position).getChannelName());
                    isFollow(position, tabs);
                    System.out.println("获取tab"+tabs.get(position).getChannelName());
                }

                @Override
                public void onTabReselect(int position) {

                }
            });

            // Without removing it, each rebuild would add another listener and isFollow would run
            // once more per swipe.
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Log.i("news_fragment", "onPageSelected--------------position == " + position);
                    isFollow(position, tabs);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
            // The list shown becomes the cache the next initData starts from.
            SPUtils.getInstance().put("catchChannelList", JSON.toJSONString(tabs));
        }
    }

    /**
     * The "FOLLOW" tab needs a login: a guest is sent to the login screen and the pager returns to
     * select_index, so the selection doesn't change. Any other tab, or a position past the list,
     * becomes the new select_index.
     */
    private void isFollow(int position, ArrayList<V2ChannelEntity> tabs) {
        if (position < tabs.size()) {
            if ("FOLLOW".equals(tabs.get(position).getChannelCode())) {
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(mContext, InputPhoneActivity.class));
                    viewPager.setCurrentItem(select_index);
                    setTabView();
                } else {
                    select_index = position;
                    setTabView();
                }
            } else {
                select_index = position;
                setTabView();
            }
        } else {
            select_index = position;
            setTabView();
        }
    }

    /**
     * Not used by this view; channel lists arrive through setTabss.
     */
    @Override
    public void setTabs(ArrayList<V2ChannelEntity> tabs) {

    }

    @Override
    public void setTabsError() {
        // Hides tabs and pager, shows the error view.
        setEmpty(false, true);

        // This replaces the ButterKnife listener bound to ll_error, because a view holds one
        // OnClickListener, so later retries only pass the AntiShake check.
        ll_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AntiShake.check(view.getId())) {
                    return;
                }


                presenter.getTags();
            }
        });
    }

    @Override
    public void updateTabsSuccess() {

    }

    @Override
    public void setSelectStatus() {
    }

    /**
     * Every title is reset to 14sp normal first, then the selected one goes to 16sp bold; setTab
     * picks colors from the size.
     */
    private void setTabView() {
        if (channelEntities != null) {
            for (int i = 0; i < channelEntities.size(); i++) {
                setTab(i, 14, Typeface.NORMAL);
            }

            setTab(select_index, 16, Typeface.BOLD);
        }
    }

    /**
     * Size 14 means unselected: the live tab is drawn at 15sp with a gradient, the rest in gray.
     * Any other size means selected and is drawn in blue.
     */
    private void setTab(int no, int zhiSize, int yangShi) {
        if (tabLayout == null) {
            return;
        }
        TextView titleView = tabLayout.getTitleView(no);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, zhiSize);
        titleView.setTypeface(Typeface.defaultFromStyle(yangShi));

        if (zhiSize == 14) {
            if (living_index == no) {
                //直播频道使用渐变文字
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                setTextViewStyles(titleView);
            } else {
                titleView.setTextColor(mContext.getColor(R.color.gray_464c5e));
            }
        } else {
            titleView.setTextColor(mContext.getColor(R.color.blue_296afc));
        }
    }

    /**
     * Posted so the text has a measured height; the gradient runs vertically from top to bottom of
     * the view.
     */
    public void setTextViewStyles(TextView text) {
        text.post(new Runnable() {
            @Override
            public void run() {
                // 按文字高度设置竖直方向的渐变色
                LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, text.getHeight(),
                        Color.parseColor("#AF62EC"), Color.parseColor("#2E35E7"), Shader.TileMode.CLAMP);
                text.getPaint().setShader(mLinearGradient);
                text.invalidate();
            }
        });
    }

    /**
     * 为空时切换显示顺序
     *
     * @param show_em
     * @param show_err
     */
    private void setEmpty(boolean show_em, boolean show_err) {
        // Tabs and pager are visible only when neither the empty nor the error view is.
        if (ll_empty != null) ll_empty.setVisibility(show_em ? View.VISIBLE : View.GONE);
        if (ll_error != null) ll_error.setVisibility(show_err ? View.VISIBLE : View.GONE);
        if (tabLayout != null) tabLayout.setVisibility(!show_em && !show_err ? View.VISIBLE : View.GONE);
        if (viewPager != null) viewPager.setVisibility(!show_em && !show_err ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_down, R.id.ll_empty, R.id.ll_error, R.id.ll_search, R.id.iv_scan,
            R.id.rl_ring,R.id.rl_consultation})
    public void onClick(View view) {
        // Drops repeated taps on the same view id.
        if (AntiShake.check(view.getId())) {  //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.iv_scan://扫码
                startActivity(new Intent(mContext, QRScanActivity.class));
                break;
            case R.id.iv_down:
                // The editor gets the current tabs and selection.
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                intent.putExtra("tab_list", channelEntities);
                intent.putExtra("select_tags_position", select_index);
                startActivity(intent);
                break;
            case R.id.ll_empty:
            case R.id.ll_error:
                // A second throttle on top of AntiShake for retries.
                if (OtherUtils.isFastClick()) return;
                presenter.getTags();
                break;
            case R.id.ll_search:
                Intent intentSearch = new Intent(mContext, SearchActivity.class);
                intentSearch.putExtra("whereCome", "search_home");
                startActivity(intentSearch);
                break;
            // Guests go to login; otherwise the message screen opens directly if the IM user is
            // logged in, or after loginIm succeeds.
            case R.id.rl_ring:
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                if (TUILogin.getLoginUser() != null) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    loginIm(0);
                }
                break;
            case R.id.rl_consultation:
                // The service count takes priority over consultations, in the same order
                // onEventSystemNum uses for the label.
                if (mMessageSystemNum != null && mMessageSystemNum.getMaService() >0 ){
                    //商城会员服务
                    startActivity(new Intent(getActivity(), OrderActivity.class));
                }else if (mMessageSystemNum != null && mMessageSystemNum.getConsultation() >0){
                    //咨询列表
                    int userType = SPUtils.getInstance().getInt("user_type");
                    // -1 is passed when no bound user was saved.
                    long bindUserId = SPUtils.getInstance().getLong("last_bind_user_id", -1L);
                    // The applet gets the session token and service URLs in its query. One
                    // consultation with a contract id opens its confirmation page, more than one
                    // opens the order list, and one without an id starts the applet with no path.
                    Map<String, String> startParams = new HashMap<>();
                    startParams.put("query", "bladeToken=" + SPUtils.getInstance().getString("token") + "&baseUrl=" + GlobalConstants.BASE_URL + "&wsUrl=" + GlobalConstants.WS_URL + "&fileUrl=" +
                            GlobalConstants.FILE_URL + "&from=APP&userType=" + userType+"&bindUserId="+bindUserId);
                    if (mMessageSystemNum.getConsultation() == 1 && mMessageSystemNum.getContId() >0 ){
                        startParams.put("path", "/pages/confirmation/index?id="+mMessageSystemNum.getContId());
                    }else if (mMessageSystemNum.getConsultation() >1){
                        startParams.put("path", "/pages/order/index");
                    }
                    FinAppClient.INSTANCE.getAppletApiManager().startApplet(getContext(), IFinAppletRequest.Companion.fromAppId(FinAppIdBean.getMDT3())
                            .setStartParams(startParams).setSingleProcess(true), new FinSimpleCallback());
                    // Registers the native functions that the started applet can call through
                    // CustomApi.invoke.
                    FinAppClient.INSTANCE.getExtensionApiManager().registerApi(customApi);
                }

                break;
        }

    }

    /**
     * Shares a fixed test page through the WeChat share dialog.
     */
    private void shareWxUtils() {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("WebViewsActivity");
        shareBean.setText("测试");
        shareBean.setUrl("https://h5.example/test.html?appType=1&p=666");
        ShareWxUtils.setImgUrl(R.mipmap.zhengji, shareBean);
        ShareWxUtils shareWxUtils = new ShareWxUtils(getContext(), 1, shareBean);
        shareWxUtils.shareReportDialogs(false);
    }

    /**
     * num counts retries. Error 6013 reinitialises TUIKit and retries while num < 3: errors at 0,
     * 1 and 2 retry, so at most four attempts are made before the login screen opens. Any other
     * error opens it at once.
     */
    private void loginIm(int num) {

        // Without a user signature the IM login can't run, so the user is sent to log in.
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserSig())) {
            startActivity(new Intent(getActivity(), InputPhoneActivity.class));
            return;
        }
        TUIUtils.login(UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUserSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The callback may come after the fragment is detached; isAdded stops
                // startActivity from failing then.
                if (isAdded()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (6013 == code && num < 3) {   //重新初始化 TUIKit 后重试登录
                    App.getInstance().initTUIKit();
                    loginIm(num + 1);
                } else {
                    // Same detachment guard; the screen change is posted to the UI thread.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                            }
                        }
                    });
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        // Rebuilds the fragment state on login: a new CustomApi, a fresh tab load from cache and
        // server, and room setup.
        initViewAndListener();
        initData(null);

        // Badges are hidden until the new counts arrive.
        tv_ring.setVisibility(View.GONE);
        rl_consultation.setVisibility(View.GONE);
        if ( SPUtils.getInstance().getBoolean("isLogin")){

            // The counts are fetched only when both global switches are off; the reply goes
            // through onEventSystemNum as if it were an event.
            if (!GlobalConstants.auth_switching && !GlobalConstants.doctor_switching) {
                OkGoUtils.get(null, GlobalConstants.GET_SYSTEM_NUM, null, new GsonCallback<Results<V2EventMessageSystemNum>>() {
                    @Override
                    public void onSuccess(Response<Results<V2EventMessageSystemNum>> response) {
                        V2EventMessageSystemNum data = response.body().getData();
                        onEventSystemNum(data);
                    }
                });
            }
            EnterRoomUtil.getInstance().login_();
        }
    }

    /**
     * The channel editor's answer: a saved list replaces the tabs, then the pager goes to the
     * channel tapped there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChannel(EventChannel event) {
        // Only a refresh replaces the tabs; the pager still jumps to the chosen index either way.
        if (event.isRefresh()) {
            setTabss(event.getChannel_list(), 1);
        }
        viewPager.setCurrentItem(event.getNew_channel_index());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUnreadNum(EventUnreadNum event) {
        // A null event or a count of zero hides the dot.
        if (event != null && event.unreadNum > 0) {
            tv_ring.setVisibility(View.VISIBLE);
        } else {
            tv_ring.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSystemNum(V2EventMessageSystemNum event) {
        // A null event clears the stored counts and hides the entry.
        mMessageSystemNum = event;
        if (mMessageSystemNum != null && mMessageSystemNum.getMaService() >0  ){
            rl_consultation.setVisibility(View.VISIBLE);
            tv_consultation.setText(mMessageSystemNum.getMaServiceText());
        }else if (mMessageSystemNum != null && mMessageSystemNum.getConsultation() >0  ){
            rl_consultation.setVisibility(View.VISIBLE);
            tv_consultation.setText(mMessageSystemNum.getConsultationText());
        }else {
            rl_consultation.setVisibility(View.GONE);
        }
    }
    //进入会议前申请麦克风、摄像头权限
    public void initMicAndCamera(long roomid,String url) {

        // With both permissions already granted, details are fetched right away with audio and
        // video on.
        if (AndPermission.hasPermissions(this, "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO"
        )) {
            mEnableAudio = true;
            mEnableVideo = true;
            if (presenter != null)  presenter.getMeetingDetail(roomid,url);
        } else {
            // The mic is asked first; if granted, the camera is asked next and that request
            // fetches the details. If the mic is refused, both stay off and the details are
            // fetched without asking for the camera.
            PermissionCallback permissionCallback = new PermissionCallback() {
                @Override
                public void onGranted() {//音频权限申请成功后再申请摄像头权限
                    openLocalCamera(roomid,url);
                    mEnableAudio = true;
                }

                @Override
                public void onDenied() {
                    mEnableAudio = false;
                    mEnableVideo = false;
                    if (presenter != null) presenter.getMeetingDetail(roomid,url);
                }
            };
            PermissionRequester.newInstance("android.permission.RECORD_AUDIO")
                    .title(getString(R.string.tuiroomkit_permission_mic_reason_title, CommonUtils.getAppName(getContext())))
                    .description(getString(R.string.tuiroomkit_permission_mic_reason))
                    .settingsTip(getString(R.string.tuiroomkit_tips_start_audio))
                    .callback(permissionCallback)
                    .request();
        }
    }

    private void openLocalCamera(long roomid,String url) {
        // The details are fetched whichever way the user answers; only mEnableVideo differs.
        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onGranted() {
                mEnableVideo = true;
                if (presenter != null) presenter.getMeetingDetail(roomid,url);
            }

            @Override
            public void onDenied() {
                mEnableVideo = false;
                if (presenter != null) presenter.getMeetingDetail(roomid,url);
            }
        };
        PermissionRequester.newInstance("android.permission.CAMERA")
                .title(getString(R.string.tuiroomkit_permission_camera_reason_title, CommonUtils.getAppName(getContext())))
                .description(getString(R.string.tuiroomkit_permission_camera_reason))
                .settingsTip(getString(R.string.tuiroomkit_tips_start_camera))
                .callback(permissionCallback)
                .request();
    }
    @Override
    public void setMeetingDetail(V2MeetingInfo data, String url) {
        // A null detail means no room is entered.
        if (data != null){
            EnterRoomUtil.getInstance().enterRoom(data,url, mEnableAudio,mEnableVideo,mIsSoundOnSpeaker);
        }
    }
    /**
     * Native functions for applets: apis() lists the names, and invoke runs the matching branch on
     * each call from an applet.
     */
    public class CustomApi extends BaseApi {
        public CustomApi(Context context) {
            super(context);
        }

        @Override
        public String[] apis() {
            //客户端定义的返回函数名
            return new String[]{"chooseFileLww","checkMicrophone","openCamera","toSetting","shareToWX","enterRoom","toLogin","jumpArticle","closeCurrentFAT","toCourse"};
        }

        @Override
        public void invoke(String api, JSONObject param, ICallback callback) {
            // Matched by name; a name with no branch does nothing and leaves callback unused.
            if ("toSetting".equals(api)) {
                CommonFun.toSetting(getActivity());
            }else if ("shareToWX".equals(api)) {
                try {
                    // A share needs a non-empty path. The app version is added with "&" if the
                    // path already has a query, else with "?": "/p?id=5" becomes
                    // "/p?id=5&appVersion=" plus the version name. Any JSON error is printed and
                    // no share happens.
                    if(param != null && !TextUtils.isEmpty(param.getString("path"))){
                        ShareBean bean = new ShareBean();
                        bean.setTitle(param.getString("title"));
                        bean.setText(param.getString("description"));
                        ApkVersionUtils apkVersionUtils = new ApkVersionUtils();
                        String versionName = apkVersionUtils.getVersionName(App.mContext);
                        if(param.getString("path").contains("?")){
                            bean.setUrl(param.getString("path") + "&appVersion=" + versionName);
                        }else{
                            bean.setUrl(param.getString("path") + "?appVersion=" + versionName);
                        }
                        ShareWxUtils.setImgUrl(param.getString("icon"), bean);
                        ShareWxUtils shareWxUtils = new ShareWxUtils(getContext(), 1, bean);
                        shareWxUtils.shareRequest(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if ("enterRoom".equals(api)) {
                try {
                    // Needs a non-empty roomId; JSON errors are swallowed, so nothing happens on
                    // bad input.
                    if(param != null && !TextUtils.isEmpty(param.getString("roomId"))){
                        initMicAndCamera(param.getLong("roomId"), param.getString("url"));
                    }
                } catch (Exception e) {

                }
            }else if ("toLogin".equals(api)) {
                // Login opens first; the applet is closed only if the param carries an "appId".
                startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                try{
                    FinAppClient.INSTANCE.getAppletApiManager().closeApplet(param.getString("appId"));
                }catch (Exception e){}

            }
            else if ("jumpArticle".equals(api)) {
                // The defaults stay when parsing fails, and then the check below opens nothing.
                // Categories: 1 opens the news detail, 2 the video detail, 4 the live video
                // detail, 3 the BBS post; any other value opens nothing.
                int categoryId = -1;
                long arId = 0;
                try{
                    categoryId = param.getInt("categoryId");
                    arId = Long.parseLong(param.optString("postId"));

                }catch (Exception e){
                    System.out.println(e);
                }

                if (arId > 0 && categoryId > 0) {
                    if (categoryId == 1 ) {//图文

                        CommonFun.gotoNewsDetail("message_system", arId);
                    } else if (categoryId == 2 || categoryId == 4) {//视频 4直播
                        if (categoryId == 4) {
                            CommonFun.gotoVideoDetail("message_system_live", arId, -1L, "", -1L, -1L, -1L);
                        } else {
                            CommonFun.gotoVideoDetail("message_system", arId, -1L, "", -1L, -1L, -1L);
                        }
                    } else if (categoryId == 3) {
                        CommonFun.gotoBBSContentDetail(arId);
                    }
                }
            }
            else if ("closeCurrentFAT".equals(api)) {
                try{
                    FinAppClient.INSTANCE.getAppletApiManager().closeApplet(param.getString("appId"));
                }catch (Exception e){}
            } else if ("checkMicrophone".equals(api)) {
                // Reports the mic permission to the applet: success with no data, or failure with
                // appType 1.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    callback.onSuccess(null);
                }else{
                    JSONObject js = new JSONObject();
                    try {js.put("appType",1);}catch (Exception e){}
                    callback.onFail(js);
                }
            } else if ("toSetting".equals(api)) {
                CommonFun.toSetting(getActivity());
            }else if ("toCourse".equals(api)) {
                // Guests go to the login screen; otherwise the postId string is parsed to a long
                // and opens the course. An empty id opens nothing, and a bad one is printed and
                // skipped.
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                } else {
                    try {
                        String postIdString = param.getString("postId");
                        if (!TextUtils.isEmpty(postIdString)) {
                            long courseId = Long.parseLong(postIdString); // 将 String 转换为 long
                            startActivity(new Intent(getContext(), CourseDetailActivity.class)
                                    .putExtra("postId", courseId));
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }


        }
    }
}
