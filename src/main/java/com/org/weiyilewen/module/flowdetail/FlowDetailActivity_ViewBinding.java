/*
 * Connects each view field of FlowDetailActivity to the view with the matching id, and disconnects
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 * Butterknife's findRequiredViewAsType throws if an id is missing or the view has another type, so
 * the layout must contain all ten ids with these view types. A binding can be unbound only once.
 */
package com.org.weiyilewen.module.flowdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.HorizontalInputView;

public class FlowDetailActivity_ViewBinding implements Unbinder {
  private FlowDetailActivity target;

  public FlowDetailActivity_ViewBinding(FlowDetailActivity target) {
    // Using the decor view searches the whole window, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public FlowDetailActivity_ViewBinding(FlowDetailActivity target, View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.vAmount = Utils.findRequiredViewAsType(source, R.id.vAmount, "field 'vAmount'", HorizontalInputView.class);
    target.vStatus = Utils.findRequiredViewAsType(source, R.id.vStatus, "field 'vStatus'", HorizontalInputView.class);
    target.vBank = Utils.findRequiredViewAsType(source, R.id.vBank, "field 'vBank'", HorizontalInputView.class);
    target.vBranchs = Utils.findRequiredViewAsType(source, R.id.vBranchs, "field 'vBranchs'", HorizontalInputView.class);
    target.vBankNums = Utils.findRequiredViewAsType(source, R.id.vBankNums, "field 'vBankNums'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", TextView.class);
  }

  @Override
  public void unbind() {
    FlowDetailActivity target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to views that belong to the finished
    // layout.
    target.tvAmount = null;
    target.vAmount = null;
    target.vStatus = null;
    target.vBank = null;
    target.vBranchs = null;
    target.vBankNums = null;
    target.text = null;
    target.re = null;
    target.ivBack = null;
    target.help = null;
  }
}
