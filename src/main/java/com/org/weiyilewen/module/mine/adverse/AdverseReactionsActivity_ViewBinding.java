/*
 * Binds AdverseReactionsActivity's four annotated views from the layout and routes clicks on
 * iv_back to the activity's onClick through a debouncing listener. The back button view is kept so
 * unbind can remove its listener. unbind clears the activity's fields and may run only once.
 */
package com.org.weiyilewen.module.mine.adverse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class AdverseReactionsActivity_ViewBinding implements Unbinder {
    private AdverseReactionsActivity target;

    private View ivBackView;

    /**
     * The decor view is the lookup root, so the activity's content view must already be set.
     */
    public AdverseReactionsActivity_ViewBinding(AdverseReactionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdverseReactionsActivity_ViewBinding(final AdverseReactionsActivity target, View source) {
        this.target = target;

        // iv_back is both a field and a click target. It is found once, cast for the field and
        // kept in ivBackView.
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(iv_back, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = iv_back;
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
        // type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
        target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeated unbind throw IllegalStateException.
        AdverseReactionsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_back = null;
        target.title = null;
        target.tv_detail = null;
        target.rv_pic = null;

        // The listener captures target, so it is removed before the view reference is dropped.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }

}
