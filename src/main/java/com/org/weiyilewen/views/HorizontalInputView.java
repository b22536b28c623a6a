/*
 * Builds a form row from an inflated layout holding a title, an EditText, an underline and a
 * right-hand icon, then reports whether the soft keyboard is shown while the EditText has focus.
 * The constructors end in initView, which reads the styled XML attributes into fields and then
 * pushes each field through its public setter. Each setter stores the value and applies it to its
 * child view, skipping the child when the value is the unset marker (-1 or null). Keyboard
 * tracking needs setActivity first: it hooks onGlobalLayout to the activity's decor view, and
 * window attach and detach re-add or remove that hook. onGlobalLayout and onFocusChange share
 * rootViewVisibleHeight and isKeyboardShow and report through the single focus-change listener.
 */
package com.org.weiyilewen.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Html;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.org.weiyilewen.R;

/**
 * 水平布局的输入框控件
 */
public class HorizontalInputView extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener, View.OnFocusChangeListener {


    /**
     * Children found in the inflated layout by initView; every setter checks its child for null
     * before touching it, so a layout without one of these ids only loses that feature.
     */
    private TextView tvTitle;
    private EditText etContent;
    private View vLine;
    private ImageView ivRight;
    /**
     * title 宽度
     */
    private float titleWidth;
    /**
     * 标题字体颜色
     */
    private int titleTextColorResId;
    /**
     * 标题字体大小
     */
    private float titleTextSize;
    /**
     * 标题
     */
    private String titleText;
    /**
     * 标题内容字体风格
     */
    private int titleTextStyle;
    /**
     * 标题内容顶部Padding
     */
    private float titleTopPadding;
    /**
     * 标题内容底部Padding
     */
    private float titleBottomPadding;
    /**
     * 标题内容左Padding
     */
    private float titleLeftPadding;
    /**
     * 标题内容右Padding
     */
    private float titleRightPadding;


    /**
     * 输入内容颜色
     */
    private int contentTextColorResId;
    /**
     * 输入内容颜色字体大小
     */
    private float contentTextSize;
    /**
     * 输入内容字体风格
     */
    private int contentTextStyle;
    /**
     * 输入内容顶部Padding
     */
    private float contentTopPadding;
    /**
     * 输入内容底部Padding
     */
    private float contentBottomPadding;
    /**
     * 输入内容左Padding
     */
    private float contentLeftPadding;
    /**
     * 输入内容右Padding
     */
    private float contentRightPadding;
    /**
     * 右侧按钮的Padding
     */
    private float contentDrawablePadding;
    /**
     * 是否可以输入
     */
    private boolean isContentInputEnabled;
    /**
     * EditText右侧图标,如List向右按钮
     */
    private int contentDrawableRightResId;
    /**
     * EditText背景
     */
    private int contentBgResId;
    /**
     * EditText提示字体颜色
     */
    private int contenthintTextColorResId;
    /**
     * EditText默认输入内容
     */
    private String contentText;
    /**
     * 提示的内容
     */
    private String contentHintText;
    /**
     * 实际文本的最大长度
     */
    private int maxLength = -1;
    /**
     * 最小行数
     */
    private int lines = 1;
    /**
     * 最大行数
     */
    private int maxLines = -1;
    /**
     * 下划线是否显示
     */
    private boolean islineVisible;
    /**
     * 内容的输入类型
     */
    private int inputType;
    /**
     * 是否必须填
     */
    private boolean isRequired;
    /**
     * 内容的对齐方式
     */
    private int contentGravity;


    /**
     * Assigned by setActivity but not read anywhere in this class.
     */
    private Activity activity;
    /**
     * Decor view of the activity given to setActivity, and the view whose visible frame
     * onGlobalLayout measures; it stays null until setActivity runs.
     */
    private View rootView;
    /**
     * 根View的可见高度
     */
    private int rootViewVisibleHeight;
    /**
     * 软键盘是否显示
     */
    private boolean isKeyboardShow;

