/*
 * Binds each view field of a CreateTeamActivity to a view from an inflated hierarchy, and later
 * clears those fields. The two-argument constructor looks up every id in the source view and casts
 * it to the field's type. The one-argument form searches the activity's window decor view, so the
 * layout must already be set. unbind nulls the stored target and every field it filled, so it
 * works only once.
 */
package com.org.weiyilewen.module.team;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CreateTeamActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared,
   * which is how unbind rejects a second call.
   */
  private CreateTeamActivity target;

  /**
   * Uses the whole window as the search root, so the activity's content view must be in place
   * before this runs or the lookups below fail.
   */
  public CreateTeamActivity_ViewBinding(CreateTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateTeamActivity_ViewBinding(CreateTeamActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not the given
    // class; the quoted text names the field in that error.
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_data_team = Utils.findRequiredViewAsType(source, R.id.rv_data_team, "field 'rv_data_team'", RecyclerView.class);
    target.team_member = Utils.findRequiredViewAsType(source, R.id.team_member, "field 'team_member'", TextView.class);
    // Four of these fields are EditText inputs (team_text, introduce, group_text,
    // serial_number_text), so their layout views must be EditText or the cast check fails.
    target.team_text = Utils.findRequiredViewAsType(source, R.id.team_text, "field 'team_text'", EditText.class);
    target.creat_teams = Utils.findRequiredViewAsType(source, R.id.creat_teams, "field 'creat_teams'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", EditText.class);
    target.group_text = Utils.findRequiredViewAsType(source, R.id.group_text, "field 'group_text'", EditText.class);
    target.text_numeber = Utils.findRequiredViewAsType(source, R.id.text_numeber, "field 'text_numeber'", TextView.class);
    // addTeam and join_the_groups are bound as LinearLayout containers rather than text views.
    target.addTeam = Utils.findRequiredViewAsType(source, R.id.addTeam, "field 'addTeam'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.stop_and_start = Utils.findRequiredViewAsType(source, R.id.stop_and_start, "field 'stop_and_start'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.team_introduce = Utils.findRequiredViewAsType(source, R.id.team_introduce, "field 'team_introduce'", TextView.class);
    target.text_numsss = Utils.findRequiredViewAsType(source, R.id.text_numsss, "field 'text_numsss'", TextView.class);
    target.group_number = Utils.findRequiredViewAsType(source, R.id.group_number, "field 'group_number'", TextView.class);
    target.serial_number_text = Utils.findRequiredViewAsType(source, R.id.serial_number_text, "field 'serial_number_text'", EditText.class);
    target.select_service_package = Utils.findRequiredViewAsType(source, R.id.select_service_package, "field 'select_service_package'", TextView.class);
    target.join_the_group = Utils.findRequiredViewAsType(source, R.id.join_the_group, "field 'join_the_group'", TextView.class);
    target.join_the_groups = Utils.findRequiredViewAsType(source, R.id.join_the_groups, "field 'join_the_groups'", LinearLayout.class);
    target.serial_number = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'serial_number'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the field can be nulled first and the views still cleared
    // through the local.
    CreateTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the old views, so the view tree can be
    // freed after unbinding.
    target.team_name = null;
    target.iv_back = null;
    target.rv_data_team = null;
    target.team_member = null;
    target.team_text = null;
    target.creat_teams = null;
    target.introduce = null;
    target.group_text = null;
    target.text_numeber = null;
    target.addTeam = null;
    target.scrollView = null;
    target.stop_and_start = null;
    target.tv_title = null;
    target.team_introduce = null;
    target.text_numsss = null;
    target.group_number = null;
    target.serial_number_text = null;
    target.select_service_package = null;
    target.join_the_group = null;
    target.join_the_groups = null;
    target.serial_number = null;
  }
}
