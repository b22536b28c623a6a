/*
 * Shows a list from the intent's "data" extra in a pager backed by PerviewViewPagerAdapter and
 * opens it at the "position" extra. The flow runs from init through initViewPager. It matches the
 * bitmap preview screen, differing only in the adapter class.
 */
package com.org.weiyilewen.module.home.perview;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.adapter.PerviewViewPagerAdapter;

import java.util.List;

public class PerviewViewPagerActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private PerviewViewPagerAdapter pagerAdapter;

    @Override
    protected void init() {
        super.init();
        // The unchecked cast accepts any serializable List. A missing "position" extra gives 0.
        List data = (List) getIntent().
                getSerializableExtra("data");
        int position = getIntent().getIntExtra("position", 0);

        // The adapter is created only once, so later init calls reuse it.
        if (pagerAdapter == null) {
            pagerAdapter = new PerviewViewPagerAdapter(this);
        }

        // With no data or an empty list, the activity finishes at once rather than showing a blank
        // pager.
        if (data != null && !data.isEmpty()) {
            pagerAdapter.setData(data);
            initViewPager(pagerAdapter, data.size(), position);
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perviewviewpager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initView() {

    }

    public void initViewPager(PerviewViewPagerAdapter myBaseAdapter, int size, int selectIndex) {
        // Using the list size as the offscreen limit keeps every page built. For example, 3 items
        // keep up to 3 neighbours on each side in memory.
        viewPager.setOffscreenPageLimit(size);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            int lastPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        viewPager.setAdapter(myBaseAdapter);
        // The start page is set after the adapter so it indexes the new pages, and ViewPager
        // clamps an out-of-range index.
        viewPager.setCurrentItem(selectIndex);
    }
}
