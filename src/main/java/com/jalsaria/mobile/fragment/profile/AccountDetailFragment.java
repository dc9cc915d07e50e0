/*
 * Shows the signed-in user's account: contact details, address and payment card, filled in from
 * the session and shown or hidden by what is present. setUpAccountDetail writes session values
 * into the bound text views and then decides each row's visibility from the text those views hold,
 * switching between the filled wrappers and the "add" prompts. The click handlers open the
 * contact, address and payment editors, sign out, send email, or open the about screen.
 * onViewCreated drives the fill, so it must run after the views are bound.
 */
package com.jalsaria.mobile.fragment.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.AboutTermsPrivacyActivity;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.fragment.LocationFragment;
import com.jalsaria.mobile.fragment.JalsariaFragment;

public class AccountDetailFragment extends JalsariaFragment {
    public static String TAG = "ProfileAccountDetailFragment";

    /**
     * Puts a new instance in place of the current fragment through the host activity.
     */
    public static void show(JalsariaActivity jalsariaActivity){
        jalsariaActivity.replaceFragment(new AccountDetailFragment());
    }

    @Bind(R.id.account_detail_header_text)
    TextView headerText;
    @Bind(R.id.account_detail_complete_profile)
    View completeProfile;

    @Bind(R.id.account_contact_edit)
    TextView editContact;
    @Bind(R.id.account_address_edit)
    TextView editAddress;
    @Bind(R.id.account_payment_edit)
    TextView editBilling;

    @Bind(R.id.account_contact_name)
    TextView name;
    @Bind(R.id.account_contact_email)
    TextView email;
    @Bind(R.id.account_contact_phone)
    TextView phone;

    @Bind(R.id.account_address_street)
    TextView addressStreet;
    @Bind(R.id.account_address_city_state)
    TextView addressCityState;
    @Bind(R.id.account_address_apt)
    TextView addressApt;

    @Bind(R.id.account_payment_name)
    TextView paymentName;
    @Bind(R.id.account_payment_cardnumber)
    TextView paymentCardNumber;
    @Bind(R.id.account_payment_expdata)
    TextView paymentExpData;

    @Bind(R.id.add_address_wrapper) View addAddress;
    @Bind(R.id.add_payment_information_wrapper) View addPayment;

    @Bind(R.id.account_address) View addressWrapper;
    @Bind(R.id.account_payment) View paymentWrapper;
    @Bind(R.id.account_detail_add_name_phone) View addNamePhone;
    @Bind(R.id.account_detail_logout) View logout;
    @Bind(R.id.account_detail_update_payment_wrapper) View updatePaymentWrapper;

    private String cartTotal;

    @Override
    public int getLayout() {
        return R.layout.account_detail;
    }

    @Override
    public void onCreateFragment() {
        // Tags analytics screen views for this fragment with the name "ACCOUNT".
        getTracker().setScreenName("ACCOUNT");
    }

    @Override
    public void onViewCreated() {
        // cartTotal is read from the session each time the view is created.
        cartTotal = getTSession().getCartTotal();
        headerText.setText(getString(R.string.account));
        showAccountTabIndicator();
        // setUpAccountDetail dereferences the bound views, so it runs last, after the header is
        // set.
        setUpAccountDetail();
    }

    @Override
    public void onStartFragment() {

    }

    @Override
    public void onResumeFragment() {

    }

    @OnClick(R.id.account_detail_submit_order)
    void onSubmitOrderClicked(){
        // Delegates to the checkout routine that this class inherits.
        checkout();
    }

    @SuppressWarnings("ConstantConditions") @OnClick({R.id.account_contact_edit, R.id.account_detail_add_name_phone})
    void onEditContact() {
        // The cast assumes the host is a JalsariaActivity; any other host throws
        // ClassCastException.
        EditContactInfoFragment.show((JalsariaActivity) getActivity());
    }

    @SuppressWarnings("ConstantConditions") @OnClick({R.id.account_address_edit, R.id.add_address_wrapper})
    void onEditAddress() {
        // The true flag is passed to LocationFragment.show, which decides how the location screen
        // behaves.
        LocationFragment.show((JalsariaActivity) getActivity(), true);
    }

    @SuppressWarnings("ConstantConditions") @OnClick({R.id.account_payment_edit, R.id.update_payment_pop_up_go, R.id.add_payment_information_wrapper})
    void onEditPayment() {
        EditBillingFragment.show((JalsariaActivity) getActivity());
    }

    @SuppressWarnings("ConstantConditions") @OnClick(R.id.account_detail_logout)
    void onLogout() {
        // Reports the logout with the user id before getTSession().logout() runs, so the event is
        // tied to the session being ended.
        getMixpanelTracking().logout(getTSession().getUserId());
        getTSession().logout();
        // Popped at once, so that a screen the pop brings back (the shop, which now has no
        // address and moves to the white list) comes before the login screen, not on top of it.
        JalsariaActivity activity = (JalsariaActivity) getActivity();
        activity.getSupportFragmentManager().popBackStackImmediate();
        LoginFragment.show(activity);
    }

    @OnClick(R.id.account_detail_contact_us)
    void onContactUsClicked(){
        // A SENDTO intent with a mailto URI addressed to the orders_email string limits the
        // chooser to apps that can write email.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",getString(R.string.orders_email), null));
        startActivity(Intent.createChooser(emailIntent, ""));
    }

