/*
 * Shows scale history in four tabbed pages, each a ScaleHistoryFragment filtered by a status code
 * and by the search text. MyPagerAdapter builds the fragments and keeps each one in its own field,
 * and the page-change listener and select() then call those fields to reload a page. Tab index
 * maps to status code as 0 to 0, 1 to 3, 2 to 2 and 3 to 1, and getItem, onPageSelected and
 * select() must all use this same mapping. The search text is held in name and the visible page in
 * positions, so a text change reloads only the current tab.
 */
package com.org.weiyilewen.module.scalehistory;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.views.SlidingTabLayout;

public class ScaleHistoryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.text)
    EditText text;

    /**
     * Tab labels in page order; the array length also sets the page count in getCount.
     */
    private String[] tab_data = {"全部", "已完成", "待完成", "待发送"};
    private MyPagerAdapter mAdapter;
    /**
     * Index of the tab drawn bold. It starts at 0, the page shown first.
     */
    private int select_index;
    /**
     * to is passed to every fragment in getItem, so it must be set before the pager builds its
     * pages.
     */
    private String from, to;

    @Override
    protected int getLayoutId() {
        return R.layout.avtivity_scale_history;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).autoDarkModeEnable(true).init();
        tv_title.setText("量表历史");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTab();
        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");
        iv_back.setOnClickListener(this);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both an emptied field and a non-empty one store the text and reload the current
                // tab, so clearing the search reloads that tab with an empty name.
                if (s.toString().equals("")) {
                    name = s.toString();
                    select();
                } else {
                    name = s.toString();
                    select();
                }
            }
        });
        text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true on an Enter key-down consumes the key, so only text edits start a
                // reload.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }

    private void initTab() {
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        // select_index is still 0 here, so the pager opens on the first tab.
        viewPager.setCurrentItem(select_index);
        // A limit of 4 is more than the three other pages, so the pager keeps every page alive
        // instead of destroying and re-creating fragments on swipe. This keeps the fragment fields
        // pointing at the pages on screen.
        viewPager.setOffscreenPageLimit(4);
        // All titles are reset to normal weight before the selected one is made bold.
        for (int i = 0; i < tab_data.length; i++) setTab(i, Typeface.NORMAL);
        setTab(select_index, Typeface.BOLD);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Only restyles the titles; the reload happens in onPageSelected when the page
                // changes.
                setTabView(i);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setTabView(i);
                // positions records the visible page, which select() uses after later text edits.
                positions = i;
                // Each branch gives its fragment the current search text and that page's status
                // code; a fragment not yet built is skipped.
                if (i == 0) {
                    if (scaleHistoryFragment != null) {
                        scaleHistoryFragment.setName(name);
                        scaleHistoryFragment.setHttp(i);
                    }
                } else if (i == 1) {
                    if (scaleHistoryFragment1 != null) {
                        scaleHistoryFragment1.setName(name);
                        scaleHistoryFragment1.setHttp(3);
                    }
                } else if (i == 2) {
                    if (scaleHistoryFragment2 != null) {
                        scaleHistoryFragment2.setName(name);
                        scaleHistoryFragment2.setHttp(i);
                    }
                } else {
                    if (scaleHistoryFragment3 != null) {
                        scaleHistoryFragment3.setName(name);
                        scaleHistoryFragment3.setHttp(1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_data[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            System.out.println("系欸奥" + i);
            // Each page gets a new fragment that is also stored in its field, built with the
            // page's status code and the to extra, and given the current search text.
            if (i == 0) {
                scaleHistoryFragment = new ScaleHistoryFragment();
                scaleHistoryFragment.adapter(i, to);
                scaleHistoryFragment.setName(name);
                return scaleHistoryFragment;
            } else if (i == 1) {
                scaleHistoryFragment1 = new ScaleHistoryFragment();
                scaleHistoryFragment1.adapter(3, to);
                scaleHistoryFragment1.setName(name);
                return scaleHistoryFragment1;
            } else if (i == 2) {
                scaleHistoryFragment2 = new ScaleHistoryFragment();
                scaleHistoryFragment2.adapter(i, to);
                scaleHistoryFragment2.setName(name);
                return scaleHistoryFragment2;
            } else {
                scaleHistoryFragment3 = new ScaleHistoryFragment();
                scaleHistoryFragment3.adapter(1, to);
                scaleHistoryFragment3.setName(name);
                return scaleHistoryFragment3;
            }

        }

        @Override
        public int getCount() {
            return tab_data.length;
        }
    }


    private void setTabView(int index) {
        // Selecting the tab that is already bold changes nothing. Otherwise the old tab goes back
        // to normal before the new one is bolded, so exactly one title is bold.
        if (index != select_index) {
            setTab(select_index, Typeface.NORMAL);
            select_index = index;
            setTab(index, Typeface.BOLD);
        }
    }

    private void setTab(int index, int type) {
        // Skipped when tabLayout is null, as it is after the views are unbound.
        if (tabLayout != null) tabLayout.getTitleView(index).setTypeface(Typeface.defaultFromStyle(type));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private ScaleHistoryFragment scaleHistoryFragment, scaleHistoryFragment1, scaleHistoryFragment2, scaleHistoryFragment3;
    /**
     * Current search text, empty at start; new fragments and reloads both read it from here.
     */
    private String name = "";
    /**
     * Visible page index, kept in step with the pager by onPageSelected; 0 matches the first page
     * shown.
     */
    private int positions = 0;

    /**
     * Reloads only the visible page for a new search: it sets the text with setNames, calls
     * setCurrent, then calls setHttp with that page's status code, so positions 1 sends 3. Other
     * pages pick up the text through setName when they are next selected.
     */
    private void select() {
        if (positions == 0) {
            if (scaleHistoryFragment != null) {
                scaleHistoryFragment.setNames(name);
                scaleHistoryFragment.setCurrent();
                scaleHistoryFragment.setHttp(positions);
            }
        } else if (positions == 1) {
            if (scaleHistoryFragment1 != null) {
                scaleHistoryFragment1.setNames(name);
                scaleHistoryFragment1.setCurrent();
                scaleHistoryFragment1.setHttp(3);
            }
        } else if (positions == 2) {
            if (scaleHistoryFragment2 != null) {
                scaleHistoryFragment2.setNames(name);
                scaleHistoryFragment2.setCurrent();
                scaleHistoryFragment2.setHttp(positions);
            }
        } else {
            if (scaleHistoryFragment3 != null) {
                scaleHistoryFragment3.setNames(name);
                scaleHistoryFragment3.setCurrent();
                scaleHistoryFragment3.setHttp(1);
            }
        }
    }
}
