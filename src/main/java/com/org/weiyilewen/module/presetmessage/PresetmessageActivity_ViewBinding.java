/*
 * Connects a PresetmessageActivity to its layout. It stores the title text view and the list in
 * the activity, and routes clicks on the back and add views to PresetmessageActivity.onClick
 * through debouncing listeners. unbind clears the fields and the listeners, and throws when called
 * a second time.
 */
package com.org.weiyilewen.module.presetmessage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class PresetmessageActivity_ViewBinding implements Unbinder {
  private PresetmessageActivity target;

  private View view7f0a0592;

  private View view7f0a0b55;

  public PresetmessageActivity_ViewBinding(PresetmessageActivity target) {
    // The one-argument form looks every view up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PresetmessageActivity_ViewBinding(final PresetmessageActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.requan = Utils.findRequiredViewAsType(source, R.id.requan, "field 'requan'", RecyclerView.class);
    // Clickable views are kept in fields so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a0592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The add view shares the back view's onClick, which chooses the action by view id.
    view = Utils.findRequiredView(source, R.id.sub, "method 'onClick'");
    view7f0a0b55 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PresetmessageActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.requan = null;

    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
    view7f0a0b55.setOnClickListener(null);
    view7f0a0b55 = null;
  }
}