    @OnClick(R.id.account_detail_about)
    void onAboutClicked(){
        startActivity(new Intent(getActivity(), AboutTermsPrivacyActivity.class));
        // Android applies the override only when it is called right after startActivity, so the
        // about screen slides up while this screen stays still.
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);
    }

    public void setUpAccountDetail() {
        // The update-payment prompt always starts hidden; nothing else in this method shows it.
        updatePaymentWrapper.setVisibility(View.GONE);

        // The apartment line is set only when it is non-empty; its visibility is decided again
        // further down from its text.
        if(!getTSession().getAddressLine2().isEmpty()){
            addressApt.setVisibility(View.VISIBLE);
            addressApt.setText(getTSession().getAddressLine2());
        }

        // A user id of 0 counts as no signed-in user, and in that case the name, contact, address
        // and card fields are not filled here.
        boolean hasUser = getTSession().getUserId() != 0;

        if (hasUser) {
            name.setText(getTSession().getFirstName() + " " + getTSession().getLastName());
            email.setText(getTSession().getEmail());

            String phoneOriginal = getTSession().getPhone();
            // A ten-character phone gets US-style punctuation, so "5551234567" shows as "(555)
            // 123-4567"; any other length is shown as stored.
            if (phoneOriginal.length() == 10)
                phoneOriginal = "(" + phoneOriginal.substring(0, 3) + ") " + phoneOriginal.substring(3, 6) + "-" + phoneOriginal.substring(6, 10);
            phone.setText(phoneOriginal);

            // Street and city rows are filled only when the stored address is non-empty; the city
            // line reads city, comma, state, then zip, with city and state trimmed.
            if (getTSession().getAddress().length() != 0) {
                addressStreet.setText(getTSession().getAddressStreet());
                addressCityState.setText(getTSession().getCity().trim() + ", "
                        + getTSession().getAddressState().trim()
                        + " " + getTSession().getZip());
            }

            // Card details are shown only when isBillingAndPaymentMethodTheSame() returns true;
            // otherwise the payment fields are left unset.
            if (isBillingAndPaymentMethodTheSame()) {
                paymentName.setText(getTSession().getBillingUserName());

                int cardNumberlength = getTSession().getBillingCardNumber().trim().length();
                // A trimmed number of four characters or fewer is not written at all, so the card
                // row stays empty.
                if (cardNumberlength > 4) {
                    // A number that already holds "*" is treated as masked and shown unchanged;
                    // otherwise a 16-digit number becomes twelve stars followed by its last four
                    // digits.
                    if (!getTSession().getBillingCardNumber().contains("*")) {
                        String cardNumber = "";
                        for (int i = 0; i < cardNumberlength - 4; i++) {
                            cardNumber += "*";
                        }
                        cardNumber += getTSession().getBillingCardNumber().trim().substring(cardNumberlength - 4);
                        paymentCardNumber.setText(cardNumber);
                    } else {
                        paymentCardNumber.setText(getTSession().getBillingCardNumber());
                    }
                }

                // The expiry line needs both the card type and the date, and reads as the
                // upper-cased type, then " | Exp ", then the date.
                if (!getTSession().getBillingCardType().isEmpty() && !getTSession().getBillingExpDate().isEmpty()) {
                    paymentExpData.setText(
                            getTSession().getBillingCardType().toUpperCase()
                                    + " | Exp " + getTSession().getBillingExpDate());
                }
            }

        }

        // Trimmed because a first and last name that are both empty still leave a single space.
        name.setVisibility(name.getText().toString().trim().isEmpty() ? View.GONE : View.VISIBLE);

        email.setVisibility(email.getText().length() > 0 ? View.VISIBLE : View.GONE);
        phone.setVisibility(phone.getText().length() > 0 ? View.VISIBLE : View.GONE);

        // Multiplying the lengths gives zero when either is empty, so the add-name-and-phone
        // prompt is shown unless both name and phone hold text.
        if (name.getText().length() * phone.getText().length() != 0){
            addNamePhone.setVisibility(View.GONE);
        }else{
            addNamePhone.setVisibility(View.VISIBLE);
        }

        // The link reads "edit" only when name, email and phone all hold text, and "add" if any
        // one of them is empty.
        if(name.getText().length() * email.getText().length() * phone.getText().length() != 0){
            editContact.setText(R.string.edit);
        }else{
            editContact.setText(R.string.add);
        }

        addressStreet.setVisibility(addressStreet.getText().length() > 0 ? View.VISIBLE : View.GONE);
        addressApt.setVisibility(addressApt.getText().length() > 0 ? View.VISIBLE : View.GONE);
        addressCityState.setVisibility(addressCityState.getText().length() > 0 ? View.VISIBLE : View.GONE);

        // The address block appears only with both a street and a city line; the apartment line
        // alone is not enough.
        if(addressStreet.getText().length() *  addressCityState.getText().length() != 0){
            addAddress.setVisibility(View.GONE);
            addressWrapper.setVisibility(View.VISIBLE);
        }else{
            addAddress.setVisibility(View.VISIBLE);
            addressWrapper.setVisibility(View.GONE);
        }

        paymentName.setVisibility(paymentName.getText().length() > 0 ? View.VISIBLE : View.GONE);
        paymentCardNumber.setVisibility(paymentCardNumber.getText().length() > 0 ? View.VISIBLE : View.GONE);
        paymentExpData.setVisibility(paymentExpData.getText().length() > 0 ? View.VISIBLE : View.GONE);

        // The card block needs all three of name, number and expiry; if any is empty, the
        // add-payment prompt is shown in its place.
        if(paymentName.getText().length() * paymentCardNumber.getText().length() * paymentExpData.getText().length() != 0){
            paymentWrapper.setVisibility(View.VISIBLE);
            addPayment.setVisibility(View.GONE);
        }else{
            paymentWrapper.setVisibility(View.GONE);
            addPayment.setVisibility(View.VISIBLE);
        }


    }

}
