package com.jalsaria.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that can show a floating label (a small caption above the text once something has
 * been typed) and a clear button (an "x" at the right end that empties the field while it has
 * focus and text).
 */
public class InputEditField extends EditText {

    /**
     * Reused on every draw; onDraw resets its size and colour each time, so style changes on the
     * field show up.
     */
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int clearSize;

    private CharSequence floatingLabelText;
    private boolean showClearButton;
    private boolean labelSpaceAdded;
    private boolean clearSpaceAdded;

    public InputEditField(Context context) {
        this(context, null);
    }

    public InputEditField(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public InputEditField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearSize = Density.dp2px(context, 24);
        clearPaint.setStrokeWidth(Density.dp2px(context, 2));
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public EditText getEditText() {
        return this;
    }

    /**
     * Sets the caption shown above the text while the field is not empty; room for it is made
     * above the text.
     */
    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        // The flag makes the extra top padding a one-time addition: repeated calls don't stack it,
        // and setting null later keeps the space.
        if (text != null && !labelSpaceAdded) {
            labelSpaceAdded = true;
            // Room for a label at three quarters of the text size, rounded up; e.g. 40 px text
            // adds 30 px on top.
            setPadding(getPaddingLeft(), getPaddingTop() + (int) Math.ceil(labelTextSize()), getPaddingRight(), getPaddingBottom());
        }
        invalidate();
    }

    public void setShowClearButton(boolean show) {
        showClearButton = show;
        // As with the label, right padding grows by clearSize once only and stays when the button
        // is turned off.
        if (show && !clearSpaceAdded) {
            clearSpaceAdded = true;
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + clearSize, getPaddingBottom());
        }
        invalidate();
    }

    private float labelTextSize() {
        return getTextSize() * 0.75f;
    }

    private boolean isClearButtonVisible() {
        return showClearButton && isFocused() && isEnabled() && getText().length() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the button shows, every touch on the right padding strip is taken here, so it
        // never reaches the text; only the release empties the field.
        if (isClearButtonVisible() && event.getX() >= getWidth() - getPaddingRight()) {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is scrolled with the text, so positions are offset by the scroll.
        float left = getScrollX();
        float top = getScrollY();
        if (floatingLabelText != null && getText().length() > 0) {
            labelPaint.setTextSize(labelTextSize());
            labelPaint.setColor(getCurrentHintTextColor());
            canvas.drawText(floatingLabelText.toString(), left + getPaddingLeft(), top + labelTextSize(), labelPaint);
        }
        if (isClearButtonVisible()) {
            clearPaint.setColor(getCurrentHintTextColor());
            // Each arm of the cross spans half the button; e.g. clearSize 48 px gives arms from cx
            // - 12 to cx + 12.
            float half = clearSize / 4f;
            // Centre of a clearSize-wide box that starts where the text area ends.
            float cx = left + getWidth() - getPaddingRight() + clearSize / 2f;
            float cy = top + getHeight() / 2f;
            canvas.drawLine(cx - half, cy - half, cx + half, cy + half, clearPaint);
            canvas.drawLine(cx - half, cy + half, cx + half, cy - half, clearPaint);
        }
    }
}
