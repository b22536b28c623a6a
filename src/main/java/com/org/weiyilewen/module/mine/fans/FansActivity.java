/*
 * Shows the user's fans in a swipeable pager with a tab strip above it. The selected tab's title
 * is bold and every other title is normal. initData builds the pager adapter and links the pager
 * to the tab layout. It then keeps select_index in step through setTabView, whether the user taps
 * a tab or swipes a page. The single label in tab_data sets the page count, and each page is a
 * fresh FansUserFragment.
 */
package com.org.weiyilewen.module.mine.fans;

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
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;

public class FansActivity extends BaseActivity  {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private MyPagerAdapter mAdapter;
    /**
     * The length of this array is the adapter's page count and the array also supplies the tab
     * titles; with one entry there is exactly one page.
     */
    private String[] tab_data = {"用户" };
    /**
     * This is the index of the tab currently shown in bold; it starts on the first tab.
     */
    private int select_index = 0;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_fens;
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.my_fans);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTab();
    }

    /**
     * 各类点击事件
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initTab() {
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        // Selection is set after the adapter and tab layout are connected, so both start on the
        // same page.
        viewPager.setCurrentItem(select_index);//设置初始化选中位置
        viewPager.setOffscreenPageLimit(4);//避免切换后fragment重新加载
        // Every title is reset to normal first and then the selected one is bolded, so exactly one
        // tab is bold after setup.
        for (int i = 0; i < tab_data.length; i++) {
            setTab(i, Typeface.NORMAL);
        }
        setTab(select_index, Typeface.BOLD);
        // Both this listener and the page listener below route to setTabView, so the bold title
        // follows either a tap or a swipe.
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
     * 切换点击的tab
     *
     * @param position int
     */
    private void setTabView(int position) {
        // Selecting the tab that is already current does nothing. For example, a move from 1 to 2
        // un-bolds tab 1, stores 2 and bolds tab 2.
        if (position != select_index) {
            setTab(select_index, Typeface.NORMAL);
            select_index = position;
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
            // Every position gets a new FansUserFragment, which the state adapter may request
            // again after it has destroyed a page.
            return FansUserFragment.getInstance();
        }
    }

    private void setTab(int index, int check) {
        // tabLayout is a bound field that unbind sets to null, so late calls after unbinding are
        // skipped.
        if (tabLayout != null) {
            tabLayout.getTitleView(index).setTypeface(Typeface.defaultFromStyle(check));
        }
    }

}
