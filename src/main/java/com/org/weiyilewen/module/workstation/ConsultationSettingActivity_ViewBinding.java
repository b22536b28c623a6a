/*
 * Connects the settings activity's view fields and its two click handlers to the layout, and
 * undoes that wiring. The constructor looks up each view by id, stores it on the activity and
 * routes taps on save and back to the activity's onClick, which tells them apart by id. unbind may
 * run once and clears both the fields and the listeners.
 */
package com.org.weiyilewen.module.workstation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

public class ConsultationSettingActivity_ViewBinding implements Unbinder {
  private ConsultationSettingActivity target;

  private View viewTvSave;

  private View viewIvBack;

  public ConsultationSettingActivity_ViewBinding(ConsultationSettingActivity target) {
    // With no root given, views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationSettingActivity_ViewBinding(final ConsultationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.rv_week_day = Utils.findRequiredViewAsType(source, R.id.rv_week_day, "field 'rv_week_day'", RecyclerView.class);
    target.rv_am = Utils.findRequiredViewAsType(source, R.id.rv_am, "field 'rv_am'", RecyclerView.class);
    target.rv_pm = Utils.findRequiredViewAsType(source, R.id.rv_pm, "field 'rv_pm'", RecyclerView.class);
    target.lcv_info = Utils.findRequiredViewAsType(source, R.id.lcv_info, "field 'lcv_info'", LineControllerView.class);
    // If the id is missing, the lookup throws and this description appears in the message.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The back view has no field on the activity; this reference exists only so unbind can detach
    // its listener.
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
    ConsultationSettingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_week_day = null;
    target.rv_am = null;
    target.rv_pm = null;
    target.lcv_info = null;
    target.tv_save = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