    /**
     * Keyboard show and hide callbacks only happen after this call. Each call moves this view's
     * layout listener to the decor view of the given activity.
     */
    public void setActivity(Activity activity) {
        // Unhook from any previous decor view first, so calling setActivity twice does not leave
        // this view registered on an old window or registered twice.
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        this.activity = activity;
        // activity must be non-null, since getWindow is called on it directly.
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        // ViewTreeObserver keeps duplicate registrations, so removing before adding leaves exactly
        // one hook after a re-attach, including after a detach already removed it.
        super.onAttachedToWindow();
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unhooked before super so the decor view stops calling into a detached row.
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * 控件焦点变化的监听器
     */
    public interface OnHorizontalInputViewFocusChangeListener {

        /**
         * v is always this HorizontalInputView, not the inner EditText; true means a shrink of
         * more than 300 px was seen, false means a growth of more than 300 px or focus lost while
         * isKeyboardShow was set.
         */
        void OnHorizontalInputViewFocusChange(View v, boolean hasFocus);

    }

    public void setOnHorizontalInputViewFocusChangeListener(OnHorizontalInputViewFocusChangeListener onHorizontalInputViewFocusChangeListener) {
        this.onHorizontalInputViewFocusChangeListener = onHorizontalInputViewFocusChangeListener;
    }

    /**
     * Null means no callbacks; every call site checks it.
     */
    private OnHorizontalInputViewFocusChangeListener onHorizontalInputViewFocusChangeListener;


    public HorizontalInputView(Context context) {
        this(context, null);
    }

    public HorizontalInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        // initView runs after super so getContext and inflate work; every constructor ends here.
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public void initView(AttributeSet attrs) {
        // With the null attrs from the one-argument constructor, the get calls below fall back to
        // the defaults passed to them.
        TypedArray tfa = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalInputView);

        // -1 marks "not set" for resource ids and dimensions, and the setters skip -1, so an XML
        // dimension of exactly -1 px is also ignored.
        titleTextColorResId = tfa.getResourceId(R.styleable.HorizontalInputView_hv_titleTextColor, -1);
        titleTextSize = tfa.getDimension(R.styleable.HorizontalInputView_hv_titleTextSize, -1);
        // Left null when the attribute is absent, and setTitleText ignores null, so the layout's
        // own title text stays.
        if (tfa.hasValue(R.styleable.HorizontalInputView_hv_titleText)) {
            titleText = tfa.getString(R.styleable.HorizontalInputView_hv_titleText);
        }
        titleTextStyle = tfa.getInt(R.styleable.HorizontalInputView_hv_titleTextStyle, Typeface.NORMAL);
        titleTopPadding = tfa.getDimension(R.styleable.HorizontalInputView_hv_titleTopPadding, -1);
        titleBottomPadding = tfa.getDimension(R.styleable.HorizontalInputView_hv_titleBottomPadding, -1);
        titleLeftPadding = tfa.getDimension(R.styleable.HorizontalInputView_hv_titleLeftPadding, -1);
        titleRightPadding = tfa.getDimension(R.styleable.HorizontalInputView_hv_titleRightPadding, -1);
        titleWidth = tfa.getDimension(R.styleable.HorizontalInputView_hv_titleWidth, -1);

        contentTextColorResId = tfa.getResourceId(R.styleable.HorizontalInputView_hv_contentTextColor, -1);
        contentTextSize = tfa.getDimension(R.styleable.HorizontalInputView_hv_contentTextSize, -1);
        contentTopPadding = tfa.getDimension(R.styleable.HorizontalInputView_hv_contentTopPadding, -1);
        contentBottomPadding = tfa.getDimension(R.styleable.HorizontalInputView_hv_contentBottomPadding, -1);
        contentLeftPadding = tfa.getDimension(R.styleable.HorizontalInputView_hv_contentLeftPadding, -1);
        contentRightPadding = tfa.getDimension(R.styleable.HorizontalInputView_hv_contentRightPadding, -1);
        contentDrawablePadding = tfa.getDimension(R.styleable.HorizontalInputView_hv_contentDrawablePadding, -1);
        isContentInputEnabled = tfa.getBoolean(R.styleable.HorizontalInputView_hv_contentInputEnabled, true);
        contentDrawableRightResId = tfa.getResourceId(R.styleable.HorizontalInputView_hv_contentDrawableRight, -1);
        contentBgResId = tfa.getResourceId(R.styleable.HorizontalInputView_hv_contentBg, -1);
        contenthintTextColorResId = tfa.getResourceId(R.styleable.HorizontalInputView_hv_hintTextColor, -1);

        if (tfa.hasValue(R.styleable.HorizontalInputView_hv_contentText)) {
            contentText = tfa.getString(R.styleable.HorizontalInputView_hv_contentText);
        }
        if (tfa.hasValue(R.styleable.HorizontalInputView_hv_hintText)) {
            contentHintText = tfa.getString(R.styleable.HorizontalInputView_hv_hintText);
        }
        islineVisible = tfa.getBoolean(R.styleable.HorizontalInputView_hv_islineVisible, true);
        // Read before setTitleText is called below, so a required title gets the red-star format
        // on first render.
        isRequired = tfa.getBoolean(R.styleable.HorizontalInputView_hv_isRequired, false);

        maxLength = tfa.getInt(R.styleable.HorizontalInputView_hv_contentMaxLength, -1);
        // Presence is recorded because lines defaults to 1, which is a real value; without the
        // attribute setLines is not called and the layout's own line settings stay.
        boolean hasLines = tfa.hasValue(R.styleable.HorizontalInputView_hv_contentLines);
        lines = tfa.getInt(R.styleable.HorizontalInputView_hv_contentLines, 1);
        maxLines = tfa.getInt(R.styleable.HorizontalInputView_hv_contentMaxLines, -1);
        // Both come from android-namespace attributes in the same styleable; -1 leaves the
        // EditText's own input type and gravity.
        inputType = tfa.getInt(R.styleable.HorizontalInputView_android_inputType, -1);
        contentGravity = tfa.getInt(R.styleable.HorizontalInputView_android_gravity, -1);
        contentTextStyle = tfa.getInt(R.styleable.HorizontalInputView_hv_contentTextStyle, Typeface.NORMAL);
        // Every value has been copied into fields, so the array can be released before inflating.
        tfa.recycle();
        // This local shadows the rootView field; it is inflated with no parent and added as child
        // index 0 at the end, so it gets this LinearLayout's default layout params.
        View rootView = inflate(getContext(), R.layout.view_horizontal_input, null);

        tvTitle = rootView.findViewById(R.id.tvTitle);
        etContent = rootView.findViewById(R.id.etContent);
        vLine = rootView.findViewById(R.id.vLine);
        ivRight = rootView.findViewById(R.id.ivRight);

        setTitleWidth(titleWidth);
        setTitleTextColorResId(titleTextColorResId);
        setTitleTextSize(titleTextSize);
        setTitleText(titleText);
        setTitleTextStyle(titleTextStyle);
        // Each padding setter rebuilds padding from the view's current other three sides, so these
        // four calls build up on each other.
        setTitleLeftPadding(titleLeftPadding);
        setTitleTopPadding(titleTopPadding);
        setTitleRightPadding(titleRightPadding);
        setTitleBottomPadding(titleBottomPadding);


        setContentTextColorResId(contentTextColorResId);
        setContentTextSize(contentTextSize);
        setContentTextStyle(contentTextStyle);
        setContentLeftPadding(contentLeftPadding);
        setContentRightPadding(contentRightPadding);
        setContentTopPadding(contentTopPadding);
        setContentBottomPadding(contentBottomPadding);
        setContentDrawablePadding(contentDrawablePadding);
        setContentInputEnabled(isContentInputEnabled);
        setContentDrawableRightResId(contentDrawableRightResId);
        setContentBgResId(contentBgResId);
        setContenthintTextColorResId(contenthintTextColorResId);
        setContentText(contentText);
        setContentHintText(contentHintText);
        // With maxLength -1 this leaves the EditText's filters untouched.
        setMaxLength(maxLength);
        if (hasLines) {
            setLines(lines);
        }
        // Runs after setLines, so an hv_contentMaxLines value replaces the maximum that setLines
        // fixed, while the minimum stays.
        setMaxLines(maxLines);
        setIslineVisible(islineVisible);
        setInputType(inputType);
        setContentGravity(contentGravity);
        // The row watches its EditText's focus so onGlobalLayout can check hasFocus and
        // onFocusChange can report focus loss.
        etContent.setOnFocusChangeListener(this);
        // Added only after every child is configured, as the first child of this LinearLayout.
        addView(rootView, 0);
    }

