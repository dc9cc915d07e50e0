/*
 * Exercises a RangeSeekBar<Integer> over 0 to 201, laid out 1000 px wide, and records every value
 * pair its listener reports. x turns a normalized thumb position into a touch coordinate, and
 * touch feeds one MotionEvent straight to onTouchEvent. Together they let the tests drag thumbs
 * and count the reports.
 */
package com.jalsaria.mobile.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarTest {

    private RangeSeekBar<Integer> bar;
    private final List<int[]> changes = new ArrayList<>();

    @Before
    public void setUp() {
        bar = new RangeSeekBar<Integer>(0, 201, RuntimeEnvironment.getApplication());
        bar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> seekBar, Integer minValue, Integer maxValue) {
                changes.add(new int[]{minValue, maxValue});
            }
        });
        // AT_MOST lets the bar choose its own height up to 200 px; x reads that height back.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
    }

    private float x(double normalized) {
        // Leaves radius px at each end of the 1000 px width; a measured height of 40, for example,
        // gives radius 18 and puts 0.5 at 18 + 0.5 * 964 = 500.
        float radius = bar.getMeasuredHeight() / 2f - 2;
        return (float) (radius + normalized * (1000 - 2 * radius));
    }

    private void touch(int action, float x) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
        bar.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingAThumbReportsTheRangeWhileDraggingOnlyWhenAskedTo() {
        touch(MotionEvent.ACTION_DOWN, x(1));
        touch(MotionEvent.ACTION_MOVE, x(0.4));
        // Nothing is reported mid-drag until setNotifyWhileDragging(true) below.
        assertEquals(0, changes.size());
        touch(MotionEvent.ACTION_UP, x(0.4));
        assertEquals(1, changes.size());
        assertEquals(0, changes.get(0)[0]);
        // 0.4 of 201 is 80.4, which is reported as 80.
        assertEquals(80, changes.get(0)[1]);

        bar.setNotifyWhileDragging(true);
        // A press at 0 takes the min thumb, while the max thumb rests at 80.
        touch(MotionEvent.ACTION_DOWN, x(0));
        // The min thumb stops at the max thumb.
        touch(MotionEvent.ACTION_MOVE, x(0.9));
        assertEquals(2, changes.size());
        assertEquals(80, changes.get(1)[0]);
        assertEquals(80, changes.get(1)[1]);
        touch(MotionEvent.ACTION_UP, x(0.9));
    }

    @Test
    public void valuesMapToTheBoundsAndNormalizedValuesClamp() {
        bar.setSelectedMinValue(20);
        bar.setSelectedMaxValue(150);
        assertEquals(20, (int) bar.getSelectedMinValue());
        assertEquals(150, (int) bar.getSelectedMaxValue());

        bar.setNormalizedMinValue(0.0);
        // 201.0 lies far beyond the normalized range 0 to 1 and clamps to 1, which is the upper
        // bound 201.
        bar.setNormalizedMaxValue(201.0);
        assertEquals(0, (int) bar.getSelectedMinValue());
        assertEquals(201, (int) bar.getSelectedMaxValue());
    }
}
