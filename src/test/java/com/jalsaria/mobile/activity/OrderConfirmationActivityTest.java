/*
 * Checks the screen shown after an order. orderPlaced fills the session as a submitted cart leaves
 * it, with an address, one item, contact details, a promo code and cart id 42, then builds the
 * confirmation activity. The tests read its texts and press its buttons through click, which
 * returns the intent each button recorded. Rating opens the store listing. Support and sharing
 * wrap their intent under EXTRA_INTENT, and the wrapped one is checked. Close restarts the main
 * activity in a fresh task.
 */
package com.jalsaria.mobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.fragment.CheckoutTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationActivityTest extends CheckoutTest {

    /**
     * Set by orderPlaced; click and text need it to have run first.
     */
    private OrderConfirmationActivity confirmation;

    /** The state that placing order 42 at the shipping store leaves (as JalsariaFragment.onSuccessfulSubmitCart does). */
    private void orderPlaced() throws Exception {
        startAtAddress();
        fillCart(1001, 1);
        enterContact();
        session.setPromoCode("WELCOME10");
        session.setCartId(42);
        // The session must be filled before setup, because the values checked below come from it.
        confirmation = Robolectric.buildActivity(OrderConfirmationActivity.class).setup().get();
    }

    private Intent click(int id) {
        confirmation.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Idling first lets any posted click work run. The intent is taken off the queue, so each
        // call sees only its own click's intent, or null if the click started nothing.
        return shadowOf(confirmation).getNextStartedActivity();
    }

    @Test
    public void showsTheOrderAndOffersRatingSupportAndTheStore() throws Exception {
        orderPlaced();
        assertEquals("Thanks, Ann!", text(R.id.checkout_compelete_name));
        assertEquals("Order number: 42", text(R.id.checkout_confirmation_order_number));
        assertEquals("Estimated delivery: 1-3 Days", text(R.id.checkout_confirmation_estimated_delivery));
        // Showing the screen empties the promo code that orderPlaced set.
        assertEquals("", session.getPromoCode());

        Intent rate = click(R.id.order_confirmation_rate_app);
        assertEquals("market://details?id=com.jalsaria.mobile", rate.getDataString());

        // The send intent is read from under EXTRA_INTENT, so the wrapper's own action is not
        // checked. The mail address is the scheme-specific part of the mailto data.
        Intent support = click(R.id.order_confirmation_get_support).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, support.getAction());
        assertEquals("orders@jalsaria.com", support.getData().getSchemeSpecificPart());

        Intent store = click(R.id.checkout_complete_close);
        assertEquals(JalsariaActivity.class.getName(), store.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK clears the existing task first, so back cannot return
        // to the confirmation.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(confirmation.isFinishing());
    }

    @Test
    public void sharesOnFacebookTwitterAndByEmail() throws Exception {
        orderPlaced();
        String link = "https://play.google.com/store/apps/details?id=com.jalsaria.mobile";

        Intent facebook = click(R.id.facebook).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        // Uri.decode undoes the encoding of the shared link, so the comparison is against the
        // plain URL.
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + link, Uri.decode(facebook.getDataString()));

        Intent twitter = click(R.id.twitter).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://twitter.com/intent/tweet?text=" + confirmation.getString(R.string.share_text) + " " + link,
                Uri.decode(twitter.getDataString()));

        Intent email = click(R.id.email_icon).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("Try Jalsaria", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end is fixed, so the body may carry any text before the store link.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }

    /**
     * Reads the shown text of a TextView on the confirmation screen, and works only after
     * orderPlaced.
     */
    private String text(int id) {
        return ((TextView) confirmation.findViewById(id)).getText().toString();
    }
}
