/*
 * Turns raw touches into either a click or a drag inside the parent. ACTION_DOWN records the
 * finger's screen position and the view's position. Moves past the touch slop switch to dragging,
 * and the view then follows the finger, clamped to the parent. ACTION_UP either clicks or animates
 * the view to the left or right edge.
 */
package com.org.weiyilewen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating button the user can drag anywhere inside its parent; on release it moves to the
 * nearer side edge. A touch that does not move past the touch slop is an ordinary click.
 */
public class DragButton extends AppCompatImageView {
    private final int touchSlop;
    /**
     * These are screen coordinates because the view itself moves during a drag, and view-local
     * coordinates would shift with it.
     */
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once set, dragging stays true until the next ACTION_DOWN, so a drag that comes
                // back near its start still ends without a click.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging && parent != null) {
                    setX(clamp(startX + dx, parent.getWidth() - getWidth()));
                    setY(clamp(startY + dy, parent.getHeight() - getHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    performClick();
                } else if (parent != null) {
                    // Compares the button's centre with the parent's centre. With a 1080-pixel
                    // parent and a 100-pixel button at x 400, the centre is 450, below 540, so the
                    // button goes to 0; otherwise it goes to 980.
                    float edgeX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(edgeX).setDuration(200).start();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float value, float max) {
        // Keeps value in 0..max. A negative max, where the button is larger than the parent,
        // becomes 0 and pins the button to the left or top.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
