/*
 * Builds a horizontal form row with a title label on the left, a content text with an optional
 * right icon, and a divider line underneath. initView reads every XML attribute into fields,
 * inflates the row layout, and pushes each value to the child views through the public setters.
 * Each setter stores its value and then applies it only if the child views exist, and for sizes,
 * paddings and resource ids only if the value is not -1. Taps on the content text or the icon
 * reach onClick, which forwards them to one optional listener while this view is enabled.
 */
package com.org.weiyilewen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.org.weiyilewen.R;

/**
 * Registers itself as the click listener of tvContent and ivRight, so both taps arrive at the same
 * onClick.
 */
public class HorizontalSelectView extends LinearLayout implements View.OnClickListener {

    //标题文字大小
    private float titleTextSize;
    //标题文字颜色
    private int titleTextColorResId;
    //标题文字
    private String titleText;
    //标题文字样式（加粗，常规等）
    private int titleTextStyle;
    //标题上下内边距
    private float titleTopPadding;
    private float titleBottomPadding;
    //标题左右内边距
    private float titleLeftPadding;
    private float titleRightPadding;
    //标题宽度
    private float titleWidth;

    //内容文字大小
    private float contentTextSize;
    //内容文字颜色
    private int contentTextColorResId;
    //内容文字
    private String contentText;
    //内容上下内边距
    private float contentTopPadding;
    private float contentBottomPadding;
    //内容左右内边距
    private float contentLeftPadding;
    private float contentRightPadding;
    //内容图标间隔
    private float contentDrawablePadding;
    //右侧图标
    private int contentDrawableRightResId;
    //内容文字样式（加粗，常规等）
    private int contentTextStyle;
    //内容背景
    private int contentBgResId;
    //默认提示文字
    private String contentHintText;
    //默认提示文字颜色
    private int contenthintTextColorResId;
    //线是否显示
    private boolean islineVisible;
    //是否必填
    private boolean isRequired;
    //对齐方式(左对齐，中间，右对齐)
    private int contentGravity;

    /**
     * These children stay null until initView inflates the layout, which is why every setter
     * checks them for null.
     */
    private TextView tvTitle;
    private TextView tvContent;
    private View vLine;
    private ImageView ivRight;

    /**
     * With no listener set, onClick returns early and taps do nothing.
     */
    private OnHorizontalSelectViewClickListerner onHorizontalSelectViewClickListerner;

    public HorizontalSelectView(Context context) {
        this(context, null);
    }

    public HorizontalSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors both chain here, so initView runs for every way this view is
     * created and the child views exist once construction ends.
     */
    public HorizontalSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Passing null turns the callback off, because onClick returns early when the listener is
     * null.
     */
    public void setOnHorizontalSelectViewClickListerner(OnHorizontalSelectViewClickListerner onHorizontalSelectViewClickListerner) {
        this.onHorizontalSelectViewClickListerner = onHorizontalSelectViewClickListerner;
    }

    /**
     * Dimension and resource-id attributes default to -1 when absent; the setters treat -1 as "not
     * set" and leave the inflated view as it is. getDimension returns pixels already scaled by
     * density, so 16dp on a density-2 screen becomes 32f, which the text-size setters pass on as
     * COMPLEX_UNIT_PX without scaling again.
     */
    public void initView(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalSelectView);
        titleTextColorResId = typedArray.getResourceId(R.styleable.HorizontalSelectView_hv_titleTextColor, -1);
        titleTextSize = typedArray.getDimension(R.styleable.HorizontalSelectView_hv_titleTextSize, -1);
        // Without this check titleText stays null, and setTitleText skips null, so the layout's
        // own title text is kept.
        if (typedArray.hasValue(R.styleable.HorizontalSelectView_hv_titleText)) {
            titleText = typedArray.getString(R.styleable.HorizontalSelectView_hv_titleText);
        }
        // A style of 0 is the normal typeface; Typeface.defaultFromStyle maps 1 to bold, 2 to
        // italic and 3 to bold italic.
        titleTextStyle = typedArray.getInt(R.styleable.HorizontalSelectView_hv_titleTextStyle, 0);
        titleTopPadding = typedArray.getDimension(R.styleable.HorizontalSelectView_hv_titleTopPadding, -1);
        titleBottomPadding = typedArray.getDimension(R.styleable.HorizontalSelectView_hv_titleBottomPadding, -1);
        titleLeftPadding = typedArray.getDimension(R.styleable.HorizontalSelectView_hv_titleLeftPadding, -1);
        titleRightPadding = typedArray.getDimension(R.styleable.HorizontalSelectView_hv_titleRightPadding, -1);
        titleWidth = typedArray.getDimension(R.styleable.HorizontalSelectView_hv_titleWidth, -1);

