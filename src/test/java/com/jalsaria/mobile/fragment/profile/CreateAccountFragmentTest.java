/*
 * Covers account creation from the login screen. A valid email with matching passwords logs the
 * new user in and lands on the account details. A mismatched confirmation is flagged on the field,
 * and an email already registered on the server brings up the app's dialog while the screen stays
 * and no user id is stored.
 */
package com.jalsaria.mobile.fragment.profile;

import com.jalsaria.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CreateAccountFragmentTest extends AccountTest {

    /**
     * Fills the first step of the form and presses continue; callers then check where the app
     * went.
     */
    private void createAccount(String email, String password, String confirmation) throws Exception {
        openAccountTab();
        shown(LoginFragment.class);
        click(R.id.login_create_account_button);
        shown(CreateAccountFragment.class);
        type(R.id.create_account_step1_email, email);
        type(R.id.create_account_step1_password, password);
        type(R.id.create_account_step1_confirm_password, confirmation);
        click(R.id.create_account_step1_continue);
    }

    @Test
    public void createAnAccountLogsInAndOpensTheAccountDetails() throws Exception {
        createAccount(EMAIL, PASSWORD, PASSWORD);

        shown(AccountDetailFragment.class);
        assertNotEquals(0, session().getUserId());
        assertEquals(EMAIL, text(R.id.account_contact_email));
    }

    @Test
    public void aMismatchedConfirmationOrAnEmailAlreadyTakenKeepsTheScreen() throws Exception {
        // Registering the email beforehand makes the later request fail as a duplicate.
        register(EMAIL, "other1");
        createAccount(EMAIL, PASSWORD, "secret2");
        assertEquals(activity.getString(R.string.password_match), error(R.id.create_account_step1_confirm_password).toString());

        type(R.id.create_account_step1_confirm_password, PASSWORD);
        click(R.id.create_account_step1_continue);

        // With the passwords now matching, the request reaches the server, which refuses the taken
        // email.
        assertEquals(activity.getString(R.string.email_already_exists), dialogText());
        assertTrue(shown(CreateAccountFragment.class).isVisible());
        assertEquals(0, session().getUserId());
    }
}
