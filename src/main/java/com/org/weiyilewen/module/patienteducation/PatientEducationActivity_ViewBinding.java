/*
 * Binds the activity's views and click handlers for ButterKnife. The constructor looks up each
 * required view under the source root, casts it into the matching activity field, and routes
 * clicks on work, collection, bg, sub and iv_back to the activity's onClick through a debouncing
 * listener. It keeps its own references to the clickable views so unbind can detach their
 * listeners after nulling the activity's fields. unbind may run only once per instance.
 */
package com.org.weiyilewen.module.patienteducation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.CustomEditText;

public class PatientEducationActivity_ViewBinding implements Unbinder {
  private PatientEducationActivity target;

  private View viewWork;

  private View viewCollection;

  private View viewBg;

  private View viewSub;

  private View viewIvBack;

  public PatientEducationActivity_ViewBinding(PatientEducationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PatientEducationActivity_ViewBinding(final PatientEducationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has the wrong type; the
    // description string names the field or method in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work, "field 'work' and method 'onClick'");
    target.work = Utils.castView(view, R.id.work, "field 'work'", TextView.class);
    viewWork = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the previous one, then forwards the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'onClick'");
    target.collection = Utils.castView(view, R.id.collection, "field 'collection'", TextView.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", CustomEditText.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.textNumber, "field 'textNumber'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bg, "field 'bg' and method 'onClick'");
    target.bg = Utils.castView(view, R.id.bg, "field 'bg'", LinearLayout.class);
    viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub, "field 'sub' and method 'onClick'");
    target.sub = Utils.castView(view, R.id.sub, "field 'sub'", TextView.class);
    viewSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // iv_back has no field in the activity, only a click handler, so the view is kept here just to
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PatientEducationActivity target = this.target;
    // A second call finds target already null and fails instead of silently rebinding nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.work = null;
    target.collection = null;
    target.re = null;
    target.et_search = null;
    target.textNumber = null;
    target.layout = null;
    target.bg = null;
    target.sub = null;

    // Detaching the listeners stops these views from keeping the activity reachable after
    // unbinding.
    viewWork.setOnClickListener(null);
    viewWork = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewBg.setOnClickListener(null);
    viewBg = null;
    viewSub.setOnClickListener(null);
    viewSub = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
