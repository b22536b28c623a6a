/*
 * Connects the workstation fragment's view fields and click targets to its layout, and releases
 * them again. The constructor looks up eighteen views under the given root, stores them on the
 * fragment and routes taps on five views to the fragment's single onClick, which must tell them
 * apart by id. Views that only carry a click handler are kept in private fields so unbind can
 * detach their listeners; unbind then nulls every field and can run once.
 */
package com.org.weiyilewen.module.workstation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class NewWorkStationFragment_ViewBinding implements Unbinder {
  private NewWorkStationFragment target;

  private View viewIvQrCode;

  private View viewSystembg;

  private View viewIvScan;

  private View viewIvHelper;

  private View viewLlPopupAuthSwitch;

  /**
   * Only a root-view constructor exists, so the caller must pass the inflated layout; each lookup
   * throws if its id is absent, naming the field or method in the message.
   */
  public NewWorkStationFragment_ViewBinding(final NewWorkStationFragment target, View source) {
    this.target = target;

    View view;
    target.tv_workstation = Utils.findRequiredViewAsType(source, R.id.tv_workstation, "field 'tv_workstation'", TextView.class);
    // iv_qr_code is both a field and a click target, so one lookup serves both: the raw view gets
    // the listener and the cast view goes into the field.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code' and method 'onClick'");
    target.iv_qr_code = Utils.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    viewIvQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // v_red is stored as a plain View, with no type check.
    target.v_red = Utils.findRequiredView(source, R.id.v_red, "field 'v_red'");
    // Each typed lookup throws if the view found is not of the stated class, instead of failing
    // later at first use.
    target.rlWork = Utils.findRequiredViewAsType(source, R.id.rl_work, "field 'rlWork'", RecyclerView.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.rl_patient_manage = Utils.findRequiredViewAsType(source, R.id.rl_patient_manage, "field 'rl_patient_manage'", CardView.class);
    target.rl_meeting_upload = Utils.findRequiredViewAsType(source, R.id.rl_meeting_upload, "field 'rl_meeting_upload'", CardView.class);
    target.rl_project = Utils.findRequiredViewAsType(source, R.id.rl_project, "field 'rl_project'", CardView.class);
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", CardView.class);
    target.rl_2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_2'", CardView.class);
    target.rl_3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl_3'", CardView.class);
    target.rl_4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl_4'", CardView.class);
    target.ll_c1 = Utils.findRequiredViewAsType(source, R.id.ll_c1, "field 'll_c1'", CardView.class);
    target.ll_c2 = Utils.findRequiredViewAsType(source, R.id.ll_c2, "field 'll_c2'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // systembg, like iv_qr_code, is both bound to a field and clickable.
    view = Utils.findRequiredView(source, R.id.systembg, "field 'systembg' and method 'onClick'");
    target.systembg = Utils.castView(view, R.id.systembg, "field 'systembg'", ImageView.class);
    viewSystembg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These last three click targets have no field on the fragment; each view is held here only so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_helper, "method 'onClick'");
    viewIvHelper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_popup_auth_switch, "method 'onClick'");
    viewLlPopupAuthSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewWorkStationFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the fragment holding no views from this layout.
    target.tv_workstation = null;
    target.iv_qr_code = null;
    target.v_red = null;
    target.rlWork = null;
    target.sl_pull = null;
    target.ll_data = null;
    target.ll_show = null;
    target.rl_patient_manage = null;
    target.rl_meeting_upload = null;
    target.rl_project = null;
    target.rl_1 = null;
    target.rl_2 = null;
    target.rl_3 = null;
    target.rl_4 = null;
    target.ll_c1 = null;
    target.ll_c2 = null;
    target.progressBar = null;
    target.systembg = null;

    // Each listener is removed before its reference is dropped, so these views stop calling back
    // into the fragment.
    viewIvQrCode.setOnClickListener(null);
    viewIvQrCode = null;
    viewSystembg.setOnClickListener(null);
    viewSystembg = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewIvHelper.setOnClickListener(null);
    viewIvHelper = null;
    viewLlPopupAuthSwitch.setOnClickListener(null);
    viewLlPopupAuthSwitch = null;
  }
}
