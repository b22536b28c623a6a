/*
 * Connects the activity's layout to its fields and click handling. The two-argument constructor
 * finds each view by id under `source`, stores it in the matching field of `target`, and gives
 * every clickable view a debouncing listener that forwards to `target.onClick`. Each clickable
 * view is also kept in one of the `view…` fields. `unbind()` then reverses the work: it nulls the
 * activity's fields and detaches those listeners. Construct this once the activity's layout is in
 * place, because every lookup is required and throws when a view is missing, and call `unbind()`
 * once.
 */
package com.org.weiyilewen.module.mine.consultation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.module.publish.news.RichEditor;

public class CaseConsultationOpenedActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until `unbind()`, which sets it to null. That null is how `unbind()`
   * detects a second call.
   */
  private CaseConsultationOpenedActivity target;

  /**
   * Each `view…` field keeps one view that got a click listener, only so `unbind()` can remove
   * that listener later. Add one of these for every new `setOnClickListener` in the constructor,
   * and clear it in `unbind()`.
   */
  private View view7f0a0194;

  private View view7f0a0198;

  private View view7f0a01a4;

  private View view7f0a01a2;

  private View view7f0a019c;

  private View view7f0a019a;

  private View view7f0a0195;

  private View view7f0a0199;

  private View view7f0a01a5;

  private View view7f0a01a3;

  private View view7f0a019d;

  private View view7f0a019b;

  private View view7f0a05de;

  private View view7f0a0d3f;

  private View view7f0a0d45;

  private View view7f0a0ee3;

  private View view7f0a0ef1;

  private View view7f0a0904;

  private View view7f0a0592;

  private View view7f0a0196;

  private View view7f0a019e;

  private View view7f0a01a0;

  private View view7f0a0197;

  private View view7f0a019f;

  private View view7f0a01a1;

  /**
   * Searches the activity's whole decor view. So the content view must already be set when this
   * runs, or the required lookups fail and throw.
   */
  public CaseConsultationOpenedActivity_ViewBinding(CaseConsultationOpenedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * `source` is the root under which every id is searched. All lookups below are required, so any
   * id missing from the inflated layout aborts binding with an exception.
   */
  public CaseConsultationOpenedActivity_ViewBinding(final CaseConsultationOpenedActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. It carries the found view from
    // `findRequiredView` to the cast, the `view…` field and the listener.
    View view;
    // `findRequiredViewAsType` finds the view and casts it in one step, throwing if the id is
    // absent or the type differs. The quoted string only names the field in that error message.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_Editor, "field 'richEditor'", RichEditor.class);
    target.rich_exclusive_Editor = Utils.findRequiredViewAsType(source, R.id.rich_exclusive_Editor, "field 'rich_exclusive_Editor'", RichEditor.class);
    // Clickable views that also have a field take two steps: find the view, then cast it to the
    // field's type. The description names both the field and the method, so an error message says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.button_bold, "field 'buttonBold' and method 'onClick'");
    target.buttonBold = Utils.castView(view, R.id.button_bold, "field 'buttonBold'", ImageView.class);
    // Stored before the listener is attached, so `unbind()` can always reach this view to detach
    // it.
    view7f0a0194 = view;
    // ButterKnife's `DebouncingOnClickListener` shares one enabled flag across all its instances.
    // After a click it drops further clicks, on this or any other such view, until a reset posted
    // to the view's queue runs. Two very fast taps on bold therefore run `onClick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class routes to the same `target.onClick(View)`. That
        // method has to branch on the clicked view or its id, so renaming an id here means
        // updating that branch too.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_italic, "field 'buttonItalic' and method 'onClick'");
    target.buttonItalic = Utils.castView(view, R.id.button_italic, "field 'buttonItalic'", ImageView.class);
    view7f0a0198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_underline, "field 'buttonUnderline' and method 'onClick'");
    target.buttonUnderline = Utils.castView(view, R.id.button_underline, "field 'buttonUnderline'", ImageView.class);
    view7f0a01a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_strikethrough, "field 'buttonStrikethrough' and method 'onClick'");
    target.buttonStrikethrough = Utils.castView(view, R.id.button_strikethrough, "field 'buttonStrikethrough'", ImageView.class);
    view7f0a01a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_list_ul, "field 'buttonListUl' and method 'onClick'");
    target.buttonListUl = Utils.castView(view, R.id.button_list_ul, "field 'buttonListUl'", ImageView.class);
    view7f0a019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_list_ol, "field 'buttonListOl' and method 'onClick'");
    target.buttonListOl = Utils.castView(view, R.id.button_list_ol, "field 'buttonListOl'", ImageView.class);
    view7f0a019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The `_seasonal` buttons repeat the toolbar pattern above with their own ids. They still call
    // the shared `onClick`, which must tell them apart from the first set by their ids.
    view = Utils.findRequiredView(source, R.id.button_bold_seasonal, "field 'buttonBoldSeasonal' and method 'onClick'");
    target.buttonBoldSeasonal = Utils.castView(view, R.id.button_bold_seasonal, "field 'buttonBoldSeasonal'", ImageView.class);
    view7f0a0195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_italic_seasonal, "field 'buttonItalicSeasonal' and method 'onClick'");
    target.buttonItalicSeasonal = Utils.castView(view, R.id.button_italic_seasonal, "field 'buttonItalicSeasonal'", ImageView.class);
    view7f0a0199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_underline_seasonal, "field 'buttonUnderlineSeasonal' and method 'onClick'");
    target.buttonUnderlineSeasonal = Utils.castView(view, R.id.button_underline_seasonal, "field 'buttonUnderlineSeasonal'", ImageView.class);
    view7f0a01a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_strikethrough_seasonal, "field 'buttonStrikethroughSeasonal' and method 'onClick'");
    target.buttonStrikethroughSeasonal = Utils.castView(view, R.id.button_strikethrough_seasonal, "field 'buttonStrikethroughSeasonal'", ImageView.class);
    view7f0a01a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_list_ul_seasonal, "field 'buttonListUlSeasonal' and method 'onClick'");
    target.buttonListUlSeasonal = Utils.castView(view, R.id.button_list_ul_seasonal, "field 'buttonListUlSeasonal'", ImageView.class);
    view7f0a019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_list_ol_seasonal, "field 'buttonListOlSeasonal' and method 'onClick'");
    target.buttonListOlSeasonal = Utils.castView(view, R.id.button_list_ol_seasonal, "field 'buttonListOlSeasonal'", ImageView.class);
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields bound without a listener need no `view…` field, since `unbind()` has nothing to
    // detach from them.
    target.etConsult = Utils.findRequiredViewAsType(source, R.id.et_consult, "field 'etConsult'", EditText.class);
    // The `llRich` field is bound to the id `ipr`. The field name and the id differ, so a change
    // on either side must keep this pairing.
    target.llRich = Utils.findRequiredViewAsType(source, R.id.ipr, "field 'llRich'", LinearLayout.class);
    target.iprExclusive = Utils.findRequiredViewAsType(source, R.id.ipr_exclusive, "field 'iprExclusive'", LinearLayout.class);
    // `ivHead` is both a field and a click source, so it follows the find-then-cast pattern with a
    // stored view.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view7f0a05de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // `rlTag`, `tvRealName` and `tvHospital` are display-only fields and are looked up directly by
    // type.
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RecyclerView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    // `tvCase`, `tvCases`, `tvSpecialty` and `tvSubmit` each get a field plus the shared debounced
    // click routing.
    view = Utils.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'onClick'");
    target.tvCase = Utils.castView(view, R.id.tv_case, "field 'tvCase'", TextView.class);
    view7f0a0d3f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cases, "field 'tvCases' and method 'onClick'");
    target.tvCases = Utils.castView(view, R.id.tv_cases, "field 'tvCases'", TextView.class);
    view7f0a0d45 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_specialty, "field 'tvSpecialty' and method 'onClick'");
    target.tvSpecialty = Utils.castView(view, R.id.tv_specialty, "field 'tvSpecialty'", TextView.class);
    view7f0a0ee3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f0a0ef1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here through `main` are display or input views with no listener. They are
    // only stored in the activity's fields.
    target.cl_ing = Utils.findRequiredViewAsType(source, R.id.cl_ing, "field 'cl_ing'", ConstraintLayout.class);
    target.cl_no = Utils.findRequiredViewAsType(source, R.id.cl_no, "field 'cl_no'", ConstraintLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.rvExclusive = Utils.findRequiredViewAsType(source, R.id.rv_exclusive, "field 'rvExclusive'", RecyclerView.class);
    target.rvOptionalTips = Utils.findRequiredViewAsType(source, R.id.rv_optional_tips, "field 'rvOptionalTips'", RecyclerView.class);
    // The two `SwitchCompat` views are bound without a click listener here, so any change handling
    // for them is set up elsewhere.
    target.sw_exclusive = Utils.findRequiredViewAsType(source, R.id.sw_exclusive, "field 'sw_exclusive'", SwitchCompat.class);
    target.sw_num = Utils.findRequiredViewAsType(source, R.id.sw_num, "field 'sw_num'", SwitchCompat.class);
    target.ll_exclusive = Utils.findRequiredViewAsType(source, R.id.ll_exclusive, "field 'll_exclusive'", LinearLayout.class);
    target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", LinearLayout.class);
    target.et_exclusive_name = Utils.findRequiredViewAsType(source, R.id.et_exclusive_name, "field 'et_exclusive_name'", EditText.class);
    target.et_seasonal_fee_consult = Utils.findRequiredViewAsType(source, R.id.et_seasonal_fee_consult, "field 'et_seasonal_fee_consult'", EditText.class);
    target.et_annual_fee_consult = Utils.findRequiredViewAsType(source, R.id.et_annual_fee_consult, "field 'et_annual_fee_consult'", EditText.class);
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", NestedScrollView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", ConstraintLayout.class);
    // `preset` is the last view that has both a field and a click listener.
    view = Utils.findRequiredView(source, R.id.preset, "field 'preset' and method 'onClick'");
    target.preset = Utils.castView(view, R.id.preset, "field 'preset'", TextView.class);
    view7f0a0904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views have no activity field and are bound for clicks only. The `view…`
    // field is their sole reference, which `unbind()` uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a0592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The image and redo/undo buttons, for both the plain and the `_seasonal` toolbars, are
    // click-only bindings like `iv_back`.
    view = Utils.findRequiredView(source, R.id.button_image, "method 'onClick'");
    view7f0a0196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rich_do, "method 'onClick'");
    view7f0a019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rich_undo, "method 'onClick'");
    view7f0a01a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_image_seasonal, "method 'onClick'");
    view7f0a0197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rich_do_seasonal, "method 'onClick'");
    view7f0a019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rich_undo_seasonal, "method 'onClick'");
    view7f0a01a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the activity into a local so the field can be cleared before the per-field cleanup
    // runs.
    CaseConsultationOpenedActivity target = this.target;
    // A second call finds `target` already null and throws. Callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views. Activity code that reads any of these
    // fields after unbinding gets null.
    target.richEditor = null;
    target.rich_exclusive_Editor = null;
    target.buttonBold = null;
    target.buttonItalic = null;
    target.buttonUnderline = null;
    target.buttonStrikethrough = null;
    target.buttonListUl = null;
    target.buttonListOl = null;
    target.buttonBoldSeasonal = null;
    target.buttonItalicSeasonal = null;
    target.buttonUnderlineSeasonal = null;
    target.buttonStrikethroughSeasonal = null;
    target.buttonListUlSeasonal = null;
    target.buttonListOlSeasonal = null;
    target.etConsult = null;
    target.llRich = null;
    target.iprExclusive = null;
    target.ivHead = null;
    target.rlTag = null;
    target.tvRealName = null;
    target.tvHospital = null;
    target.tvCase = null;
    target.tvCases = null;
    target.tvSpecialty = null;
    target.tvSubmit = null;
    target.cl_ing = null;
    target.cl_no = null;
    target.tv_time = null;
    target.tv_status = null;
    target.tv_no = null;
    target.rvExclusive = null;
    target.rvOptionalTips = null;
    target.sw_exclusive = null;
    target.sw_num = null;
    target.ll_exclusive = null;
    target.ll_num = null;
    target.et_exclusive_name = null;
    target.et_seasonal_fee_consult = null;
    target.et_annual_fee_consult = null;
    target.sl = null;
    target.main = null;
    target.preset = null;

    // These `view…` fields are non-null here because the constructor throws before finishing if
    // any required view is missing. Each listener is removed and then the stored view is dropped.
    view7f0a0194.setOnClickListener(null);
    view7f0a0194 = null;
    view7f0a0198.setOnClickListener(null);
    view7f0a0198 = null;
    view7f0a01a4.setOnClickListener(null);
    view7f0a01a4 = null;
    view7f0a01a2.setOnClickListener(null);
    view7f0a01a2 = null;
    view7f0a019c.setOnClickListener(null);
    view7f0a019c = null;
    view7f0a019a.setOnClickListener(null);
    view7f0a019a = null;
    view7f0a0195.setOnClickListener(null);
    view7f0a0195 = null;
    view7f0a0199.setOnClickListener(null);
    view7f0a0199 = null;
    view7f0a01a5.setOnClickListener(null);
    view7f0a01a5 = null;
    view7f0a01a3.setOnClickListener(null);
    view7f0a01a3 = null;
    view7f0a019d.setOnClickListener(null);
    view7f0a019d = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
    view7f0a05de.setOnClickListener(null);
    view7f0a05de = null;
    view7f0a0d3f.setOnClickListener(null);
    view7f0a0d3f = null;
    view7f0a0d45.setOnClickListener(null);
    view7f0a0d45 = null;
    view7f0a0ee3.setOnClickListener(null);
    view7f0a0ee3 = null;
    view7f0a0ef1.setOnClickListener(null);
    view7f0a0ef1 = null;
    view7f0a0904.setOnClickListener(null);
    view7f0a0904 = null;
    // The click-only views are released the same way as those with fields. Their listeners are
    // removed here because nothing else holds them.
    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
    view7f0a0196.setOnClickListener(null);
    view7f0a0196 = null;
    view7f0a019e.setOnClickListener(null);
    view7f0a019e = null;
    view7f0a01a0.setOnClickListener(null);
    view7f0a01a0 = null;
    view7f0a0197.setOnClickListener(null);
    view7f0a0197 = null;
    view7f0a019f.setOnClickListener(null);
    view7f0a019f = null;
    view7f0a01a1.setOnClickListener(null);
    view7f0a01a1 = null;
  }
}
