/*
 * Stand-in for CalendarView (com.othershe.calendarview, not served): shows the current month, one
 * week a row from Sunday, with today marked. The app only places it in a layout.
 */
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.utils.CalendarUtil;

import java.util.Calendar;

public class CalendarView extends LinearLayout {

    public CalendarView(Context context, AttributeSet attrs) {
        // The month is drawn at once and the layout attributes are ignored, whereas the library's
        // CalendarView reads its attributes and builds its pages in init().
        super(context, attrs);
        setOrientation(VERTICAL);
        int[] today = CalendarUtil.getCurrentDate();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(7);
                addView(row);
            }
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            int day = i - offset + 1;
            if (day > 0) {
                cell.setText(String.valueOf(day));
                cell.setTextColor(day == today[2] ? 0xFF296AFC : Color.BLACK);
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
