/*
 * Robolectric tests of checkout step three, the payment screen. enterCard builds a signed-up user
 * with contact details and a one-item server cart through CheckoutTest's helpers, opens the step
 * and fills the card form. placeOrder lets tokenizing succeed, taps next and confirms the age
 * dialog; CheckoutTest's @After turns tokenizing back off. The tests then cover a placed order, a
 * refused billing update, a server that cannot be reached, and a four-digit security code.
 */
package com.jalsaria.mobile.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.braintreepayments.api.Card;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.util.JalsariaSession;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckoutStepThreeFragmentTest extends CheckoutTest {

    /**
     * Three years past the current year keeps the expiry in the future on any run.
     */
    private int year = DateTime.now().getYear() + 3;

    private void enterCard(String number, String securityCode) throws Exception {
        // The steps run in this order because fillCart waits for the store that startAtAddress's
        // activity loads, and the cart is made after sign-up.
        startAtAddress();
        signUp("ann@example.com", "secret1");
        enterContact();
        fillCart(1001, 1);
        CheckoutStepThreeFragment.show(activity);
        ShadowLooper.idleMainLooper();

        ((EditText) activity.findViewById(R.id.payment_card_number)).setText(number);
        activity.findViewById(R.id.payment_exp_date).performClick();
        ShadowLooper.idleMainLooper();
        // The month and year picker is found by the tag it is shown under.
        MonthYearPicker picker = (MonthYearPicker) activity.getFragmentManager().findFragmentByTag("month_year_picker");
        ((NumberPicker) picker.getView().findViewById(R.id.picker_year)).setValue(year);
        // done moves the focus on to the security code
        picker.getView().findViewById(R.id.done).performClick();
        ((EditText) activity.findViewById(R.id.payment_security_code)).setText(securityCode);
        // Billing same as delivery copies the delivery address into the billing fields, checked
        // through the city.
        activity.findViewById(R.id.edit_billing_same_as_delivery).performClick();
        assertEquals("Albany", ((EditText) activity.findViewById(R.id.edit_billing_city)).getText().toString());
    }

    /** Next with a card that the payment processor takes, then the age confirmation. */
    private void placeOrder() {
        // Without this call the card is declined; the @After in CheckoutTest resets it.
        Card.allowTokenize(true);
        activity.findViewById(R.id.checkout_header_next).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog shown after next is the age confirmation, and its close button accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
    }

    @Test
    public void paysWithANewCardAndPlacesTheOrder() throws Exception {
        enterCard("4111111111111111", "123");
        // Read before the order, because a placed order empties the cart.
        final int cartId = JalsariaSession.getInstance().cartId;

        placeOrder();
        // the card number and the security code are not saved
        assertFalse(session.getState().getAll().containsValue("4111111111111111"));
        assertFalse(session.getState().getAll().containsValue("123"));

        waitForConfirmation();
        assertEquals(cartId, session.getCartId());
        // Only the last four digits of the card are kept.
        assertEquals("************1111", session.getBillingCardNumber());
        // The stored expiry ends with the two-digit year, year % 100.
        assertTrue(session.getBillingExpDate().endsWith("/" + (year % 100)));
        assertTrue(JalsariaSession.getInstance().shoppingCart.isEmpty());
        // The first event recorded through AppsFlyerLib is the purchase.
        assertEquals("af_purchase", AppsFlyerLib.events.get(0).get("event_name"));
    }

    @Test
    public void showsARefusedBillingUpdateAndLetsTheUserTryAgain() throws Exception {
        enterCard("4111111111111111", "123");
        // the password was changed on another device
        session.setPassword("changed");

        placeOrder();

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        // The refusal reaches the user as a toast, and the processing overlay is hidden so they
        // can try again.
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.process_order_wrapper).getVisibility());
    }

    @Test
    public void aPaymentProcessorThatCannotBeReachedIsReported() throws Exception {
        enterCard("4111111111111111", "123");
        // Stopped after the form is filled, so only the order's requests fail.
        server.stop();

        placeOrder();

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.process_order_wrapper).getVisibility());
    }

    @Test
    public void anAmexCardTakesAFourDigitSecurityCode() throws Exception {
        // An Amex number has 15 digits and takes a four-digit security code.
        enterCard("378282246310005", "1234");
        EditText securityCode = (EditText) activity.findViewById(R.id.payment_security_code);
        assertEquals("1234", securityCode.getText().toString());

        activity.findViewById(R.id.checkout_header_next).performClick();
        // No error on the code field, and next goes on to the age warning.
        assertNull(securityCode.getError());
        assertEquals(activity.getString(R.string.age_warning),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString());
    }
}
