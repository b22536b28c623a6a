/*
 * Binds the activity's views and click handling for the Butter Knife library. The constructor
 * looks up each required view by ID under the given root and assigns it to the activity's fields.
 * It wires iv_back and tv_create to the activity's onClick through debouncing listeners. unbind
 * nulls those fields and detaches both listeners; a second call throws IllegalStateException.
 */
package com.org.weiyilewen.module.newmeeting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MyCreateRoomActivity_ViewBinding implements Unbinder {
  private MyCreateRoomActivity target;

  /**
   * Click views are kept so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View viewIvBack;

  private View viewTvCreate;

  public MyCreateRoomActivity_ViewBinding(MyCreateRoomActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when the binding
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  public MyCreateRoomActivity_ViewBinding(final MyCreateRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
    target.mTextRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTextRoomId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'mTextCreateRoom' and method 'onClick'");
    target.mTextCreateRoom = Utils.castView(view, R.id.tv_create, "field 'mTextCreateRoom'", TextView.class);
    viewTvCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mTextUserName'", EditText.class);
    target.mLayoutSettingContainer = Utils.findRequiredViewAsType(source, R.id.ll_setting_container, "field 'mLayoutSettingContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCreateRoomActivity target = this.target;
    // target becomes null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.fl_toolbar = null;
    target.mTextRoomId = null;
    target.mTextCreateRoom = null;
    target.mTextUserName = null;
    target.mLayoutSettingContainer = null;

    // The saved references are used because the matching activity fields were nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCreate.setOnClickListener(null);
    viewTvCreate = null;
  }
}
