/*
 * Binds MyBankCardActivity's views with ButterKnife. The constructor looks up each required view
 * by id and writes it into the activity's fields. Clicks on add, change, title and back are
 * wrapped in DebouncingOnClickListener and forwarded to the activity's onClick. The clickable
 * views are kept here so unbind can remove their listeners. unbind then nulls the activity's
 * fields and throws if it is called a second time.
 */
package com.org.weiyilewen.module.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyBankCardActivity target;

  private View btnAddBankCardView;
  private View btnChangeBankCardView;
  private View tvTitlesView;
  private View ivBackView;

  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the binding fail at once instead of
    // leaving the field null.
    target.clBank = Utils.findRequiredViewAsType(source, R.id.clBank, "field 'clBank'", ConstraintLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tvBankType, "field 'tvBankType'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    // Views that have both a field and a click handler are found once, cast into the field, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btnAddBankCard, "field 'btnAddBankCard' and method 'onClick'");
    target.btnAddBankCard = Utils.castView(view, R.id.btnAddBankCard, "field 'btnAddBankCard'", LinearLayout.class);
    btnAddBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeBankCard, "field 'btnChangeBankCard' and method 'onClick'");
    target.btnChangeBankCard = Utils.castView(view, R.id.btnChangeBankCard, "field 'btnChangeBankCard'", LinearLayout.class);
    btnChangeBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitles, "field 'tvTitles' and method 'onClick'");
    target.tvTitles = Utils.castView(view, R.id.tvTitles, "field 'tvTitles'", TextView.class);
    tvTitlesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has a click handler but no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBankCardActivity target = this.target;
    // A second unbind fails here, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clBank = null;
    target.tvBankName = null;
    target.tvBankType = null;
    target.tvBankNum = null;
    target.btnAddBankCard = null;
    target.btnChangeBankCard = null;
    target.tvTitles = null;

    // Listeners are removed so the views no longer call into the unbound activity.
    btnAddBankCardView.setOnClickListener(null);
    btnAddBankCardView = null;
    btnChangeBankCardView.setOnClickListener(null);
    btnChangeBankCardView = null;
    tvTitlesView.setOnClickListener(null);
    tvTitlesView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
