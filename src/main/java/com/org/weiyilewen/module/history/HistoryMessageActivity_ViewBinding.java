/*
 * Finds the title, list, refresh layout and search box of HistoryMessageActivity by id and stores
 * them in its fields, and sends taps on the back icon to its onClick. unbind undoes both, clearing
 * the fields and removing the listener.
 */
package com.org.weiyilewen.module.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.CustomEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistoryMessageActivity_ViewBinding implements Unbinder {
  private HistoryMessageActivity target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View ivBackView;

  public HistoryMessageActivity_ViewBinding(HistoryMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryMessageActivity_ViewBinding(final HistoryMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'sl_pull'", SmartRefreshLayout.class);
    target.et_searchs = Utils.findRequiredViewAsType(source, R.id.et_searchs, "field 'et_searchs'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onClick, on top of the
    // activity's own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryMessageActivity target = this.target;
    // A second unbind throws, since the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_data = null;
    target.sl_pull = null;
    target.et_searchs = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
