/*
 * Shows a horizontal wheel of dates on top of WheelView, drawing from the inherited items, offset
 * and middleIndex. This class supplies the axis, which is x positions, x velocity and the view's
 * centre as the middle, plus the item list, the measuring and the drawing. onMiddleChanged and
 * onSettled pass the index to the listener if one is set, while selectIndex jumps directly and
 * tells no one.
 */
package com.jalsaria.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal wheel of days: each item shows its short weekday over its day of the month, and the
 * item in the middle is the selected one. The listener hears each item that passes the middle, and
 * the item the wheel comes to rest on.
 */
public class HorizontalWheelView extends WheelView<DateTime> {

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dayTextSize;
    private final float dateTextSize;

    private OnWheelItemSelectedListener listener;

    public HorizontalWheelView(Context context) {
        this(context, null);
    }

    public HorizontalWheelView(Context context, AttributeSet attrs) {
        super(context, attrs, 64);
        // Sizes are in sp, so the text follows the user's font scale.
        dayTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        dateTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics());
        markPaint.setColor(accentColor);
        markPaint.setStrokeWidth(Density.dp2px(context, 2));
    }

    public void setItems(List<DateTime> items) {
        // A null list becomes empty. The old selection is kept while it is still in range;
        // otherwise the wheel goes to the first item. With index 7 selected, a new 5-day list
        // selects 0.
        this.items = items == null ? new ArrayList<DateTime>() : items;
        selectIndex(selectedIndex < this.items.size() ? selectedIndex : 0);
        requestLayout();
    }

    /**
     * Moves the wheel to the item at once, without telling the listener.
     */
    public void selectIndex(int index) {
        // Out-of-range indexes go through clamp before the jump.
        jumpTo(clamp(index));
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected float along(MotionEvent event) {
        return event.getX();
    }

    @Override
    protected float velocityAlong(VelocityTracker tracker) {
        return tracker.getXVelocity();
    }

    @Override
    protected float middle() {
        return getWidth() / 2f;
    }

    @Override
    protected void onMiddleChanged(int index) {
        if (listener != null) {
            listener.onWheelItemChanged(this, index);
        }
    }

    @Override
    protected void onSettled(int index) {
        if (listener != null) {
            listener.onWheelItemSelected(this, index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the width of five items unless the parent dictates otherwise.
        int width = resolveSize(itemSize * 5, widthMeasureSpec);
        // Tall enough for both text lines plus 24dp of room.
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
            // Item i sits i items to the right of the centre, shifted left by the scroll offset.
            // With a width of 500, an itemSize of 100 and an offset of 200, item 2 lands on the
            // centre at 250 and item 0 at 50.
            float x = center + i * itemSize - offset;
            // Items more than one item beyond either edge are skipped, so a long list draws only
            // what shows.
            if (x < -itemSize || x > getWidth() + itemSize) {
                continue;
            }
            boolean selected = i == middleIndex();
            // The paint is shared, so colour, weight and size are reset for every item and every
            // line.
            textPaint.setColor(selected ? accentColor : secondaryColor);
            textPaint.setFakeBoldText(selected);
            textPaint.setTextSize(dayTextSize);
            canvas.drawText(items.get(i).dayOfWeek().getAsShortText().toUpperCase(), x, dayBaseline, textPaint);
            textPaint.setTextSize(dateTextSize);
            canvas.drawText(String.valueOf(items.get(i).getDayOfMonth()), x, dateBaseline, textPaint);
        }
        float markTop = getHeight() - Density.dp2px(getContext(), 6);
        // Accent mark under the middle slot, half an item wide, drawn 6dp above the bottom edge.
        canvas.drawLine(center - itemSize / 4f, markTop, center + itemSize / 4f, markTop, markPaint);
    }

    public interface OnWheelItemSelectedListener {
        void onWheelItemChanged(HorizontalWheelView wheelView, int itemIndex);

        void onWheelItemSelected(HorizontalWheelView wheelView, int itemIndex);
    }
}
