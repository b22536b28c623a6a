/*
 * Shows one community page: a header with cover, title, counts and a join button, a collapsing
 * toolbar that fades in as the header scrolls away, and two tabs of BBSDetailFragment sorted by
 * comment count or audit time. Intent extras seed the id, name and picture so the header can show
 * something at once. initData then asks BBSDetailPresenter for full details, and getTagDetail
 * overwrites those fields, refreshes the header and only then installs the scroll listener.
 * Joining or leaving goes through the presenter. On success a V2EventBBSJoinStatus is posted on
 * EventBus and received back here, and that event is what updates the join button. A login event
 * reloads the details.
 */
package com.org.weiyilewen.module.home.detail;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2BBSInfo;
import com.org.weiyilewen.model.event.V2EventBBSJoinStatus;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.home.search.SearchActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BBSDetailActivity extends BaseActivity implements FavorContract.IView, BBSDetailContract.IView {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.head_layout)
    FrameLayout headLayout;

    @BindView(R.id.iv_icon)
    ImageView iv_icon; //icon

    @BindView(R.id.tv_bbs_title)
    TextView tv_bbs_title; //标题

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.ll_add)
    LinearLayout ll_add; //添加圈子

    @BindView(R.id.tv_add_success)
    TextView tv_add_success;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.tv_title_toolbar)
    TextView tv_title_toolbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;

    private MyPagerAdapter mAdapter;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab titles; index 0 maps to the commentNum sort and index 1 to auditTime in
     * MyPagerAdapter.getItem, and the adapter's page count is this array's length.
     */
    private String[] tab_data = {"热门","最新"};

    /**
     * Index of the tab currently drawn bold; seeded from the select_index extra and changed only
     * in setTabView.
     */
    private int select_index;

    /**
     * 0 when the extra is absent; replaced by the server's id in getTagDetail.
     */
    private long bbs_id;

    private String bbs_name;
    private String bbs_pic;

    //是否加入圈子
    private boolean userJoined = false;

    private FavorPresenter favorPresenter;
    private BBSDetailPresenter detailPresenter;
    /**
     * Held so that setTitle, which runs after every successful detail load including reloads after
     * login, adds the listener only once.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bbs_detail;
    }

    @Override
    protected void initView() {

        StatusBarUtil.transparencyBar_Navigation(this);

        // The toolbar's height becomes the status bar height plus the dp_44 dimension, so its
        // content sits below the transparent status bar. For example, a 72 px status bar plus 132
        // px gives 204 px.
        CollapsingToolbarLayout.LayoutParams mParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        mParams.height = StatusBarUtil.getStatusBarHeight(this)
                + getResources().getDimensionPixelSize(R.dimen.dp_44);
        toolbar.setLayoutParams(mParams);

        select_index = getIntent().getIntExtra("select_index", 0);
        bbs_id = getIntent().getLongExtra("bbs_id",0);
        bbs_name = getIntent().getStringExtra("bbs_name");
        bbs_pic = getIntent().getStringExtra("bbs_pic");

        // Before details arrive, userJoined is false, so the join button shows and the joined
        // label hides.
        ll_add.setVisibility(userJoined ? View.GONE : View.VISIBLE);
        tv_add_success.setVisibility(userJoined ? View.VISIBLE : View.GONE);

        // Missing extras leave the layout's defaults until getTagDetail fills the header.
        if (!TextUtils.isEmpty(bbs_name)) {
            tv_bbs_title.setText(bbs_name);
        }

        if (!TextUtils.isEmpty(bbs_pic)) {
            AppImageLoader.RoundImage(bbs_pic, iv_icon, 16);
        }
        initTab();
    }

    private void setTitle() {
        Log.i("other_info_", "setTitle ================= ");
        if (null != toolbar) {
            setSupportActionBar(toolbar);
        }

        // The collapsing layout's own title is turned off; tv_title_toolbar shows the name
        // instead.
        collapsingToolbarLayout.setTitleEnabled(false);
        //监听AppBarLayout上下滑动的位置
        if (offsetListener == null) appBarLayout.addOnOffsetChangedListener(offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses,
                // so the absolute value is the distance scrolled.
                verticalOffset = Math.abs(verticalOffset);
                // The tab strip gets its bottom-line background only once the bar is fully
                // collapsed.
                tabLayout.setBackgroundResource(verticalOffset >= appBarLayout.getTotalScrollRange() ? R.drawable.shape_bottom_line_eeeff0 : R.color.white);
                toolbar.setNavigationIcon(null);
                int height = toolbar.getMeasuredHeight();

                // A new drawable on each callback carries its own alpha.
                ColorDrawable drawable = new ColorDrawable(getColor(R.color.blue_296afc));

                // With a 200 px toolbar, an offset of 250 gives an opaque bar and shows the name;
                // 100 gives 127 alpha; 0 clears the bar and the name. In the middle band the title
                // text keeps whatever was set last.
                if (verticalOffset > height) {
                    drawable.setAlpha(255);
                    toolbar.setBackgroundDrawable(drawable);
                    tv_title_toolbar.setText(bbs_name);
                    tv_title_toolbar.setTextColor(getColor(R.color.white));
                } else if (verticalOffset <= height && verticalOffset > 0) {
                    // The float cast matters: integer division would give 0 for every offset below
                    // the height.
                    float f = verticalOffset / (float) height;
                    int alpha = (int) (f * 255);
                    drawable.setAlpha(alpha);
                    toolbar.setBackgroundDrawable(drawable);
                } else {
                    toolbar.setBackgroundDrawable(null);
                    tv_title_toolbar.setText("");
                }
            }
        });
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        favorPresenter = new FavorPresenter(this);
        detailPresenter = new BBSDetailPresenter(this);

        // The result comes back through getTagDetail or getTagDetailError.
        detailPresenter.getTagDetail(bbs_id, 2);
    }

    @OnClick({R.id.iv_back,R.id.fl_add, R.id.iv_share,R.id.iv_search})
    public void onClick(View v) {

        // Repeat clicks that AntiShake.check reports for this id are dropped before any branch
        // runs.
        if (AntiShake.check(v.getId())) {
            return;
        }

        switch (v.getId()) {

            case R.id.iv_back:
                back();
                break;
            case R.id.iv_share:

                // Sharing and joining need a login; logged-out users are sent to
                // InputPhoneActivity instead.
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(this, InputPhoneActivity.class));
                    return;
                }

                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(bbs_name);
                shareBean.setText("");
                ShareWxUtils.setImgUrl(bbs_pic, shareBean);
                ShareWxUtils.setUrl(-1, String.valueOf(bbs_id), shareBean);

                // postId is a static field on ShareWxUtils, so it is set before the share object
                // is built.
                ShareWxUtils.postId = String.valueOf(bbs_id);
                ShareWxUtils share = new ShareWxUtils(this, 1, shareBean);
                share.shareDialog(false);

                break;
            case R.id.fl_add:
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(this, InputPhoneActivity.class));
                    return;
                }
                // A second throttle on top of AntiShake, for join and leave only.
                if (OtherUtils.isFastClick()) {
                    return;
                }

                // userJoined is not changed here; it changes only when the join-status event
                // returns or the details reload.
                if (userJoined) {
                    detailPresenter.deleteBBS(bbs_id);
                } else {
                    detailPresenter.addBBS(bbs_id);
                }
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("whereCome", "search_bbs");
                intent.putExtra("communityId", bbs_id);
                startActivity(intent);
                break;

        }

    }

    @Override
    public void isFollow(boolean isFollow) {

    }

    @Override
    public void follow_success() {

    }

    @Override
    public void favor_success() {

    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    public void getTagDetail(V2BBSInfo data) {
        // Server values replace the intent extras, including bbs_id, which later requests and the
        // event filter use.
        bbs_id = data.getId();
        bbs_name = data.getTitle();
        bbs_pic = data.getCover();
        userJoined = data.isJoin();

        tv_bbs_title.setText(bbs_name);
        AppImageLoader.RoundImage(bbs_pic, iv_icon, 16);

        ll_add.setVisibility(userJoined ? View.GONE : View.VISIBLE);
        tv_add_success.setVisibility(userJoined ? View.VISIBLE : View.GONE);

        tv_num.setVisibility(View.VISIBLE);
        // Both the article count and the view count are formatted by StringUtils.setNumToW before
        // filling the bbs_num string.
        tv_num.setText(getString(R.string.bbs_num, StringUtils.setNumToW(data.getArticleCount()), StringUtils.setNumToW(data.getArticleViewNum())));

        // The fade listener is installed only after a successful load, so the toolbar does not
        // fade before then.
        setTitle();
    }

    @Override
    public void getTagDetailError() {
        // When loading fails, both join controls and the counts are hidden, so no join action is
        // offered for an unknown state.
        ll_add.setVisibility(View.GONE);
        tv_add_success.setVisibility(View.GONE);
        tv_num.setVisibility(View.GONE);
    }

    @Override
    public void addBBSSuccess(long postId) {
        ToastUtils.show(R.string.add_success_1);

        // The views are not touched here; the posted event reaches onEventBBSJoined on the main
        // thread, along with any other subscribers.
        V2EventBBSJoinStatus bbsJoinStatus = new V2EventBBSJoinStatus(postId, true);
        EventBus.getDefault().post(bbsJoinStatus);
    }

    @Override
    public void deleteBBSSuccess(long postId) {
        ToastUtils.show(R.string.delete_success);

        V2EventBBSJoinStatus bbsJoinStatus = new V2EventBBSJoinStatus(postId, false);
        EventBus.getDefault().post(bbsJoinStatus);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBBSJoined(V2EventBBSJoinStatus joinStatus) {
        // Events for other communities are ignored; for example, an event for id 7 changes nothing
        // while id 9 is shown.
        if (bbs_id == joinStatus.postId) {
            userJoined = joinStatus.joined;
            if (userJoined) {
                ll_add.setVisibility(View.GONE);
                tv_add_success.setVisibility(View.VISIBLE);
            } else {
                ll_add.setVisibility(View.VISIBLE);
                tv_add_success.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        // Reloads the details so the join state reflects the newly logged-in user.
        detailPresenter.getTagDetail(bbs_id, 2);
    }


    private void initTab() {

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(select_index);
        viewPager.setOffscreenPageLimit(0);

        // Every tab is reset to normal, then the selected one is made bold.
        for (int i = 0; i < tab_data.length; i++) {
            setTab(i, Typeface.NORMAL);
        }
        setTab(select_index, Typeface.BOLD);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps and swipes both funnel into setTabView; the index check there makes the
                // second callback for the same change do nothing.
                setTabView(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void setTabView(int position) {

        // For a change from 0 to 1, tab 0 is unbolded, select_index becomes 1, and tab 1 is
        // bolded.
        if (position != select_index) {
            setTab(select_index, Typeface.NORMAL);
            select_index = position;
            setTab(select_index, Typeface.BOLD);
        }
    }

    private void setTab(int position, int style) {
        if (tabLayout != null)
            tabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(style));
    }


    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tab_data.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_data[position];
        }

        /**
         * bbs_id is read when the fragment is created, so a fragment built before getTagDetail
         * uses the extra's id.
         */
        @Override
        public Fragment getItem(int position) {
            if (0 == position) {
                return BBSDetailFragment.getInstance(bbs_id, "commentNum");
            } else {
                return BBSDetailFragment.getInstance(bbs_id, "auditTime");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back action takes the same path as the back icon.
        back();
    }

    private void back() {
        // When App.isHere finds no MainActivity, it is started before this one finishes, so
        // leaving lands on the main screen.
        if (App.isHere(MainActivity.class) == null) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
