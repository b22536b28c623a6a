/*
 * Binds GroudMessageActivity's annotated fields to views and routes seven controls' clicks to its
 * onClick. The constructor finds each view by id under a root view, casts and assigns it to the
 * matching field, and attaches a debouncing listener to each clickable view. Those clickable views
 * are kept in fields so unbind can later null every activity field and detach each listener.
 */
package com.org.weiyilewen.module.groudmmessage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.CustomEditText;

public class GroudMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private GroudMessageActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View tvRightView;

  private View subView;

  private View presetmessageView;

  private View patientEducationView;

  private View ivBackView;

  private View questionnaireView;

  private View selectPatientView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public GroudMessageActivity_ViewBinding(GroudMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroudMessageActivity_ViewBinding(final GroudMessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores a further click until the current one has been handled. All
    // seven clickable views forward to the one onClick switch in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.huanzhe = Utils.findRequiredViewAsType(source, R.id.huanzhe, "field 'huanzhe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sub, "field 'sub' and method 'onClick'");
    target.sub = Utils.castView(view, R.id.sub, "field 'sub'", TextView.class);
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content_text = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'content_text'", CustomEditText.class);
    target.paint_number = Utils.findRequiredViewAsType(source, R.id.paint_number, "field 'paint_number'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.requan, "field 're'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.presetmessage, "field 'presetmessage' and method 'onClick'");
    target.presetmessage = Utils.castView(view, R.id.presetmessage, "field 'presetmessage'", TextView.class);
    presetmessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.patientRe = Utils.findRequiredViewAsType(source, R.id.patientRe, "field 'patientRe'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.patientEducation, "field 'patientEducation' and method 'onClick'");
    target.patientEducation = Utils.castView(view, R.id.patientEducation, "field 'patientEducation'", LinearLayout.class);
    patientEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back, questionnaire and select_patient have no field; only a click listener is bound to
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questionnaire, "method 'onClick'");
    questionnaireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_patient, "method 'onClick'");
    selectPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroudMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.tv_title = null;
    target.huanzhe = null;
    target.sub = null;
    target.content_text = null;
    target.paint_number = null;
    target.re = null;
    target.presetmessage = null;
    target.text = null;
    target.patientRe = null;
    target.patientEducation = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    subView.setOnClickListener(null);
    subView = null;
    presetmessageView.setOnClickListener(null);
    presetmessageView = null;
    patientEducationView.setOnClickListener(null);
    patientEducationView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    questionnaireView.setOnClickListener(null);
    questionnaireView = null;
    selectPatientView.setOnClickListener(null);
    selectPatientView = null;
  }
}
