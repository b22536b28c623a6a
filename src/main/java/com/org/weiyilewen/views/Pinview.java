/*
 * Builds a row of single-character EditTexts from the pinLength attribute and treats them as one
 * value. Each box's TextWatcher moves the focus forward and reports the change. Its key listener
 * moves back on backspace in an empty box. Every change, whether typed or set from code, ends in
 * valueChanged, which compares the fill state with the stored complete flag and tells the
 * listener. setValue raises changingInCode around its edits so the watchers skip their work, then
 * reports once with fromUser false.
 */
package com.org.weiyilewen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.org.weiyilewen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of one-digit boxes (pinLength of them, 6 by default) for a code or part of a phone number.
 * Typing moves on to the next box and backspace in an empty box goes back. The listener hears
 * onDataEntered each time a change leaves every box filled, and onDataNoEntered when a filled
 * value loses a digit.
 */
public class Pinview extends LinearLayout {

    /**
     * fromUser is true when a box was typed in or cleared by backspace, and false when the value
     * came through setValue or clearValue.
     */
    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);

        void onDataNoEntered();
    }

    private static final int NORMAL_STROKE = 0xFFDCDFE6;
    private static final int FOCUSED_STROKE = 0xFF296AFC;

    private final List<EditText> boxes = new ArrayList<>();
    private PinViewEventListener listener;
    /**
     * Whether every box held a character at the last check; valueChanged needs the old value to
     * notice that a complete value just lost a digit.
     */
    private boolean complete;
    /** Set while the value is changed in code, so the boxes' watchers stay quiet. */
    private boolean changingInCode;

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Pinview);
        // A pinLength of 0 builds no boxes; valueChanged then counts the empty row as complete.
        int pinLength = ta.getInt(R.styleable.Pinview_pinLength, 6);
        ta.recycle();
        for (int i = 0; i < pinLength; i++) {
            addBox(i);
        }
    }

    private void addBox(final int index) {
        final EditText box = new EditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces the box's filters, so this length limit is the only one and a second
        // typed character is dropped instead of moving to the next box.
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.setTextColor(Color.BLACK);
        box.setCursorVisible(false);
        box.setPadding(0, 0, 0, 0);
        box.setBackground(boxBackground());
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (changingInCode) {
                    return;
                }
                // Focus moves only when the box gained a character and is not the last; clearing a
                // box leaves the focus where it is.
                if (s.length() > 0 && index + 1 < boxes.size()) {
                    boxes.get(index + 1).requestFocus();
                }
                valueChanged(true);
            }
        });
        box.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN counts, so one key press steps back once. Clearing the previous
                // box fires its watcher, which reports the change as typed.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.getText().length() == 0 && index > 0) {
                    EditText previous = boxes.get(index - 1);
                    previous.requestFocus();
                    previous.setText("");
                    // Returning true consumes the key, so the empty current box gets no delete of
                    // its own.
                    return true;
                }
                return false;
            }
        });
        int size = dp(44);
        // Width 0 with weight 1 gives every box an equal share of the row at 44dp high.
        LayoutParams params = new LayoutParams(0, size, 1);
        params.setMargins(dp(3), 0, dp(3), 0);
        addView(box, params);
        boxes.add(box);
    }

    private StateListDrawable boxBackground() {
        StateListDrawable states = new StateListDrawable();
        // A StateListDrawable uses the first state that matches, so the focused entry comes before
        // the empty set, which matches any state.
        states.addState(new int[]{android.R.attr.state_focused}, rect(FOCUSED_STROKE));
        states.addState(new int[]{}, rect(NORMAL_STROKE));
        return states;
    }

    private GradientDrawable rect(int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(4));
        drawable.setStroke(dp(1), strokeColor);
        return drawable;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private void valueChanged(boolean fromUser) {
        boolean nowComplete = true;
        for (EditText box : boxes) {
            if (box.getText().length() == 0) {
                nowComplete = false;
                break;
            }
        }
        boolean wasComplete = complete;
        complete = nowComplete;
        if (listener == null) {
            return;
        }
        // onDataEntered fires on every report while all boxes are filled, not just the first. With
        // 6 boxes filled, clearing one sends onDataNoEntered, and clearing a second sends nothing.
        if (nowComplete) {
            listener.onDataEntered(this, fromUser);
        } else if (wasComplete) {
            listener.onDataNoEntered();
        }
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    /** The digits entered so far, box by box. */
    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText box : boxes) {
            value.append(box.getText());
        }
        return value.toString();
    }

    /** Fills the boxes from the start of value (one character each); the rest are emptied. */
    public void setValue(String value) {
        // Without this flag each setText would move the focus and report a half-filled value. For
        // example, setValue("12") on 6 boxes gives "1", "2" and four empty boxes, with one report
        // at the end.
        changingInCode = true;
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setText(value != null && i < value.length() ? String.valueOf(value.charAt(i)) : "");
        }
        changingInCode = false;
        valueChanged(false);
    }

    /** Empties every box and puts the focus back on the first. */
    public void clearValue() {
        // If the boxes were full, this report sends onDataNoEntered.
        setValue("");
        if (!boxes.isEmpty()) {
            boxes.get(0).requestFocus();
        }
    }

    /** Makes the boxes show their value only: they take no focus and no input. */
    public void setEnable() {
        for (EditText box : boxes) {
            box.setEnabled(false);
            box.setFocusable(false);
        }
    }

    public void setTextColor(int color) {
        for (EditText box : boxes) {
            box.setTextColor(color);
        }
    }

    /** Size in sp. */
    public void setTextSize(int sizeSp) {
        for (EditText box : boxes) {
            // COMPLEX_UNIT_SP scales the size with the user's font-size setting.
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
    }
}
