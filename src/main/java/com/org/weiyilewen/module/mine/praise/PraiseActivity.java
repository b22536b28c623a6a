/*
 * Screen for the user's praise records: a titled page whose ViewPager holds one PraiseFragment,
 * with the sliding tab strip hidden. The ButterKnife binding injects the views before initView
 * runs. initData then attaches the pager adapter and the tab layout. The back icon finishes the
 * activity.
 */
package com.org.weiyilewen.module.mine.praise;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;

public class PraiseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private MyPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_praise;
    }

    @Override
    protected void initView() {
        tv_title.setText("点赞信息");
        // With a single page there is nothing to switch between, so the tab strip is hidden,
        // though initTab still attaches it to the pager.
        tabLayout.setVisibility(View.GONE);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        initTab();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Drops the click when AntiShake.check reports true for this view id.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    private void initTab() {
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Fixed one-page adapter: getItem builds a fresh PraiseFragment, and the page title is empty.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PraiseFragment.getInstance();
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
