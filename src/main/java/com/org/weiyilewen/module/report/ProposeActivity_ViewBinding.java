/*
 * Wires ProposeActivity's annotated view fields and its onClick handler to views in a layout, and
 * undoes that wiring in unbind. The constructor looks up each view by id and casts it to the
 * field's type. It also attaches debouncing click listeners to the back and submit views, keeping
 * references to those two so unbind can detach them.
 */
package com.org.weiyilewen.module.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.MyRecyclerView;

public class ProposeActivity_ViewBinding implements Unbinder {
    private ProposeActivity target;
    private View ivBackView;
    private View submitView;

    public ProposeActivity_ViewBinding(ProposeActivity activity) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    public ProposeActivity_ViewBinding(final ProposeActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent from source; the message names the field and
        // method that needed it.
        target.iv_back = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back
                , "field 'iv_back' and method 'onClick'"), R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.ivBackView = view;
        // Both the back and submit listeners forward to the activity's single onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pic_recycleview = Utils.findRequiredViewAsType(source, R.id.pic_recycleview
                , "field 'pic_recycleview'", MyRecyclerView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content
                , "field 'et_content'", EditText.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count
                , "field 'tv_count'", TextView.class);
        target.submit = Utils.castView(view = Utils.findRequiredView(source, R.id.submit
                , "field 'submit' and method 'onClick'"), R.id.submit, "field 'submit'", TextView.class);
        this.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title
                , "field 'tv_title'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone
                , "field 'et_phone'", EditText.class);
    }

    /**
     * A second call throws because target is already null; otherwise it nulls every bound field
     * and removes both click listeners so the views no longer reference the activity.
     */
    public void unbind() {
        ProposeActivity target;
        target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.iv_back = null;
            target.pic_recycleview = null;
            target.et_content = null;
            target.tv_count = null;
            target.submit = null;
            target.tv_title = null;
            target.et_phone = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
        }
    }
}
