/*
 * Drives the delivery options screen that the cart's continue button opens, and checks what it
 * offers at fixed times. With the store open, the two-hour choice is preselected, typed
 * instructions reach the session and next leads to checkout. With the store closed, the two-hour
 * choice is disabled and the earliest scheduled window is forced. A store without gifting says so
 * and ignores taps on the gift line. Joda time is pinned before the cart opens and restored after
 * each test, so the result depends only on the time given.
 */
package com.jalsaria.mobile.activity;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.fragment.CheckoutStepOneFragment;
import com.jalsaria.mobile.util.TSession;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.jalsaria.mobile.fragment.CartFragmentTest.openCart;
import static com.jalsaria.mobile.fragment.ScheduleFragmentTest.tapNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeliveryOptionsFragmentTest extends AppTest {

    /**
     * Fixes the clock of the app and of the stand-in (one JVM) and opens the delivery options from
     * a cart at Midtown (Mon-Thu 10AM-10PM; Ondemand, Scheduled, Gifting).
     */
    public static JalsariaActivity openDeliveryOptions(DateTime now) throws Exception {
        return openDeliveryOptions(now, "350 5th Ave, New York, NY 10118");
    }

    /**
     * The cart holds one of product 1001 at the given address, so the store serving that address
     * decides the hours and options shown.
     */
    public static JalsariaActivity openDeliveryOptions(DateTime now, String address) throws Exception {
        // Set before the cart opens, so every Joda time read during it, including the hours check,
        // sees now.
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
        JalsariaActivity activity = openCart(address, 1001, 1);
        activity.findViewById(R.id.cart_continue).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(top(activity) instanceof DeliveryOptionsFragment);
        return activity;
    }

    /**
     * The fragment in main_content is the one on screen, and the tests compare its class to tell
     * which step the app reached.
     */
    public static Fragment top(JalsariaActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @After
    public void systemClock() {
        // Runs after every test, passing or failing, so a pinned time never carries into the next
        // test in this JVM.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void openStoreOffersTwoHoursKeepsInstructionsAndGoesToCheckout() throws Exception {
        JalsariaActivity activity = openDeliveryOptions(new DateTime(2026, 12, 9, 14, 0)); // a Wednesday
        TSession session = new TSession(activity);
        RadioButton twoHours = (RadioButton) activity.findViewById(R.id.delivery_options_two_hrs);
        // The choice is both enabled and checked, because an open store makes two hours the
        // default. The session then holds no schedule.
        assertTrue(twoHours.isEnabled() && twoHours.isChecked());
        assertFalse(session.isScheduledDelivery());
        assertEquals(activity.getString(R.string.delivery_estimate_with_scheduled),
                ((TextView) activity.findViewById(R.id.delivery_options_estimate)).getText().toString());
        assertEquals(activity.getString(R.string.send_as_gift),
                ((TextView) activity.findViewById(R.id.delivery_options_gift)).getText().toString());

        EditText instructions = (EditText) activity.findViewById(R.id.delivery_options_instructions);
        // The field gains and then loses focus around the edit, as a tap elsewhere would. The
        // session is read only after focus has left.
        instructions.requestFocus();
        instructions.setText("Ring twice");
        instructions.clearFocus();
        assertEquals("Ring twice", session.getSpecialInstruction());

        // With the store open, next goes straight to the first checkout step.
        activity.findViewById(R.id.delivery_options_next).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(top(activity) instanceof CheckoutStepOneFragment);
    }

    @Test
    public void closedStoreForcesTheNextScheduledWindow() throws Exception {
        // Same day at 11 PM, after the 10 PM close, so the two-hour choice is off.
        JalsariaActivity activity = openDeliveryOptions(new DateTime(2026, 12, 9, 23, 0));
        TSession session = new TSession(activity);
        assertFalse(activity.findViewById(R.id.delivery_options_two_hrs).isEnabled());
        assertTrue(((RadioButton) activity.findViewById(R.id.delivery_options_schedule)).isChecked());
        assertTrue(activity.findViewById(R.id.delivery_options_store_closed).isShown());
        assertTrue(session.isScheduledDelivery());
        // Thursday opens at 10AM, so its first window is 10AM-12PM.
        assertEquals("2026-12-10T10:00:00", session.getScheduleStartTime());
        assertEquals("2026-12-10T12:00:00", session.getScheduleEndTime());
        // The label shows the window's day and its end time: the 10AM-12PM window reads as
        // 12:00pm.
        assertEquals("Dec 10, 12:00pm",
                ((TextView) activity.findViewById(R.id.delivery_options_delivery_time)).getText().toString());

        // A later window picked on the schedule is kept on coming back.
        for (int tap = 0; tap < 2; tap++) { // a time is kept: the second tap opens the schedule
            activity.findViewById(R.id.delivery_options_schedule).performClick();
            ShadowLooper.idleMainLooper();
        }
        // This moves the picker one window on; as the asserts below show, the held window becomes
        // 12PM-2PM.
        tapNext(activity.findViewById(R.id.schedule_time_picker), false);
        activity.findViewById(R.id.delivery_options_next).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(top(activity) instanceof DeliveryOptionsFragment);
        // The start is now 12:00, and the label shows the end of that window, 2:00pm.
        assertEquals("2026-12-10T12:00:00", session.getScheduleStartTime());
        assertEquals("Dec 10, 2:00pm",
                ((TextView) activity.findViewById(R.id.delivery_options_delivery_time)).getText().toString());

        // A window held that has already begun gives way to the earliest one again.
        session.setScheduleStartTime("2026-12-9T20:00:00");
        // The start written above lies before the pinned 11 PM. Going to the schedule and back
        // brings the options screen up again while the session still holds it.
        activity.findViewById(R.id.delivery_options_schedule).performClick();
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The start is back to the first window, the same one the closed store forced at first.
        assertEquals("2026-12-10T10:00:00", session.getScheduleStartTime());
    }

    @Test
    public void storeWithoutGiftingOffersNoGift() throws Exception {
        // Mission Bottle Shop (Scheduled only).
        JalsariaActivity activity = openDeliveryOptions(new DateTime(2026, 12, 9, 14, 0), "3250 24th St, San Francisco, CA 94110");
        TextView gift = (TextView) activity.findViewById(R.id.delivery_options_gift);
        // This store offers only scheduled delivery, so the gift line shows the not-allowed text
        // instead of the offer.
        assertEquals(activity.getString(R.string.gift_not_allowed), gift.getText().toString());
        // The tap must not navigate: the options screen stays on top.
        gift.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(top(activity) instanceof DeliveryOptionsFragment);
    }
}
