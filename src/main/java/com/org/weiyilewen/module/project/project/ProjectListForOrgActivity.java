/*
 * Shows a search box above a two-tab pager for one MA, whose id comes from the launching intent.
 * Both tab fragments are built once in initTab with that id, and the pager reuses those instances.
 * Every edit to the box is broadcast on EventBus as an EventSearchOrgBean, and the project-list
 * fragment reloads page 1 with it. Tab clicks and page swipes both go through setTabView, which
 * enlarges and bolds the selected title and switches the search hint.
 */
package com.org.weiyilewen.module.project.project;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.org.weiyilewen.model.event.EventSearchOrgBean;
import com.org.weiyilewen.utils.KeyBoardUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ProjectListForOrgActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] tab_data = {"项目", "内容"};
    private MyPagerAdapter mAdapter;
    private int select_index;

    private long maId;

    @Override
    protected void init() {
        super.init();
        // Defaults to -1 when the extra is absent; the presenter only sends maId when it is above
        // 0, so -1 means the list is not filtered by MA. initTab hands this value to both
        // fragments, so it must be read before the tabs are built.
        maId = getIntent().getLongExtra("maId",-1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list_for_org;
    }

    @Override
    protected void initView() {
        initTab();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        // Input goes through SpaceFilter and is capped at 12 characters, so a search event never
        // carries more than 12.
        et_search.setFilters(new InputFilter[]{new SpaceFilter(),new InputFilter.LengthFilter(12)});
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key event is consumed, so Enter does nothing; searching happens
                // only through text changes. Editor actions that arrive with a null event return
                // false and get default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Clearing the box posts an empty string; the fragment stores it as its keywords, the
            // presenter then omits the name parameter, and the unfiltered list comes back.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change. Each edit immediately posts the full current text as a
                // new search, with no debounce, and leaves the keyboard open for the next character.
                EventBus.getDefault().post(new EventSearchOrgBean(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.et_search})
    public void onClick(View view) {
        // A click that AntiShake.check flags for this view id is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.et_search:
                KeyBoardUtils.openKeybord(et_search,this);
                break;
            case R.id.iv_back:
                back();
                break;
            default:
                break;
        }
    }


    private void initTab() {
        // The list positions match tab_data, so tab 0 shows projects and tab 1 posts.
        mFragments.add(0, ProjectListForOrgMaFragment.getInstance(maId));
        mFragments.add(1, ProjectPostListFragment.getInstance(maId));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        // select_index is still 0 here, so the pager opens on the first tab.
        viewPager.setCurrentItem(select_index);
        // A limit of 5 is above the two pages, so both fragments stay attached and neither is
        // rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(5);
        // Every title is first reset to 15sp normal, then the selected one is set to 17sp bold.
        // Because setTab also sets the hint, the last call decides it.
        for (int i = 0; i < mFragments.size(); i++) {
            setTab(i, 15, Typeface.NORMAL);
        }
        setTab(select_index, 17, Typeface.BOLD);
        // Tab clicks and swipes both call setTabView. If both fire for the same change, the second
        // finds position equal to select_index and does nothing.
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
     * Example: select_index 0 and position 1. Tab 0 drops back to 15sp normal, select_index
     * becomes 1, and tab 1 becomes 17sp bold with the content-search hint.
     */
    private void setTabView(int position) {
        if (position != select_index) {
            setTab(select_index, 15, Typeface.NORMAL);
            select_index = position;
            setTab(select_index, 17, Typeface.BOLD);
        }
    }

    /**
     * The hint depends only on position: 0 gives the project hint and anything else gives the
     * content hint. The hint changes on every call, including calls for unselected tabs, so
     * callers finish with the selected tab. Nothing is done once tabLayout has been cleared by
     * unbinding.
     */
    private void setTab(int position, int textSize, int typeface) {
        String title = "";
        if (tabLayout != null) {
            if (position==0){
                title = "搜索项目名称";
            }else {
                title = "搜索内容名称";
            }
            et_search.setHint(title);
            TextView textView = tabLayout.getTitleView(position);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTypeface(Typeface.defaultFromStyle(typeface));

        }
    }

    /**
     * getItem returns the prebuilt instances from mFragments instead of creating new ones.
     * getPageTitle indexes tab_data, so tab_data needs at least as many entries as mFragments.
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

    /**
     * The system back button and the iv_back icon both end in finish().
     */
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        finish();
    }
}
