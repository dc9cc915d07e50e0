package com.jalsaria.mobile.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.OrderConfirmationActivity;
import com.jalsaria.mobile.util.JalsariaSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewAccountFragmentTest extends CheckoutTest {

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
        activity.findViewById(R.id.checkout_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.enter_security_code), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(code);
        dialog.findViewById(R.id.dialog_close).performClick();
    }

    @Test
    public void showsTheAccountAsksForTheSecurityCodeAndPlacesTheOrder() throws Exception {
        review(1001);
        final int cartId = JalsariaSession.getInstance().cartId;

        assertEquals("Ann Lee", text(R.id.account_contact_name));
        assertEquals("(212) 555-0100", text(R.id.account_contact_phone));
        assertEquals("Albany, NY 12207", text(R.id.account_address_city_state));
        assertEquals("************1111", text(R.id.account_payment_cardnumber));
        assertEquals("VISA | Exp 12/40", text(R.id.account_payment_expdata));

        submitWithSecurityCode("123");

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cartId, session.getCartId());
        assertEquals("123", session.getSecurityCode());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
