package com.jalsaria.mobile.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal wheel of days: each item shows its short weekday over its day of the month, and the
 * item in the middle is the selected one. Dragging or flinging moves the wheel; on release it
 * settles on the nearest item, and a tap on an item brings that item to the middle. The listener
 * hears each item that passes the middle, and the item the wheel comes to rest on.
 */
public class HorizontalWheelView extends View {

    private static final long SETTLE_DURATION = 250;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int accentColor;
    private final int secondaryColor;
    private final int itemWidth;
    private final int touchSlop;
    private final float dayTextSize;
    private final float dateTextSize;

    private List<DateTime> items = new ArrayList<>();
    private int selectedIndex = 0;
    // Scroll position in pixels: item i is in the middle when offset == i * itemWidth.
    private float offset = 0;
    private float lastX;
    private float downX;
    private boolean dragging;
    private int centerIndex = 0;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private OnWheelItemSelectedListener listener;

    public HorizontalWheelView(Context context) {
        this(context, null);
    }

    public HorizontalWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemWidth = Density.dp2px(context, 64);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dayTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        dateTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics());
        // Colours follow the theme: the accent marks the selection, secondary text the rest.
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent, android.R.attr.textColorSecondary});
        accentColor = colors.getColor(0, Color.WHITE);
        secondaryColor = colors.getColor(1, Color.GRAY);
        colors.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(accentColor);
        markPaint.setStrokeWidth(Density.dp2px(context, 2));
    }

    public void setItems(List<DateTime> items) {
        this.items = items == null ? new ArrayList<DateTime>() : items;
        selectIndex(selectedIndex < this.items.size() ? selectedIndex : 0);
        requestLayout();
    }

    /**
     * Moves the wheel to the item at once, without telling the listener.
     */
    public void selectIndex(int index) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        selectedIndex = clamp(index);
        centerIndex = selectedIndex;
        offset = selectedIndex * itemWidth;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    private void setOffset(float value) {
        offset = Math.max(0, Math.min(value, Math.max(0, items.size() - 1) * itemWidth));
        int index = clamp(Math.round(offset / itemWidth));
        if (index != centerIndex) {
            centerIndex = index;
            if (listener != null) {
                listener.onWheelItemChanged(this, index);
            }
        }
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
                downX = lastX = event.getX();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setOffset(offset - (event.getX() - lastX));
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                int target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // Carries on for a quarter of a second at the release speed, then settles.
                    float projected = offset - velocityTracker.getXVelocity() / 4;
                    target = clamp(Math.round(projected / itemWidth));
                } else {
                    target = clamp(centerIndex + Math.round((event.getX() - getWidth() / 2f) / itemWidth));
                }
                releaseVelocityTracker();
                settleTo(target);
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                settleTo(centerIndex);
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
     * Animates the wheel onto the item, then tells the listener it is selected. A new touch that
     * stops the animation leaves the selection to its own release.
     */
    private void settleTo(final int index) {
        selectedIndex = index;
        settleAnimator = ValueAnimator.ofFloat(offset, index * itemWidth);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onWheelItemSelected(HorizontalWheelView.this, index);
                }
            }
        });
        settleAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(itemWidth * 5, widthMeasureSpec);
        int height = resolveSize((int) (dayTextSize + dateTextSize) + Density.dp2px(getContext(), 24), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2f;
        float dayBaseline = getHeight() / 2f - Density.dp2px(getContext(), 4);
        float dateBaseline = dayBaseline + dateTextSize;
        for (int i = 0; i < items.size(); i++) {
            float x = center + i * itemWidth - offset;
            if (x < -itemWidth || x > getWidth() + itemWidth) {
                continue;
            }
            boolean selected = i == centerIndex;
            textPaint.setColor(selected ? accentColor : secondaryColor);
            textPaint.setFakeBoldText(selected);
            textPaint.setTextSize(dayTextSize);
            canvas.drawText(items.get(i).dayOfWeek().getAsShortText().toUpperCase(), x, dayBaseline, textPaint);
            textPaint.setTextSize(dateTextSize);
            canvas.drawText(String.valueOf(items.get(i).getDayOfMonth()), x, dateBaseline, textPaint);
        }
        float markTop = getHeight() - Density.dp2px(getContext(), 6);
        canvas.drawLine(center - itemWidth / 4f, markTop, center + itemWidth / 4f, markTop, markPaint);
    }

    public interface OnWheelItemSelectedListener {
        void onWheelItemChanged(HorizontalWheelView wheelView, int itemIndex);

        void onWheelItemSelected(HorizontalWheelView wheelView, int itemIndex);
    }
}
