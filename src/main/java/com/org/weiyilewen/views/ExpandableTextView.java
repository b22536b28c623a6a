package com.org.weiyilewen.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Post text in a list row: longer than MAX_LINES_ON_SHRINK lines it is cut there with "…展开",
 * and a tap on "展开" shows it whole with "收起", which folds it again. The lines are measured
 * against the view's width, or against the width the caller gives before the view is laid out.
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS = "…";
    private static final String TO_EXPAND_HINT = "展开";
    private static final String TO_SHRINK_HINT = " 收起";
    private static final int HINT_COLOR = 0xFF296AFC;

    private CharSequence origText = "";
    private int futureTextViewWidth;
    private int currState = STATE_SHRINK;
    /** Length of the "#tag# " prefix when the text starts with a topic tag, else 0. */
    private int topicPrefixLength;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the text in the given state (STATE_SHRINK or STATE_EXPAND); futureTextViewWidth is the
     * view's width in pixels, used while the view has no width of its own yet.
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.origText = text == null ? "" : text;
        this.futureTextViewWidth = futureTextViewWidth;
        this.currState = expandState;
        setText(newTextByState());
    }

    /**
     * Tells that the coming text starts with the "#tagName# " prefix of a topic, which a cut never
     * splits.
     */
    public void setTopicTag(boolean hasTopic, int tagLength, String where, Object topicId, String tagName) {
        topicPrefixLength = hasTopic ? tagLength + 3 : 0;
    }

    private CharSequence newTextByState() {
        int width = (getWidth() > 0 ? getWidth() : futureTextViewWidth) - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || origText.length() == 0) {
            return origText;
        }
        TextPaint paint = getPaint();
        Layout layout = new StaticLayout(origText, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= MAX_LINES_ON_SHRINK) {
            return origText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (currState == STATE_EXPAND) {
            builder.append(origText);
            appendHint(builder, TO_SHRINK_HINT, STATE_SHRINK);
            return builder;
        }
        int lastLine = MAX_LINES_ON_SHRINK - 1;
        int end = layout.getLineEnd(lastLine);
        int lineStart = layout.getLineStart(lastLine);
        float room = width - paint.measureText(ELLIPSIS + TO_EXPAND_HINT);
        while (end > lineStart && paint.measureText(origText, lineStart, end) > room) {
            end--;
        }
        // no line break before the hint
        while (end > lineStart && origText.charAt(end - 1) == '\n') {
            end--;
        }
        if (end < topicPrefixLength) {
            end = Math.min(topicPrefixLength, origText.length());
        }
        builder.append(origText.subSequence(0, end)).append(ELLIPSIS);
        appendHint(builder, TO_EXPAND_HINT, STATE_EXPAND);
        return builder;
    }

    private void appendHint(SpannableStringBuilder builder, String hint, final int newState) {
        // a ClickableSpan gets taps only through LinkMovementMethod
        if (!(getMovementMethod() instanceof LinkMovementMethod)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        int start = builder.length();
        builder.append(hint);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                currState = newState;
                setText(newTextByState());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(HINT_COLOR);
                ds.setUnderlineText(false);
                ds.bgColor = Color.TRANSPARENT;
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
