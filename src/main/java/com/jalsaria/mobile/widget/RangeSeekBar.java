/*
 * Draws a two-thumb range slider and keeps each thumb as a fraction from 0 to 1 of the track.
 * Touches choose the nearer thumb on down, move it on each move and release it on up, all through
 * the clamping setters. Those setters keep min ≤ max, and the getters map the fractions back onto
 * the bounds. The listener hears the values on release, on every move when notifyWhileDragging is
 * set, and from notifyDataChanged(). Setting values from code tells nobody until
 * notifyDataChanged() is called.
 */
package com.jalsaria.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with two thumbs that selects a sub-range of [absoluteMin, absoluteMax]. The thumbs'
 * positions are kept normalized to 0..1 along the bar; values are mapped back to rounded whole
 * numbers for Integer bounds, to doubles otherwise.
 */
public class RangeSeekBar<T extends Number> extends View {

    /**
     * Kept only so normalizedToValue() can tell whether to return Integer values.
     */
    private final T absoluteMinValue;
    private final double absoluteMin;
    private final double absoluteMax;

    /**
     * Invariant: 0 ≤ normalizedMinValue ≤ normalizedMaxValue ≤ 1, held by the two setters.
     */
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final int defaultWidth;

    private enum Thumb { MIN, MAX }

    /**
     * Null whenever no drag is in progress; onDraw() uses it to enlarge the held thumb.
     */
    private Thumb pressedThumb = null;
    private boolean notifyWhileDragging = false;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMin = absoluteMinValue.doubleValue();
        this.absoluteMax = absoluteMaxValue.doubleValue();
        thumbRadius = Density.dp2px(context, 12);
        defaultWidth = Density.dp2px(context, 200);
        // The selected range and the thumbs take the theme's accent colour, the rest of the bar
        // secondary text colour.
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent, android.R.attr.textColorSecondary});
        linePaint.setColor(colors.getColor(1, Color.LTGRAY));
        linePaint.setStrokeWidth(Density.dp2px(context, 2));
        rangePaint.setColor(colors.getColor(0, Color.WHITE));
        rangePaint.setStrokeWidth(Density.dp2px(context, 2));
        thumbPaint.setColor(colors.getColor(0, Color.WHITE));
        colors.recycle();
        thumbPaint.setShadowLayer(2, 0, 1, Color.GRAY);
        setFocusable(true);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * With true the listener hears every move of a thumb; otherwise only its release.
     */
    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    public void setSelectedMinValue(T value) {
        // Equal bounds would divide by zero in valueToNormalized(), so the min thumb goes to the
        // left end instead (and the max thumb to the right end).
        setNormalizedMinValue(absoluteMax - absoluteMin == 0 ? 0d : valueToNormalized(value));
    }

    public void setSelectedMaxValue(T value) {
        setNormalizedMaxValue(absoluteMax - absoluteMin == 0 ? 1d : valueToNormalized(value));
    }

    /**
     * Clamps to 0..1 and never passes the max thumb.
     */
    public void setNormalizedMinValue(double value) {
        // The max thumb is applied first and the 0..1 clamp second: a value of 0.8 with the max
        // thumb at 0.5 gives 0.5.
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    /**
     * Clamps to 0..1 and never passes the min thumb.
     */
    public void setNormalizedMaxValue(double value) {
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    /**
     * Redraws the bar after its values were set from code, and tells the listener the values.
     */
    public void notifyDataChanged() {
        invalidate();
        notifyListener();
    }

    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        // With bounds 0..100, a fraction of 0.255 gives 25.5, which rounds to 26 for Integer
        // bounds.
        double value = absoluteMin + normalized * (absoluteMax - absoluteMin);
        if (absoluteMinValue instanceof Integer) {
            // Math.round on a double returns a long, so it is narrowed to int here.
            return (T) Integer.valueOf((int) Math.round(value));
        }
        return (T) Double.valueOf(value);
    }

    private double valueToNormalized(T value) {
        return (value.doubleValue() - absoluteMin) / (absoluteMax - absoluteMin);
    }

    private float normalizedToScreen(double normalized) {
        // The track is inset by one radius at each end. With a width of 224 px and a radius of 12
        // px, 0.5 maps to 12 + 0.5 × 200 = 112.
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double screenToNormalized(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // Before layout the width can be 0 or less than two radii; returning 0 avoids dividing by
        // a usable width of zero or less.
        if (width <= 0) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (x - thumbRadius) / width));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A down that misses both thumbs falls through to the plain View handling, and no
                // drag begins.
                pressedThumb = closestThumb(event.getX());
                if (pressedThumb == null) {
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                if (getParent() != null) {
                    // Stops scrolling parents from taking the horizontal drag away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                trackTouchEvent(event);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    trackTouchEvent(event);
                    if (notifyWhileDragging) {
                        notifyListener();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != null) {
                    trackTouchEvent(event);
                    setPressed(false);
                    pressedThumb = null;
                    invalidate();
                    notifyListener();
                }
                break;
            // A cancel leaves the thumb where it was last tracked and tells the listener nothing.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                pressedThumb = null;
                invalidate();
                break;
        }
        // Any accepted gesture is consumed, including moves and ups that come with no thumb held.
        return true;
    }

    /**
     * The thumb nearest to x, if x is within two radii of it. When both thumbs sit together the
     * max thumb is taken unless it already sits at the right end.
     */
    private Thumb closestThumb(float x) {
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        float minDistance = Math.abs(x - minX);
        float maxDistance = Math.abs(x - maxX);
        float reach = 2 * thumbRadius;
        if (minDistance > reach && maxDistance > reach) {
            return null;
        }
        if (minDistance == maxDistance) {
            // A tie means the thumbs overlap, or that x lies halfway between them. When the max
            // thumb is at the right end it cannot move right, so the min thumb is taken to let the
            // thumbs separate; otherwise a touch left of the min thumb takes the min thumb.
            return normalizedMaxValue >= 1d || x < minX ? Thumb.MIN : Thumb.MAX;
        }
        return minDistance < maxDistance ? Thumb.MIN : Thumb.MAX;
    }

    private void trackTouchEvent(MotionEvent event) {
        double normalized = screenToNormalized(event.getX());
        if (pressedThumb == Thumb.MIN) {
            setNormalizedMinValue(normalized);
        } else if (pressedThumb == Thumb.MAX) {
            setNormalizedMaxValue(normalized);
        }
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no size limit the bar asks for 200 dp; otherwise it takes the given width.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? defaultWidth : MeasureSpec.getSize(widthMeasureSpec);
        // The height is one thumb diameter plus 4 px, capped at the parent's size even under an
        // exact spec.
        int height = (int) (2 * thumbRadius) + 4;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        // The full track spans only the inset range, so thumbs at either end are drawn fully
        // inside the view.
        canvas.drawLine(thumbRadius, cy, getWidth() - thumbRadius, cy, linePaint);
        canvas.drawLine(minX, cy, maxX, cy, rangePaint);
        // The held thumb is drawn at full radius, and an idle one at 85 % of it.
        canvas.drawCircle(minX, cy, Thumb.MIN == pressedThumb ? thumbRadius : thumbRadius * 0.85f, thumbPaint);
        canvas.drawCircle(maxX, cy, Thumb.MAX == pressedThumb ? thumbRadius : thumbRadius * 0.85f, thumbPaint);
    }

    /**
     * Hears the selected range; values are in the type of the bar's bounds.
     */
    public interface OnRangeSeekBarChangeListener<T> {
        /**
         * The bar is passed as RangeSeekBar<?> so that one listener can serve bars of different
         * bound types.
         */
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }
}
