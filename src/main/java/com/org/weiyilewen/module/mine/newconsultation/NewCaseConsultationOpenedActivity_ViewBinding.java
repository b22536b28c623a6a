/*
 * Connects the views of NewCaseConsultationOpenedActivity's layout to its fields, and later
 * disconnects them. The constructor looks up each id inside source, checks the view's type and
 * writes it into the matching field of target. unbind nulls those same fields and drops target.
 * The constructor must run after the layout is in place, and unbind may run only once, because a
 * second call throws.
 */
package com.org.weiyilewen.module.mine.newconsultation;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.org.weiyilewen.R;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class NewCaseConsultationOpenedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null state is what marks the bindings as
   * cleared.
   */
  private NewCaseConsultationOpenedActivity target;

  @UiThread
  public NewCaseConsultationOpenedActivity_ViewBinding(final NewCaseConsultationOpenedActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // Field names need not match ids. creatNextStep, creatPreviousStep and creatUpdate come from
    // the three creat_team_service_* ids, so renaming the layout id means changing the R.id
    // reference here, not the field.
    target.creatNextStep = Utils.findRequiredViewAsType(source, R.id.creat_team_service_next_step, "field 'creatNextStep'", TextView.class);
    target.textinner = Utils.findRequiredViewAsType(source, R.id.textinner, "field 'textinner'", TextView.class);
    // The Spinner and the EditTexts are checked by widget type, so the layout must declare them as
    // those classes or their subclasses.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.service_name = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'service_name'", EditText.class);
    target.disease = Utils.findRequiredViewAsType(source, R.id.disease, "field 'disease'", TextView.class);
    target.select_team = Utils.findRequiredViewAsType(source, R.id.select_team, "field 'select_team'", TextView.class);
    target.service_basic = Utils.findRequiredViewAsType(source, R.id.service_basic, "field 'service_basic'", TextView.class);
    // Each *_line view is bound as TextView, so turning one into a plain View in the layout makes
    // its lookup throw.
    target.service_basic_line = Utils.findRequiredViewAsType(source, R.id.service_basic_line, "field 'service_basic_line'", TextView.class);
    target.service_content = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'service_content'", TextView.class);
    target.service_content_line = Utils.findRequiredViewAsType(source, R.id.service_content_line, "field 'service_content_line'", TextView.class);
    target.service_introduction = Utils.findRequiredViewAsType(source, R.id.service_introduction, "field 'service_introduction'", TextView.class);
    target.service_introduction_line = Utils.findRequiredViewAsType(source, R.id.service_introduction_line, "field 'service_introduction_line'", TextView.class);
    target.service_configuration = Utils.findRequiredViewAsType(source, R.id.service_configuration, "field 'service_configuration'", TextView.class);
    target.service_configuration_line = Utils.findRequiredViewAsType(source, R.id.service_configuration_line, "field 'service_configuration_line'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", TextView.class);
    target.creatPreviousStep = Utils.findRequiredViewAsType(source, R.id.creat_team_service_previous, "field 'creatPreviousStep'", TextView.class);
    target.creatUpdate = Utils.findRequiredViewAsType(source, R.id.creat_team_service_next_update, "field 'creatUpdate'", TextView.class);
    // bgColor is typed as View, the loosest type here, so any widget with this id passes the
    // check.
    target.bgColor = Utils.findRequiredViewAsType(source, R.id.bgColor, "field 'bgColor'", View.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", LinearLayout.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", NestedScrollView.class);
    // recyclerViewMangager is spelt the same way in the id and the field, so the two must change
    // together.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewMangager = Utils.findRequiredViewAsType(source, R.id.recyclerViewMangager, "field 'recyclerViewMangager'", RecyclerView.class);
    target.recyclerViews = Utils.findRequiredViewAsType(source, R.id.recyclerViews, "field 'recyclerViews'", RecyclerView.class);
    // From here most field names are camelCase while ids stay snake_case, for example team_in to
    // teamIn and servece_packname_in to servecePacknameIn.
    target.teamIn = Utils.findRequiredViewAsType(source, R.id.team_in, "field 'teamIn'", EditText.class);
    target.teamText = Utils.findRequiredViewAsType(source, R.id.team_text, "field 'teamText'", TextView.class);
    target.serviceIn = Utils.findRequiredViewAsType(source, R.id.service_in, "field 'serviceIn'", EditText.class);
    target.serviceText = Utils.findRequiredViewAsType(source, R.id.service_text, "field 'serviceText'", TextView.class);
    target.servecePacknameIn = Utils.findRequiredViewAsType(source, R.id.servece_packname_in, "field 'servecePacknameIn'", EditText.class);
    target.servecePacknameTexts = Utils.findRequiredViewAsType(source, R.id.servece_packname_texts, "field 'servecePacknameTexts'", TextView.class);
    target.servecePacknameText = Utils.findRequiredViewAsType(source, R.id.servece_packname_text, "field 'servecePacknameText'", TextView.class);
    target.septOneLayout = Utils.findRequiredViewAsType(source, R.id.sept_one_layout, "field 'septOneLayout'", LinearLayout.class);
    target.manger = Utils.findRequiredViewAsType(source, R.id.manger, "field 'manger'", TextView.class);
    target.mangerText = Utils.findRequiredViewAsType(source, R.id.mangerText, "field 'mangerText'", TextView.class);
    target.layoutDetails = Utils.findRequiredViewAsType(source, R.id.layoutDetails, "field 'layoutDetails'", LinearLayout.class);
    target.imgbg = Utils.findRequiredViewAsType(source, R.id.imgbg, "field 'imgbg'", ImageView.class);
    // The view with id cl_no must be a ConstraintLayout or a subclass, or this lookup throws.
    target.cl_no = Utils.findRequiredViewAsType(source, R.id.cl_no, "field 'cl_no'", ConstraintLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.fl_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    target.buttonlayout = Utils.findRequiredViewAsType(source, R.id.buttonlayout, "field 'buttonlayout'", LinearLayout.class);
    // team_layout is the last lookup. unbind clears exactly this set of fields, so a field added
    // to the constructor needs a matching null assignment there.
    target.team_layout = Utils.findRequiredViewAsType(source, R.id.team_layout, "field 'team_layout'", LinearLayout.class);
  }

  /**
   * Marked CallSuper, so any override has to call this method for the fields to be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the lines below can still reach the
    // activity.
    NewCaseConsultationOpenedActivity target = this.target;
    // A second unbind finds target null and throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference means the binding object no longer keeps the activity reachable.
    this.target = null;

    // Each field set in the constructor is nulled, so after unbind any read of these fields in the
    // activity yields null.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.img = null;
    target.text = null;
    target.creatNextStep = null;
    target.textinner = null;
    target.spinner = null;
    target.service_name = null;
    target.disease = null;
    target.select_team = null;
    target.service_basic = null;
    target.service_basic_line = null;
    target.service_content = null;
    target.service_content_line = null;
    target.service_introduction = null;
    target.service_introduction_line = null;
    target.service_configuration = null;
    target.service_configuration_line = null;
    target.arrow = null;
    target.creatPreviousStep = null;
    target.creatUpdate = null;
    target.bgColor = null;
    target.introduction = null;
    target.re = null;
    target.recyclerView = null;
    target.recyclerViewMangager = null;
    target.recyclerViews = null;
    target.teamIn = null;
    target.teamText = null;
    target.serviceIn = null;
    target.serviceText = null;
    target.servecePacknameIn = null;
    target.servecePacknameTexts = null;
    target.servecePacknameText = null;
    target.septOneLayout = null;
    target.manger = null;
    target.mangerText = null;
    target.layoutDetails = null;
    target.imgbg = null;
    target.cl_no = null;
    target.tv_no = null;
    target.fl_toolbar = null;
    target.service_type = null;
    target.buttonlayout = null;
    target.team_layout = null;
  }
}
