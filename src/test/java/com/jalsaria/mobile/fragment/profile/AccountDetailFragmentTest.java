/*
 * Walks the account tab for a logged-in user. The details screen shows name, email, formatted
 * phone and the delivery address on two lines; contact us starts an email chooser; logging out
 * returns to the login screen with the session's user cleared, while the store tab still shows the
 * product list. AccountTest supplies logging in, starting the activity, waiting for a screen and
 * clicking.
 */
package com.jalsaria.mobile.fragment.profile;

import android.content.Intent;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.fragment.WhiteListProductsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailFragmentTest extends AccountTest {

    @Test
    public void theAccountShowsTheUserOffersContactUsAndLogsOut() throws Exception {
        logIn("Ann", "Lee", "2125550100");
        session().setAddress("350 5th Ave, New York, NY 10118");
        openAccountTab();
        shown(AccountDetailFragment.class);

        assertEquals("Ann Lee", text(R.id.account_contact_name));
        assertEquals(EMAIL, text(R.id.account_contact_email));
        // The ten stored digits show as the area code in brackets, then three and four digits:
        // 2125550100 becomes (212) 555-0100.
        assertEquals("(212) 555-0100", text(R.id.account_contact_phone));
        assertEquals("350 5th Ave", text(R.id.account_address_street));
        // The address is cut at its first comma: the street on one line, the rest on the next.
        assertEquals("New York, NY 10118", text(R.id.account_address_city_state));
        assertTrue(activity.findViewById(R.id.account_address_edit).isShown());
        // No card on file: the prompt to add one shows, but not its Edit link; nor does the
        // order button, which needs a stored store.
        assertTrue(activity.findViewById(R.id.add_payment_information_wrapper).isShown());
        assertFalse(activity.findViewById(R.id.account_payment_edit).isShown());
        assertFalse(activity.findViewById(R.id.account_detail_submit_order).isShown());

        click(R.id.account_detail_contact_us);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Contact us starts a chooser; the real mail intent sits in its EXTRA_INTENT and carries
        // the recipient as the mailto data's scheme-specific part.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("orders@jalsaria.com", mail.getData().getSchemeSpecificPart());

        click(R.id.account_detail_logout);
        shown(LoginFragment.class);
        // Logging out resets the stored user id to 0 and clears the stored email.
        assertEquals(0, session().getUserId());
        assertEquals("", session().getEmail());
        click(R.id.tab_store);
        shown(WhiteListProductsFragment.class);
    }
}