        contentTextColorResId = typedArray.getResourceId(R.styleable.HorizontalSelectView_hv_contentTextColor, -1);
        contentTextSize = typedArray.getDimension(R.styleable.HorizontalSelectView_hv_contentTextSize, -1);
        contentTopPadding = typedArray.getDimension(R.styleable.HorizontalSelectView_hv_contentTopPadding, -1);
        contentBottomPadding = typedArray.getDimension(R.styleable.HorizontalSelectView_hv_contentBottomPadding, -1);
        contentLeftPadding = typedArray.getDimension(R.styleable.HorizontalSelectView_hv_contentLeftPadding, -1);
        contentRightPadding = typedArray.getDimension(R.styleable.HorizontalSelectView_hv_contentRightPadding, -1);
        contentDrawablePadding = typedArray.getDimension(R.styleable.HorizontalSelectView_hv_contentDrawablePadding, -1);
        contentDrawableRightResId = typedArray.getResourceId(R.styleable.HorizontalSelectView_hv_contentDrawableRight, -1);
        contentBgResId = typedArray.getResourceId(R.styleable.HorizontalSelectView_hv_contentBg, -1);
        contenthintTextColorResId = typedArray.getResourceId(R.styleable.HorizontalSelectView_hv_hintTextColor, -1);
        if (typedArray.hasValue(R.styleable.HorizontalSelectView_hv_contentText)) {
            contentText = typedArray.getString(R.styleable.HorizontalSelectView_hv_contentText);
        }
        if (typedArray.hasValue(R.styleable.HorizontalSelectView_hv_hintText)) {
            contentHintText = typedArray.getString(R.styleable.HorizontalSelectView_hv_hintText);
        }
        // The divider is shown by default. isRequired is read here, before setTitleText runs
        // below, so a required title gets its star at creation.
        islineVisible = typedArray.getBoolean(R.styleable.HorizontalSelectView_hv_islineVisible, true);
        isRequired = typedArray.getBoolean(R.styleable.HorizontalSelectView_hv_isRequired, false);
        // Content alignment defaults to Gravity.END, so the content sits at the end of its view
        // unless android:gravity says otherwise.
        contentGravity = typedArray.getInt(R.styleable.HorizontalSelectView_android_gravity, Gravity.END);
        contentTextStyle = typedArray.getInt(R.styleable.HorizontalSelectView_hv_contentTextStyle, 0);


        // All values have been copied into fields, so the array can be recycled before any of them
        // are applied.
        typedArray.recycle();

        // Inflated with a null root, so the XML root's layout attributes are not applied; addView
        // below gives it this LinearLayout's default layout params instead.
        View view = View.inflate(getContext(), R.layout.view_horizontal_select, null);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        vLine = view.findViewById(R.id.vLine);
        ivRight = (ImageView) view.findViewById(R.id.ivRight);

        // Both the text and the icon act as one tap target for the row.
        tvContent.setOnClickListener(this);
        ivRight.setOnClickListener(this);

        // The child views are now assigned, so each setter applies its stored value instead of
        // only saving it.
        setTitleWidth(titleWidth);
        setTitleTextColorResId(titleTextColorResId);
        setTitleTextSize(titleTextSize);
        setTitleText(titleText);
        setTitleTextStyle(titleTextStyle);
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
        setContentDrawableRightResId(contentDrawableRightResId);
        setContentBgResId(contentBgResId);
        setContenthintTextColorResId(contenthintTextColorResId);
        setContentText(contentText);
        setContentHintText(contentHintText);
        setIslineVisible(islineVisible);
        setContentGravity(contentGravity);

