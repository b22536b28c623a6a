/*
 * Looks up the scanner screen's permission tip and scanner view and stores them in its fields. The
 * tip, back button and gallery button all forward clicks to the activity's onClick. Unbinding
 * clears both fields, removes all three listeners and drops the views it kept.
 */
package com.org.weiyilewen.module.home.qr;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.org.weiyilewen.R;

public class QRScanActivity_ViewBinding implements Unbinder {
  private QRScanActivity target;

  private View ll_permission_tipView;

  private View backView;

  private View cameraView;

  public QRScanActivity_ViewBinding(QRScanActivity target) {
    // With no root view given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The three clickable views are kept in fields so that unbind can remove their listeners later.
   */
  public QRScanActivity_ViewBinding(final QRScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_permission_tip, "field 'll_permission_tip' and method 'onClick'");
    target.ll_permission_tip = Utils.castView(view, R.id.ll_permission_tip, "field 'll_permission_tip'", LinearLayout.class);
    ll_permission_tipView = view;
    // DebouncingOnClickListener skips clicks that arrive while a previous one is still being
    // handled, in addition to the activity's own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camara, "method 'onClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRScanActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_permission_tip = null;
    target.mZBarView = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    ll_permission_tipView.setOnClickListener(null);
    ll_permission_tipView = null;
    backView.setOnClickListener(null);
    backView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
