/*
 * Checks the reset-password screen reached from login: a registered email gets the
 * instructions-sent dialog, and closing it returns to login; a malformed email is flagged on the
 * field and an email the server does not know is reported in the dialog.
 */
package com.jalsaria.mobile.fragment.profile;

import com.jalsaria.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordFragmentTest extends AccountTest {

    /**
     * Needs no logged-in user, only the login screen.
     */
    private void openResetPassword() throws Exception {
        openAccountTab();
        shown(LoginFragment.class);
        click(R.id.forget_password);
        shown(ResetPasswordFragment.class);
    }

    @Test
    public void resetPasswordSendsTheInstructionsAndReturnsToLogin() throws Exception {
        register(EMAIL, PASSWORD);
        openResetPassword();

        type(R.id.reset_password_email, EMAIL);
        click(R.id.reset_password_button);

        assertEquals(activity.getString(R.string.reset_instruction_sent), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
        shown(LoginFragment.class);
    }

    @Test
    public void aMalformedOrUnknownEmailIsReported() throws Exception {
        openResetPassword();

        type(R.id.reset_password_email, "ann@");
        click(R.id.reset_password_button);
        assertEquals("Email address not valid", error(R.id.reset_password_email).toString());

        type(R.id.reset_password_email, EMAIL);
        click(R.id.reset_password_button);
        // This test registers nobody, so the server has no account for the email.
        assertEquals("Email not found", dialogText());
    }
}
