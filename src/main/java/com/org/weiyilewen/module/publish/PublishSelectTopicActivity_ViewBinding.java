/*
 * Binds the topic-selection screen to its layout with Butter Knife. The constructor looks up ten
 * views by id into the activity's fields and gives four views (close, disable, clear, publish)
 * click listeners that all call the activity's onClick. Those four views are also kept here so
 * that unbind can detach their listeners and clear every field; unbind may be called only once.
 */
package com.org.weiyilewen.module.publish;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.org.weiyilewen.R;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PublishSelectTopicActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null once unbind has run, which is how a second unbind is detected.
   */
  private PublishSelectTopicActivity target;

  /**
   * Each view_ field holds a view that got a listener here, so unbind can remove it; iv_close has
   * a listener but no field in the activity.
   */
  private View view_iv_close;

  private View view_iv_disable;

  private View view_iv_clear;

  private View view_tv_publish;

  @UiThread
  public PublishSelectTopicActivity_ViewBinding(PublishSelectTopicActivity target) {
    // Searches the whole window from its decor view, so the activity's content must already be
    // set; a required view that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSelectTopicActivity_ViewBinding(final PublishSelectTopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ck_disclaimer = Utils.findRequiredViewAsType(source, R.id.ck_disclaimer, "field 'ck_disclaimer'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_disable, "field 'iv_disable' and method 'onClick'");
    target.iv_disable = Utils.castView(view, R.id.iv_disable, "field 'iv_disable'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", TextView.class);
    target.fl_publish = Utils.findRequiredViewAsType(source, R.id.fl_publish, "field 'fl_publish'", FrameLayout.class);
    target.iv_publish_2 = Utils.findRequiredViewAsType(source, R.id.iv_publish_2, "field 'iv_publish_2'", ImageView.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view_iv_close = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable step posted after the previous click, so quick repeat taps reach onClick once;
    // onClick must tell views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_disable, "method 'onClick'");
    view_iv_disable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    view_iv_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    view_tv_publish = view;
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
    // target is read and nulled first, so a second call finds null and throws instead of clearing
    // twice.
    PublishSelectTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding these views after this point.
    target.et_search = null;
    target.ck_disclaimer = null;
    target.iv_clear = null;
    target.iv_disable = null;
    target.tv_publish = null;
    target.tv_disclaimer = null;
    target.fl_publish = null;
    target.iv_publish_2 = null;
    target.sl_pull = null;
    target.rv_topic = null;

    // Each listener captures target, so removing it keeps the view from keeping the activity
    // reachable.
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_iv_disable.setOnClickListener(null);
    view_iv_disable = null;
    view_iv_clear.setOnClickListener(null);
    view_iv_clear = null;
    view_tv_publish.setOnClickListener(null);
    view_tv_publish = null;
  }
}
