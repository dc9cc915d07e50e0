/*
 * Tests the contact editor reached from the account details: an updated name, email and phone
 * appear on the details screen and the email is saved to the session, while a phone without ten
 * digits is flagged and not saved.
 */
package com.jalsaria.mobile.fragment.profile;

import com.jalsaria.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EditContactInfoFragmentTest extends AccountTest {

    private void openEditContact() throws Exception {
        logIn("Ann", "Lee", "2125550100");
        openAccountTab();
        shown(AccountDetailFragment.class);
        click(R.id.account_contact_edit);
        shown(EditContactInfoFragment.class);
    }

    @Test
    public void editContactSavesNameEmailAndPhoneAndShowsThemOnTheAccount() throws Exception {
        openEditContact();
        // The editor starts filled from the session that logIn set up.
        assertEquals(EMAIL, text(R.id.edit_contact_email));

        type(R.id.edit_contact_first_name, "Anna");
        type(R.id.edit_contact_email, "anna@example.com");
        type(R.id.edit_contact_phone, "6465550199");
        click(R.id.edit_contact_update);

        shown(AccountDetailFragment.class);
        // Only the first name changed, so the stored last name is kept.
        assertEquals("Anna Lee", text(R.id.account_contact_name));
        assertEquals("anna@example.com", text(R.id.account_contact_email));
        assertEquals("(646) 555-0199", text(R.id.account_contact_phone));
        assertEquals("anna@example.com", session().getEmail());
    }

    @Test
    public void aPhoneWithoutTenDigitsIsReported() throws Exception {
        openEditContact();

        type(R.id.edit_contact_phone, "5550199");
        click(R.id.edit_contact_update);

        assertEquals("Phone is required", error(R.id.edit_contact_phone).toString());
        // The session keeps the phone that logIn stored.
        assertEquals("2125550100", session().getPhone());
    }
}
