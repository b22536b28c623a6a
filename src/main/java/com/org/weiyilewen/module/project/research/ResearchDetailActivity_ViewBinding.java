/*
 * Wires ResearchDetailActivity's annotated fields to views in its layout and routes taps on the
 * back icon and the upload button to its onClick; unbind reverses all of it. The two-argument
 * constructor does the lookups against a given root view, while the one-argument form uses the
 * activity window's decor view. Each lookup fails when the id is missing from that root or the
 * view has a different type.
 */
package com.org.weiyilewen.module.project.research;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class ResearchDetailActivity_ViewBinding implements Unbinder {
  private ResearchDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener; tvUploadCaseView serves the same purpose
   * for the upload button.
   */
  private View ivBackView;

  private View tvUploadCaseView;

  public ResearchDetailActivity_ViewBinding(ResearchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResearchDetailActivity_ViewBinding(final ResearchDetailActivity target, View source) {
    this.target = target;
    View view;
    target.sv_full = Utils.findRequiredViewAsType(source, R.id.sv_full, "field 'sv_full'", ScrollView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener forwards to onClick, which additionally filters repeated taps
    // through AntiShake.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_case, "field 'tv_upload_case' and method 'onClick'");
    target.tv_upload_case = Utils.castView(view, R.id.tv_upload_case, "field 'tv_upload_case'", TextView.class);
    tvUploadCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ResearchDetailActivity target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_full = null;
    target.rl_title = null;
    target.iv_back = null;
    target.tv_title = null;
    target.ll_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_tag = null;
    target.tv_upload_case = null;
    target.rl_bottom = null;

    // The listeners capture the activity, so they are removed to stop the views from holding it
    // after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUploadCaseView.setOnClickListener(null);
    tvUploadCaseView = null;
  }
}
