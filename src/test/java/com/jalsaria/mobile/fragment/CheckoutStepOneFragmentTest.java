/*
 * Robolectric test of checkout step one: from a fresh app at the delivery address it signs up
 * through the form and checks that the session then holds the new account, its email and the
 * delivery address's server id, and that step two is shown.
 */
package com.jalsaria.mobile.fragment;

import android.widget.EditText;
import android.widget.TextView;

import com.jalsaria.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class CheckoutStepOneFragmentTest extends CheckoutTest {

    @Test
    public void createsTheAccountLogsInAndGoesToStepTwo() throws Exception {
        startAtAddress();
        // The step is opened directly rather than through the cart, on the activity startAtAddress
        // built.
        CheckoutStepOneFragment.show(activity);
        ShadowLooper.idleMainLooper();

        ((EditText) activity.findViewById(R.id.submit_email)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.submit_password)).setText("secret1");
        ((EditText) activity.findViewById(R.id.submit_confirm)).setText("secret1");
        // Next submits the form; sign-up, login and the address upload run on the stub server
        // before step two appears.
        activity.findViewById(R.id.checkout_header_next).performClick();

        waitForScreen(CheckoutStepTwoFragment.class);
        // A user id of 0 would mean no account was created.
        assertNotEquals(0, session.getUserId());
        assertEquals("ann@example.com", session.getEmail());
        // the delivery address went to the new account and came back with its id
        assertNotEquals(0, session.getAddressId());
        assertEquals(ADDRESS, ((TextView) activity.findViewById(R.id.checkout_address_edit)).getText().toString());
    }
}
