/*
 * Connects GroudChatActivity to its layout: the constructor finds each view by id in source, casts
 * it and stores it in the activity's fields, and attaches a DebouncingOnClickListener to 14 views
 * that forwards every click to the activity's single onClick. unbind undoes both, clearing the 18
 * activity fields and removing each listener, and may run only once; a null target marks bindings
 * already cleared.
 */
package com.org.weiyilewen.module.groudchat;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.org.weiyilewen.R;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

public class GroudChatActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, which is how a repeated unbind is detected.
   */
  private GroudChatActivity target;

  /**
   * The back view has no activity field, so this reference is the only way unbind reaches it to
   * drop its listener.
   */
  private View view_iv_back;

  /**
   * Kept apart from the activity fields because unbind nulls those before it detaches listeners.
   */
  private View view_selects;

  private View view_team_import;

  private View view_grouping_import;

  /**
   * Like the back view, reset and subComplete are bound for clicks only and have no activity
   * field.
   */
  private View view_reset;

  private View view_subComplete;

  private View view_man;

  private View view_woman;

  private View view_one_time;

  private View view_three_time;

  private View view_six_time;

  private View view_ban_time;

  private View view_bg;

  private View view_sub;

  /**
   * Touches views, so it must run on the main thread; a view missing from source makes it throw
   * partway, leaving earlier fields set.
   */
  @UiThread
  public GroudChatActivity_ViewBinding(final GroudChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.textNumber, "field 'textNumber'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Views that also take a click are looked up with findRequiredView and cast separately, and
    // are found again further down when their listener is attached.
    view = Utils.findRequiredView(source, R.id.team_import, "field 'teamImport' and method 'onClick'");
    target.teamImport = Utils.castView(view, R.id.team_import, "field 'teamImport'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.grouping_import, "field 'groupingImport' and method 'onClick'");
    target.groupingImport = Utils.castView(view, R.id.grouping_import, "field 'groupingImport'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.selects, "field 'selects' and method 'onClick'");
    target.selects = Utils.castView(view, R.id.selects, "field 'selects'", TextView.class);
    // selectcondition, layout, checkBoxs, et_search, viewPager, textNumber and tv_title are stored
    // only; none gets a click listener here.
    target.selectcondition = Utils.findRequiredViewAsType(source, R.id.selectcondition, "field 'selectcondition'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.man, "field 'man' and method 'onClick'");
    target.man = Utils.castView(view, R.id.man, "field 'man'", TextView.class);
    view = Utils.findRequiredView(source, R.id.woman, "field 'woman' and method 'onClick'");
    target.woman = Utils.castView(view, R.id.woman, "field 'woman'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bg, "field 'bg' and method 'onClick'");
    target.bg = Utils.castView(view, R.id.bg, "field 'bg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sub, "field 'sub' and method 'onClick'");
    target.sub = Utils.castView(view, R.id.sub, "field 'sub'", TextView.class);
    target.checkBoxs = Utils.findRequiredViewAsType(source, R.id.checkBoxs, "field 'checkBoxs'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ban_time, "field 'banTime' and method 'onClick'");
    target.banTime = Utils.castView(view, R.id.ban_time, "field 'banTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.one_time, "field 'oneTime' and method 'onClick'");
    target.oneTime = Utils.castView(view, R.id.one_time, "field 'oneTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.three_time, "field 'threeTime' and method 'onClick'");
    target.threeTime = Utils.castView(view, R.id.three_time, "field 'threeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.six_time, "field 'sixTime' and method 'onClick'");
    target.sixTime = Utils.castView(view, R.id.six_time, "field 'sixTime'", TextView.class);
    // Found only to attach a listener, hence the description names the method and no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    // The anonymous listener captures target, so until unbind removes it the view keeps the
    // activity reachable; the debouncing base drops a click that arrives while clicks are still
    // disabled from the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so the activity's onClick must branch on its id
        // to tell the 14 sources apart.
        target.onClick(p0);
      }
    });
    // Same id as the selects field lookup above; this second lookup only serves the listener.
    view = Utils.findRequiredView(source, R.id.selects, "method 'onClick'");
    view_selects = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_import, "method 'onClick'");
    view_team_import = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grouping_import, "method 'onClick'");
    view_grouping_import = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    view_reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subComplete, "method 'onClick'");
    view_subComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.man, "method 'onClick'");
    view_man = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.woman, "method 'onClick'");
    view_woman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_time, "method 'onClick'");
    view_one_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_time, "method 'onClick'");
    view_three_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.six_time, "method 'onClick'");
    view_six_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ban_time, one_time, three_time and six_time each get their own listener, but all reach the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.ban_time, "method 'onClick'");
    view_ban_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg, "method 'onClick'");
    view_bg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub, "method 'onClick'");
    view_sub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before anything else, so a second unbind
    // throws at the null check instead of clearing twice.
    GroudChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so code running after unbind that touches
    // them gets a NullPointerException.
    target.viewPager = null;
    target.textNumber = null;
    target.tv_title = null;
    target.teamImport = null;
    target.groupingImport = null;
    target.et_search = null;
    target.selects = null;
    target.selectcondition = null;
    target.man = null;
    target.woman = null;
    target.layout = null;
    target.bg = null;
    target.sub = null;
    target.checkBoxs = null;
    target.banTime = null;
    target.oneTime = null;
    target.threeTime = null;
    target.sixTime = null;

    // Detaching each listener drops the anonymous class that captured the activity; the view
    // reference is then cleared as well.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_selects.setOnClickListener(null);
    view_selects = null;
    view_team_import.setOnClickListener(null);
    view_team_import = null;
    view_grouping_import.setOnClickListener(null);
    view_grouping_import = null;
    view_reset.setOnClickListener(null);
    view_reset = null;
    view_subComplete.setOnClickListener(null);
    view_subComplete = null;
    view_man.setOnClickListener(null);
    view_man = null;
    view_woman.setOnClickListener(null);
    view_woman = null;
    view_one_time.setOnClickListener(null);
    view_one_time = null;
    view_three_time.setOnClickListener(null);
    view_three_time = null;
    view_six_time.setOnClickListener(null);
    view_six_time = null;
    view_ban_time.setOnClickListener(null);
    view_ban_time = null;
    view_bg.setOnClickListener(null);
    view_bg = null;
    view_sub.setOnClickListener(null);
    view_sub = null;
  }
}
