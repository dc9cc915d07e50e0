/*
 * Exercises the billing editor opened from the account details. A card.io scan result fills number
 * and expiry, the delivery address supplies the postal code, and a successful update shows the
 * masked card on the details screen without storing the security code. Other tests check that a
 * country is demanded when a card type but no payment method card is on file, and that a masked
 * card on file must be typed again. Card.allowTokenize is switched on only where a card must be
 * accepted and reset after every test.
 */
package com.jalsaria.mobile.fragment.profile;

import android.app.Activity;
import android.content.Intent;

import com.braintreepayments.api.Card;
import com.jalsaria.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditBillingFragmentTest extends AccountTest {

    /**
     * Puts the tokenize switch back to refusing, so a test that enabled it cannot affect the next.
     */
    @After
    public void declineCards() {
        Card.allowTokenize(false);
    }

    @Test
    public void aScannedCardWithTheDeliveryAddressBecomesThePaymentOnFile() throws Exception {
        // This test needs the card accepted so the update can complete.
        Card.allowTokenize(true);
        logIn("Ann", "Lee", "2125550100");
        session().setAddress("350 5th Ave, New York, NY 10118");
        openAccountTab();
        shown(AccountDetailFragment.class);
        click(R.id.add_payment_information_wrapper);
        shown(EditBillingFragment.class);

        click(R.id.scan_my_card);
        // The scan button starts card.io for a result; the test answers that request itself with a
        // scanned card.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
        Intent result = new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT,
                new CreditCard("4111111111111111", 12, 2030, null, null, null));
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        // The scanned number shows in dashed groups of four, and the expiry as month and two-digit
        // year: 12 and 2030 give 12/30.
        assertEquals("4111-1111-1111-1111", text(R.id.edit_billing_card_number));
        assertEquals("12/30", text(R.id.edit_billing_exp_data));

        type(R.id.edit_billing_name, "Ann Lee");
        type(R.id.edit_billing_security_code, "123");
        // Same-as-delivery copies the postal code from the session's delivery address.
        click(R.id.edit_billing_same_as_delivery);
        assertEquals("10118", text(R.id.edit_billing_zip));
        click(R.id.edit_billing_update);

        shown(AccountDetailFragment.class);
        // Only the last four digits stay visible: the 16-digit number becomes twelve asterisks
        // followed by 1111.
        assertEquals("************1111", text(R.id.account_payment_cardnumber));
        // The card type label comes first, joined to the expiry by a bar.
        assertEquals("VISA | Exp 12/30", text(R.id.account_payment_expdata));
        assertEquals("Ann Lee", text(R.id.account_payment_name));
        // the security code is not saved
        assertFalse(session().getState().getAll().containsValue("123"));
    }

    @Test
    public void aBillingAddressNeedsACountryWhenTheCardOnFileIsNoPaymentMethod() throws Exception {
        logIn("Ann", "Lee", "2125550100");
        session().setAddress("350 5th Ave, New York, NY 10118");
        // A card type is stored but no payment method card, which is the case where the update
        // asks for a country.
        session().setBillingCardType("VISA");
        openAccountTab();
        shown(AccountDetailFragment.class);
        click(R.id.add_payment_information_wrapper);
        shown(EditBillingFragment.class);

        type(R.id.edit_billing_name, "Ann Lee");
        type(R.id.edit_billing_card_number, "4111111111111111");
        type(R.id.edit_billing_exp_data, "12/30");
        type(R.id.edit_billing_security_code, "123");
        type(R.id.edit_billing_address1, "1 Main St");
        type(R.id.edit_billing_city, "Boston");
        type(R.id.edit_billing_state, "MA");
        type(R.id.edit_billing_zip, "02108");
        click(R.id.edit_billing_update);
        // No country was entered, so the update stops with a toast.
        assertEquals("Billing country is required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMaskedCardOnFileMustBeReentered() throws Exception {
        logIn("Ann", "Lee", "2125550100");
        session().setBillingCardNumber("************1111");
        session().setPaymentMethodCardNumber("************1111");
        session().setBillingCardType("VISA");
        session().setPaymentMethodCardType("VISA");
        openAccountTab();
        shown(AccountDetailFragment.class);
        click(R.id.account_payment_edit);
        shown(EditBillingFragment.class);
        // The stored masked number is shown in the editor's dashed grouping.
        assertEquals("****-****-****-1111", text(R.id.edit_billing_card_number));

        click(R.id.edit_billing_update);
        // Submitting the masked number unchanged is refused with the re-enter error on the number
        // field.
        assertEquals(activity.getString(R.string.reenter_card_number), error(R.id.edit_billing_card_number).toString());

        // a new American Express card takes a four-digit security code, whatever the card on file
        type(R.id.edit_billing_card_number, "378282246310005");
        type(R.id.edit_billing_security_code, "1234");
        click(R.id.edit_billing_update);
        // No error on the security code means four digits were accepted for the new card.
        assertNull(error(R.id.edit_billing_security_code));
    }
}
