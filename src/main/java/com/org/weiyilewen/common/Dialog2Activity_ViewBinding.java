/*
 * Wires Dialog2Activity's cancel and confirm views to its onClick through debouncing listeners.
 * Both views are looked up in the given root, and construction fails if either one is missing.
 * unbind removes both listeners and drops the references, and a second call throws
 * IllegalStateException.
 */
package com.org.weiyilewen.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class Dialog2Activity_ViewBinding implements Unbinder {
    private Dialog2Activity target;

    private View view7f0a0d3e;
    private View view7f0a0efa;

    public Dialog2Activity_ViewBinding(Dialog2Activity target) {
        // The default root is the window's decor view, so the layout must already be in place when
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public Dialog2Activity_ViewBinding(final Dialog2Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
        view7f0a0d3e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        view7f0a0efa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0d3e.setOnClickListener(null);
        view7f0a0d3e = null;
        view7f0a0efa.setOnClickListener(null);
        view7f0a0efa = null;
    }
}
