/*
 * Connects the activity's layout views to its @BindView fields by id and sends clicks on the back
 * icon, upload and case book views to its onClick. The constructor runs all lookups at once, and
 * unbind clears every field and listener. unbind may run only once, because the null target marks
 * the binding as cleared.
 */
package com.org.weiyilewen.module.project.records;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.org.weiyilewen.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RecordDetailActivity target;

  /**
   * The three click views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvUploadCaseView;

  private View tvToCaseView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType fails with an exception naming the field if the id is missing
    // from the layout or the view has the wrong type.
    target.sv_full = Utils.findRequiredViewAsType(source, R.id.sv_full, "field 'sv_full'", ScrollView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    View view;
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener sits in front of the AntiShake check that onClick does
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.tv_sub_name = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'tv_sub_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", WebView.class);
    target.tv_exception = Utils.findRequiredViewAsType(source, R.id.tv_exception, "field 'tv_exception'", TextView.class);
    target.rv_exceptions = Utils.findRequiredViewAsType(source, R.id.rv_exceptions, "field 'rv_exceptions'", RecyclerView.class);
    target.tv_join_path = Utils.findRequiredViewAsType(source, R.id.tv_join_path, "field 'tv_join_path'", TextView.class);
    target.cv_path = Utils.findRequiredViewAsType(source, R.id.cv_path, "field 'cv_path'", CardView.class);
    target.videoplayer_path = Utils.findRequiredViewAsType(source, R.id.videoplayer_path, "field 'videoplayer_path'", JzvdStd.class);
    target.iv_path = Utils.findRequiredViewAsType(source, R.id.iv_path, "field 'iv_path'", ImageView.class);
    target.tv_case_show = Utils.findRequiredViewAsType(source, R.id.tv_case_show, "field 'tv_case_show'", TextView.class);
    target.cv_case = Utils.findRequiredViewAsType(source, R.id.cv_case, "field 'cv_case'", CardView.class);
    target.videoplayer_case = Utils.findRequiredViewAsType(source, R.id.videoplayer_case, "field 'videoplayer_case'", JzvdStd.class);
    target.iv_case = Utils.findRequiredViewAsType(source, R.id.iv_case, "field 'iv_case'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_case, "field 'tv_upload_case' and method 'onClick'");
    target.tv_upload_case = Utils.castView(view, R.id.tv_upload_case, "field 'tv_upload_case'", TextView.class);
    tvUploadCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_to_case = Utils.findRequiredViewAsType(source, R.id.rl_to_case, "field 'rl_to_case'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_case, "field 'tv_to_case' and method 'onClick'");
    target.tv_to_case = Utils.castView(view, R.id.tv_to_case, "field 'tv_to_case'", TextView.class);
    tvToCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_red = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'iv_red'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecordDetailActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.sv_full = null;
    target.rl_title = null;
    target.iv_back = null;
    target.tv_title = null;
    target.ll_head = null;
    target.tv_sub_name = null;
    target.tv_name = null;
    target.tv_time = null;
    target.rv_tags = null;
    target.tv_tag = null;
    target.tv_exception = null;
    target.rv_exceptions = null;
    target.tv_join_path = null;
    target.cv_path = null;
    target.videoplayer_path = null;
    target.iv_path = null;
    target.tv_case_show = null;
    target.cv_case = null;
    target.videoplayer_case = null;
    target.iv_case = null;
    target.tv_upload_case = null;
    target.rl_to_case = null;
    target.tv_to_case = null;
    target.iv_red = null;

    // Listeners are removed so the views no longer refer to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUploadCaseView.setOnClickListener(null);
    tvUploadCaseView = null;
    tvToCaseView.setOnClickListener(null);
    tvToCaseView = null;
  }
}
