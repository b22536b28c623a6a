/*
 * Connects the activity's annotated view fields to the views of its layout and disconnects them
 * again. The one-argument constructor searches under the activity window's decor view. The
 * two-argument constructor fills every field from source, and findRequiredViewAsType fails when an
 * id is missing or has another view type. unbind nulls every field and the stored target, so it
 * can run only once.
 */
package com.org.weiyilewen.module.groupinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class GroupInfoSActivity_ViewBinding implements Unbinder {
    private GroupInfoSActivity target;

    @UiThread
    public GroupInfoSActivity_ViewBinding(GroupInfoSActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupInfoSActivity_ViewBinding(GroupInfoSActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is missing or has the
        // wrong type.
        target.team_username = Utils.findRequiredViewAsType(source, R.id.team_username, "field 'team_username'", TextView.class);
        target.team_introduce = Utils.findRequiredViewAsType(source, R.id.team_introduce, "field 'team_introduce'", TextView.class);
        target.team_member = Utils.findRequiredViewAsType(source, R.id.team_member, "field 'team_member'", RecyclerView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
        target.team_introduce_list = Utils.findRequiredViewAsType(source, R.id.team_introduce_list, "field 'team_introduce_list'", TextView.class);
        target.liness = Utils.findRequiredViewAsType(source, R.id.liness, "field 'liness'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupInfoSActivity target = this.target;
        // A second unbind finds target already null and throws here, before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.team_username = null;
        target.team_introduce = null;
        target.team_member = null;
        target.iv_back = null;
        target.image = null;
        target.team_name = null;
        target.team_introduce_list = null;
        target.liness = null;
    }
}
