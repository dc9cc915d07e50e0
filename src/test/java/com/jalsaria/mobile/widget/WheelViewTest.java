/*
 * Feeds synthetic touches to HorizontalWheelView and VerticalWheelView under Robolectric and
 * checks what each one reports or holds. layout fixes a view's pixel bounds so that tap positions
 * map to known items. touch sends one MotionEvent, stamped with the current uptime, straight to
 * onTouchEvent and then recycles it. After a gesture the main looper is idled for one second, so
 * anything the wheel posted with a delay up to then runs before the assertions.
 */
package com.jalsaria.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void horizontalWheelReportsTheDayItSettlesOn() {
        HorizontalWheelView wheel = new HorizontalWheelView(RuntimeEnvironment.getApplication());
        List<DateTime> days = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            days.add(DateTime.now().plusDays(i));
        }
        wheel.setItems(days);
        // Index 1 sits at the 320 px centre, so one item width to its right is index 2.
        wheel.selectIndex(1);
        final List<String> events = new ArrayList<>();
        wheel.setOnWheelItemSelectedListener(new HorizontalWheelView.OnWheelItemSelectedListener() {
            @Override public void onWheelItemChanged(HorizontalWheelView wheelView, int itemIndex) {
                events.add("changed " + itemIndex);
            }
            @Override public void onWheelItemSelected(HorizontalWheelView wheelView, int itemIndex) {
                events.add("selected " + itemIndex);
            }
        });
        layout(wheel, 640, 64);
        // The item width the taps and drags assume: 64 dp converted to pixels at the test density.
        int itemWidth = Density.dp2px(RuntimeEnvironment.getApplication(), 64);

        // A tap one item right of the middle selects the next day.
        touch(wheel, MotionEvent.ACTION_DOWN, 320 + itemWidth, 30);
        touch(wheel, MotionEvent.ACTION_UP, 320 + itemWidth, 30);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("changed 2", "selected 2"), events);

        // Dragging two items to the left moves past day 3 and settles on day 4.
        events.clear();
        touch(wheel, MotionEvent.ACTION_DOWN, 400, 30);
        for (int step = 1; step <= 8; step++) {
            // Eight quarter-item steps move two item widths in all and pass day 3, which is why
            // day 3 is reported before day 4.
            touch(wheel, MotionEvent.ACTION_MOVE, 400 - step * itemWidth / 4f, 30);
        }
        // A second of real uptime passes, so the up event's timestamp lies well after the last
        // move's.
        SystemClock.sleep(1000);
        touch(wheel, MotionEvent.ACTION_UP, 400 - 2 * itemWidth, 30);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("changed 3", "changed 4", "selected 4"), events);
    }

    @Test
    public void verticalWheelKeepsASelectionMadeBeforeItsItems() {
        VerticalWheelView wheel = new VerticalWheelView(RuntimeEnvironment.getApplication());
        assertNull(wheel.getSeletedItem());
        // Set while the wheel is empty; the index must outlive the later setItems.
        wheel.setSeletion(2);
        wheel.setItems(Arrays.asList("10:00AM", "11:00AM", "12:00PM", "1:00PM"));
        assertEquals("12:00PM", wheel.getSeletedItem());

        // A tap on the row below the middle selects it.
        layout(wheel, 300, 3 * Density.dp2px(RuntimeEnvironment.getApplication(), 40));
        // One 40 dp row below the centre of the three-row view, which is the middle of the bottom
        // row.
        float below = wheel.getHeight() / 2f + Density.dp2px(RuntimeEnvironment.getApplication(), 40);
        touch(wheel, MotionEvent.ACTION_DOWN, 150, below);
        touch(wheel, MotionEvent.ACTION_UP, 150, below);
        assertEquals("1:00PM", wheel.getSeletedItem());

        // A selection beyond new, shorter items falls back to the first row.
        wheel.setItems(Arrays.asList("6:00PM", "7:00PM"));
        // The held index 3 is past both new items, so the first row is selected instead.
        assertEquals("6:00PM", wheel.getSeletedItem());
        wheel.setItems(new ArrayList<String>());
        // With no items there is nothing to select.
        assertNull(wheel.getSeletedItem());
    }
}
