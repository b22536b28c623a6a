/*
 * Connects LiveFinishActivity's annotated fields to views found under a root view, and routes taps
 * on the back, help and anchor-center views to the activity's onClick. The one-argument
 * constructor searches the window's decor view, so the activity's layout must already be set.
 * unbind reverses every assignment and listener, and may run only once per binding.
 */
package com.org.weiyilewen.module.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class LiveFinishActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as the marker that the bindings are gone.
     */
    private LiveFinishActivity target;

    /**
     * Held only so unbind can detach the click listener from this view.
     */
    private View view2131363218;

    private View view2131365654;

    private View view2131365394;

    public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
        // Searches the whole window, so any of the required ids must exist in the content set
        // before construction.
        this(target, target.getWindow().getDecorView());
    }

    public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
        this.target = target;

        View view;
        // The "required" lookups throw with the quoted field description when the id is missing or
        // the view is not of the given type, so layout changes surface here at bind time.
        target.fl_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131363218 = view;
        // The debouncing listener filters rapid taps, then forwards the view to onClick, which
        // applies its own AntiShake check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_enter_num = Utils.findRequiredViewAsType(source, R.id.tv_enter_num, "field 'tv_enter_num'", TextView.class);
        target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
        target.tv_zan_num = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tv_zan_num'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // This view is bound for its click only and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_to_anchor_center, "method 'onClick'");
        view2131365654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_help, "method 'onClick'");
        view2131365394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveFinishActivity target = this.target;
        // A second unbind call fails here instead of touching already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_toolbar = null;
        target.iv_back = null;
        target.tv_enter_num = null;
        target.tv_fans_num = null;
        target.tv_zan_num = null;
        target.tv_time = null;

        // Removing the listeners drops the anonymous instances that capture target, so the views
        // no longer keep the activity reachable.
        view2131363218.setOnClickListener(null);
        view2131363218 = null;
        view2131365654.setOnClickListener(null);
        view2131365654 = null;
        view2131365394.setOnClickListener(null);
        view2131365394 = null;
    }
}
