package com.jalsaria.mobile.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text rows showing three rows at a time; the row in the middle, between two
 * lines, is the selected one. Dragging or flinging moves the wheel; on release it settles on the
 * nearest row, and a tap on a row brings that row to the middle. A selection set before the items
 * is kept when they arrive, if it is within them.
 */
public class VerticalWheelView extends View {

    private static final int VISIBLE_ROWS = 3;
    private static final long SETTLE_DURATION = 250;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int accentColor;
    private final int secondaryColor;
    private final int itemHeight;
    private final int touchSlop;

    private List<String> items = new ArrayList<>();
    private int selectedIndex = 0;
    // Scroll position in pixels: row i is in the middle when offset == i * itemHeight.
    private float offset = 0;
    private float lastY;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public VerticalWheelView(Context context) {
        this(context, null);
    }

    public VerticalWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = Density.dp2px(context, 40);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Colours follow the theme: the accent marks the selection, secondary text the rest.
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent, android.R.attr.textColorSecondary});
        accentColor = colors.getColor(0, Color.WHITE);
        secondaryColor = colors.getColor(1, Color.GRAY);
        colors.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        linePaint.setColor(secondaryColor);
        linePaint.setStrokeWidth(Density.dp2px(context, 1));
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        setSeletion(selectedIndex < this.items.size() ? selectedIndex : 0);
    }

    /**
     * Selects the row at once; before any items are set the index is kept for them.
     */
    public void setSeletion(int position) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        selectedIndex = items.isEmpty() ? Math.max(0, position) : clamp(position);
        offset = (items.isEmpty() ? 0 : selectedIndex) * itemHeight;
        invalidate();
    }

    /**
     * The selected row's text, or null when there are no rows.
     */
    public String getSeletedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    private void setOffset(float value) {
        offset = Math.max(0, Math.min(value, Math.max(0, items.size() - 1) * itemHeight));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setOffset(offset - (event.getY() - lastY));
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // Carries on for a quarter of a second at the release speed, then settles.
                    float projected = offset - velocityTracker.getYVelocity() / 4;
                    target = clamp(Math.round(projected / itemHeight));
                } else {
                    target = clamp(Math.round(offset / itemHeight) + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                }
                releaseVelocityTracker();
                settleTo(target);
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                settleTo(clamp(Math.round(offset / itemHeight)));
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Selects the row, then animates the wheel onto it.
     */
    private void settleTo(int index) {
        selectedIndex = index;
        settleAnimator = ValueAnimator.ofFloat(offset, index * itemHeight);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        settleAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(Density.dp2px(getContext(), 200), widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_ROWS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getHeight() / 2f;
        float x = getWidth() / 2f;
        int middle = Math.round(offset / itemHeight);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < items.size(); i++) {
            float y = center + i * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            textPaint.setColor(i == middle ? accentColor : secondaryColor);
            canvas.drawText(items.get(i), x, y + textShift, textPaint);
        }
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }
}
