/*
 * Checks the gift flow reached from the delivery options. The gift form rejects a nine-digit phone
 * and stays open, then saves a valid recipient into TSession and returns to the delivery options,
 * whose gift button then names the recipient. Clearing and saving the form empties the stored gift
 * and restores the default label. openDeliveryOptions and top are shared helpers from
 * DeliveryOptionsFragmentTest; the first takes a fixed time, and the @After hook hands Joda's
 * clock back.
 */
package com.jalsaria.mobile.fragment;

import android.widget.EditText;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.DeliveryOptionsFragment;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.util.TSession;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.jalsaria.mobile.activity.DeliveryOptionsFragmentTest.openDeliveryOptions;
import static com.jalsaria.mobile.activity.DeliveryOptionsFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GiftFragmentTest extends AppTest {

    @After
    public void systemClock() {
        // Restores Joda's system clock after each test, so a fixed time used here cannot leak into
        // later tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static void type(JalsariaActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void giftRecipientIsCheckedSavedAndShownInTheDeliveryOptions() throws Exception {
        JalsariaActivity activity = openDeliveryOptions(new DateTime(2026, 12, 9, 14, 0));
        activity.findViewById(R.id.delivery_options_gift).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(top(activity) instanceof GiftFragment);

        type(activity, R.id.gift_first_name, "Ann");
        type(activity, R.id.gift_last_name, "Lee");
        // Nine digits is too short. Saving sets the required error on the phone field and leaves
        // the gift fragment on top.
        type(activity, R.id.gift_phone, "212555012");
        type(activity, R.id.gift_email, "ann@example.com");
        type(activity, R.id.gift_messsage, "Cheers!");
        activity.findViewById(R.id.gift_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Phone is required", ((TextView) activity.findViewById(R.id.gift_phone)).getError().toString());
        assertTrue(top(activity) instanceof GiftFragment);

        // Ten digits pass the check, so the next save succeeds.
        type(activity, R.id.gift_phone, "2125550123");
        activity.findViewById(R.id.gift_save).performClick();
        ShadowLooper.idleMainLooper();
        TSession session = new TSession(activity);
        // The stored phone is compared with every non-digit removed, so any formatting added on
        // save does not affect the check.
        assertEquals("Ann Lee ann@example.com Cheers! 2125550123", session.getGiftFirstName() + " " + session.getGiftLastName()
                + " " + session.getGiftEmail() + " " + session.getGiftMessage() + " " + session.getGiftPhone().replaceAll("\\D", ""));
        assertTrue(top(activity) instanceof DeliveryOptionsFragment);
        // The gift button label is the gift_for string filled with the first name only.
        assertEquals(activity.getString(R.string.gift_for, "Ann"),
                ((TextView) activity.findViewById(R.id.delivery_options_gift)).getText().toString());

        // Emptied and saved, the gift is cleared.
        activity.findViewById(R.id.delivery_options_gift).performClick();
        ShadowLooper.idleMainLooper();
        // Saving the emptied form, rather than the clear tap alone, is the step checked to remove
        // the stored gift.
        activity.findViewById(R.id.gift_clear).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.gift_save).performClick();
        ShadowLooper.idleMainLooper();
        // A cleared gift leaves the first name as an empty string, not null, and the button goes
        // back to send_as_gift.
        assertEquals("", session.getGiftFirstName());
        assertEquals(activity.getString(R.string.send_as_gift),
                ((TextView) activity.findViewById(R.id.delivery_options_gift)).getText().toString());
    }
}
