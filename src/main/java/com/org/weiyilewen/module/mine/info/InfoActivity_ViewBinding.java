/*
 * Binds InfoActivity's views to its fields by id and routes clicks on the save button, back arrow
 * and camera frame to InfoActivity.onClick through debouncing listeners. It keeps those three
 * views so that unbind can detach their listeners. unbind also nulls the activity's fields and
 * drops the target, and calling it a second time throws IllegalStateException.
 */
package com.org.weiyilewen.module.mine.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  private View btnInfoSaveView;

  private View ivBackView;

  private View flCameraView;

  public InfoActivity_ViewBinding(InfoActivity target) {
    // Looks the views up from the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name when the id is missing or the view has
    // another type.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_nike_name = Utils.findRequiredViewAsType(source, R.id.et_nike_name, "field 'et_nike_name'", EditText.class);
    target.tv_error_toast = Utils.findRequiredViewAsType(source, R.id.tv_error_toast, "field 'tv_error_toast'", TextView.class);
    target.et_adept_territory = Utils.findRequiredViewAsType(source, R.id.et_adept_territory, "field 'et_adept_territory'", EditText.class);
    target.tv_error_upload = Utils.findRequiredViewAsType(source, R.id.tv_error_upload, "field 'tv_error_upload'", TextView.class);
    target.et_user_intro = Utils.findRequiredViewAsType(source, R.id.et_user_intro, "field 'et_user_intro'", EditText.class);
    View view;
    // The save button is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_info_save, "field 'btn_info_save' and method 'onClick'");
    target.btn_info_save = Utils.castView(view, R.id.btn_info_save, "field 'btn_info_save'", Button.class);
    btnInfoSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_adept_territory = Utils.findRequiredViewAsType(source, R.id.ll_adept_territory, "field 'll_adept_territory'", LinearLayout.class);
    target.ll_intro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'll_intro'", LinearLayout.class);
    target.tv_user_intro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'tv_user_intro'", TextView.class);
    // The back arrow and camera frame are only click targets, so they get no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_camera, "method 'onClick'");
    flCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_title = null;
    target.et_nike_name = null;
    target.tv_error_toast = null;
    target.et_adept_territory = null;
    target.tv_error_upload = null;
    target.et_user_intro = null;
    target.btn_info_save = null;
    target.ll_adept_territory = null;
    target.ll_intro = null;
    target.tv_user_intro = null;

    // Listeners are detached from the views this class kept, because the activity's fields are
    // already null by this point.
    btnInfoSaveView.setOnClickListener(null);
    btnInfoSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flCameraView.setOnClickListener(null);
    flCameraView = null;
  }
}
