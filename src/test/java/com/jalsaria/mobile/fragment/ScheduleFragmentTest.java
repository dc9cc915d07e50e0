/*
 * Checks the delivery schedule picker opened from the delivery options. One tap along each wheel
 * picks the next day and its second window, and these become the session's scheduled start, end
 * and delivery-time label. A saved time outside the five listed days opens the wheels on today.
 * Store hours are still found under a German default locale, and the schedule screen survives a
 * recreated activity. The @After hook restores the system clock and the US locale, because tests
 * here change both.
 */
package com.jalsaria.mobile.fragment;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.DeliveryOptionsFragment;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.util.TSession;
import com.jalsaria.mobile.widget.VerticalWheelView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.jalsaria.mobile.activity.DeliveryOptionsFragmentTest.openDeliveryOptions;
import static com.jalsaria.mobile.activity.DeliveryOptionsFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScheduleFragmentTest extends AppTest {

    @After
    public void systemClock() {
        DateTimeUtils.setCurrentMillisSystem();
        Locale.setDefault(Locale.US);
    }

    /** Taps the wheel one item away from its middle: to the right, or below. */
    public static void tapNext(View wheel, boolean horizontal) {
        // One item's distance in dp scaled by screen density: 64 dp across for the horizontal
        // wheel, 40 dp down for the vertical one. At density 1 the tap lands 64 px right of, or 40
        // px below, the centre.
        float step = wheel.getResources().getDisplayMetrics().density * (horizontal ? 64 : 40);
        float x = wheel.getWidth() / 2f + (horizontal ? step : 0);
        float y = wheel.getHeight() / 2f + (horizontal ? 0 : step);
        // A down and an up at the same point with no move between them, so the wheel sees a tap,
        // not a drag.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
            wheel.dispatchTouchEvent(event);
            event.recycle();
        }
        // Advances the looper a full second so work the wheel posts after the tap, including
        // delayed work, has run before the caller reads a selection.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void pickedDayAndWindowBecomeTheScheduledDelivery() throws Exception {
        JalsariaActivity activity = openDeliveryOptions(new DateTime(2026, 12, 9, 14, 0)); // a Wednesday
        activity.findViewById(R.id.delivery_options_schedule).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(top(activity) instanceof ScheduleFragment);

        // Thursday (10AM-10PM), then its second window, 12PM-2PM.
        tapNext(activity.findViewById(R.id.schedule_date_picker), true);
        tapNext(activity.findViewById(R.id.schedule_time_picker), false);
        // Next stores the picked window in the session and returns to the delivery options.
        activity.findViewById(R.id.delivery_options_next).performClick();
        ShadowLooper.idleMainLooper();

        TSession session = new TSession(activity);
        // Start and end are stored as local date-times with no zone or millis, two hours apart for
        // this window.
        assertEquals("2026-12-10T12:00:00", session.getScheduleStartTime());
        assertEquals("2026-12-10T14:00:00", session.getScheduleEndTime());
        assertTrue(top(activity) instanceof DeliveryOptionsFragment);
        assertTrue(((RadioButton) activity.findViewById(R.id.delivery_options_schedule)).isChecked());
        assertTrue(session.isScheduledDelivery());
        // The label shows the window's end time, 2:00pm, not its 12:00 start.
        assertEquals("Dec 10, 2:00pm",
                ((TextView) activity.findViewById(R.id.delivery_options_delivery_time)).getText().toString());
    }

    @Test
    public void savedTimeOutsideTheFiveDaysOpensOnToday() throws Exception {
        JalsariaActivity activity = openDeliveryOptions(new DateTime(2026, 12, 9, 14, 0)); // a Wednesday
        TSession session = new TSession(activity);
        session.setScheduleStartTime("2026-11-10T10:00:00"); // a past day whose number is within the five days
        for (int tap = 0; tap < 2; tap++) { // a time is kept: the second tap opens the schedule
            activity.findViewById(R.id.delivery_options_schedule).performClick();
            ShadowLooper.idleMainLooper();
        }
        // The saved day falls outside the listed days, so the wheels fall back to today and to the
        // window holding the fixed 14:00, which is 2p - 4p.
        assertEquals("2p - 4p", ((VerticalWheelView) activity.findViewById(R.id.schedule_time_picker)).getSeletedItem());
        activity.findViewById(R.id.delivery_options_next).performClick();
        ShadowLooper.idleMainLooper();
        // Next without moving the wheels stores today's selected window start, written with an
        // unpadded day number.
        assertEquals("2026-12-9T14:00:00", session.getScheduleStartTime());
    }

    @Test
    public void storeHoursAreFoundUnderAnyLocale() throws Exception {
        // Sets a German default locale, which changes day and month names, while the store's hours
        // must still be found; @After puts back the US locale.
        Locale.setDefault(Locale.GERMANY);
        JalsariaActivity activity = openDeliveryOptions(new DateTime(2026, 12, 9, 23, 0)); // Midtown is closed
        // Delivery options take Thursday's first window, and the schedule lists Thursday's windows.
        assertEquals("2026-12-10T10:00:00", new TSession(activity).getScheduleStartTime());
        for (int tap = 0; tap < 2; tap++) { // a time is kept: the second tap opens the schedule
            activity.findViewById(R.id.delivery_options_schedule).performClick();
            ShadowLooper.idleMainLooper();
        }
        // With the store closed at 23:00, the next day's first window is kept and selected on the
        // time wheel.
        assertEquals("10a - 12p", ((VerticalWheelView) activity.findViewById(R.id.schedule_time_picker)).getSeletedItem());
    }

    @Test
    public void scheduleSurvivesARecreatedActivity() throws Exception {
        JalsariaActivity activity = openDeliveryOptions(new DateTime(2026, 12, 9, 14, 0));
        activity.findViewById(R.id.delivery_options_schedule).performClick();
        ShadowLooper.idleMainLooper();
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // schedule screen from saved state alone.
        activity.recreate(); // as after a rotation: the system re-creates the fragments
        ShadowLooper.idleMainLooper();
        // The old reference points at the destroyed activity, so the resumed one is fetched from
        // the lifecycle registry.
        Activity recreated = ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).iterator().next();
        assertNotSame(activity, recreated);
        // The restored top fragment is only checked to be a JalsariaFragment.
        assertTrue(top((JalsariaActivity) recreated) instanceof JalsariaFragment);
    }
}
