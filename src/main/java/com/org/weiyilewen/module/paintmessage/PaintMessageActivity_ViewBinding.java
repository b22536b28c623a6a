/*
 * Looks up twenty-one views in the PaintMessageActivity layout by resource id and stores each in
 * the matching field of the activity, then clears them all on unbind. The binding's only state is
 * its reference to the activity: construction fills the activity's fields, and unbind empties them
 * and drops that reference, so unbind can run once.
 */
package com.org.weiyilewen.module.paintmessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class PaintMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as spent.
   */
  private PaintMessageActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's view tree.
   */
  public PaintMessageActivity_ViewBinding(PaintMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent from source or the found view is not of the given
   * class; the quoted field name goes into that exception message.
   */
  public PaintMessageActivity_ViewBinding(PaintMessageActivity target, View source) {
    this.target = target;

    target.time_value = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'time_value'", LinearLayout.class);
    target.time_text_value = Utils.findRequiredViewAsType(source, R.id.time_text_value, "field 'time_text_value'", TextView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
    target.bgs = Utils.findRequiredViewAsType(source, R.id.bgs, "field 'bgs'", LinearLayout.class);
    target.bglayout = Utils.findRequiredViewAsType(source, R.id.bglayout, "field 'bglayout'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.send_text = Utils.findRequiredViewAsType(source, R.id.send_text, "field 'send_text'", TextView.class);
    target.timing_text = Utils.findRequiredViewAsType(source, R.id.timing_text, "field 'timing_text'", TextView.class);
    target.send_texts = Utils.findRequiredViewAsType(source, R.id.send_texts, "field 'send_texts'", TextView.class);
    target.timing_texts = Utils.findRequiredViewAsType(source, R.id.timing_texts, "field 'timing_texts'", TextView.class);
    target.setting_time = Utils.findRequiredViewAsType(source, R.id.setting_time, "field 'setting_time'", TextView.class);
    target.timing_text_img = Utils.findRequiredViewAsType(source, R.id.timing_text_img, "field 'timing_text_img'", ImageView.class);
    target.timing_text_imgs = Utils.findRequiredViewAsType(source, R.id.timing_text_imgs, "field 'timing_text_imgs'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", TextView.class);
    target.manimg = Utils.findRequiredViewAsType(source, R.id.manimg, "field 'manimg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.illness = Utils.findRequiredViewAsType(source, R.id.illness, "field 'illness'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local before clearing the field lets the rest of the method null the
    // activity's views after this binding has dropped its reference.
    PaintMessageActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the view tree be collected even if the activity object outlives its
    // views.
    target.time_value = null;
    target.time_text_value = null;
    target.bg = null;
    target.bgs = null;
    target.bglayout = null;
    target.tv_title = null;
    target.send_text = null;
    target.timing_text = null;
    target.send_texts = null;
    target.timing_texts = null;
    target.setting_time = null;
    target.timing_text_img = null;
    target.timing_text_imgs = null;
    target.iv_back = null;
    target.sub = null;
    target.manimg = null;
    target.name = null;
    target.sex = null;
    target.phone = null;
    target.illness = null;
    target.time = null;
  }
}
