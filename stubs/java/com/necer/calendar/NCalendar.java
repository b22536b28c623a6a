/*
 * Stand-in for NCalendar 5.x (com.necer, not served): a month calendar. A tap selects a day inside
 * the date interval, a horizontal swipe turns to the next or previous month (keeping the day of
 * month where it can), and each new selection is reported to the OnCalendarChangedListener.
 */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import java.time.LocalDate;

public class NCalendar extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF296AFC;
    private final TextView[] cells = new TextView[42];
    private final GestureDetector gestureDetector;
    private LocalDate startDate = LocalDate.of(1901, 1, 1);
    private LocalDate endDate = LocalDate.of(2099, 12, 31);
    private LocalDate selectedDate = LocalDate.now();
    private OnCalendarChangedListener onCalendarChangedListener;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        // The layout attributes reach only LinearLayout; the calendar's own XML attributes, which
        // NCalendar reads for its look, have no effect in this stub.
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(row(context, true));
        for (int r = 0; r < 6; r++) {
            LinearLayout row = row(context, false);
            for (int c = 0; c < 7; c++) {
                cells[r * 7 + c] = (TextView) row.getChildAt(c);
            }
            addView(row);
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A mostly vertical fling is left alone here; NCalendar instead folds between its
                // month and week views on a vertical drag.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                turnMonth(e2.getX() < e1.getX() ? 1 : -1);
                return true;
            }
        });
        refresh();
    }

    private LinearLayout row(Context context, boolean header) {
        LinearLayout row = new LinearLayout(context);
        int height = Math.round(40 * getResources().getDisplayMetrics().density);
        for (int c = 0; c < 7; c++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            if (header) {
                cell.setText(WEEK[c]);
                cell.setTextColor(Color.GRAY);
            } else {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalDate date = (LocalDate) v.getTag();
                        if (date != null && inInterval(date)) {
                            select(date, DateChangeBehavior.CLICK);
                        }
                    }
                });
            }
            row.addView(cell, new LayoutParams(0, height, 1));
        }
        return row;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Dates as "yyyy-MM-dd"; only days in between (both included) can be selected. */
    public void setDateInterval(String startFormatDate, String endFormatDate) {
        startDate = LocalDate.parse(startFormatDate);
        endDate = LocalDate.parse(endFormatDate);
        LocalDate clamped = clamp(selectedDate);
        if (clamped.equals(selectedDate)) {
            refresh();
        } else {
            select(clamped, DateChangeBehavior.API);
        }
    }

    /** The listener is told the current selection at once, then every change. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
        notifyChanged(DateChangeBehavior.INITIALIZE);
    }

    private void turnMonth(int months) {
        LocalDate target = selectedDate.plusMonths(months);
        LocalDate firstDay = target.withDayOfMonth(1);
        if (firstDay.isAfter(endDate) || target.withDayOfMonth(target.lengthOfMonth()).isBefore(startDate)) {
            return;
        }
        select(clamp(target), DateChangeBehavior.PAGE);
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selectedDate = date;
        refresh();
        notifyChanged(behavior);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(selectedDate.getYear(), selectedDate.getMonthValue(),
                    selectedDate, behavior);
        }
    }

    private boolean inInterval(LocalDate date) {
        return !date.isBefore(startDate) && !date.isAfter(endDate);
    }

    private LocalDate clamp(LocalDate date) {
        return date.isBefore(startDate) ? startDate : date.isAfter(endDate) ? endDate : date;
    }

    private void refresh() {
        LocalDate first = selectedDate.withDayOfMonth(1);
        // Sunday first: the grid starts on the Sunday on or before the 1st.
        LocalDate day = first.minusDays(first.getDayOfWeek().getValue() % 7);
        LocalDate today = LocalDate.now();
        for (TextView cell : cells) {
            boolean inMonth = day.getMonthValue() == selectedDate.getMonthValue();
            cell.setTag(inMonth ? day : null);
            cell.setText(inMonth ? String.valueOf(day.getDayOfMonth()) : "");
            cell.setBackground(null);
            if (day.equals(selectedDate)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                cell.setBackground(circle);
                cell.setTextColor(Color.WHITE);
            } else if (!inInterval(day)) {
                cell.setTextColor(Color.LTGRAY);
            } else {
                cell.setTextColor(day.equals(today) ? SELECTED_COLOR : Color.BLACK);
            }
            day = day.plusDays(1);
        }
    }
}
