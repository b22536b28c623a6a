/*
 * Shows a course screen with a video player above a three-page pager of brief, list and comment
 * fragments, each built from the postId in the launching intent. The tab titles are bold only for
 * the selected page; tab taps and page swipes both pass through setTabView, which tracks
 * select_index. The public player methods let other code set the cover, swap the video source or
 * leave fullscreen. Playback is released on pause, and a V2EventLogin closes the screen once the
 * saved isLogin flag is false.
 */
package com.org.weiyilewen.module.home.course;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.utils.JZMediaIjk;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailActivity extends BaseActivity {

    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private MyPagerAdapter mAdapter;
    /**
     * The order must match getItem: index 0 is the brief page, 1 the list and 2 the comments.
     */
    private String[] tab_data = {"简介", "目录", "评论"};

    /**
     * Stays -1 when the intent carries no "postId" extra, and that value is then passed to all
     * three fragments.
     */
    private long postId;

    @BindView(R.id.videoplayer)
    JzvdStdCourse videoplayer;

    public void setCover(String cover) {
        if (videoplayer != null) {
            Glide.with(this).load(cover).into(videoplayer.posterImageView);
        }
    }

    /**
     * The position is saved before the source changes. An empty url saves it but keeps the old
     * source. Any type other than SCREEN_FULLSCREEN is set up as SCREEN_NORMAL.
     */
    public void reSetUp(String url, int type, boolean needPlay) {
        videoplayer.savePosition();
        if (!TextUtils.isEmpty(url)) {
            JZDataSource jzDataSource = new JZDataSource(url, "");
            videoplayer.setUp(jzDataSource, type == Jzvd.SCREEN_FULLSCREEN ? Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
            if (needPlay) {
                videoplayer.startVideoAfterPreloading();
            }
        }
    }

    public void toSmallScreen() {
        if (videoplayer != null) {
            videoplayer.gotoNormalCompletion();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before initTab, because the adapter's getItem reads postId when it builds each
        // fragment.
        postId = getIntent().getLongExtra("postId", -1);

        initTab();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        // A click that AntiShake reports as too soon for the same id is ignored.
        if (AntiShake.check(v.getId())) {
            return;
        }
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Starts at 0, so the brief page is shown first and its title is bold.
     */
    private int select_index;

    private void initTab() {

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(select_index);
        // A limit of 3 with only 3 pages keeps every page alive, so switching tabs does not
        // rebuild fragments.
        viewPager.setOffscreenPageLimit(tab_data.length);

        // All titles are reset to normal first, so exactly one title ends up bold.
        for (int i = 0; i < tab_data.length; i++) {
            setTab(i, Typeface.NORMAL);
        }

        setTab(select_index, Typeface.BOLD);

        // Tap and swipe both route here. When both fire for the same position, the second call
        // finds pos equal to select_index and does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    /**
     * Unbolds the old title before moving select_index, so that title is cleared rather than the
     * new one.
     */
    private void setTabView(int pos) {
        if (pos != select_index) {
            setTab(select_index, Typeface.NORMAL);
            select_index = pos;
            setTab(select_index, Typeface.BOLD);
        }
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

        @Override
        public Fragment getItem(int position) {
            // Any position other than 1 or 2 falls through to the brief fragment.
            if (position == 1) {
                return CourseListFragment.getInstance(postId);
            } else if (position == 2) {
                return CourseCommentFragment.getInstance(postId);
            }
            return CourseBriefFragment.getInstance(postId);
        }

    }


    private void setTab(int i, int style) {
        if (tabLayout != null) {
            // Assumes a title view exists at index i, which holds for indexes within tab_data.
            TextView titleView = tabLayout.getTitleView(i);
            titleView.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin eventLogin) {
        // Login events leave the screen open; only an event arriving after isLogin was cleared
        // closes it.
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            this.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
