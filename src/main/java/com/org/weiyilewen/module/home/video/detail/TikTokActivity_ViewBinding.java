/*
 * Binds TikTokActivity's list, comment container and share icon to views found under the given
 * root. Clicks on the share and back icons go to target.onClick through debounced listeners.
 * unbind clears those fields and listeners and may be called only once.
 */
package com.org.weiyilewen.module.home.video.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class TikTokActivity_ViewBinding implements Unbinder {
  private TikTokActivity target;

  /**
   * Kept so that unbind can detach the share icon's listener.
   */
  private View view2131296783;

  private View view2131296510;

  public TikTokActivity_ViewBinding(TikTokActivity target) {
    // With only the activity given, the window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public TikTokActivity_ViewBinding(final TikTokActivity target, View source) {
    this.target = target;

    View view;
    target.rvTiktok = Utils.findRequiredViewAsType(source, R.id.rv_tiktok, "field 'rvTiktok'", RecyclerView.class);
    target.fl_comment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'fl_comment'", FrameLayout.class);
    // A required lookup fails with the quoted description when the id is not found under the root.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TikTokActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTiktok = null;
    target.fl_comment = null;
    target.iv_share = null;

    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
  }
}
