/*
 * Hosts a four-page tab screen of collected items. Each page is a fragment created from its index,
 * and the tab titles come from tab_data. initView sets the screen title and initData builds the
 * pager and tabs. select_index records which tab title is bold, so tab taps and page swipes both
 * restyle only the old and the new title.
 */
package com.org.weiyilewen.module.mine.collect;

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

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.home.course.CourseFragment;
import com.org.weiyilewen.module.home.recommend.RecommendFragment;
import com.org.weiyilewen.module.home.video.NewVideoFragment;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * The length of this array sets the page count, the offscreen limit and the title loop. Its
     * order must match the index branches in MyPagerAdapter.getItem.
     */
    private String[] tab_data = new String[]{"文章", "视频", "直播", "课程"};

    private MyPagerAdapter mAdapter;
    /**
     * Index of the bold tab; it starts at 0, so the screen opens on the first page.
     */
    private int select_index;
    
    @Override
    protected void initView() {
        tv_title.setText(R.string.my_collect);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTab();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // A true result from AntiShake.check drops the click, which ignores a repeated tap on the
        // same view.
        if (AntiShake.check(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    private void initTab() {
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The tab layout is attached to the pager after the adapter is set, so it can read the
        // page count and the titles.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(select_index);
        // A limit equal to the page count keeps all four pages alive once created, so they are not
        // rebuilt on a swipe.
        viewPager.setOffscreenPageLimit(tab_data.length);
        // Every title is first reset to normal and then only the selected one is made bold, so
        // exactly one tab starts bold.
        for (int i = 0; i < tab_data.length; i++) {
            setTab(i, Typeface.NORMAL);
        }
        setTab(select_index, Typeface.BOLD);
        // Tab taps and page swipes both go through setTabView. If both listeners report the same
        // position, the equality check there makes the second report do nothing.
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

    /**
     * Moves the bold style from the old tab to the new one. For example, going from tab 0 to tab 2
     * sets title 0 to normal, stores 2 and makes title 2 bold. Reporting the current tab again
     * changes nothing.
     */
    private void setTabView(int position) {
        if (position != select_index) {
            setTab(select_index, Typeface.NORMAL);
            select_index = position;
            setTab(select_index, Typeface.BOLD);
        }
    }

    /**
     * Styling is skipped when tabLayout is null, which it is after unbind clears the bound fields.
     */
    private void setTab(int position, int typeface) {
        if (tabLayout != null) {
            TextView titleView = tabLayout.getTitleView(position);
            titleView.setTypeface(Typeface.defaultFromStyle(typeface));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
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
         * Positions 1 and 2 both use NewVideoFragment with different source keys and type numbers.
         * Any index from 3 upward falls to the course fragment.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return RecommendFragment.getInstance("new_collect", -1L, "", 1, -1L, -1L, -1L);
            } else if (position == 1) {
                return NewVideoFragment.getInstance("new_collect", 2);
            } else if (position == 2) {
                return NewVideoFragment.getInstance("new_collect_live", 4);
            } else {
                return CourseFragment.getInstance("new_collect", -1L);
            }
        }
    }
}
