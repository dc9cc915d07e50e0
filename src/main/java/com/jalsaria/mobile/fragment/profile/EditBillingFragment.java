/*
 * Edits the user's card and billing address, prefills the form from the session and sends the
 * changes through Braintree and the app API. onViewCreated loads stored billing values, with the
 * card number masked, and sets up the country spinner. The scan button, the expiry picker and the
 * "same as delivery" box all write into the form fields. onUpdate captures the form into the new*
 * fields and validates it. It then starts a chain: fetch a client token, tokenize the card,
 * receive the nonce in nonceListener, and call updateBilling to post the data and close the screen
 * on success.
 */
package com.jalsaria.mobile.fragment.profile;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.Card;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.dto.Address;
import com.jalsaria.mobile.dto.BrainTreeResponse;
import com.jalsaria.mobile.dto.Country;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.fragment.MonthYearPicker;
import com.jalsaria.mobile.fragment.JalsariaFragment;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.widget.InputEditField;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Implements OnDateSetListener so the MonthYearPicker opened in showDatePicker can return the
 * chosen month and year through onDateSet.
 */
public class EditBillingFragment extends JalsariaFragment implements DatePickerDialog.OnDateSetListener {

    private static final String TAG = "ProfileEditBillingFragment";

    private BraintreeFragment braintreeFragment;

    @Bind(R.id.edit_billing_name)
    InputEditField name;
    @Bind(R.id.edit_billing_card_number)
    InputEditField cardNumber;
    @Bind(R.id.edit_billing_zip)
    InputEditField zip;
    @Bind(R.id.edit_billing_security_code)
    InputEditField cvv;
    @Bind(R.id.edit_billing_exp_data)
    InputEditField expDate;

    @Bind(R.id.scan_my_card)
    View scan;

    @Bind(R.id.edit_billing_same_as_delivery)
    CheckBox sameAsDelivery;
    @Bind(R.id.edit_billing_address1)
    InputEditField address1;
    @Bind(R.id.edit_billing_address2)
    InputEditField address2;
    @Bind(R.id.edit_billing_city)
    InputEditField city;
    @Bind(R.id.edit_billing_state)
    InputEditField state;
    @Bind(R.id.edit_billing_country)
    Spinner country;

    @Bind(R.id.edit_billing_scroll_view)
    ScrollView scrollView;

    /**
     * Snapshot of the form taken in onUpdate; tokenizeCreditCard and updateBilling run later in
     * async callbacks and read these values rather than the live fields.
     */
    private String newPaymentName;
    private String newCardNumber;
    private String newExpDate;
    private String newCvv;
    private String newZipCode;
    /**
     * Set to true by onActivityResult and never reset here; onViewCreated then shows the stored
     * card number as is and leaves the expiry field untouched.
     */
    private boolean isOnActivityForResult = false;

