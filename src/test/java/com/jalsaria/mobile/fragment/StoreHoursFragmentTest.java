/*
 * Checks that tapping the store-closed notice on the delivery options screen, opened at an hour
 * before the nearby store opens, shows the hours screen with each day's times. Helpers come from
 * other tests: openDeliveryOptions is given a time and an address and returns the started
 * activity, top returns the fragment in the main container, and text reads a TextView.
 */
package com.jalsaria.mobile.fragment;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.jalsaria.mobile.activity.DeliveryOptionsFragmentTest.openDeliveryOptions;
import static com.jalsaria.mobile.activity.DeliveryOptionsFragmentTest.top;
import static com.jalsaria.mobile.fragment.CartFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreHoursFragmentTest extends AppTest {

    /**
     * Returns Joda's clock to system time, so a time fixed through DateTimeUtils during the test
     * does not carry into the next one.
     */
    @After
    public void systemClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void closedStoreShowsItsWeekOfHours() throws Exception {
        // Mission Bottle Shop opens at 9AM on weekdays and not at all on Sundays.
        JalsariaActivity activity = openDeliveryOptions(new DateTime(2026, 12, 9, 7, 0),
                "3250 24th St, San Francisco, CA 94110");
        activity.findViewById(R.id.delivery_options_store_closed).performClick();
        // Runs the work the click posted, including the fragment change, before the top fragment
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(top(activity) instanceof StoreHoursFragment);
        android.view.View hours = top(activity).getView();
        assertEquals("09:00AM - 09:00PM", text(hours, R.id.store_hour_monday));
        assertEquals("09:00AM - 11:00PM", text(hours, R.id.store_hour_friday));
        assertEquals("10:00AM - 11:00PM", text(hours, R.id.store_hour_saturday));
        // A day with no hours shows the word CLOSED rather than a time range.
        assertEquals("CLOSED", text(hours, R.id.store_hour_sunday));
    }
}
