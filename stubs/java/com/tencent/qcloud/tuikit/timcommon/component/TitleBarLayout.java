package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

/**
 * Stand-in for TUIKit's timcommon (not served): a title bar with a back button on the left, a
 * title in the middle and an icon on the right. In tab mode (state 0) a second centre title stands
 * beside the middle one, and setTitleColore highlights the selected one of the two.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private static final int SELECTED = 0xFF296AFC;
    private static final int UNSELECTED = 0xFF999999;

    private final TextView leftTitle;
    private final TextView middleTitle;
    private final TextView centerTitles;
    private final TextView rightTitle;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        leftTitle = text(context, "返回");
        addView(leftTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout center = new LinearLayout(context);
        center.setGravity(Gravity.CENTER);
        middleTitle = text(context, "");
        middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTitles = text(context, "团队");
        centerTitles.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTitles.setPadding(pad, 0, 0, 0);
        centerTitles.setVisibility(GONE);
        center.addView(middleTitle);
        center.addView(centerTitles);
        addView(center, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rightTitle = text(context, "");
        addView(rightTitle);
        rightIcon = new ImageView(context);
        addView(rightIcon);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    @Override
    public void setTitle(String title, Position position) {
        switch (position) {
            case LEFT:
                leftTitle.setText(title);
                break;
            case MIDDLE:
                middleTitle.setText(title);
                break;
            default:
                rightTitle.setText(title);
                break;
        }
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftTitle.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
        rightIcon.setOnClickListener(listener);
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public TextView getmCenterTitles() {
        return centerTitles;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    /** 0 shows the two centre titles as tabs; any other state shows the middle title alone. */
    public void setState_title(int state) {
        centerTitles.setVisibility(state == 0 ? VISIBLE : GONE);
    }

    /** 1 marks a title selected, 0 not, for the middle title and the second centre title. */
    public void setTitleColore(int middle, int center) {
        mark(middleTitle, middle == 1);
        mark(centerTitles, center == 1);
    }

    private static void mark(TextView view, boolean selected) {
        view.setTextColor(selected ? SELECTED : UNSELECTED);
        view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
