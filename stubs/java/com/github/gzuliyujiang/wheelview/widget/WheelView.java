/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): one wheel of items, a list
 * five rows high whose middle row is the selected item. The user scrolls it (the row that stops in
 * the middle is selected) or taps a row to select it; each new selection by the user is reported.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView of TextView rows stands in here for AndroidPicker's WheelView, which is a View that
 * draws its items itself, so rows scroll flat and never curve or cycle.
 */
public class WheelView extends ListView {

    /** Told the position the user settled on; changes made by code are not reported. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelView wheelView, int position);
    }

    /**
     * The row count is always five here, whereas AndroidPicker lets setVisibleItemCount change it.
     */
    private static final int VISIBLE_ROWS = 5;
    private final List<Object> data = new ArrayList<>();
    private final int rowHeight;
    private final Paint indicatorPaint = new Paint();
    private WheelFormatter formatter;
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedPosition;
    private int textColor = 0xFF999999;
    private int selectedTextColor = 0xFF333333;
    private float textSize;
    private float selectedTextSize;
    private boolean selectedTextBold;
    private boolean indicatorEnabled = true;
    private boolean curtainEnabled;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            boolean selected = position == selectedPosition;
            row.setTextColor(selected ? selectedTextColor : textColor);
            row.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
            row.setTypeface(selected && selectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            row.setText(formatItem(data.get(position)));
            return row;
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics()));
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectedTextSize = textSize;
        indicatorPaint.setColor(0xFFDDDDDD);
        indicatorPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        setDivider(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Two rows of padding above and below let the first and last items reach the middle row.
        setPadding(0, rowHeight * 2, 0, rowHeight * 2);
        setClipToPadding(false);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position, true);
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    select(middlePosition(), true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /** The item whose row is nearest the middle row. */
    private int middlePosition() {
        int middle = getHeight() / 2;
        int best = selectedPosition;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getFirstVisiblePosition() + i;
            }
        }
        return best;
    }

    private void select(int position, boolean byUser) {
        if (data.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, data.size() - 1));
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        adapter.notifyDataSetChanged();
        // The chosen row jumps straight to the middle with no smooth scroll, where AndroidPicker's
        // wheel animates into place.
        setSelectionFromTop(position, 0);
        if (byUser && changed && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** Replaces the items and selects the one at position (kept within the list). */
    public void setData(List<?> items, int position) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        selectedPosition = -1;
        select(position, false);
        adapter.notifyDataSetChanged();
    }

    public void setDefaultPosition(int position) {
        select(position, false);
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        adapter.notifyDataSetChanged();
    }

    /** The text this wheel shows for item; "" for null. */
    public String formatItem(Object item) {
        if (item == null) {
            return "";
        }
        if (formatter != null) {
            return formatter.formatItem(item);
        }
        if (item instanceof TextProvider) {
            return ((TextProvider) item).provideText();
        }
        return item.toString();
    }

    /** Index of the first item equal to value or shown as value's text, or -1. */
    public int findPosition(Object value) {
        if (value == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item.equals(value) || formatItem(item).equals(value.toString())) {
                return i;
            }
        }
        return -1;
    }

    public int getCurrentPosition() {
        return data.isEmpty() ? -1 : selectedPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(selectedPosition);
    }

    public void setTextColor(int color) {
        textColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setTextSize(float sizePx) {
        textSize = sizePx;
        adapter.notifyDataSetChanged();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setSelectedTextSize(float sizePx) {
        selectedTextSize = sizePx;
        adapter.notifyDataSetChanged();
    }

    public void setSelectedTextBold(boolean bold) {
        selectedTextBold = bold;
        adapter.notifyDataSetChanged();
    }

    /** Two lines above and below the middle row. */
    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** A band in the indicator's colour behind the middle row. */
    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float top = rowHeight * 2f;
        float bottom = rowHeight * 3f;
        if (curtainEnabled) {
            int alpha = indicatorPaint.getAlpha();
            indicatorPaint.setAlpha(alpha / 4);
            canvas.drawRect(0, top, getWidth(), bottom, indicatorPaint);
            indicatorPaint.setAlpha(alpha);
        }
        super.dispatchDraw(canvas);
        if (indicatorEnabled) {
            canvas.drawLine(0, top, getWidth(), top, indicatorPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, indicatorPaint);
        }
    }
}
