/*
 * Shows the user's published content as four swipeable tabs, opening on the tab named by the
 * "whereCome" intent extra. select_index tracks the bold tab: tab taps and page swipes both go
 * through setTabView, which unbolds the old title and bolds the new one. A login event closes the
 * screen when the stored login flag is false.
 */
package com.org.weiyilewen.module.mine.create_center;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCreateActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * These titles fix the tab count used by the pager adapter and the styling loop.
     */
    private String[] tab_data = {"视频", "文章", "动态", "直播"};
    private MyPagerAdapter mAdapter;
    private int select_index;
    private String whereCome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_create;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.my_publish);
        whereCome = getIntent().getStringExtra("whereCome");
        // Each known "whereCome" value maps to one tab index, and anything else, including a
        // missing extra, falls back to tab 0.
        if ("my_video".equals(whereCome)) {
            select_index = 0;
        } else if ("my_news".equals(whereCome)) {
            select_index = 1;
        } else if ("my_bbs".equals(whereCome)) {
            select_index = 2;
        } else if ("my_live".equals(whereCome)) {
            select_index = 3;
        } else {//默认视频
            select_index = 0;
        }
        initTab();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    private void initTab() {
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        // Set before the listeners are added, so the starting tab is not routed through
        // setTabView; its bold title is set by hand below.
        viewPager.setCurrentItem(select_index);
        // With four pages a limit of 4 keeps every tab's fragment alive once created.
        viewPager.setOffscreenPageLimit(4);
        // Resets every title to normal before only the selected one is bolded.
        for (int i = 0; i < tab_data.length; i++) {
            setTab(i, Typeface.NORMAL);
        }
        setTab(select_index, Typeface.BOLD);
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

    private void setTabView(int position){
        // Reselecting the current tab changes nothing; otherwise the old title is unbolded before
        // select_index moves.
        if (position==select_index){
            return;
        }
        setTab(select_index, Typeface.NORMAL);
        select_index = position;
        setTab(select_index, Typeface.BOLD);
    }

    private void setTab(final int position, final int size_style) {
        // Does nothing while tabLayout is unbound.
        if (tabLayout != null) {
            tabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(size_style));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        // Any login event with the stored flag false closes the screen.
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            this.finish();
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
            if (position == 1) {
                return MyNewsFragment.getInstance("new_publish");
            }
            if (position ==2){
                return MyBBSFragment.getInstance("bbs_my");
            }
            if (position==3){
                return MyVideoFragment.getInstance("live_MY");
            }
            return MyVideoFragment.getInstance("new_publish");
        }


    }


}