    /**
     * Last step of tokenization: stores the nonce in the session and then posts the billing data
     * through updateBilling.
     */
    private PaymentMethodNonceCreatedListener nonceListener = new PaymentMethodNonceCreatedListener() {
        @Override
        public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
            Log.d("payment nonce: ", "nonce: " + paymentMethodNonce.getNonce() + " type: " + paymentMethodNonce.getTypeLabel());
            getTSession().setPaymentNonce(paymentMethodNonce.getNonce());
            updateBilling();
        }
    };

    /**
     * Tokenization errors show the message and hide the progress dialog, which ends the update
     * chain.
     */
    private BraintreeErrorListener errorListener = new BraintreeErrorListener() {
        @Override
        public void onError(Exception error) {
            Log.e("braintree nonce error", String.valueOf(error.getMessage()));
            Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            getInprogressDialog().setVisibility(View.GONE);

        }
    };

    /**
     * Filled in two places: the country comes from the spinner listener, and the remaining parts
     * come from the form fields in updateBilling.
     */
    private Address billingAddress = new Address();

    @OnCheckedChanged(R.id.edit_billing_same_as_delivery)
    void onSameAsDeliveryChecked(boolean isChecked) {
        if (isChecked) {
            address1.setText(getTSession().getAddressStreet());
            address2.setText(getTSession().getAddressLine2());
            city.setText(getTSession().getCity());
            state.setText(getTSession().getAddressState());
            zip.setText(getTSession().getZip());
            // Spinner positions match the list built in onViewCreated: 1 is USA and 2 is Canada.
            // Any other session country leaves the selection as it is.
            if (getTSession().getCountry().equals(Country.CANADA.getShortName())){
                country.setSelection(2);
            } else if (getTSession().getCountry().equals(Country.USA.getShortName())){
                country.setSelection(1);
            }

        } else {
            address1.setText("");
            address2.setText("");
            city.setText("");
            state.setText("");
            zip.setText("");
            // Position 0 is the "Country" placeholder, which onUpdate treats as no country chosen.
            country.setSelection(0);
        }
    }

    public static void show(JalsariaActivity activity) {
        activity.replaceFragment(new EditBillingFragment(), R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnFocusChange(R.id.edit_billing_card_number)
    void onCardNumberFocusChanged(boolean hasFocus) {
        // The scan button is hidden only while the number field has focus and already holds text;
        // in every other case it is shown.
        if (hasFocus && !cardNumber.getText().toString().isEmpty()) {
            scan.setVisibility(View.GONE);
        } else {
            scan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Both parts are zero-padded to two digits; for example, monthOfYear 7 and year 2025 give
        // "07/25".
        String exp = String.format("%02d/%02d", monthOfYear, year % 100);
        expDate.setText(exp);
        // Focus moves from the expiry field to the security code so the keyboard shown next is for
        // the CVV.
        expDate.clearFocus();
        cvv.requestFocus();
        showKeyboard();
    }


    @Override
    public void onStartFragment() {

    }

    @Override
    public int getLayout() {
        return R.layout.edit_billing_info;
    }

    @Override
    public void onCreateFragment() {
        getTracker().setScreenName("EDIT PAYMENT");
    }

    @Override
    public void onViewCreated() {

        // The expiry is chosen through the picker, so the field has no clear button and no visible
        // cursor.
        expDate.setShowClearButton(false);
        expDate.setCursorVisible(false);

        cardNumber.addTextChangedListener(creditCardWatcher(cardNumber.getEditText(), scan));

        setLayoutFont("fonts/HelveticaNeueThn.ttf", name, cardNumber, expDate, zip, cvv);

        // Prefill happens only when the session says billing and payment method match; otherwise
        // the fields stay empty.
        if (isBillingAndPaymentMethodTheSame()) {

            if (!getTSession().getBillingUserName().isEmpty()) {
                name.setText(getTSession().getBillingUserName());
            }

            int cardNumberLength = getTSession().getBillingCardNumber().trim().length();
            if (cardNumberLength != 0) {

                // A number that already contains asterisks, or one set by a scan, is shown
                // unchanged.
                if (getTSession().getBillingCardNumber().contains("*") || isOnActivityForResult) {
                    cardNumber.setText(getTSession().getBillingCardNumber());
                } else {
                    // Mask all but the last four digits
                    String maskedCardNumber = "";
                    // One asterisk is added per digit beyond the last four; for example, a
                    // 16-digit number becomes 12 asterisks followed by its last four digits.
                    for (int i = 0; i < cardNumberLength - 4; i++) {
                        maskedCardNumber += "*";
                    }
                    maskedCardNumber += getTSession().getBillingCardNumber().trim().substring((cardNumberLength - 4));
                    cardNumber.setText(maskedCardNumber);

                }
            }

            if (!isOnActivityForResult) {
                expDate.setText(getTSession().getBillingExpDate().trim());
            }

            if (getTSession().getBillingZip().trim().length() != 0) {
                zip.setText(getTSession().getBillingZip());
            }

            if (getTSession().getSecurityCode().trim().length() != 0) {
                cvv.setText(getTSession().getSecurityCode());
            }

            if (!getTSession().getBillingAddress1().isEmpty()) {
                address1.setText(getTSession().getBillingAddress1());
            }

            if (!getTSession().getBillingAddress2().isEmpty()) {
                address2.setText(getTSession().getBillingAddress2());
            }

            if (!getTSession().getBillingAddressCity().isEmpty()) {
                city.setText(getTSession().getBillingAddressCity());
            }

            if (!getTSession().getBillingAddressState().isEmpty()) {
                state.setText(getTSession().getBillingAddressState());
            }
        }

        // The order of the list sets the spinner positions: 0 is the placeholder, 1 is USA and 2
        // is Canada.
        final List<String> countries = new ArrayList<>();

        countries.add("Country");
        countries.add(Country.USA.getShortName().toUpperCase());
        countries.add(Country.CANADA.getShortName().toUpperCase());

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_display_liquor_type, countries);
        countryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_liquor_type);
        country.setAdapter(countryAdapter);

        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Choosing the placeholder keeps whatever country billingAddress already holds.
                if (position != 0)
                    billingAddress.setCountry(countries.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String billingCountry = getTSession().getBillingAddressCountry();

        if (isBillingAndPaymentMethodTheSame() && !billingCountry.isEmpty()) {
            // These substring checks match "US" or "CA" in either all-upper or all-lower case
            // anywhere in the stored country.
            if (billingCountry.contains("US") || billingCountry.contains("us")) {
                country.setSelection(1);
            } else if (billingCountry.contains("ca") || billingCountry.contains("CA")) {
                country.setSelection(2);
            }
        }

        showAccountTabIndicator();

        if (getTSession().getAddressStreet().equalsIgnoreCase(getTSession().getBillingAddress1()) &&
                getTSession().getAddressLine2().equalsIgnoreCase(getTSession().getBillingAddress2()) &&
                getTSession().getZip().equalsIgnoreCase(getTSession().getBillingAddressZipCode())
                ) {

            sameAsDelivery.setChecked(true);


        } else {

            sameAsDelivery.setChecked(false);
        }
    }

    @Override
    public void onResumeFragment() {

    }

    @OnClick(R.id.scan_my_card)
    void onScanClicked() {
        startScan();
    }

    @OnClick(R.id.edit_billing_exp_data)
    void onExpClicked() {
        showDatePicker();
    }

    @OnClick(R.id.edit_billing_update)
    void onUpdate() {
        hideKeyboard();

        newPaymentName = name.getText().toString().trim();
        newCardNumber = cardNumber.getText().toString().trim();
        newExpDate = expDate.getText().toString().trim();
        newCvv = cvv.getText().toString().trim();
        newZipCode = zip.getText().toString().trim();

        getTSession().setSecurityCode(newCvv);

        // A masked number cannot be tokenized, so the user has to type the full number again
        // before anything is sent.
        if (newCardNumber.contains("*")) {
            cardNumber.setError(getString(R.string.reenter_card_number));
            cardNumber.requestFocus();
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return;
        }


        // Work goes ahead only when at least one field differs from the session. If all fields
        // match, the tap does nothing and the screen stays open.
        if (!newPaymentName.equalsIgnoreCase(getTSession().getBillingUserName()) ||
                !newCardNumber.equalsIgnoreCase(getTSession().getBillingCardNumber()) ||
                !newExpDate.equalsIgnoreCase(getTSession().getBillingExpDate()) ||
                !newZipCode.equalsIgnoreCase(getTSession().getBillingZip()) ||
                !address1.getText().toString().trim().equalsIgnoreCase(getTSession().getBillingAddress1()) ||
                !address2.getText().toString().trim().equalsIgnoreCase(getTSession().getBillingAddress2()) ||
                !city.getText().toString().trim().equalsIgnoreCase(getTSession().getBillingAddressCity()) ||
                !state.getText().toString().trim().equalsIgnoreCase(getTSession().getBillingAddressState())) {


            // Card details are checked first and the view scrolls up to them; address checks run
            // only after the card checks pass, and their failures scroll down.
            if (!validator.isValidCardNumber(cardNumber.getEditText()) || !validator.isValidCvv(cardType(cardNumber), cvv.getEditText()) || isEmpty(name.getEditText(), expDate)) {

                scrollView.fullScroll(ScrollView.FOCUS_UP);

            } else {

                // The zip is checked with Country.UNKNOWN, whatever country the spinner shows.
                if (isEmpty(state.getEditText(), city.getEditText(), address1.getEditText()) || !validator.isValidZip(zip.getEditText(), Country.UNKNOWN)) {

                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);

                } else {

                    // Position 0 is the placeholder, so a country must be picked before
                    // tokenization starts.
                    if (country.getSelectedItemPosition() == 0) {
                        Toast.makeText(getContext(), "Billing country is required", Toast.LENGTH_LONG).show();
                    } else {
                        tokenizeCreditCard();
                    }

                }
            }

        }


    }

    @OnFocusChange(R.id.edit_billing_exp_data)
    void onExpFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            showDatePicker();
        }
    }

    @OnFocusChange(R.id.edit_billing_security_code)
    void onCVVFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // A card type beginning with "A" allows a 4-character code; every other type is
            // limited to 3.
            if (cardType(cardNumber).startsWith("A")) {
                cvv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            } else {
                cvv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            }
        }
    }

    private void showDatePicker() {
        DateTime selectedDate;
        String expiry = expDate.getText().toString();
        // "07/25" parses to 1 July 2025; anything without exactly one usable slash opens the
        // picker at the current date.
        if (!expiry.isEmpty() && expiry.contains("/") && expiry.split("/").length == 2) {
            selectedDate = new DateTime(Integer.valueOf(expiry.split("/")[1]) + 2000, Integer.valueOf(expiry.split("/")[0]), 1, 1, 1);
        } else {
            selectedDate = DateTime.now();
        }

        MonthYearPicker picker = new MonthYearPicker();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MonthYearPicker.SELECTED_DATE, selectedDate);
        picker.setArguments(bundle);
        picker.setListener(this);
        picker.show(getActivity().getFragmentManager(), "month_year_picker");
    }


    public void setCCfromScan(final CreditCard scanResult) {


        // Spaces and hyphens are stripped from the scanned number before it is formatted.
        final String number = formatCreaditCard(scanResult.getFormattedCardNumber().replace(" ", "").replace("-", ""));

        // The month is not padded; for example, month 3 and year 2027 give "3/27".
        final String exp = scanResult.expiryMonth + "/" + (scanResult.expiryYear - 2000);

        // A scan without a CVV leaves the field empty and focuses it so the user can type the
        // code.
        final String cvvValue = scanResult.cvv == null ? "" : scanResult.cvv;

        cardNumber.setText(formatCreaditCard(number));
        expDate.setText(exp);
        cvv.setText(cvvValue);

        if (cvvValue.isEmpty()) {
            cvv.requestFocus();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isOnActivityForResult = true;
        hideKeyboard();
        // Result of the card.io scan
        if (requestCode == 12 && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

            setCCfromScan(scanResult);
        }
    }

    private void updateBilling() {

        // Address parts come from the live fields, while name, expiry and card number come from
        // the snapshot taken in onUpdate.
        billingAddress.setCity(city.getText().toString());
        billingAddress.setState(state.getText().toString());
        billingAddress.setAddress1(address1.getText().toString());
        billingAddress.setAddress2(address2.getText().toString());
        billingAddress.setZipCode(zip.getText().toString());

        getJalsariaApi().updateBillingInfo(newPaymentName, newExpDate, newCardNumber, billingAddress, new JalsariaRequestListener<User>(getInprogressDialog()) {
            @Override
            public void onSuccess(User user) {

                getMixpanelTracking().editAccount(user.getUserId(), "payment_info");

                // A non-null message means the server rejected the card: the screen stays open
                // with an error toast.
                if (user.message != null) {

                    Log.e("updateBilling", "message: " + user.message);
                    getInprogressDialog().setVisibility(View.GONE);

                    Toast.makeText(getContext(), getString(R.string.invalid_credit_card_error), Toast.LENGTH_LONG).show();


                } else {
                    // Successful update: the session records whether a payment method came back,
                    // and then the screen closes.
                    getTSession().setHasBrainTreePayment(user.paymentMethod != null);
                    close();
                }

                // Runs on both branches, so the user's billing and payment info are written back
                // even after a rejection.
                setUserBillingInfo(user.getBilling());
                setUserPaymentMethodInfo(user.paymentMethod);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void tokenizeCreditCard() {
        getJalsariaApi().getBrainTreeToken(new JalsariaRequestListener<BrainTreeResponse>(getInprogressDialog()) {
            @Override
            public void onSuccess(BrainTreeResponse response) {
                // Shows the progress dialog again for the tokenization step that follows.
                getInprogressDialog().setVisibility(View.VISIBLE);
                Log.d("token", response.token);
                try {
                    braintreeFragment = BraintreeFragment.newInstance(getActivity(), response.token);
                    // A name like "first middle last" splits into "first" and "last"; a single
                    // word is used as both first and last name.
                    String firstName = newPaymentName;
                    if (newPaymentName.contains(" ")) {
                        firstName = newPaymentName.split(" ")[0];
                    }

                    String lastName = newPaymentName;
                    if (newPaymentName.contains(" ")) {
                        lastName = newPaymentName.substring(newPaymentName.lastIndexOf(" ") + 1);
                    }
                    CardBuilder cardBuilder = new CardBuilder().cardNumber(newCardNumber).expirationDate(newExpDate).cvv(newCvv).postalCode(newZipCode).firstName(firstName)
                            .lastName(lastName);
                    // The result comes back asynchronously through nonceListener on success or
                    // errorListener on failure.
                    Card.tokenize(braintreeFragment, cardBuilder);
                    braintreeFragment.addListener(nonceListener);
                    braintreeFragment.addListener(errorListener);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                    getInprogressDialog().setVisibility(View.GONE);
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed token request only shows the server message; nothing is tokenized or
                // saved.
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
