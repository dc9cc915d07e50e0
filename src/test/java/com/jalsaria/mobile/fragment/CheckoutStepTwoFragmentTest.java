/*
 * Robolectric test of checkout step two: after sign-up it fills name, phone and apartment, taps
 * next and checks that the session holds them and step three opens with the profile name as the
 * name on the card.
 */
package com.jalsaria.mobile.fragment;

import android.widget.EditText;

import com.jalsaria.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CheckoutStepTwoFragmentTest extends CheckoutTest {

    @Test
    public void savesNamePhoneAndApartmentAndGoesToStepThree() throws Exception {
        startAtAddress();
        signUp("ann@example.com", "secret1");
        CheckoutStepTwoFragment.show(activity);
        ShadowLooper.idleMainLooper();

        ((EditText) activity.findViewById(R.id.checkout_first_name)).setText("Ann");
        ((EditText) activity.findViewById(R.id.checkout_last_name)).setText("Lee");
        ((EditText) activity.findViewById(R.id.checkout_phone)).setText("(212) 555-0100");
        ((EditText) activity.findViewById(R.id.checkout_apt_number)).setText("4B");
        // Next saves the contact details and moves to step three once that is done, which
        // waitForScreen polls for.
        activity.findViewById(R.id.checkout_header_next).performClick();

        waitForScreen(CheckoutStepThreeFragment.class);
        // The phone is stored as digits only: "(212) 555-0100" becomes "2125550100".
        assertEquals("2125550100", session.getPhone());
        assertEquals("Ann", session.getFirstName());
        assertEquals("Lee", session.getLastName());
        // The apartment field is saved as the second address line.
        assertEquals("4B", session.getAddressLine2());
        // step three offers the profile name as the name on the card
        assertEquals("Ann Lee", ((EditText) activity.findViewById(R.id.payment_name)).getText().toString());
    }
}
