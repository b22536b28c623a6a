/*
 * ButterKnife binding for StatusScoreActivity. The constructor looks up each bound id under a root
 * view and assigns the result to the matching activity field; unbind clears those fields again.
 * The one-argument constructor uses the window's decor view as that root, so the activity's layout
 * must already be set when it runs.
 */
package com.org.weiyilewen.module.statusscore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class StatusScoreActivity_ViewBinding implements Unbinder {
  private StatusScoreActivity target;

  public StatusScoreActivity_ViewBinding(StatusScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatusScoreActivity_ViewBinding(StatusScoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view is not of the given class; the quoted field name goes into that message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.bgwaman = Utils.findRequiredViewAsType(source, R.id.bgwaman, "field 'bgwaman'", LinearLayout.class);
    target.bgman = Utils.findRequiredViewAsType(source, R.id.bgman, "field 'bgman'", LinearLayout.class);
    target.wamanText = Utils.findRequiredViewAsType(source, R.id.waman_text, "field 'wamanText'", TextView.class);
    target.wamanTexts = Utils.findRequiredViewAsType(source, R.id.waman_texts, "field 'wamanTexts'", TextView.class);
    target.manText = Utils.findRequiredViewAsType(source, R.id.man_text, "field 'manText'", TextView.class);
    target.manTexts = Utils.findRequiredViewAsType(source, R.id.man_texts, "field 'manTexts'", TextView.class);
    target.waman = Utils.findRequiredViewAsType(source, R.id.waman, "field 'waman'", ImageView.class);
    target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", ImageView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_icons = Utils.findRequiredViewAsType(source, R.id.iv_icons, "field 'iv_icons'", ImageView.class);
  }

  @Override
  public void unbind() {
    StatusScoreActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here rather than clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any later use of these
    // fields gets a NullPointerException.
    target.tv_title = null;
    target.iv_back = null;
    target.bgwaman = null;
    target.bgman = null;
    target.wamanText = null;
    target.wamanTexts = null;
    target.manText = null;
    target.manTexts = null;
    target.waman = null;
    target.man = null;
    target.sub = null;
    target.iv_icon = null;
    target.iv_icons = null;
  }
}
