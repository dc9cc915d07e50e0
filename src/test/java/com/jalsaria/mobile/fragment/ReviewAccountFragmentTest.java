/*
 * Checks the account summary shown at the end of checkout, reached through the CheckoutTest
 * helpers with an address, a signed-up user, contact details, a stored card and a one-item cart.
 * It checks the shown contact name, phone, city line, masked card number and expiry. It then
 * submits with a security code typed into a dialog. After confirmation it compares the cart id and
 * code kept in the session, and the subtotal the server computes for that cart.
 */
package com.jalsaria.mobile.fragment;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.util.JalsariaSession;
import com.jalsaria.mobile.util.Util;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReviewAccountFragmentTest extends CheckoutTest {

    /**
     * Runs the checkout helpers in flow order, each building on the session state the previous one
     * leaves, then fills the cart with the given offering and shows the fragment.
     */
    private void review(int offering) throws Exception {
        startAtAddress();
        signUp("ann@example.com", "secret1");
        enterContact();
        putCardOnFile("12/40");
        fillCart(offering, 1);
        ReviewAccountFragment.show(activity);
        ShadowLooper.idleMainLooper();
    }

    private void submitWithSecurityCode(String code) {
        // Submitting opens the security-code dialog. The title is checked so the code goes into
        // the right dialog, and dialog_close is the tap that lets the order proceed.
        activity.findViewById(R.id.checkout_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.enter_security_code), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(code);
        dialog.findViewById(R.id.dialog_close).performClick();
    }

    @Test
    public void showsTheAccountAsksForTheSecurityCodeAndPlacesTheOrder() throws Exception {
        review(1001);
        // Read before submitting so the later check can tell whether the order kept this same
        // cart.
        final int cartId = JalsariaSession.getInstance().cartId;

        assertEquals("Ann Lee", text(R.id.account_contact_name));
        assertEquals("(212) 555-0100", text(R.id.account_contact_phone));
        assertEquals("Albany, NY 12207", text(R.id.account_address_city_state));
        assertEquals("************1111", text(R.id.account_payment_cardnumber));
        assertEquals("VISA | Exp 12/40", text(R.id.account_payment_expdata));

        // added after the server cart was made: the order carries the session's cart
        JalsariaSession.getInstance().shoppingCart.put(1009, 2);
        submitWithSecurityCode("123");

        waitForConfirmation();
        // The session still names the cart made before the extra item was put in the local cart.
        assertEquals(cartId, session.getCartId());
        assertEquals("123", session.getSecurityCode());
        // Worked value: 30.99 for one of offering 1001 plus 2 × 14.49 for offering 1009 gives
        // 59.97. This sum shows the server cart also holds the item added only to the session.
        assertEquals(30.99 + 2 * 14.49, serverSubtotal(cartId), 0.001);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The subtotal of the server cart, as the stand-in's estimate reports it. */
    private double serverSubtotal(int cartId) throws Exception {
        // POSTs to the cart's tax and shipping estimate endpoint and returns its subtotal field.
        // The Authorization header comes from Util.getAuthHeader.
        HttpURLConnection post = (HttpURLConnection) new URL(server.getBaseUrl() + "api_server/carts/"
                + cartId + "/est_tax_and_shipping").openConnection();
        post.setRequestMethod("POST");
        post.setRequestProperty("Authorization", Util.getAuthHeader());
        try (Reader body = new InputStreamReader(post.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(body).getAsJsonObject().get("subtotal").getAsDouble();
        }
    }
}
