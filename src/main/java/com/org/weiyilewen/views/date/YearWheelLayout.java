/*
 * Builds a single-wheel year chooser that turns a pair of DateEntity bounds into a span of years
 * and keeps the chosen year in step with the wheel. setRange validates the bounds and records the
 * wanted year. setDefaultValue does the same but reuses the stored bounds. changeYear then clamps
 * the wanted year and pushes the span and the selection into YearWheelView. If the view becomes
 * visible before any range is set, a span from today to 30 years ahead is applied. The reported
 * selection is read straight from the wheel, so it may be a year or the "全部" entry.
 */
package com.org.weiyilewen.views.date;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.org.weiyilewen.R;

import java.util.Arrays;
import java.util.List;

/**
 * <p>Discription:日期滚轮的核心视图，可以灵活的集成到不同布局
 */

public class YearWheelLayout extends MyBaseWheelLayout {

    /**
     * Both bounds stay null until setRange runs; onVisibilityChanged checks this before applying
     * defaults.
     */
    private DateEntity startValue;
    private DateEntity endValue;
    /**
     * Held as Object because wheel items mix Integer years with the "全部" string.
     */
    private Object  selectedYear;
    private YearWheelView yearWheelView;
    private TextView yearLabelView;
    private OnDateSelectedListener onDateSelectedListener;
    private boolean resetWhenLinkage = true;

    public YearWheelLayout(Context context) {
        super(context);
    }

    public YearWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YearWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YearWheelLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.wheel_picker_year;
    }

    @Override
    protected List<MyWheelView> provideWheelViews() {
        return Arrays.asList(yearWheelView);
    }

    @Override
    protected void onInit(Context context) {
        yearWheelView = findViewById(R.id.wheel_picker_date_year_wheel);
        yearLabelView = findViewById(R.id.wheel_picker_date_year_label);
    }

    @Override
    protected void onAttributeSet(Context context, AttributeSet attrs) {
        // Reads the shared DateWheelLayout styleable. The array is recycled before the label is
        // set, because only the extracted CharSequence is needed after that.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DateWheelLayout);
        int dateMode = ta.getInt(R.styleable.DateWheelLayout_wheel_dateMode, 0);
        setDateMode(dateMode);
        CharSequence yearLabel = ta.getString(R.styleable.DateWheelLayout_wheel_yearLabel);
        ta.recycle();
        setDateLabel(yearLabel);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Defaults apply only while both bounds are unset, so an explicit setRange is never
        // overwritten.
        if (visibility == View.VISIBLE && startValue == null && endValue == null) {
            setRange(DateEntity.today(), DateEntity.yearOnFuture(30), DateEntity.today());
        }
    }

    @Override
    public void onWheelSelected(MyWheelView wheelView, int position) {
        if (wheelView.getId() == R.id.wheel_picker_date_year_wheel) {
            // Stores the raw wheel item; for the last slot this is the "全部" string rather than an
            // Integer.
            selectedYear = yearWheelView.getItem(position);
            dateSelectedCallback();
        }
    }

    @Override
    public void onWheelScrollStateChanged(MyWheelView wheelView, int state) {
        // 不使用
    }

    public void setDateMode(int dateMode) {
        yearWheelView.setVisibility(View.VISIBLE);
        yearLabelView.setVisibility(View.VISIBLE);
    }

    public void setRange(DateEntity start, DateEntity end) {
        setRange(start, end, null);
    }

    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        // Null bounds fall back to today and 30 years ahead, so setRange(null, null) gives the
        // same span as the visibility default.
        if (start == null) {
            start = DateEntity.today();
        }
        if (end == null) {
            end = DateEntity.yearOnFuture(30);
        }
        // Full timestamps are compared, so an end that is earlier within the same year still
        // throws.
        if (end.toTimeInMillis() < start.toTimeInMillis()) {
            throw new IllegalArgumentException("Ensure the start date is less than the end date");
        }
        startValue = start;
        endValue = end;
        // Only the default's year is used. With no default, changeYear selects the start year.
        if (defaultValue != null) {
            selectedYear = defaultValue.getYear();
        } else {
            selectedYear = null;
        }
        changeYear();
    }

    public void setDefaultValue(DateEntity defaultValue) {
        // Reuses the stored bounds; if none exist yet, setRange substitutes its null defaults.
        setRange(startValue, endValue, defaultValue);
    }

    public void setDateFormatter(final DateFormatter formatter) {
        if (formatter == null) {
            return;
        }
        yearWheelView.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                // The "全部" entry passes through unformatted. Every other item is cast to Integer,
                // the type YearWheelView.setRange stores.
                if(item.toString().equals("全部")){
                    return item.toString();
                }
                return formatter.formatYear((Integer)item);
            }
        });
    }

    public void setDateLabel(CharSequence labelYear) {
        yearLabelView.setText(labelYear);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public final DateEntity getStartValue() {
        return startValue;
    }

    public final DateEntity getEndValue() {
        return endValue;
    }

    public final YearWheelView getYearWheelView() {
        return yearWheelView;
    }

    public final TextView getYearLabelView() {
        return yearLabelView;
    }

    public final Object getSelectedYear() {
        // Reads the wheel's current item rather than selectedYear, so it reflects the latest
        // scroll and can return "全部".
        return yearWheelView.getCurrentItem();
    }

    private void changeYear() {
        // min and max keep the span correct even if the bounds' years are reversed.
        int startYear = Math.min(startValue.getYear(), endValue.getYear());
        int endYear = Math.max(startValue.getYear(), endValue.getYear());
        if (selectedYear == null) {
            selectedYear = startYear;
        } else {
            // selectedYear is an Object, so it is parsed from its text and then clamped. For
            // example, with a span of 2024–2054, a request for 2020 becomes 2024 and a request for
            // 2060 becomes 2054.
            int tempYear = Integer.parseInt(selectedYear.toString());
            tempYear = Math.max(tempYear, startYear);
            selectedYear = Math.min(tempYear, endYear);
        }

        // A step of 1 gives one wheel slot per year.
        yearWheelView.setRange(startYear, endYear, 1);
        yearWheelView.setDefaultValue(selectedYear);
    }

    private void dateSelectedCallback() {
    }
}
