/*
 * Binds the article-writing screen to its layout with Butter Knife. The constructor fills the
 * activity's fields with the title box, the rich-text editor and its formatting buttons, the
 * publish, topic and content-type views, the cover-picture choices and two ordered lists of three
 * cover slots. It then gives eighteen views debouncing click listeners that all call the
 * activity's onClick. unbind, allowed once, clears all twenty-three fields and detaches every
 * listener through the view references kept here.
 */
package com.org.weiyilewen.module.publish.news;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.org.weiyilewen.R;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PublishNewsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a later unbind throw.
   */
  private PublishNewsActivity target;

  /**
   * One field per clickable view so unbind can reach each; button_image, iv_back, the undo and
   * redo buttons, ll_topic, ll_content_type and the three fl_three_pic frames have listeners but
   * no activity field.
   */
  private View view_button_image;

  private View view_iv_back;

  private View view_button_bold;

  private View view_button_italic;

  private View view_button_underline;

  private View view_button_strikethrough;

  private View view_button_list_ul;

  private View view_button_list_ol;

  private View view_button_rich_undo;

  private View view_button_rich_do;

  private View view_ll_topic;

  private View view_tv_publish;

  private View view_fl_one_pic;

  private View view_fl_three_pic_1;

  private View view_fl_three_pic_2;

  private View view_fl_three_pic_3;

  private View view_ll_content_type;

  private View view_iv_ai;

  @UiThread
  public PublishNewsActivity_ViewBinding(PublishNewsActivity target) {
    // Searches from the decor view, so the layout must already be set; any missing required id
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishNewsActivity_ViewBinding(final PublishNewsActivity target, View source) {
    this.target = target;

    View view;
    // For views that are both fields and click targets, findRequiredView fetches the view and
    // castView checks its class, naming the field if it is wrong; the listener is attached later
    // from a second lookup.
    view = Utils.findRequiredView(source, R.id.button_bold, "field 'buttonBold' and method 'onClick'");
    target.buttonBold = Utils.castView(view, R.id.button_bold, "field 'buttonBold'", ImageView.class);
    // editName is a plain EditText bound only as a field, with no listener.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_italic, "field 'buttonItalic' and method 'onClick'");
    target.buttonItalic = Utils.castView(view, R.id.button_italic, "field 'buttonItalic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_underline, "field 'buttonUnderline' and method 'onClick'");
    target.buttonUnderline = Utils.castView(view, R.id.button_underline, "field 'buttonUnderline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_strikethrough, "field 'buttonStrikethrough' and method 'onClick'");
    target.buttonStrikethrough = Utils.castView(view, R.id.button_strikethrough, "field 'buttonStrikethrough'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_list_ul, "field 'buttonListUl' and method 'onClick'");
    target.buttonListUl = Utils.castView(view, R.id.button_list_ul, "field 'buttonListUl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_list_ol, "field 'buttonListOl' and method 'onClick'");
    target.buttonListOl = Utils.castView(view, R.id.button_list_ol, "field 'buttonListOl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    // tv_content_type and tv_topic get no listener; ll_content_type and ll_topic are the clickable
    // views bound below.
    target.tv_content_type = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'tv_content_type'", TextView.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    // The three radio buttons and their group are bound without listeners, so any reaction to a
    // choice has to be set up by the activity itself.
    target.rb_no_pic = Utils.findRequiredViewAsType(source, R.id.rb_no_pic, "field 'rb_no_pic'", RadioButton.class);
    target.rb_one_pic = Utils.findRequiredViewAsType(source, R.id.rb_one_pic, "field 'rb_one_pic'", RadioButton.class);
    target.rb_three_pic = Utils.findRequiredViewAsType(source, R.id.rb_three_pic, "field 'rb_three_pic'", RadioButton.class);
    target.rg_pic = Utils.findRequiredViewAsType(source, R.id.rg_pic, "field 'rg_pic'", RadioGroup.class);
    // fl_one_pic is both a field and a click target, while hs_three_pic, iv_up_one_pic and
    // tv_up_one_pic are plain fields.
    view = Utils.findRequiredView(source, R.id.fl_one_pic, "field 'fl_one_pic' and method 'onClick'");
    target.fl_one_pic = Utils.castView(view, R.id.fl_one_pic, "field 'fl_one_pic'", FrameLayout.class);
    target.hs_three_pic = Utils.findRequiredViewAsType(source, R.id.hs_three_pic, "field 'hs_three_pic'", HorizontalScrollView.class);
    target.iv_up_one_pic = Utils.findRequiredViewAsType(source, R.id.iv_up_one_pic, "field 'iv_up_one_pic'", ImageView.class);
    target.tv_up_one_pic = Utils.findRequiredViewAsType(source, R.id.tv_up_one_pic, "field 'tv_up_one_pic'", TextView.class);
    // The view must be of this package's RichEditor class for the typed lookup to pass.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_Editor, "field 'richEditor'", RichEditor.class);
    target.llRich = Utils.findRequiredViewAsType(source, R.id.ll_rich, "field 'llRich'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ai, "field 'iv_ai' and method 'onClick'");
    target.iv_ai = Utils.castView(view, R.id.iv_ai, "field 'iv_ai'", ImageView.class);
    // listFilteringNull builds a list from the three lookups; since each required lookup throws
    // instead of returning null, the list always holds three views, index 0 for tv_up_three_pic_1
    // through index 2 for tv_up_three_pic_3.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_up_three_pic_1, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_up_three_pic_2, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_up_three_pic_3, "field 'textViews'", TextView.class));
    // imageViews follows the same order, iv_add_1 to iv_add_3 at indexes 0 to 2, so index i here
    // and in textViews carry the same number.
    target.imageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_add_1, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_add_2, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_add_3, "field 'imageViews'", ImageView.class));
    // From here each clickable view is looked up again, stored for unbind and given its own
    // debouncing listener; all listeners forward the tapped view to onClick, which must branch on
    // its id.
    view = Utils.findRequiredView(source, R.id.button_image, "method 'onClick'");
    view_button_image = view;
    // A debouncing listener ignores a click that arrives before the main thread has processed the
    // previous one, so rapid taps on publish or a formatting button reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_bold, "method 'onClick'");
    view_button_bold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_italic, "method 'onClick'");
    view_button_italic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_underline, "method 'onClick'");
    view_button_underline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_strikethrough, "method 'onClick'");
    view_button_strikethrough = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_list_ul, "method 'onClick'");
    view_button_list_ul = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_list_ol, "method 'onClick'");
    view_button_list_ol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Undo and redo go to the same onClick as the formatting buttons; their views are kept only
    // for unbind.
    view = Utils.findRequiredView(source, R.id.button_rich_undo, "method 'onClick'");
    view_button_rich_undo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rich_do, "method 'onClick'");
    view_button_rich_do = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onClick'");
    view_ll_topic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_publish was already looked up for its field; this second lookup returns the view whose
    // listener is then set.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    view_tv_publish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_one_pic, "method 'onClick'");
    view_fl_one_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three cover frames share one handler, so onClick has to distinguish fl_three_pic_1, _2
    // and _3 by id.
    view = Utils.findRequiredView(source, R.id.fl_three_pic_1, "method 'onClick'");
    view_fl_three_pic_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_three_pic_2, "method 'onClick'");
    view_fl_three_pic_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_three_pic_3, "method 'onClick'");
    view_fl_three_pic_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_content_type and ll_topic carry the listeners, while the labels tv_content_type and
    // tv_topic were bound above as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_content_type, "method 'onClick'");
    view_ll_content_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ai, "method 'onClick'");
    view_iv_ai = view;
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
    // Taking and nulling target first makes a second call throw before anything is cleared again.
    PublishNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields, the two lists included, stops the activity from holding views of a
    // layout it no longer uses.
    target.buttonBold = null;
    target.editName = null;
    target.buttonItalic = null;
    target.buttonUnderline = null;
    target.buttonStrikethrough = null;
    target.buttonListUl = null;
    target.buttonListOl = null;
    target.tv_publish = null;
    target.tv_content_type = null;
    target.tv_topic = null;
    target.rb_no_pic = null;
    target.rb_one_pic = null;
    target.rb_three_pic = null;
    target.rg_pic = null;
    target.fl_one_pic = null;
    target.hs_three_pic = null;
    target.iv_up_one_pic = null;
    target.tv_up_one_pic = null;
    target.richEditor = null;
    target.llRich = null;
    target.iv_ai = null;
    target.textViews = null;
    target.imageViews = null;

    // Each listener captures target, so it is detached before its view reference is dropped;
    // otherwise the view would keep the activity reachable.
    view_button_image.setOnClickListener(null);
    view_button_image = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_button_bold.setOnClickListener(null);
    view_button_bold = null;
    view_button_italic.setOnClickListener(null);
    view_button_italic = null;
    view_button_underline.setOnClickListener(null);
    view_button_underline = null;
    view_button_strikethrough.setOnClickListener(null);
    view_button_strikethrough = null;
    view_button_list_ul.setOnClickListener(null);
    view_button_list_ul = null;
    view_button_list_ol.setOnClickListener(null);
    view_button_list_ol = null;
    view_button_rich_undo.setOnClickListener(null);
    view_button_rich_undo = null;
    view_button_rich_do.setOnClickListener(null);
    view_button_rich_do = null;
    view_ll_topic.setOnClickListener(null);
    view_ll_topic = null;
    view_tv_publish.setOnClickListener(null);
    view_tv_publish = null;
    view_fl_one_pic.setOnClickListener(null);
    view_fl_one_pic = null;
    view_fl_three_pic_1.setOnClickListener(null);
    view_fl_three_pic_1 = null;
    view_fl_three_pic_2.setOnClickListener(null);
    view_fl_three_pic_2 = null;
    view_fl_three_pic_3.setOnClickListener(null);
    view_fl_three_pic_3 = null;
    view_ll_content_type.setOnClickListener(null);
    view_ll_content_type = null;
    view_iv_ai.setOnClickListener(null);
    view_iv_ai = null;
  }
}
