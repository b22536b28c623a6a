package com.org.weiyilewen.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One row of a settings list, built in code: the control a subclass puts in it, and a thin line
 * below that the last row hides.
 */
public abstract class BaseSettingItem {

    /** The texts of a row: its title and an optional line of content. */
    public static class ItemText {
        public final String title;
        public final String content;

        public ItemText(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    protected final Context context;
    protected final ItemText itemText;
    private final LinearLayout root;
    private final View bottomLine;

    protected BaseSettingItem(Context context, ItemText itemText) {
        this.context = context;
        this.itemText = itemText;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        bottomLine = new View(context);
        bottomLine.setBackgroundColor(0xFFEEEFF0);
    }

    /** Puts the row's content above its bottom line; called once by the subclass. */
    protected void setContent(View content) {
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(52)));
        root.addView(bottomLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    protected int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    public void hideBottomLine() {
        bottomLine.setVisibility(View.GONE);
    }

    /** The row, to be added to the settings list. */
    public View getView() {
        return root;
    }
}
