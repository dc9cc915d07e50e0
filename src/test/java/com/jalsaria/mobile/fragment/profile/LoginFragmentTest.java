/*
 * Tests the login screen. A successful login stores the user id and sends the session's delivery
 * address to the account, so an address id comes back; if that second request fails, a toast
 * reports it but the account details still open. A malformed email is caught on the field, and a
 * wrong password gives a toast and keeps the login screen.
 */
package com.jalsaria.mobile.fragment.profile;

import android.os.Looper;

import com.jalsaria.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest extends AccountTest {

    @Test
    public void logInSavesTheDeliveryAddressOnTheAccountAndOpensItsDetails() throws Exception {
        int id = register(EMAIL, PASSWORD);
        // The address is in the session before login, so the login flow has one to send.
        session().setAddress("350 5th Ave, New York, NY 10118");
        openAccountTab();
        shown(LoginFragment.class);

        type(R.id.email, EMAIL);
        type(R.id.password, PASSWORD);
        click(R.id.login_button);

        shown(AccountDetailFragment.class);
        assertEquals(id, session().getUserId());
        assertEquals(EMAIL, text(R.id.account_contact_email));
        assertEquals("350 5th Ave", text(R.id.account_address_street));
        // A nonzero address id shows the address was saved on the account.
        assertNotEquals(0, session().getAddressId());
    }

    @Test
    public void aFailedAddressUpdateIsReportedAndTheAccountStillOpens() throws Exception {
        int id = register(EMAIL, PASSWORD);
        openAccountTab();
        shown(LoginFragment.class);
        // Set after the login screen is shown but still before the button is pressed.
        session().setAddress("350 5th Ave, New York, NY 10118");

        type(R.id.email, EMAIL);
        type(R.id.password, PASSWORD);
        synchronized (server) {
            // the stand-in answers nothing while the test holds it
            click(R.id.login_button);
            // Idling inside the lock runs the click, so the login request goes out but cannot be
            // answered yet.
            ShadowLooper.idleMainLooper();
        }
        // the network goes once the login has been answered, before the address is sent
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(5);
        }
        server.stop();

        shown(AccountDetailFragment.class);
        // A toast was shown for the failed address update.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(id, session().getUserId());
        assertEquals("350 5th Ave", text(R.id.account_address_street));
    }

    @Test
    public void aMalformedEmailOrAWrongPasswordKeepsTheUserOnTheLoginScreen() throws Exception {
        register(EMAIL, PASSWORD);
        openAccountTab();
        shown(LoginFragment.class);

        type(R.id.email, "ann");
        click(R.id.login_button);
        // An email without an at sign and domain is rejected on the field itself.
        assertEquals("Email is required", error(R.id.email).toString());

        type(R.id.email, EMAIL);
        type(R.id.password, "wrong");
        click(R.id.login_button);
        // A wrong password is known only after the server answers, so the toast is awaited.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertTrue(shown(LoginFragment.class).isVisible());
        // No user id was stored.
        assertEquals(0, session().getUserId());
    }
}
