/*
 * Shows an image loaded from the URL stored in PassBean, plays a GIF overlay for about a second
 * once the load succeeds, and lets the user save or share the loaded bitmap. The Glide callback is
 * the only place that sets the shared bitmap field. Saving therefore does nothing until the load
 * has finished, and sharing before then passes a null bitmap.
 */
package com.org.weiyilewen.module.message.pass;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.utils.FileUtil;
import com.org.weiyilewen.utils.GlideUtils;
import com.org.weiyilewen.utils.wx.ShareWxUtils;

public class PassActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.passBg)
    ImageView imageView;
    @BindView(R.id.saveimg)
    TextView saveimg;
    @BindView(R.id.shareimg)
    TextView shareimg;
    @BindView(R.id.pass_book)
    ImageView pass_book;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.passBgs)
    ImageView passBgs;
    /**
     * Stays null until onBitmapLoaded runs, and stays null for good if the load fails.
     */
    private Bitmap bitmaps;
    /**
     * Falls back to the empty string when any level of the PassBean data is missing, and that
     * empty URL is still handed to Glide.
     */
    private String url = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pass;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .barColor(R.color.gray_f5f6f7)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        saveimg.setOnClickListener(this);
        shareimg.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Each level is checked on its own, so a missing notification, missing custom params or
        // missing value all leave url as "".
        if (PassBean.getDataDTO() != null && PassBean.getDataDTO().getCustomParams() != null) {
            if (PassBean.getDataDTO().getCustomParams().getCacaCertificate() != null)
                url = PassBean.getDataDTO().getCustomParams().getCacaCertificate();
        }
        GlideUtils.loadImageWithBitmap(this, pass_book, url, new GlideUtils.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // Setting the field here is what enables the save button and gives sharing a real
                // bitmap.
                bitmaps = bitmap;
                GlideUtils.gif(PassActivity.this, imageView, R.drawable.pass);
                // The overlay is hidden 1000 ms after it starts. The null check covers the case
                // where the binding's unbind has already cleared the field.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (imageView != null)
                            imageView.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            // On failure no bitmap is stored and the overlay never starts, so save stays a no-op.
            @Override
            public void onLoadFailed(Exception e) {

            }
        }, 15);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.shareimg:
                shareWxUtils();
                break;
            case R.id.saveimg:
                // The guard makes taps before a successful load do nothing rather than pass null
                // to the gallery helper.
                if (bitmaps != null) {
                    FileUtil.saveBitmapToGallery(bitmaps, this);
                }

                break;
        }

    }


    /**
     * Builds the share payload from the current state, so the bitmap may be null if the load has
     * not finished.
     */
    private void shareWxUtils() {
        ShareBean shareBean = new ShareBean();
        shareBean.setBitmap(bitmaps);
        shareBean.setImageViewl(imageView);
        ShareWxUtils.setImgUrl(R.mipmap.zhengji, shareBean);
        ShareWxUtils shareWxUtils = new ShareWxUtils(this, 1, shareBean);
        shareWxUtils.shareReportDialogImag(false);
    }
}
