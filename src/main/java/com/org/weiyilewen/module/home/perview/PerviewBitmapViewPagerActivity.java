/*
 * Opens a full-screen pager over a list passed in the launching intent and starts on a chosen
 * page. The list is read from the "data" extra and the start index from "position". The list is
 * handed to a PerviewBitmapViewPagerAdapter, then the pager is set up. The screen closes when no
 * list arrives.
 */
package com.org.weiyilewen.module.home.perview;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.adapter.PerviewBitmapViewPagerAdapter;

import java.util.List;

public class PerviewBitmapViewPagerActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private PerviewBitmapViewPagerAdapter pagerAdapter;

    @Override
    protected void init() {
        super.init();
        // The cast is unchecked, so the element type is whatever the adapter expects. A missing
        // "position" extra falls back to 0, which opens the first page.
        List data = (List) getIntent().
                getSerializableExtra("data");
        int position = getIntent().getIntExtra("position", 0);

        // The adapter is only created on the first run, so a second init call reuses it and just
        // replaces its data.
        if (pagerAdapter == null) {
            pagerAdapter = new PerviewBitmapViewPagerAdapter(this);
        }

        // A null or empty list leaves nothing to page through, so the activity finishes instead of
        // showing an empty pager.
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

    public void initViewPager(PerviewBitmapViewPagerAdapter myBaseAdapter, int size, int selectIndex) {
        // The offscreen limit is the list size, so every page stays alive once built. For example,
        // with 5 items, up to 5 neighbours on each side are kept.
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
        // Selecting after setAdapter makes the index refer to the new pages, and ViewPager clamps
        // an index outside 0..count-1.
        viewPager.setCurrentItem(selectIndex);
    }
}
