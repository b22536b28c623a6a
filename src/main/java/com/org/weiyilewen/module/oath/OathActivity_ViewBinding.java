/*
 * Looks up the five views of OathActivity by id in a view tree and stores them in its fields,
 * failing if one is missing or of the wrong type. The one-argument constructor searches the
 * activity's decor view. unbind nulls the same fields and may be called only once.
 */
package com.org.weiyilewen.module.oath;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class OathActivity_ViewBinding implements Unbinder {
    private OathActivity target;

    public OathActivity_ViewBinding(OathActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OathActivity_ViewBinding(OathActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated class, naming
        // the field in the message.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ImageView.class);
        target.srorllview = Utils.findRequiredViewAsType(source, R.id.srorllview, "field 'srorllview'", NestedScrollView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    }

    @Override
    public void unbind() {
        OathActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.button = null;
        target.srorllview = null;
        target.iv_back = null;
        target.number = null;
    }
}
