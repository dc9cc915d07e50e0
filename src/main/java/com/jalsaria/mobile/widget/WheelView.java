package com.jalsaria.mobile.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * What the horizontal and vertical wheels share: a list of items along one axis, the item in the
 * middle being the selected one. Dragging or flinging moves the wheel; on release it settles on the
 * nearest item, and a tap on an item brings that item to the middle.
 */
public abstract class WheelView<T> extends View {

    private static final long SETTLE_DURATION = 250;

    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final int accentColor;
    protected final int secondaryColor;
    protected final int itemSize;
    private final int touchSlop;

    protected List<T> items = new ArrayList<>();
    /**
     * Where the wheel is going or rests; middleIndex is what sits under the middle right now.
     */
    protected int selectedIndex = 0;
    // Scroll position in pixels: item i is in the middle when offset == i * itemSize.
    protected float offset = 0;
    private float last;
    private float down;
    private boolean dragging;
    private int middleIndex = 0;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    protected WheelView(Context context, AttributeSet attrs, int itemSizeDp) {
        super(context, attrs);
        itemSize = Density.dp2px(context, itemSizeDp);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Colours follow the theme: the accent marks the selection, secondary text the rest.
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent, android.R.attr.textColorSecondary});
        accentColor = colors.getColor(0, Color.WHITE);
        secondaryColor = colors.getColor(1, Color.GRAY);
        colors.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The event's position along the wheel's axis. */
    protected abstract float along(MotionEvent event);

    /** The tracked speed along the wheel's axis. */
    protected abstract float velocityAlong(VelocityTracker tracker);

    /** The middle of the view along the wheel's axis. */
    protected abstract float middle();

    /** Heard when another item comes to the middle. */
    protected void onMiddleChanged(int index) {
    }

    /** Heard when the wheel comes to rest on an item after a touch. */
    protected void onSettled(int index) {
    }

    /**
     * With no items this returns 0, not a valid index.
     */
    protected int clamp(int index) {
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    /** The item in the middle now, while the wheel moves too. */
    protected int middleIndex() {
        return middleIndex;
    }

    /** Moves the wheel to the item at once, telling nobody. */
    protected void jumpTo(int index) {
        // Cancelling stops the settle's updates from moving the wheel off the jumped item; its end
        // listener then skips onSettled.
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        selectedIndex = index;
        middleIndex = clamp(index);
        // Set directly, not through setOffset, so onMiddleChanged is not called.
        offset = middleIndex * itemSize;
        invalidate();
    }

    private void setOffset(float value) {
        // Offset stays within 0..(n - 1) * itemSize; e.g. 5 items of 40 px give 0..160.
        offset = Math.max(0, Math.min(value, Math.max(0, items.size() - 1) * itemSize));
        // Nearest item to the middle; with 40 px rows, offset 59 gives 1 and 61 gives 2.
        int index = clamp(Math.round(offset / itemSize));
        if (index != middleIndex) {
            middleIndex = index;
            onMiddleChanged(index);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without items no touch is taken, so the gesture goes elsewhere.
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        // One tracker per gesture, obtained lazily and recycled on release or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                down = last = along(event);
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Below the touch slop the gesture still counts as a tap; that movement is never
                // applied, since last follows the finger throughout.
                if (!dragging && Math.abs(along(event) - down) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger towards the end of the axis lowers the offset, bringing
                    // earlier items to the middle.
                    setOffset(offset - (along(event) - last));
                }
                last = along(event);
                break;
            case MotionEvent.ACTION_UP:
                int target;
                if (dragging) {
                    // Velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    // Carries on for a quarter of a second at the release speed, then settles.
                    float projected = offset - velocityAlong(velocityTracker) / 4;
                    // E.g. offset 80, velocity -400 px/s and 40 px rows give projected 180 and
                    // item 5 (4.5 rounded), then clamped to the last index.
                    target = clamp(Math.round(projected / itemSize));
                } else {
                    // A tap picks the item it lands on: 50 px past the middle with 40 px rows is
                    // one item on.
                    target = clamp(middleIndex + Math.round((along(event) - middle()) / itemSize));
                }
                releaseVelocityTracker();
                settleTo(target);
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                // A cancelled gesture settles on whatever is under the middle.
                settleTo(middleIndex);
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
     * Selects the item and animates the wheel onto it, then tells {@link #onSettled}. A new touch
     * that stops the animation leaves the selection to its own release.
     */
    private void settleTo(final int index) {
        // Set before the animation, so selectedIndex holds the target the whole time.
        selectedIndex = index;
        settleAnimator = ValueAnimator.ofFloat(offset, index * itemSize);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Going through setOffset makes onMiddleChanged fire as each item passes the
                // middle.
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            // Animator calls onAnimationEnd after a cancel too; this flag keeps a cancelled settle
            // from reporting.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    onSettled(index);
                }
            }
        });
        settleAnimator.start();
    }
}
