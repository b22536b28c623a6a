/*
 * Builds and configures Dialog and PopupWindow objects for the app's screens. None of the methods
 * calls show(), so the caller must. Content views are inflated here or passed in by the caller,
 * then wrapped by one of several base factories that differ in theme, cancel behaviour, gravity
 * and window size. The privacy dialogs add tappable text that opens WebViewActivity through
 * setWebView. The popup helper dims the host Activity window through setBackgroundAlpha and
 * restores it when the popup is dismissed. The class has no fields, so every method works only on
 * its arguments.
 */
package com.org.weiyilewen.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.views.top_app.AntiShake;

public class DialogUtils {


    /**
     * 加载dialog
     */
    public static Dialog dialog_loading(Context context, String message) {
        // The layout is inflated with a null parent, so its root layout params are dropped and
        // dialog_base_30 supplies wrap-content params instead.
        final View dialoglayout = LayoutInflater.from(context).inflate(R.layout.http_toast_loading, null);
        ImageView iv = dialoglayout.findViewById(R.id.iv_dialog_anim);
        TextView textView = dialoglayout.findViewById(R.id.toast_message);
        // A null or empty message hides the text view so the animated image shows alone; any other
        // text is set and the view is made visible.
        if (TextUtils.isEmpty(message)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(message);
        }
        // The animation starts on the detached view before the dialog exists. The linear
        // interpolator keeps its rate constant through each cycle instead of easing in and out at
        // the ends.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.http_dialog_loading_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        iv.startAnimation(animation);
        return dialog_base_30(context, dialoglayout);
    }

