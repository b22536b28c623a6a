/*
 * Shows two pages of followed items in a ViewPager tied to a SlidingTabLayout: a user list first
 * and a community list second, with titles taken from tab_data. select_index holds the page whose
 * tab title is bold. Tab taps and page swipes both go through setTabView, which moves the bold
 * style and keeps that index current. BaseActivity supplies the layout through getLayoutId and
 * calls initView and initData; initData builds the tabs. The back button closes the activity.
 */
package com.org.weiyilewen.module.mine.follow;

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

public class FollowActivity extends BaseActivity {


    //tab标题
    private String[] tab_data = {"用户","社区"};
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private MyPagerAdapter mAdapter;
    //选择下标
    private int select_index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.my_follow);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTab();
    }




    @OnClick({R.id.iv_back})
    public void onClick(View v) {

        // AntiShake.check returns true to drop this click, so a quick repeated tap on the same id
        // is ignored.
        if (AntiShake.check(v.getId()))  return;
        if (v.getId() == R.id.iv_back){
            finish();
        }
    }




    /**
     * 初始化tab
     */
    private void initTab() {
        // 初始化ViewPager
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The adapter is set before the tab layout is given the pager. The styling below runs
        // after this, since setTab looks up title views on the tab layout by position.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(select_index);
        viewPager.setOffscreenPageLimit(4);
        // Every title is reset to normal first, so afterwards only the selected one is bold.
        for (int i = 0; i < tab_data.length ; i++) {
            setTab(i,Typeface.NORMAL);
        }
        setTab(select_index,Typeface.BOLD);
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
     * Example: with select_index 0, position 1 makes tab 0 normal, stores 1 and makes tab 1 bold.
     * If the other listener then reports 1 for the same change, nothing happens.
     */
    private void setTabView(int position) {
        //只有发生改变的时候才去切换字体
        if (position!=select_index){
            setTab(select_index,Typeface.NORMAL);
            select_index = position;
            setTab(select_index,Typeface.BOLD);
        }
    }

    private void setTab(int position,int type){
        // The binding's unbind sets tabLayout to null, so a late callback after that changes
        // nothing.
        if (tabLayout!=null){
            tabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(type));
        }
    }

    /**
     * FragmentStatePagerAdapter calls getItem only when a page's fragment has to be built, and it
     * saves and restores the state of pages it drops.
     */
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
        public Fragment getItem(int i) {
            // Index 0 gives the user list, and any other index gives the community list.
            if(i==0) return FollowUserFragment.getInstance();
            return FollowBBSFragment.getInstance();
        }
    }
}
