/*
 * Binds FastActivity's seven view fields from its layout by id and sets them back to null on
 * unbind. The one-argument constructor searches from the window's decor view, so it needs the
 * content view to be set first. Utils.findRequiredViewAsType throws if an id is missing or the
 * view has another type; the field name string is used in that message.
 */
package com.org.weiyilewen.module.fast;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class FastActivity_ViewBinding implements Unbinder {
  private FastActivity target;

  public FastActivity_ViewBinding(FastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastActivity_ViewBinding(FastActivity target, View source) {
    this.target = target;

    target.fastText = Utils.findRequiredViewAsType(source, R.id.fast_text, "field 'fastText'", TextView.class);
    target.time_value = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'time_value'", TextView.class);
    target.rl_imgs = Utils.findRequiredViewAsType(source, R.id.rl_imgs, "field 'rl_imgs'", RecyclerView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", EditText.class);
    target.textnumber = Utils.findRequiredViewAsType(source, R.id.textnumber, "field 'textnumber'", TextView.class);
    target.iv_back=Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);

  }

  @Override
  public void unbind() {
    FastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target means a second unbind() call throws instead of clearing the fields twice.
    this.target = null;

    target.fastText = null;
    target.time_value = null;
    target.rl_imgs = null;
    target.sub = null;
    target.textContent = null;
    target.textnumber = null;
      target.iv_back = null;
  }
}
