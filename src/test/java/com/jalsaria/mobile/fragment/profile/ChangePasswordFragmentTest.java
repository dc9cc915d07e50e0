/*
 * Checks the change-password screen, reached from the account details through the contact editor:
 * matching new passwords are saved to the session and the screen closes back to the editor, while
 * a mismatched confirmation only marks the field.
 */
package com.jalsaria.mobile.fragment.profile;

import com.jalsaria.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest extends AccountTest {

    /**
     * Each shown call waits for its screen before the next click, because the clicks reach the
     * views of the screen currently on top.
     */
    private void openChangePassword() throws Exception {
        logIn("Ann", "Lee", "2125550100");
        openAccountTab();
        shown(AccountDetailFragment.class);
        click(R.id.account_contact_edit);
        shown(EditContactInfoFragment.class);
        click(R.id.change_password);
        shown(ChangePasswordFragment.class);
    }

    @Test
    public void changePasswordSavesTheNewOneAndCloses() throws Exception {
        openChangePassword();

        type(R.id.current_password, PASSWORD);
        type(R.id.new_password, "newpass1");
        type(R.id.confirm_password, "newpass1");
        click(R.id.change_your_password);

        // Success pops back to the contact editor, and the session then holds the new password.
        shown(EditContactInfoFragment.class);
        assertEquals("newpass1", session().getPassword());
    }

    @Test
    public void aMismatchedConfirmationIsReported() throws Exception {
        openChangePassword();

        type(R.id.current_password, PASSWORD);
        type(R.id.new_password, "newpass1");
        type(R.id.confirm_password, "newpass2");
        click(R.id.change_your_password);

        // The error sits on the confirmation field, and the session still holds the password logIn
        // stored.
        assertEquals(activity.getString(R.string.password_match), error(R.id.confirm_password).toString());
        assertEquals(PASSWORD, session().getPassword());
    }
}
