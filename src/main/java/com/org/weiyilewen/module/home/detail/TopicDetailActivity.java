/*
 * Shows a topic header and a four-tab pager of content lists filtered by the topic's label_id.
 * initView reads the label id, the starting tab and the title from the Intent, then builds the
 * tabs. initData then asks BBSDetailPresenter for the topic details. The getTagDetail callback
 * fills the header and overwrites the stored id, title and introduction that sharing uses; only
 * then does it wire the toolbar fade. Tab taps and pager swipes both keep the bold tab in step
 * through setTabView, and the back icon and the system back key both go through back().
 */
package com.org.weiyilewen.module.home.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2BBSInfo;
import com.org.weiyilewen.module.bbs.BBSFragment;
import com.org.weiyilewen.module.home.recommend.RecommendFragment;
import com.org.weiyilewen.module.home.video.VideoFragment;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;

/**
 * 话题
 * 社区详情
 */
public class TopicDetailActivity extends BaseActivity implements BBSDetailContract.IView{

    @BindView(R.id.stl)SlidingTabLayout tabLayout;  //标签
    @BindView(R.id.view_pager)ViewPager viewPager;
    @BindView(R.id.tv_topic)TextView tv_topic; //话题
    @BindView(R.id.tv_num)TextView tv_num; //文章数
    @BindView(R.id.tv_topic_content)TextView tv_topic_content; //内容
    @BindView(R.id.collapsingToolbarLayout) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.ll_toolbar) LinearLayout ll_toolbar;
    @BindView(R.id.view_line) View view_line;
    @BindView(R.id.head_layout) FrameLayout headLayout;

    /**
     * Index of the bolded tab; it must stay within 0 to 3 because it indexes both the tab titles
     * and the pages.
     */
    private int select_index; //选中标签
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Titles by position (all, video, article, dynamic); getPageTitle indexes this array, so it
     * needs one entry for each fragment in mFragments.
     */
    private String[] tab_data = {"全部","视频","文章","动态"}; //标签数据
    private MyPagerAdapter mAdapter;

    /**
     * Seeded from the Intent and replaced by the server response; the share button reads them, so
     * label_content stays null until the details arrive.
     */
    private String label_title,label_content;
    private long label_id;

    private BBSDetailPresenter detailPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initView() {
        //沉浸式
        StatusBarUtil.transparencyBar_Navigation(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);

        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar height is the status bar height plus 44dp, and the inner layout is pushed
        // down by the status bar height, so its content sits below the status bar made transparent
        // above.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.dp_44);
        toolbar.setLayoutParams(layoutParams);

        Toolbar.LayoutParams ll_toolbar_p = (Toolbar.LayoutParams) ll_toolbar.getLayoutParams();
        ll_toolbar_p.topMargin = StatusBarUtil.getStatusBarHeight(this);
        ll_toolbar.setLayoutParams(ll_toolbar_p);

        select_index = getIntent().getIntExtra("select_index",0);
        // Defaults to 0 when the extra is missing, and that 0 is then used both for the fragments'
        // filters and for the detail request.
        label_id = getIntent().getLongExtra("label_id",0);
        label_title = getIntent().getStringExtra("label_title");
        if (!TextUtils.isEmpty(label_title)){
            tv_topic.setText(label_title);
        }

        initTab();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        detailPresenter = new BBSDetailPresenter(this);
        // Type 1 makes the presenter use the topic tag URL.
        detailPresenter.getTagDetail(label_id,1);
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onClick(View view) {
        // Clicks for which AntiShake.check returns true are ignored.
        if (AntiShake.check(view.getId()))return;
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_share:
                // When no isLogin flag is stored (read as false), the user is sent to the phone
                // input screen instead of the share dialog.
                if (!SPUtils.getInstance().getBoolean("isLogin")){
                    startActivity(new Intent(TopicDetailActivity.this, InputPhoneActivity.class));
                }else {
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(label_title);
                    shareBean.setText(label_content);
                    shareBean.setMipmap_url(true);
                    // The share URL and the static postId are set before the ShareWxUtils instance
                    // is built and its dialog shown.
                    ShareWxUtils.setUrl(-2,String.valueOf(label_id),shareBean);
                    ShareWxUtils.postId = String.valueOf(label_id);
                    ShareWxUtils utils = new ShareWxUtils(this, 1, shareBean);
                    utils.shareDialog(false);
                }
                break;
        }
    }

    private void setTitle() {
        Log.i("other_info_","setTitle ================= ");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // The collapsing layout's own title is turned off; the listener below only fades the
        // toolbar background as the bar scrolls.
        collapsingToolbarLayout.setTitleEnabled(false);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //滑动总距离
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                Log.e("snow_app", "==totalScrollRange===" + totalScrollRange);
                Log.e("snow_app", "=滑动=verticalOffset===" + verticalOffset);
                // The fraction is the scrolled share of the range: an offset of -150 over a range
                // of 300 gives 0.5, so an opaque colour gets alpha 127.
                int color = changeAlpha(getColor(R.color.white), Math.abs(verticalOffset * 1.0f)/totalScrollRange);
                toolbar.setBackgroundColor(color);
            }
        });
    }

    /**
     * Returns the colour's RGB with its alpha scaled by fraction and truncated toward zero. As a
     * side effect it shows the divider line only when the resulting alpha reaches 255, which for
     * an opaque colour means the bar is fully collapsed; at any lower alpha the line is GONE.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        Log.e("snow_app", "=滑动=alpha===" + alpha);
        if (alpha >= 255){
            view_line.setVisibility(View.VISIBLE);
        }else {
            view_line.setVisibility(View.GONE);
        }
        return Color.argb(alpha, red, green, blue);
    }

    private void initTab() {
        // Fragment order must match tab_data. Positions 0 and 2 are both RecommendFragment and
        // differ only in two arguments (-1, -1 against 1, 1).
        mFragments.add(0, RecommendFragment.getInstance("news_topic_detail", -1, "", -1,-1,label_id,-1));
        mFragments.add(1, VideoFragment.getInstance("news_topic_detail", -1, 2,label_id));
        mFragments.add(2, RecommendFragment.getInstance("news_topic_detail", -1, "", 1,1,label_id,-1));
        mFragments.add(3,BBSFragment.getInstance("news_topic_detail",-1,"",-1,label_id,-1,-1));

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        //默认打开第几个tab
        viewPager.setCurrentItem(select_index);
        //预加载4个界面
        viewPager.setOffscreenPageLimit(4);
        // Every title is reset to normal first, then only the starting tab is made bold.
        for (int i = 0; i < mFragments.size(); i++) {
            setTab(i, Typeface.NORMAL);
        }
        setTab(select_index, Typeface.BOLD);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(final int position) {
                // Tab taps and swipes both arrive here; the position check in setTabView makes the
                // second notification for the same change do nothing.
                setTabView(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int position) {
                setTabView(position);
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Unbolds the old tab, moves select_index, then bolds the new tab; a position equal to the
     * current one changes nothing.
     */
    private void setTabView(int position){
        if (position != select_index) {
            setTab(select_index, Typeface.NORMAL);
            select_index = position;
            setTab(select_index, Typeface.BOLD);
        }
    }

    /**
     * The parameter shadows the field and names the tab to restyle, which need not be the selected
     * one.
     */
    private void setTab(final int select_index, int typefaceStyle) {
        if (tabLayout != null) {
            tabLayout.getTitleView(select_index).setTypeface(Typeface.defaultFromStyle(typefaceStyle));
        }
    }


    @Override
    public void getTagDetail(V2BBSInfo tagInfo) {
        // Overwrites the values taken from the Intent, so later shares use the server's data.
        label_id = tagInfo.getId();
        label_title = tagInfo.getTitle();
        label_content = tagInfo.getIntroduction();
        tv_topic.setText(tagInfo.getTitle());
        tv_topic_content.setText(tagInfo.getIntroduction());
        // Both counts go through StringUtils.setNumToW before filling the bbs_num format string.
        tv_num.setText(getString(R.string.bbs_num, StringUtils.setNumToW(tagInfo.getArticleCount()),StringUtils.setNumToW(tagInfo.getArticleViewNum())));

        // The toolbar fade listener is attached here, only once details have loaded.
        setTitle();
    }

    @Override
    public void getTagDetailError() {
    }

    @Override
    public void addBBSSuccess(long tagId) {
    }

    @Override
    public void deleteBBSSuccess(long tagId) {
    }

    /**
     * Serves the fragments already built in mFragments instead of creating new ones; the page
     * count follows that list.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_data[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void back(){
        // When App.isHere returns null for MainActivity, MainActivity is started before this
        // screen finishes.
        if (App.isHere(MainActivity.class) == null){
            startActivity(new Intent(this,MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the back icon.
        back();
    }
}
