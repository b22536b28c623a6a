/*
 * Binds PatientFragment's pull-to-refresh layout, patient list, index bar, search field and search
 * frame within the fragment's own view, and routes clicks on the search frame to the fragment's
 * onClick. unbind nulls these fields, removes the listener and can run once.
 */
package com.org.weiyilewen.module.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.IndexBar;

public class PatientFragment_ViewBinding implements Unbinder {
  private PatientFragment target;

  private View flSearchView;

  /**
   * Unlike the activity bindings there is no decor-view constructor; the caller supplies the root
   * view to search.
   */
  public PatientFragment_ViewBinding(final PatientFragment target, View source) {
    this.target = target;

    View view;
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_patient = Utils.findRequiredViewAsType(source, R.id.rv_patient, "field 'rv_patient'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.contact_indexBar, "field 'mIndexBar'", IndexBar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // fl_search is both a field and a click target, so the view is looked up once, cast to
    // FrameLayout for the field (which throws on a wrong type), and also kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'fl_search' and method 'onClick'");
    target.fl_search = Utils.castView(view, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.rv_patient = null;
    target.mIndexBar = null;
    target.et_search = null;
    target.fl_search = null;

    // Removing the listener stops it from holding the fragment after unbind.
    flSearchView.setOnClickListener(null);
    flSearchView = null;
  }
}