    /**
     * title 宽度
     */
    public void setTitleWidth(float titleWidth) {
        this.titleWidth = titleWidth;
        // Any width from 0 up is applied and truncated to int, e.g. 120.7 px becomes 120;
        // tvTitle's layout params must be ConstraintLayout params or the cast throws.
        if (tvTitle != null && titleWidth > -1) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams.width = (int) titleWidth;
            tvTitle.setLayoutParams(layoutParams);
        }
    }

    /**
     * 标题字体颜色
     */
    public void setTitleTextColorResId(int titleTextColorResId) {
        this.titleTextColorResId = titleTextColorResId;
        if (tvTitle != null && titleTextColorResId != -1) {
            // The argument is a color resource id, not a color value; it is resolved through
            // getResources().getColor.
            tvTitle.setTextColor(getResources().getColor(titleTextColorResId));
        }
    }

    /**
     * 标题字体大小
     */
    public void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        if (tvTitle != null && titleTextSize != -1) {
            // getDimension already converted the XML size to pixels, so the size is applied in PX
            // units to avoid scaling it twice.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
    }

    /**
     * 标题内容
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (tvTitle != null && titleText != null) {
            // isRequired is read at call time; the string resource red_star_text is formatted with
            // titleText and parsed as HTML.
            if (isRequired) {
                tvTitle.setText(Html.fromHtml(getContext().getString(R.string.red_star_text, titleText)));
            } else {
                tvTitle.setText(titleText);
            }

        }
    }

    /**
     * 标题内容的字体风格 ，正体，斜体，粗体，粗斜体 Typeface.BOLD、Typeface.ITALIC
     */
    public void setTitleTextStyle(int titleTextStyle) {
        this.titleTextStyle = titleTextStyle;
        if (tvTitle != null) {
            // Applied even without an attribute, where the default Typeface.NORMAL gives the
            // default family at normal weight.
            tvTitle.setTypeface(Typeface.defaultFromStyle(titleTextStyle));
        }
    }

    /**
     * 标题内容顶部Padding
     */
    public void setTitleTopPadding(float titleTopPadding) {
        this.titleTopPadding = titleTopPadding;
        if (tvTitle != null && titleTopPadding != -1) {
            // The float is truncated, e.g. 12.9 px becomes 12; the other three sides keep their
            // current values.
            tvTitle.setPadding(tvTitle.getPaddingLeft(), (int) titleTopPadding, tvTitle.getPaddingRight(), tvTitle.getPaddingBottom());
        }
    }

    /**
     * 标题内容底部部Padding
     */
    public void setTitleBottomPadding(float titleBottomPadding) {
        this.titleBottomPadding = titleBottomPadding;
        if (tvTitle != null && titleBottomPadding != -1) {
            tvTitle.setPadding(tvTitle.getPaddingLeft(), tvTitle.getPaddingTop(), tvTitle.getPaddingRight(), (int) titleBottomPadding);
        }
    }

    /**
     * 标题内容左边距Padding
     */
    public void setTitleLeftPadding(float titleLeftPadding) {
        this.titleLeftPadding = titleLeftPadding;
        if (tvTitle != null && titleLeftPadding != -1) {
            tvTitle.setPadding((int) titleLeftPadding, tvTitle.getPaddingTop(), tvTitle.getPaddingRight(), tvTitle.getPaddingBottom());
        }
    }

    /**
     * 标题内容右边距Padding
     */
    public void setTitleRightPadding(float titleRightPadding) {
        this.titleRightPadding = titleRightPadding;
        if (tvTitle != null && titleRightPadding != -1) {
            tvTitle.setPadding(tvTitle.getPaddingLeft(), tvTitle.getPaddingTop(), (int) titleRightPadding, tvTitle.getPaddingBottom());
        }
    }

    /**
     * 输入内容颜色
     */
    public void setContentTextColorResId(int contentTextColorResId) {
        this.contentTextColorResId = contentTextColorResId;
        if (etContent != null && contentTextColorResId != -1) {
            etContent.setTextColor(getResources().getColor(contentTextColorResId));
        }
    }

    /**
     * 输入内容颜色字体大小
     */
    public void setContentTextSize(float contentTextSize) {
        this.contentTextSize = contentTextSize;
        if (etContent != null && contentTextSize != -1) {
            etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        }
    }

    /**
     * 输入内容的字体风格 ，正体，斜体，粗体，粗斜体 Typeface.BOLD、Typeface.ITALIC
     */
    public void setContentTextStyle(int contentTextStyle) {
        this.contentTextStyle = contentTextStyle;
        if (etContent != null) {
            etContent.setTypeface(Typeface.defaultFromStyle(contentTextStyle));
        }
    }

    /**
     * 输入内容左边距Padding
     */
    public void setContentLeftPadding(float contentLeftPadding) {
        this.contentLeftPadding = contentLeftPadding;
        if (etContent != null && contentLeftPadding != -1) {

            etContent.setPadding((int) contentLeftPadding, etContent.getPaddingTop(), etContent.getPaddingRight(), etContent.getPaddingBottom());
        }
    }

    /**
     * 输入内容顶部Padding
     */
    public void setContentTopPadding(float contentTopPadding) {
        this.contentTopPadding = contentTopPadding;
        if (etContent != null && contentTopPadding != -1) {
            etContent.setPadding(etContent.getPaddingLeft(), (int) contentTopPadding, etContent.getPaddingRight(), etContent.getPaddingBottom());
        }
    }

    /**
     * 输入内容右边距Padding
     */
    public void setContentRightPadding(float contentRightPadding) {
        this.contentRightPadding = contentRightPadding;
        if (etContent != null && contentRightPadding != -1) {
            etContent.setPadding(etContent.getPaddingLeft(), etContent.getPaddingTop(), (int) contentRightPadding, etContent.getPaddingBottom());
        }
    }

    /**
     * 输入内容底部Padding
     */
    public void setContentBottomPadding(float contentBottomPadding) {
        this.contentBottomPadding = contentBottomPadding;
        if (etContent != null && contentBottomPadding != -1) {
            etContent.setPadding(etContent.getPaddingLeft(), etContent.getPaddingTop(), etContent.getPaddingRight(), (int) contentBottomPadding);
        }
    }

    /**
     * 右侧按钮的Padding
     */
    public void setContentDrawablePadding(float contentDrawablePadding) {
        this.contentDrawablePadding = contentDrawablePadding;
        if (ivRight != null && contentDrawablePadding != -1) {
            // Only the left padding of ivRight changes, which sets the gap between the EditText
            // and the icon.
            ivRight.setPadding((int) contentDrawablePadding, ivRight.getPaddingTop(), ivRight.getPaddingRight(), ivRight.getPaddingBottom());
        }
    }

    /**
     * 是否可以输入
     */
    public void setContentInputEnabled(boolean isInputEnabled) {
        this.isContentInputEnabled = isInputEnabled;
        if (etContent != null) {
            // Only cursor and focusability are toggled; the EditText stays enabled, so it cannot
            // take focus or typing, but setContentText still changes its text.
            etContent.setCursorVisible(isInputEnabled);
            etContent.setFocusable(isInputEnabled);
            etContent.setFocusableInTouchMode(isInputEnabled);
        }
    }

    /**
     * EditText右侧图标，-1时隐藏
     */
    public void setContentDrawableRightResId(int drawableRightResId) {
        this.contentDrawableRightResId = drawableRightResId;
        if (ivRight != null) {
            // -1 hides the icon with GONE, so it gives up its layout space instead of leaving a
            // gap.
            if (drawableRightResId != -1) {
                ivRight.setImageResource(drawableRightResId);
                ivRight.setVisibility(VISIBLE);
            } else {
                ivRight.setVisibility(GONE);
            }

        }
    }

    /**
     * EditText背景
     */
    public void setContentBgResId(int contentBgResId) {
        this.contentBgResId = contentBgResId;
        if (etContent != null && contentBgResId != -1) {
            etContent.setBackgroundResource(contentBgResId);
        }
    }

    /**
     * EditText提示字体颜色
     */
    public void setContenthintTextColorResId(int contenthintTextColorResId) {
        this.contenthintTextColorResId = contenthintTextColorResId;
        if (etContent != null && contenthintTextColorResId != -1) {
            etContent.setHintTextColor(getResources().getColor(contenthintTextColorResId));
        }
    }

    /**
     * 默认的内容
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
        // Null leaves the current text as it is; clearText is the way to empty it.
        if (etContent != null && contentText != null) {
            etContent.setText(contentText);
        }
    }

    /**
     * 提示的内容
     */
    public void setContentHintText(String contentHintText) {
        this.contentHintText = contentHintText;
        if (etContent != null && contentHintText != null) {
            etContent.setHint(contentHintText);
        }
    }

    /**
     * 横线是否显示
     */
    public void setIslineVisible(boolean islineVisible) {
        this.islineVisible = islineVisible;
        if (vLine != null) {
            // INVISIBLE keeps the underline's space, so hiding it does not change the row's
            // height.
            vLine.setVisibility(islineVisible ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 是否必须填
     */
    public void setRequired(boolean required) {
        // Only stores the flag; the title shows the change the next time setTitleText is called.
        isRequired = required;
    }

    /**
     * 实际文本的最大长度
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (etContent != null && maxLength > -1) {
            // All existing input filters are replaced by this single length filter; 0 blocks all
            // typed input.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * 最小行数
     */
    public void setLines(int lines) {
        // Values below 1 become 1, e.g. setLines(0) gives one line; EditText.setLines fixes both
        // minimum and maximum height at that count.
        this.lines = lines < 1 ? 1 : lines;
        if (etContent != null) {
            etContent.setLines(this.lines);
            etContent.setMinLines(this.lines);
            // Only multi-line is switched on here; setLines(1) never turns single-line mode back
            // on.
            if (lines > 1) {
                etContent.setSingleLine(false);
            }
        }
    }

    /**
     * 最大行数
     */
    public void setMaxLines(int maxLines) {
        // -1 returns without storing anything, and 0 is raised to 1; the field is only updated
        // when the EditText exists.
        if (etContent != null && maxLines > -1) {
            if (maxLines < 1) {
                maxLines = 1;
            }
            this.maxLines = maxLines;
            etContent.setMaxLines(maxLines);
            if (maxLines > 1) {
                etContent.setSingleLine(false);
            }
        }
    }

    /**
     * 内容的输入类型
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
        if (etContent != null && inputType > -1) {
            // Values from 0 up are applied; -1 keeps the EditText's current input type.
            etContent.setInputType(inputType);
        }
    }

    /**
     * 内容的对齐方式
     */
    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        if (etContent != null && contentGravity > -1) {
            // Values from 0 up are applied as gravity flags; -1 keeps the layout's gravity.
            etContent.setGravity(contentGravity);
        }
    }

    /**
     * These getters hand out the children directly, so changes made through them are not written
     * back to this class's fields.
     */
    public TextView getTvTitle() {
        return tvTitle;
    }

    public EditText getEtContent() {
        return etContent;
    }

    public View getvLine() {
        return vLine;
    }

    public String getText() {
        // Returns an empty string rather than null when the EditText is missing.
        return etContent != null ? etContent.getText().toString() : "";
    }

    public void clearText() {
        if (etContent != null) {
            etContent.setText("");
        }
    }

    @Override
    public void onGlobalLayout() {
        // This listener is only registered in setActivity, so the field rootView is set whenever
        // this runs. Views other than the focused one only track the visible height.
        Rect r = new Rect();
        // The visible display frame is the window area left uncovered by system windows such as
        // the soft keyboard; its height is in pixels.
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        // Unfocused rows keep the baseline current, so when focus arrives the comparison starts
        // from the height before the keyboard opened.
        if (etContent == null || !etContent.hasFocus()) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        // Set on any layout pass while focused, before any threshold test; onFocusChange relies on
        // it to report focus loss.
        isKeyboardShow = true;
        // Zero means no baseline has been recorded yet, so the first focused pass only records
        // one.
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        //根View显示高度没有变化，可以的看并没有键盘弹出
        if (rootViewVisibleHeight == visibleHeight) {
            return;
        }

        //根View显示的高度变小，超过300，可以看做是键盘弹起
        if (rootViewVisibleHeight - visibleHeight > 300) {
            if (onHorizontalInputViewFocusChangeListener != null) {
                onHorizontalInputViewFocusChangeListener.OnHorizontalInputViewFocusChange(this, true);
            }
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        //根View显示高度变大，超过300可以看做是键盘隐藏
        if (visibleHeight - rootViewVisibleHeight > 300) {
            isKeyboardShow = false;
            if (onHorizontalInputViewFocusChangeListener != null) {
                onHorizontalInputViewFocusChangeListener.OnHorizontalInputViewFocusChange(this, false);
            }
            rootViewVisibleHeight = visibleHeight;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // isKeyboardShow is not cleared here, so each focus loss after onGlobalLayout has set it
        // reports false, even with no height change.
        if (!hasFocus && isKeyboardShow) {
            if (onHorizontalInputViewFocusChangeListener != null) {
                onHorizontalInputViewFocusChangeListener.OnHorizontalInputViewFocusChange(this, false);
            }
        }
    }

    public ImageView getIvRight() {
        return ivRight;
    }
}
