/*
 * Shows a list of in-memory bitmaps as full pages in a ViewPager, one inflated layout per page,
 * where tapping the image finishes the hosting Activity. setData replaces the held bitmaps and
 * tells the pager to refresh. The pager then builds pages through instantiateItem, removes them
 * through destroyItem, and matches each page to its key by identity in isViewFromObject.
 */
package com.org.weiyilewen.module.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PerviewBitmapViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Starts empty and is only refilled in place, so getCount can rely on it.
     */
    private List<Bitmap> mBitmaps = new ArrayList<>();

    public PerviewBitmapViewPagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null or empty list keeps the bitmaps already held, but the pager is still notified.
     */
    public void setData(List<Bitmap> list) {
        if (list != null && list.size() > 0) {
            mBitmaps.clear();
            mBitmaps.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBitmaps == null || mBitmaps.isEmpty() ? 0 : mBitmaps.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container);
        ImageView photoView = view.findViewById(R.id.photoView);
        // The loop acts only where i equals position, so each page binds at most one bitmap; a
        // position past the list size leaves the page blank with no click listener.
        for (int i = 0; i < mBitmaps.size(); i++) {
            if (i == position) {
                // A null bitmap leaves the image empty, but the page still gets its tap-to-close
                // listener.
                if (mBitmaps.get(i) != null) {
                    AppImageLoader.LoadImage(mBitmaps.get(i), photoView);
                }
                // mContext is cast to Activity on tap, so the adapter must be built with an
                // Activity context.
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) mContext).finish();
                    }
                });
            }
        }
        // The page is attached here and returned as its own key, which is what isViewFromObject
        // compares against.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,  Object object) {
        container.removeView((View) object);
    }

    private View getView(ViewGroup container) {
        return LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_perview_bitmap_viewpager_item, container, false);
    }

    @Override
    public boolean isViewFromObject( View view, Object object) {
        return view == object;
    }

}
