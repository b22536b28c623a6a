/*
 * Shows one pager page holding the fragment returned by MyBBSStudentFragment.getInstance(), under
 * a sliding tab strip and a title set to my_publish, with a back button that closes the activity.
 * initView sets the title and then runs initTab, which connects the adapter, pager and tab strip
 * and makes the selected tab's title bold. Taps on a tab and swipes of the pager both go through
 * setTabView, and select_index records which title is bold. A main-thread EventBus subscriber
 * closes the screen when a V2EventLogin arrives and the "isLogin" preference is false.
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

public class MyCreateStudentActivity extends BaseActivity {

    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private MyPagerAdapter mAdapter;
    /**
     * The tab titles; the length of this array sets the adapter's page count, and each entry is
     * the title of one page.
     */
    private String[] tab_data = {"动态"};
    private String whereCome;
    /**
     * The index of the tab whose title is currently bold; it starts at 0, so the first page is
     * selected when the screen opens.
     */
    private int select_index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_create_student;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.my_publish);
        initTab();
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        // When AntiShake.check returns true for the clicked id, the click is ignored.
        if(AntiShake.check(v.getId()))  return;
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void initTab() {
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        // The current item is set before the titles are styled so that the bold title and the
        // shown page agree from the start.
        viewPager.setCurrentItem(select_index);
        viewPager.setOffscreenPageLimit(4);
        // All titles are set to normal first and then only the selected one is made bold, so no
        // earlier bold style remains.
        for (int i = 0; i < tab_data.length; i++) {
            setTab(i,Typeface.NORMAL);
        }
        setTab(select_index,Typeface.BOLD);
        // The tab listener and the page listener both call setTabView. A tab tap that also moves
        // the pager fires both, but the second call sees position == select_index and does
        // nothing.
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
     * Example: with select_index 0 and position 1, tab 0 goes back to normal, select_index becomes
     * 1 and tab 1 turns bold; a position equal to select_index changes nothing.
     */
    private void setTabView(int position) {
        if (position != select_index) {
            setTab(select_index,Typeface.NORMAL);
            select_index = position;
            setTab(select_index,Typeface.BOLD);
        }
    }

    private void setTab(int position, int style) {
        // tabLayout is null once the view bindings have been cleared, so styling is skipped then
        // instead of failing.
        if (tabLayout != null) {
            tabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(style));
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
            // Every position gets whatever MyBBSStudentFragment.getInstance() returns; the
            // position is not used.
            return MyBBSStudentFragment.getInstance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        // The screen is closed only when the login event leaves the "isLogin" preference false; a
        // login event that leaves the user logged in keeps it open.
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            finish();
        }
    }
}
