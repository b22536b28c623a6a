/*
 * Binds the fragment's list view from its layout and clears it again. The constructor looks up
 * rv_news and throws if it is missing. unbind may run only once, because a second call finds
 * target already null and throws.
 */
package com.org.weiyilewen.module.other;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class OtherAllWithEmptyFragment_ViewBinding implements Unbinder {
    private OtherAllWithEmptyFragment target;

    @UiThread
    public OtherAllWithEmptyFragment_ViewBinding(OtherAllWithEmptyFragment target, View source) {
        this.target = target;

        target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OtherAllWithEmptyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_news = null;
    }
}
