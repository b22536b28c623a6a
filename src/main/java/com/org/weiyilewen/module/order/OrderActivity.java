/*
 * Hosts the order list screen: a ViewPager of four OrderFragment pages linked to a
 * SlidingTabLayout, plus a search box. A search trims the box text and posts it over EventBus
 * tagged "order_mine", and each fragment checks that tag before it reloads. Switching tabs bolds
 * the chosen title and, 200 ms later, posts EventRefreshOrder so the fragments reload page 1. The
 * canFinish flag and the last searched keywords decide whether Back leaves the screen or only
 * closes the keyboard and restores the box.
 */
package com.org.weiyilewen.module.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.event.EventRefreshOrder;
import com.org.weiyilewen.model.event.EventSearchBean;
import com.org.weiyilewen.utils.KeyBoardUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;

/*
 * 我的订单
 * */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Tab titles. Their count sets the page count, and each index also becomes the tabIndex given
     * to that page's OrderFragment.
     */
    private String[] tab_data = {"全部", "待咨询", "咨询中", "已结束"};
    private MyPagerAdapter mAdapter;
    /**
     * Index of the tab shown in bold. It starts at 0, so the first page opens selected.
     */
    private int select_index;

    /**
     * Cleared when the search box is tapped for typing and set again by closeBord. While it is
     * false, Back may only close the keyboard.
     */
    private boolean canFinish = true;
    /**
     * Last submitted search text, kept so that back() can put it back into the box.
     */
    private String keywords = "";

    @Override
    protected void initView() {
        tv_title.setText(R.string.my_order_manage);
    }

    @Override
    protected void initListener() {
        // Input passes through SpaceFilter and is then capped at 60 characters.
        et_search.setFilters(new InputFilter[] { new SpaceFilter(), new InputFilter.LengthFilter(60)});
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hardware Enter key events are consumed without starting a search; only the
                // search button runs doSearch.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTab();
    }

    @OnClick({R.id.iv_back, R.id.et_search, R.id.iv_close, R.id.tv_search})
    public void onClick(View view) {
        // Clicks that AntiShake.check flags for this view id are dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:// 返回
                finish();
                break;
            case R.id.et_search:// 搜索
                canFinish = false;
                KeyBoardUtils.openKeybord(et_search,this);
                break;

            case R.id.tv_search:// 搜索
                doSearch();
                break;

            case R.id.iv_close:
                et_search.setText("");
                break;

        }
    }

    private void doSearch(){
        closeBord();
        // The trimmed text is stored before posting, so back() compares the box against what was
        // actually searched.
        keywords = et_search.getText().toString().trim();
        // The "order_mine" tag must equal OrderFragment.whereCome, or the fragments ignore the
        // search.
        EventBus.getDefault().post(new EventSearchBean(keywords,"order_mine"));
    }

    private void closeBord(){
        canFinish = true;
        KeyBoardUtils.closeKeybord(et_search,this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back(){
        // Checks run in this order. If the keyboard was not opened by a tap, or nothing has been
        // searched yet, the screen finishes. If the box still holds the searched text, only the
        // keyboard is hidden. If the box was edited, it is reset to the last keywords, the cursor
        // moves to its end, and then the keyboard is hidden. Because closeBord sets canFinish, the
        // next Back finishes.
        if(canFinish){
            finish();
        }else if(TextUtils.isEmpty(keywords)){
            finish();
        }else if(keywords.equals(et_search.getText().toString())){
            closeBord();
        }else{
            et_search.setText(keywords);
            et_search.setSelection(et_search.getText().toString().length());
            closeBord();
        }
    }

    private void initTab() {
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        // select_index is still 0 here, so this shows the first page.
        viewPager.setCurrentItem(select_index);
        // With four pages, a limit of 4 keeps every other page's fragment alive.
        viewPager.setOffscreenPageLimit(4);// 保证每个fragment 不被销毁
        // All titles are reset to normal weight before the selected one is bolded.
        for (int i = 0; i < tab_data.length; i++) {
            setTab(i, Typeface.NORMAL);
        }
        setTab(select_index, Typeface.BOLD);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab click and the page swipe it causes both reach setTabView; its position
                // check keeps the second call from repeating the work.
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
        // This runs only on a real change: the old title goes back to normal, the new index is
        // stored, and then its title is bolded.
        if (position != select_index) {
            setTab(select_index, Typeface.NORMAL);
            select_index = position;
            setTab(select_index, Typeface.BOLD);
            // The refresh is posted 200 ms later, and only when App.handler exists. Every
            // subscribed OrderFragment then reloads page 1, not just the one on screen.
            if (App.handler != null) {
                App.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventRefreshOrder());
                    }
                }, 200);
            }
        }
    }

    private void setTab(int position, int isBold) {
        if (tabLayout != null) {
            TextView textView = tabLayout.getTitleView(position);
            textView.setTypeface(Typeface.defaultFromStyle(isBold));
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
            // tab 0=全部 1=待咨询 2=咨询中 3=已结束
            if (position == 1) {
                return OrderFragment.getInstance(1);
            } else if (position == 2) {
                return OrderFragment.getInstance(2);
            } else if (position == 3) {
                return OrderFragment.getInstance(3);
            } else {
                return OrderFragment.getInstance(0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }
}