        // Index 0 puts the inflated row before any children declared inside this view in XML.
        addView(view, 0);

    }

    public void setTitleWidth(float titleWidth) {
        this.titleWidth = titleWidth;
        if (tvTitle != null) {
            if (titleWidth > -1) {
                // The cast requires tvTitle's parent to be a ConstraintLayout. Any value from 0 up
                // is applied, and the float is truncated, so 120.7f becomes a width of 120 px.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
                params.width = (int) titleWidth;
                tvTitle.setLayoutParams(params);
            }
        }
    }

    public void setTitleTextColorResId(int titleTextColorResId) {
        this.titleTextColorResId = titleTextColorResId;
        if (tvTitle != null) {
            if (titleTextColorResId != -1) {
                // The id is resolved to a color through Resources.getColor. A value of -1 keeps
                // the layout's color.
                tvTitle.setTextColor(getResources().getColor(titleTextColorResId));
            }
        }
    }

    public void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        if (tvTitle != null) {
            if (titleTextSize != -1) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            }
        }
    }

    /**
     * A null title is stored but leaves the displayed text unchanged.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (tvTitle != null) {
            if (titleText != null) {
                // isRequired is read only at call time. For a required field, the red_star_text
                // resource is formatted with the title as its argument and the result is parsed as
                // HTML.
                if (isRequired) {
                    tvTitle.setText(Html.fromHtml(getContext().getString(R.string.red_star_text, titleText)));
                } else {
                    tvTitle.setText(titleText);
                }
            }
        }
    }

    public void setTitleTextStyle(int titleTextStyle) {
        this.titleTextStyle = titleTextStyle;
        if (tvTitle != null) {
            // This applies with no sentinel check, so 0 resets the title to the normal style.
            tvTitle.setTypeface(Typeface.defaultFromStyle(titleTextStyle));
        }
    }

    public void setTitleTopPadding(float titleTopPadding) {
        this.titleTopPadding = titleTopPadding;
        if (tvTitle != null) {
            if (titleTopPadding != -1) {
                // Each padding setter changes one side and reads the other three back from the
                // view, so the four setters can run in any order without undoing each other.
                tvTitle.setPadding(tvTitle.getPaddingLeft(), (int) titleTopPadding, tvTitle.getPaddingRight(), tvTitle.getPaddingBottom());
            }
        }
    }

    public void setTitleBottomPadding(float titleBottomPadding) {
        this.titleBottomPadding = titleBottomPadding;
        if (tvTitle != null) {
            if (titleBottomPadding != -1) {
                tvTitle.setPadding(tvTitle.getPaddingLeft(), tvTitle.getPaddingTop(), tvTitle.getPaddingRight(), (int) titleBottomPadding);
            }
        }
    }

    public void setTitleLeftPadding(float titleLeftPadding) {
        this.titleLeftPadding = titleLeftPadding;
        if (tvTitle != null) {
            if (titleLeftPadding != -1) {
                tvTitle.setPadding((int) titleLeftPadding, tvTitle.getPaddingTop(), tvTitle.getPaddingRight(), tvTitle.getPaddingBottom());
            }
        }
    }

    public void setTitleRightPadding(float titleRightPadding) {
        this.titleRightPadding = titleRightPadding;
        if (tvTitle != null) {
            if (titleRightPadding != -1) {
                tvTitle.setPadding(tvTitle.getPaddingLeft(), tvTitle.getPaddingTop(), (int) titleRightPadding, tvTitle.getPaddingBottom());
            }
        }
    }

    public void setContentTextColorResId(int contentTextColorResId) {
        this.contentTextColorResId = contentTextColorResId;
        if (tvContent != null) {
            if (contentTextColorResId != -1) {
                tvContent.setTextColor(getResources().getColor(contentTextColorResId));
            }
        }
    }

    public void setContentTextSize(float contentTextSize) {
        this.contentTextSize = contentTextSize;
        if (tvContent != null) {
            if (contentTextSize != -1) {
                // The size is taken as raw pixels, matching the value initView gets from
                // getDimension.
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            }
        }
    }

    public void setContentTextStyle(int contentTextStyle) {
        this.contentTextStyle = contentTextStyle;
        if (tvContent != null) {
            // Like the title style, this applies with no sentinel check, so 0 resets the content
            // to the normal style.
            tvContent.setTypeface(Typeface.defaultFromStyle(contentTextStyle));
        }
    }

    public void setContentLeftPadding(float contentLeftPadding) {
        this.contentLeftPadding = contentLeftPadding;
        if (tvContent != null) {
            if (contentLeftPadding != -1) {
                tvContent.setPadding((int) contentLeftPadding, tvContent.getPaddingTop(), tvContent.getPaddingRight(), tvContent.getPaddingBottom());
            }
        }
    }

    public void setContentTopPadding(float contentTopPadding) {
        this.contentTopPadding = contentTopPadding;
        if (tvContent != null) {
            if (contentTopPadding != -1) {
                tvContent.setPadding(tvContent.getPaddingLeft(), (int) contentTopPadding, tvContent.getPaddingRight(), tvContent.getPaddingBottom());
            }
        }
    }

    public void setContentRightPadding(float contentRightPadding) {
        this.contentRightPadding = contentRightPadding;
        if (tvContent != null) {
            if (contentRightPadding != -1) {
                tvContent.setPadding(tvContent.getPaddingLeft(), tvContent.getPaddingTop(), (int) contentRightPadding, tvContent.getPaddingBottom());
            }
        }
    }

    public void setContentBottomPadding(float contentBottomPadding) {
        this.contentBottomPadding = contentBottomPadding;
        if (tvContent != null) {
            if (contentBottomPadding != -1) {
                tvContent.setPadding(tvContent.getPaddingLeft(), tvContent.getPaddingTop(), tvContent.getPaddingRight(), (int) contentBottomPadding);
            }
        }
    }

    public void setContentDrawablePadding(float contentDrawablePadding) {
        this.contentDrawablePadding = contentDrawablePadding;
        if (ivRight != null) {
            if (contentDrawablePadding != -1) {
                // The gap between the content and the icon is set as the icon's own left padding,
                // not as a margin on the text.
                ivRight.setPadding((int) contentDrawablePadding, ivRight.getPaddingTop(), ivRight.getPaddingRight(), ivRight.getPaddingBottom());
            }
        }
    }

    public void setContentDrawableRightResId(int contentDrawableRightResId) {
        this.contentDrawableRightResId = contentDrawableRightResId;
        if (ivRight != null) {
            // GONE removes the icon from layout when no drawable is set, so it takes no space. A
            // valid id loads the image and shows the icon.
            if (contentDrawableRightResId != -1) {
                ivRight.setImageResource(contentDrawableRightResId);
                ivRight.setVisibility(View.VISIBLE);
            } else {
                ivRight.setVisibility(View.GONE);
            }
        }
    }

    public void setContentBgResId(int contentBgResId) {
        this.contentBgResId = contentBgResId;
        if (tvContent != null) {
            if (contentBgResId != -1) {
                // The background is replaced only when an id is given; -1 keeps the layout's
                // background.
                tvContent.setBackgroundResource(contentBgResId);
            }
        }
    }

    public void setContenthintTextColorResId(int contenthintTextColorResId) {
        this.contenthintTextColorResId = contenthintTextColorResId;
        if (tvContent != null) {
            if (contenthintTextColorResId != -1) {
                // The hint color applies only while the content is empty and the hint is showing.
                tvContent.setHintTextColor(getResources().getColor(contenthintTextColorResId));
            }
        }
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
        if (tvContent != null) {
            // Null is stored in the field but keeps the displayed text, so the field and the view
            // can differ. Use clearText to empty the view.
            if (contentText != null) {
                tvContent.setText(contentText);
            }
        }
    }

    public void setContentHintText(String contentHintText) {
        this.contentHintText = contentHintText;
        if (tvContent != null) {
            // A null hint is stored but leaves the existing hint in place.
            if (contentHintText != null) {
                tvContent.setHint(contentHintText);
            }
        }
    }

    public void setIslineVisible(boolean islineVisible) {
        this.islineVisible = islineVisible;
        if (vLine != null) {
            // INVISIBLE, not GONE, keeps the line's space, so hiding it does not change the row's
            // height.
            vLine.setVisibility(islineVisible ? VISIBLE : INVISIBLE);
        }
    }

    public void setRequired(boolean required) {
        // Only the flag is stored. The title is redrawn with or without the star only on the next
        // setTitleText call.
        isRequired = required;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        if (tvContent != null) {
            // Gravity constants are non-negative, so any real gravity passes this check and a
            // negative value is ignored.
            if (contentGravity > -1) {
                tvContent.setGravity(contentGravity);
            }
        }
    }

    /**
     * These return the live child views, so changes made through them skip the stored fields and
     * the -1 checks.
     */
    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public View getvLine() {
        return vLine;
    }

    /**
     * Reads the text from the view, not from the contentText field, which may be out of date. An
     * unset value gives an empty string, not the hint.
     */
    public String getText() {
        return tvContent != null ? tvContent.getText().toString() : "";
    }

    /**
     * Empties the view directly; the contentText field keeps its old value.
     */
    public void clearText() {
        if (tvContent != null) {
            tvContent.setText("");
        }
    }

    public interface OnHorizontalSelectViewClickListerner {

        /**
         * Gets the whole row view, not the child that was tapped.
         */
        void onHorizontalSelectViewClickListerner(View view);
    }

    @Override
    public void onClick(View view) {
        // setEnabled(false) on this row stops callbacks, even though the children still receive
        // the taps.
        if (!isEnabled()) {
            return;
        }
        if (onHorizontalSelectViewClickListerner == null) {
            return;
        }
        // Passes this row, so a handler cannot tell an icon tap from a text tap.
        onHorizontalSelectViewClickListerner.onHorizontalSelectViewClickListerner(this);
    }

}
