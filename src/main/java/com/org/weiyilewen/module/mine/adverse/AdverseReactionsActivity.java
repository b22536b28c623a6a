/*
 * Displays one report detail: a title, a remark text and a three-column grid of pictures. When
 * launched with type "check", it asks the presenter for the report by id. The presenter delivers
 * the result to setData, which fills the remark and turns the comma-separated picture string into
 * grid entries. Tapping a picture opens a full-screen PictureSelector preview over all grid items,
 * and the back button finishes the activity. initData relies on the presenter created in initView.
 */
package com.org.weiyilewen.module.mine.adverse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.module.publish.bbs.GlideEngine;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;

public class AdverseReactionsActivity extends BaseActivity implements
        AdverseReactionsContract.IView, OnItemClickListener {
    /**
     * The presenter receives this activity both as its context and as the view it reports results
     * to.
     */
    private AdverseReactionsPresenter presenter;
    private PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
    private CheckImgAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.title)
    TextView title;
    /**
     * The backing list is handed to the adapter at construction. setData appends to it and then
     * passes it to setList.
     */
    private ArrayList<LocalMedia> mcheckData = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_adverse_reactions;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        // With no name extra the fixed default title is shown. Otherwise the name is put in front
        // of the same phrase.
        title.setText(getIntent().getStringExtra("name") == null ? "不良反应上报" : getIntent().getStringExtra("name") + "的不良反应上报");
        presenter = new AdverseReactionsPresenter(this, this);
        //初始化photoRv
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rv_pic.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = rv_pic.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The 8dp gap is converted to pixels for the screen density. The false flag leaves the
        // grid's outer edges without spacing.
        rv_pic.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 8), false));
        adapter = new CheckImgAdapter(mcheckData);
        adapter.setOnItemClickListener(this);
        rv_pic.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the type and id extras. Only type "check" loads a report; for any other type the
        // remark and grid stay as laid out.
        if (getIntent().getStringExtra("type").toString().equals("check")) {
            presenter.getData(getIntent().getStringExtra("id").toString());
        }
    }

    @Override
    public void setData(ReportDetailBean data) {
        if (data != null) {
            // A null or empty remark hides the text view entirely instead of showing a blank line.
            if (data.getRemark() != null && !data.getRemark().isEmpty()) {
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setText(data.getRemark());
            } else {
                tv_detail.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getPictures())) {
                // For example, "a.jpg,b.jpg" splits into two paths, each wrapped in a LocalMedia
                // whose path is the string as given. A trailing comma adds no entry because split
                // drops trailing empty strings.
                String[] temp = data.getPictures().split(",");
                for (int i = 0; i < temp.length; i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(temp[i]);
                    mcheckData.add(localMedia);
                }
                adapter.setList(mcheckData);
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // AntiShake.check returns true for a repeated click, which is then ignored. This check
        // sits on top of the debouncing the generated binding already does.
        if (AntiShake.check(view.getId())) {                    //判断是否多次点击
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * The preview starts at the tapped position over the adapter's current data and zooms out of
     * rv_pic. Both lifecycle callbacks are empty.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(selectorStyle)
                .setLanguage(-1)
                .isPreviewFullScreenMode(true)
                .isPreviewZoomEffect(true, rv_pic)
                .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                    @Override
                    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onDestroy(Fragment fragment) {
                    }
                })
                .startActivityPreview(position, true, (ArrayList<LocalMedia>) this.adapter.getData());
    }
}
