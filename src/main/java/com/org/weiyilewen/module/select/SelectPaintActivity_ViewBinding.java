/*
 * Connects SelectPaintActivity to its layout. It looks up each required view by id, stores it in
 * the activity's fields, and routes clicks on iv_back to the activity's onClick through a
 * DebouncingOnClickListener. unbind undoes this by clearing those fields and the listener.
 */
package com.org.weiyilewen.module.select;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.CustomEditText;

public class SelectPaintActivity_ViewBinding implements Unbinder {
  private SelectPaintActivity target;

  private View view2131363218;

  public SelectPaintActivity_ViewBinding(SelectPaintActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPaintActivity_ViewBinding(final SelectPaintActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", CustomEditText.class);
    target.reDepartment = Utils.findRequiredViewAsType(source, R.id.re_Department, "field 'reDepartment'", RecyclerView.class);
    target.number_people = Utils.findRequiredViewAsType(source, R.id.number_people, "field 'number_people'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Kept so that unbind can remove the click listener.
    view2131363218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPaintActivity target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_title_left = null;
    target.et_search = null;
    target.reDepartment = null;
    target.number_people = null;

    view2131363218.setOnClickListener(null);
    view2131363218 = null;
  }
}
