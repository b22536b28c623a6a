/*
 * Looks up the expandable list, the empty-state image and the text by id in the inflated layout
 * and stores them in the fragment's fields. unbind clears them again and may run only once; a
 * second call throws IllegalStateException.
 */
package com.org.weiyilewen.module.patient.groupchat;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class GroupChatFragmnet_ViewBinding implements Unbinder {
  private GroupChatFragmnet target;

  public GroupChatFragmnet_ViewBinding(GroupChatFragmnet target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has a different type, so
    // the layout must contain all three views.
    target.expandableList = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'expandableList'", ExpandableListView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupChatFragmnet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind hit the check above.
    this.target = null;

    target.expandableList = null;
    target.image = null;
    target.text = null;
  }
}
