package com.jalsaria.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text rows showing three rows at a time; the row in the middle, between two
 * lines, is the selected one. A selection set before the items is kept when they arrive, if it is
 * within them.
 */
public class VerticalWheelView extends WheelView<String> {

    private static final int VISIBLE_ROWS = 3;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalWheelView(Context context) {
        this(context, null);
    }

    public VerticalWheelView(Context context, AttributeSet attrs) {
        // Rows are 40 dp high.
        super(context, attrs, 40);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        linePaint.setColor(secondaryColor);
        linePaint.setStrokeWidth(Density.dp2px(context, 1));
    }

    public void setItems(List<String> items) {
        // Null becomes an empty list; any other list is kept as given.
        this.items = items == null ? new ArrayList<String>() : items;
        // A selection beyond the new items falls back to the first; e.g. index 5 with 3 items
        // becomes 0.
        setSeletion(selectedIndex < this.items.size() ? selectedIndex : 0);
    }

    /**
     * Selects the row at once; before any items are set the index is kept for them.
     */
    public void setSeletion(int position) {
        // clamp gives 0 on an empty list, so the raw index is kept for setItems to apply once
        // items arrive.
        jumpTo(items.isEmpty() ? Math.max(0, position) : clamp(position));
    }

    /**
     * The selected row's text, or null when there are no rows.
     */
    public String getSeletedItem() {
        // Only valid while selectedIndex is below items.size(); setItems and setSeletion keep it
        // so.
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    @Override
    protected float along(MotionEvent event) {
        return event.getY();
    }

    @Override
    protected float velocityAlong(VelocityTracker tracker) {
        return tracker.getYVelocity();
    }

    @Override
    protected float middle() {
        return getHeight() / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(Density.dp2px(getContext(), 200), widthMeasureSpec);
        // Three rows high; e.g. 40 dp rows give 120 dp.
        int height = resolveSize(itemSize * VISIBLE_ROWS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getHeight() / 2f;
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifts the baseline so glyphs are centred on y; e.g. ascent -14 and descent 4 give 5.
        float textShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < items.size(); i++) {
            // Row i is on the centre line when offset == i * itemSize.
            float y = center + i * itemSize - offset;
            // Rows more than one row outside the view are not drawn.
            if (y < -itemSize || y > getHeight() + itemSize) {
                continue;
            }
            // middleIndex follows the wheel as it moves, so the highlight changes before settling.
            textPaint.setColor(i == middleIndex() ? accentColor : secondaryColor);
            canvas.drawText(items.get(i), x, y + textShift, textPaint);
        }
        canvas.drawLine(0, center - itemSize / 2f, getWidth(), center - itemSize / 2f, linePaint);
        canvas.drawLine(0, center + itemSize / 2f, getWidth(), center + itemSize / 2f, linePaint);
    }
}
