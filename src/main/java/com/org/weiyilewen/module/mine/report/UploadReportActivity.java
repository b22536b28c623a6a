/*
 * Shows the pictures attached to a report as a read-only three-column grid. When the "type" extra
 * equals "check", initData asks the presenter for the report named by the "id" extra. The
 * presenter answers through setData, which turns the comma-separated picture string into
 * LocalMedia entries in mcheckData and refreshes the adapter. Tapping a cell opens a full-screen
 * preview of the adapter's list, starting at that cell. The back button finishes the screen unless
 * AntiShake filters the click.
 */
package com.org.weiyilewen.module.mine.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.org.lewenhealthy.module.mine.adverse.AdverseReactionsPresenter;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.ReportDetailBean;
import com.org.weiyilewen.module.adapter.CheckImgAdapter;
import com.org.weiyilewen.module.mine.adverse.AdverseReactionsContract;
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.module.publish.bbs.GlideEngine;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class UploadReportActivity extends BaseActivity implements AdverseReactionsContract.IView, OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    private AdverseReactionsPresenter presenter;
    /**
     * One default style object, reused by every preview opened from onItemClick.
     */
    private PictureSelectorStyle selectorStyle=new PictureSelectorStyle();
    private CheckImgAdapter adapter;
    /**
     * Backing list given to the adapter in initView and later filled by setData. Entries are only
     * ever appended, never cleared.
     */
    private ArrayList<LocalMedia> mcheckData=new ArrayList<>();


    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        presenter = new AdverseReactionsPresenter(this, this);
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rv_pic.setLayoutManager(layoutManager);
        // Turning off change animations stops the cross-fade RecyclerView plays when a cell is
        // rebound. The cast holds because the default animator extends SimpleItemAnimator.
        RecyclerView.ItemAnimator animator = rv_pic.getItemAnimator();
        if (animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Spacing is 8 dp, converted to pixels for the current screen density. The span count of 3
        // must match the layout manager's column count.
        rv_pic.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 8), false));
        adapter = new CheckImgAdapter(mcheckData);
        adapter.setOnItemClickListener(this);
        rv_pic.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Any type other than "check" skips the request, so the grid stays empty.
        if (getIntent().getStringExtra("type").toString().equals("check")) {
            presenter.getData(getIntent().getStringExtra("id").toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_report;
    }
  @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            List<?> data = adapter.getData();
            // The position indexes the adapter's current data list, so the preview opens on the
            // tapped picture. Passing rv_pic to the zoom effect lets the preview animate from and
            // back to that grid cell.
            PictureSelector.create(this)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(selectorStyle)
                    .setLanguage(-1)
                    .isPreviewFullScreenMode(true)
                    .isPreviewZoomEffect(true, rv_pic)
                    .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                        @Override
                        public void onViewCreated(@NonNull Fragment fragment, @NonNull View view, @Nullable Bundle savedInstanceState) {

                        }

                        @Override
                        public void onDestroy(@NonNull Fragment fragment) {

                        }
                    })
                    .startActivityPreview(position, true, (ArrayList<LocalMedia>) data);
    }
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Returns early when AntiShake.check rejects this click for the view's id.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void setData(ReportDetailBean resuLt) {
        // A null bean or an empty pictures string leaves the grid as it is.
        if (resuLt != null && !TextUtils.isEmpty(resuLt.getPictures())) {
            // For example, "a.jpg,b.jpg," splits into two entries, because String.split drops
            // trailing empty strings. Paths are kept untrimmed, so "a.jpg, b.jpg" gives a second
            // path with a leading space.
            String[] list = resuLt.getPictures().split(",");
            for (int i = 0; i < list.length; i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(list[i]);
                // Appends to whatever is already in the list, so a second setData call duplicates
                // earlier pictures.
                mcheckData.add(localMedia);
            }
            adapter.setList(mcheckData);
        }

    }
}
