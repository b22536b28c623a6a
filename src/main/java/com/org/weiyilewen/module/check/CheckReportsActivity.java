/*
 * Shows one check report: the presenter fetches it using the "id" intent extra, and setData fills
 * the title with the patient's name, a three-column grid of report pictures and the remark text.
 * The presenter is created in initView and first used in initData, so initView has to run first.
 * The picture list is shared by the grid adapter and the preview that opens when a picture is
 * tapped.
 */
package com.org.weiyilewen.module.check;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.lib.camerax.utils.DensityUtil;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.CheckReportsBean;
import com.org.weiyilewen.module.adapter.CheckImgAdapter;
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckReportsActivity extends BaseActivity implements CheckReportsContract.IView, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_ports)
    RecyclerView rv_ports;
    @BindView(R.id.introduce)
    TextView introduce;

    private CheckReportsPresenter presenter;
    private CheckImgAdapter adapter;
    /**
     * The adapter and the tap-to-preview both hold this same list, so setData adds to it in place
     * and then notifies the adapter instead of replacing it.
     */
    private final List<LocalMedia> mData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_reports;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        presenter = new CheckReportsPresenter(this);
        iv_back.setOnClickListener(this);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, RecyclerView.VERTICAL, false);
        rv_ports.setLayoutManager(manager);
        // Change animations are turned off so that refreshing an item does not crossfade. The null
        // check covers a RecyclerView whose animator has been removed.
        RecyclerView.ItemAnimator itemAnimator = rv_ports.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The 3 must match the layout manager's span count so that the spacing lines up with the
        // columns. The 8dp gap is converted to pixels for this screen's density.
        rv_ports.addItemDecoration(
                new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 8), false));
        adapter = new CheckImgAdapter(mData);
        rv_ports.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The preview gets the whole list and starts at the tapped position i.
            PictureSelectorUtils.picturePreview(i, mData, true);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getData(getIntent().getStringExtra("id"));
    }

    @Override
    public void setData(CheckReportsBean data) {
        // The presenter passes null when the request fails, so the screen is left as it was.
        if (data != null) {
            title.setText(data.getPatientUserName() + "的报告");
            if (!TextUtils.isEmpty(data.getPictures())) {
                // The pictures field is a comma-separated list of paths. For example,
                // "a.jpg,b.jpg" splits into two entries and adds two grid items.
                for (int i = 0; i < data.getPictures().split(",").length; i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(data.getPictures().split(",")[i]);
                    mData.add(localMedia);
                }
                // The adapter is notified only when pictures were added. Otherwise the grid stays
                // empty.
                adapter.notifyDataSetChanged();
            }
            introduce.setText(data.getRemark());
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener.
        if (v == iv_back) {
            finish();
        }
    }
}
