/*
 * Binds the views of the LivePrepareActivity layout to fields of the activity and sends clicks on
 * six views to the activity's single onClick(View) handler. The constructor looks up each view
 * once, in the given root. Each clickable view is kept in a field of this binding so that unbind
 * can detach its listener. unbind may succeed only once: it nulls the activity's view fields and
 * the stored click views, and a second call throws IllegalStateException.
 */
package com.org.weiyilewen.module.live;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePrepareActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null and then uses that null as its marker that the bindings were
     * already cleared.
     */
    private LivePrepareActivity target;

    /**
     * Each view7f... field holds one view that was given a click listener; it is kept only so
     * unbind can remove that listener again.
     */
    private View view7f0900cf;
    private View view7f09015e;
    private View view7f090168;
    private View view7f0901e9;
    private View view7f09057a;
    private View view7f09057d;

    public LivePrepareActivity_ViewBinding(LivePrepareActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity content;
        // the activity's content view must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LivePrepareActivity_ViewBinding(final LivePrepareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so layout edits must keep these ids and view types.
        target.mPushRenderView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'mPushRenderView'", TXCloudVideoView.class);
        target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
        target.fl_count_down = Utils.findRequiredViewAsType(source, R.id.fl_count_down, "field 'fl_count_down'", FrameLayout.class);
        target.fl_start_live = Utils.findRequiredViewAsType(source, R.id.fl_start_live, "field 'fl_start_live'", FrameLayout.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.et_live_name = Utils.findRequiredViewAsType(source, R.id.et_live_name, "field 'et_live_name'", EditText.class);
        // rl_type is both a bound field and a click source, so it is found once as a plain View,
        // cast for the field, and stored for unbind.
        view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'onClick'");
        target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
        view7f09015e = view;
        // The debouncing listener ignores a click that comes too soon after the previous one; all
        // six listeners call the same target.onClick, which must tell the views apart by the View
        // it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ck_protocol = Utils.findRequiredViewAsType(source, R.id.ck_protocol, "field 'ck_protocol'", CheckBox.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        // This view is bound only for its click; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0900cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_live, "method 'onClick'");
        view7f0901e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel_live_2, "method 'onClick'");
        view7f09057d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cover, "method 'onClick'");
        view7f090168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol_link, "method 'onClick'");
        view7f09057a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LivePrepareActivity target = this.target;
        // A second unbind fails here instead of silently nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPushRenderView = null;
        target.tv_count_down = null;
        target.fl_count_down = null;
        target.fl_start_live = null;
        target.iv_cover = null;
        target.et_live_name = null;
        target.rl_type = null;
        target.ck_protocol = null;
        target.tv_type = null;

        // Clearing each listener drops the anonymous class that captured the final target, so the
        // views no longer hold a reference to the activity.
        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
        view7f0900cf.setOnClickListener(null);
        view7f0900cf = null;
        view7f0901e9.setOnClickListener(null);
        view7f0901e9 = null;
        view7f09057d.setOnClickListener(null);
        view7f09057d = null;
        view7f090168.setOnClickListener(null);
        view7f090168 = null;
        view7f09057a.setOnClickListener(null);
        view7f09057a = null;
    }
}
