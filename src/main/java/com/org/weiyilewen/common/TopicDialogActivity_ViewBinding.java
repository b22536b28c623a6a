/*
 * Butter Knife binding for TopicDialogActivity. The constructor looks up the four widget fields
 * and the three clickable views by id under a root view and assigns the widgets into the activity.
 * It routes taps on the clickable views to the activity's onClick through
 * DebouncingOnClickListener. unbind reverses this by nulling the fields and removing the
 * listeners, and it can run only once per binding.
 */
package com.org.weiyilewen.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class TopicDialogActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the binding as cleared.
   */
  private TopicDialogActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewBack;

  private View ivClose;

  private View flSearch;

  public TopicDialogActivity_ViewBinding(TopicDialogActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TopicDialogActivity_ViewBinding(final TopicDialogActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in the error.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onClick'");
    flSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TopicDialogActivity target = this.target;
    // A second unbind call throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.rv_topic = null;
    target.tv_title = null;
    target.sl_pull = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    ivClose.setOnClickListener(null);
    ivClose = null;
    flSearch.setOnClickListener(null);
    flSearch = null;
  }
}
