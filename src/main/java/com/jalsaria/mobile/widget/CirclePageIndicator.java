/*
 * Draws one dot per page of the attached ViewPager, filling the current one and outlining the
 * rest. setViewPager registers this view as the pager's page-change listener and reads the pager's
 * current item; after that, onPageSelected moves the filled dot. Both size and drawing follow the
 * adapter's page count, so with no pager or no adapter there are no dots and nothing is drawn.
 */
package com.jalsaria.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the attached ViewPager; the dot of the current page is filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of 4dp and gap of 8dp, converted to pixels once at construction.
     */
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = Density.dp2px(context, 4);
        gap = Density.dp2px(context, 8);
        // The current page's dot takes the theme's accent colour, the others secondary text colour.
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent, android.R.attr.textColorSecondary});
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(colors.getColor(0, Color.WHITE));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(Density.dp2px(context, 1));
        strokePaint.setColor(colors.getColor(1, Color.GRAY));
        colors.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager first, so that pager's page changes no longer move this
        // view's dot.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // The width depends on the page count, so a new pager needs a fresh measure as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // With 3 pages, radius 4 and gap 8 in pixels, the width is 3*8 + 2*8 + 2 = 42 plus
        // padding. The spare 2 px keep the stroke, which is centred on the circle's edge, from
        // being clipped.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * gap + 2);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        // Centres the row in the padded width. For a 100 px view without padding and a rowWidth of
        // 40, the row starts at 30 and the dot centres fall at 34, 50 and 66.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + radius + i * (2 * radius + gap);
            canvas.drawCircle(cx, cy, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection moves the dot; scroll offsets are ignored, so the dot jumps rather
        // than slides.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
