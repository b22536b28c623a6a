/*
 * Binds DialogMAActivity's title and content TextViews into its fields and wires the close view to
 * onClick through a debouncing listener; construction fails if any of the three views is missing.
 * unbind clears the listener, the field references and the target, and a second call throws
 * IllegalStateException.
 */
package com.org.weiyilewen.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class DialogMAActivity_ViewBinding implements Unbinder {
    private DialogMAActivity target;

    private View view7f0a0da2;

    public DialogMAActivity_ViewBinding(DialogMAActivity target) {
        // The default root is the window's decor view, so the layout must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public DialogMAActivity_ViewBinding(final DialogMAActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_dialog_resume, "method 'onClick'");
        view7f0a0da2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DialogMAActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_content = null;

        view7f0a0da2.setOnClickListener(null);
        view7f0a0da2 = null;
    }
}
