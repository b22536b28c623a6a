/*
 * ButterKnife binding for CaseTeamActivity. The constructor finds each bound view by id under the
 * given root, the decor view by default, and stores it in the matching field. unbind sets those
 * fields back to null.
 */
package com.org.weiyilewen.module.team;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CaseTeamActivity_ViewBinding implements Unbinder {
  private CaseTeamActivity target;

  public CaseTeamActivity_ViewBinding(CaseTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaseTeamActivity_ViewBinding(CaseTeamActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another class, for example if rv_data_team were not a RecyclerView.
    target.rv_data_team = Utils.findRequiredViewAsType(source, R.id.rv_data_team, "field 'rv_data_team'", RecyclerView.class);
    target.creat_team = Utils.findRequiredViewAsType(source, R.id.creat_team, "field 'creat_team'", TextView.class);
    target.creat_teams = Utils.findRequiredViewAsType(source, R.id.creat_teams, "field 'creat_teams'", TextView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", LinearLayout.class);
    target.ll_search_case = Utils.findRequiredViewAsType(source, R.id.ll_search_case, "field 'll_search_case'", LinearLayout.class);
    target.backs = Utils.findRequiredViewAsType(source, R.id.backs, "field 'backs'", ImageView.class);
    target.et_search_case = Utils.findRequiredViewAsType(source, R.id.et_search_case, "field 'et_search_case'", EditText.class);
    target.no_message = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'no_message'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CaseTeamActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here rather than clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and any later use of these fields gets a
    // NullPointerException.
    target.rv_data_team = null;
    target.creat_team = null;
    target.creat_teams = null;
    target.textLayout = null;
    target.ll_search_case = null;
    target.backs = null;
    target.et_search_case = null;
    target.no_message = null;
  }
}
