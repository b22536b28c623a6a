/*
 * Wires DoctorActivity's title, right-hand text, refresh layout, list, index bar and search field
 * to the views found under a root view. Clicks on the right-hand text, back and search-box views
 * go to the activity's onClick through debouncing listeners. The back and search-box views are
 * only listened to and not stored on the activity, so their references live here just for unbind,
 * which clears the six fields, detaches the three listeners and throws if called twice.
 */
package com.org.weiyilewen.module.ma.doctor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.IndexBar;

public class DoctorActivity_ViewBinding implements Unbinder {
    private DoctorActivity target;

    private View view7f0a0e9d;
    private View view7f0a0592;
    private View view7f0a040c;

    public DoctorActivity_ViewBinding(DoctorActivity target) {
        // Uses the window's decor view, so the content layout must already be set or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public DoctorActivity_ViewBinding(final DoctorActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        view7f0a0e9d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
        target.rv_patient = Utils.findRequiredViewAsType(source, R.id.rv_patient, "field 'rv_patient'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.contact_indexBar, "field 'mIndexBar'", IndexBar.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // Only a listener is attached here, because the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0a0592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_search, "method 'onClick'");
        view7f0a040c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoctorActivity target = this.target;
        // target is nulled on the first call, so a second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_right = null;
        target.sl_pull = null;
        target.rv_patient = null;
        target.mIndexBar = null;
        target.et_search = null;

        // Detaching the listeners drops the views' references to the anonymous listeners and,
        // through them, to the activity.
        view7f0a0e9d.setOnClickListener(null);
        view7f0a0e9d = null;
        view7f0a0592.setOnClickListener(null);
        view7f0a0592 = null;
        view7f0a040c.setOnClickListener(null);
        view7f0a040c = null;
    }
}
