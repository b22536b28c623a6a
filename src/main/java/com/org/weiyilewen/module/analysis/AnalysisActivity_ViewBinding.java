/*
 * Binds the four views the activity marks with BindView by looking up each id in a source view and
 * casting it to the field's type, and clears those fields again on unbind. Lookups go through
 * Utils.findRequiredViewAsType, which fails when a required view is missing.
 */
package com.org.weiyilewen.module.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class AnalysisActivity_ViewBinding implements Unbinder {
    private AnalysisActivity target;

    public AnalysisActivity_ViewBinding(AnalysisActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public AnalysisActivity_ViewBinding(AnalysisActivity target, View source) {
        this.target = target;

        target.rl_imgs = Utils.findRequiredViewAsType(source, R.id.re_Img, "field 'rl_imgs'", RecyclerView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        AnalysisActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_imgs = null;
        target.iv_close = null;
        target.tv_title = null;
        target.iv_back = null;
    }
}
