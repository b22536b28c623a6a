/*
 * Binds the comment fragment's layout views to its fields and sends taps on the close button, the
 * comment entry and the backdrop to the fragment's onClick. unbind clears those fields and
 * listeners, and may be called only once.
 */
package com.org.weiyilewen.module.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class VideoCommentFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private VideoCommentFragment target;

    private View ivCloseView;
    private View tvCommentView;
    private View vFillView;

    /**
     * Each findRequired call throws if the id is missing from the layout or has the wrong type, so
     * binding fails at once.
     */
    public VideoCommentFragment_ViewBinding(VideoCommentFragment target, View source) {
        this.target = target;

        View view;
        target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
        target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
        target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener drops a click that comes right after an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_comment and v_fill get only a click listener; no field is bound to them.
        view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
        tvCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_fill, "method 'onClick'");
        vFillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoCommentFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sl_pull = null;
        target.rv_comment = null;
        target.tv_comment_num = null;
        target.iv_close = null;

        // Removing the listeners stops these views from calling into the fragment after unbind.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvCommentView.setOnClickListener(null);
        tvCommentView = null;
        vFillView.setOnClickListener(null);
        vFillView = null;
    }
}
