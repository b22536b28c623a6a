package com.org.weiyilewen.module.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.webkit.WebView;

/**
 * A WebView whose page is clipped to a rectangle with rounded corners (the comment sheet).
 */
public class CornersWebView extends WebView {
    private static final float RADIUS_DP = 12;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public CornersWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RADIUS_DP,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the page scrolls under a fixed frame, so the clip follows the scroll
        bounds.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