    /**
     * Builds the consent dialog through dialog_base, so it cannot be cancelled by the user. When
     * type is 0 the cancel button shows R.string.no; any other value shows R.string.reject. The
     * same listener is attached to cancel and confirm, so it must tell the two apart by view id.
     */
    public static Dialog splash_price(Context context, int type, View.OnClickListener listener) {
        final View dialoglayout = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, null);
        TextView tv_privacy = dialoglayout.findViewById(R.id.tv_privacy);
        TextView tv_cancel = dialoglayout.findViewById(R.id.tv_cancel);
        tv_cancel.setText(type == 0 ? R.string.no : R.string.reject);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The text is read through App.mContext, not the context argument; the context argument is
        // used only to launch the web page.
        spannableString.append(App.mContext.getString(R.string.privacy_content));
        ClickableSpan service = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                //实现监听器
                if (AntiShake.check(v.getId())) {
                    return;
                }
                setWebView(context, GlobalConstants.SERVICE, "《用户服务协议》");
            }

        };
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                //实现监听器
                if (AntiShake.check(v.getId())) {
                    return;
                }
                setWebView(context, GlobalConstants.PRIVACY, "《隐私保护政策》");
            }

        };
        // The fixed ranges 8–16 and 18–26 (eight characters each, end exclusive) must match where
        // the two document titles sit in privacy_content. If that string changes, the offsets must
        // move with it, and an end past its length makes setSpan throw.
        spannableString.setSpan(service, 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacy, 18, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Attached after the clickable spans on the same ranges, this span paints the text in the
        // paint's link colour and turns the underline off, so the titles show without an
        // underline.
        UnderlineSpan u = new UnderlineSpan() {

            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

        };

        UnderlineSpan u2 = new UnderlineSpan() {

            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

        };
        // The inclusive start flag means text inserted exactly at offset 8 or 18 would join these
        // spans; the builder is not edited again afterwards.
        spannableString.setSpan(u, 8, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(u2, 18, 26, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Each range gets its own span object because attaching the same instance to a Spannable a
        // second time moves it instead of copying it. The same rule explains the paired underline
        // and colour spans.
        StyleSpan style1 = new StyleSpan(Typeface.BOLD);
        StyleSpan style2 = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(style1, 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(style2, 18, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Both titles get the same fixed colour, parsed from the hex string once per call.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#464c5e"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#464c5e"));
        spannableString.setSpan(colorSpan1, 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2, 18, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans,
        // and tapping the titles would do nothing.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy.setText(spannableString);
        tv_cancel.setOnClickListener(listener);

        TextView tv_confirm = dialoglayout.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(listener);
        return dialog_base(context, dialoglayout);
    }

    /**
     * Variant of the consent dialog. The two documents open from separate text views with plain
     * click listeners instead of spans, and these taps skip the AntiShake check. Only characters
     * 0–4 of privacy_content_new2 are bolded, so that string must be at least four characters
     * long. Cancel and confirm share one listener, as in splash_price.
     */
    public static Dialog splash_price_new(Context context, int type, View.OnClickListener listener) {
        final View dialoglayout = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy_new, null);
        TextView tv_privacy = dialoglayout.findViewById(R.id.tv_privacy_2);
        TextView tv_privacy_new1 = dialoglayout.findViewById(R.id.tv_privacy_new1);
        TextView tv_privacy_new2 = dialoglayout.findViewById(R.id.tv_privacy_new2);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(App.mContext.getString(R.string.privacy_content_new2));
        tv_privacy_new1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWebView(context, GlobalConstants.SERVICE, "示例应用服务协议");
            }
        });
        tv_privacy_new2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWebView(context, GlobalConstants.PRIVACY, "示例应用隐私政策");
            }
        });
        StyleSpan style1 = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(style1, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_privacy.setText(spannableString);
        TextView tv_cancel = dialoglayout.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(listener);

        TextView tv_confirm = dialoglayout.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(listener);
        return dialog_base(context, dialoglayout);
    }

    /**
     * Starts WebViewActivity with the page address under the extra key "url" and the heading under
     * "title".
     */
    private static void setWebView(Context context, String str, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", str);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    //基础的dialog
    public static Dialog dialog_base(Context context, View view) {
        // Each base factory follows the same steps: create the Dialog with a theme, set the cancel
        // flags, then set the content. Here both flags are false, so neither back press nor an
        // outside tap closes the dialog; only code can dismiss it.
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    public static Dialog dialog_base_30(Context context, View view) {
        // Same as dialog_base except for the theme. dialog_loading builds on it, so a loading
        // dialog cannot be closed by the user and must be dismissed in code.
        Dialog dialog = new Dialog(context, R.style.dialog_transparent_30);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    //基础的dialog   可点击外部关闭
    public static Dialog dialog_dis(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        // Both flags are true, so back press or a tap outside the content closes this dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    //基础的dialog   半透黑
    public static Dialog dialog_transparent_black(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.dialog_transparent_black);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The height is match-parent while the width wraps, so the content stretches vertically
        // across the window.
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    //基础的dialog
    public static Dialog dialog_transparent(Context context, View view) {
        // Same cancel rules and sizing as dialog_base, only with the dialog_transparent theme.
        Dialog dialog = new Dialog(context, R.style.dialog_transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    public static Dialog initDialog_custom(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The content is set on the Window directly and then sized with setLayout. Match-parent on
        // both axes makes the dialog fill the screen.
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public static Dialog initDialog_custom_2(Context context, View view) {
        // Full width with the height wrapping the content; it matches initDialog_custom_3 except
        // that this one cannot be cancelled.
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return dialog;
    }


    public static Dialog initDialog_custom_4(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(view);
        // The height is derived from the display. With heightPixels of 2000, the window gets
        // (int)(0.8 × 2000) = 1600 pixels, truncated toward zero, while the width matches the
        // parent.
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        //获取屏幕的高
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;
        //设置屏幕高的百分几

        params.height = (int) (0.8 * screenHeight); // 高度设置为屏幕的0.8
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度铺满屏幕
        // The edited attributes take effect only once they are written back with setAttributes.
        window.setAttributes(params);

        return dialog;
    }


    public static Dialog initDialog_custom_3(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        // This is the cancelable twin of initDialog_custom_2: back press or an outside tap closes
        // it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public static Dialog initDialog(Context context, boolean isTransparent, View view) {
        Dialog dialog;
        // isTransparent only chooses between two bottom themes. Both variants are cancelable,
        // anchored to the bottom, full width, wrap their height, and use the same window animation
        // style.
        if (isTransparent) {
            dialog = new Dialog(context, R.style.dialog_bottom_full_transparent);
        } else {
            dialog = new Dialog(context, R.style.dialog_bottom_full);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_anim_style);

        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public static Dialog initDialog_2(Context context, boolean isTransparent, View view) {
        Dialog dialog;
        if (isTransparent) {
            dialog = new Dialog(context, R.style.dialog_bottom_full_transparent);
        } else {
            dialog = new Dialog(context, R.style.dialog_bottom_full);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        // Differs from initDialog only in adding LEFT to the BOTTOM gravity.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        window.setWindowAnimations(R.style.dialog_bottom_anim_style);

        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public static Dialog initDialog_dis(Context context, boolean isTransparent, View view) {
        Dialog dialog;
        if (isTransparent) {
            dialog = new Dialog(context, R.style.dialog_bottom_full_transparent);
        } else {
            dialog = new Dialog(context, R.style.dialog_bottom_full);
        }
        // Same bottom sheet as initDialog, but neither back press nor an outside tap closes it, so
        // it needs an explicit dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_anim_style);

        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public static PopupWindow initmPopupWindowView(Activity context, View popupWindow_view) {
        // 创建PopupWindow实例
        PopupWindow mPopupWindow = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Together, outside touch, a non-null background drawable and focusability let a tap
        // outside or the back key dismiss the popup. Older platform versions ignore outside
        // touches when no background is set.
        mPopupWindow.setOutsideTouchable(true);
        // The host window is dimmed to 0.7 as soon as the popup is built, not when it is shown.
        // Full opacity returns only through the dismiss listener below.
        setBackgroundAlpha(0.7f, context);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        // 动画
        mPopupWindow.setAnimationStyle(R.style.popup_animation);
        // 关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
            }
        });
        return mPopupWindow;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明,0表示完全透明
     */
    public static void setBackgroundAlpha(float bgAlpha, Activity context) {
        // Changes the alpha of the Activity's own window, so the whole screen behind the popup
        // fades. The value is applied as given, without clamping to 0–1.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public static PopupWindow initTranPop(Activity context, View popupWindow_view) {
        // 创建PopupWindow实例
        PopupWindow mPopupWindow = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Same setup as initmPopupWindowView, but without dimming the host window, so no dismiss
        // listener is needed to restore it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        // 动画
        mPopupWindow.setAnimationStyle(R.style.popup_animation);
        return mPopupWindow;
    }

}
