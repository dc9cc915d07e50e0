/*
 * Runs the payment step of checkout: it collects card and billing address input, checks it, stores
 * it in the session, then turns the card into a Braintree payment nonce and places the order.
 * onNextClicked validates and, once the user confirms the age dialog, calls tokenizeCreditCard.
 * The nonce listener then saves the nonce and calls updateBillingInfo, whose success calls
 * submitOrder; each failure along this chain shows a toast and hides loadingWrapper. The session
 * is the shared store: onNextClicked, the date picker and the card scan write to it, and
 * populateBillingInfo refills the fields from it on each resume.
 */
package com.jalsaria.mobile.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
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
import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.activity.JalsariaDialog;
import com.jalsaria.mobile.dto.Address;
import com.jalsaria.mobile.dto.BrainTreeResponse;
import com.jalsaria.mobile.dto.Cart;
import com.jalsaria.mobile.dto.Country;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.util.JalsariaSession;
import com.jalsaria.mobile.widget.InputEditField;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Also serves as the date picker's listener, so the month and year chosen in showDatePicker come
 * back through onDateSet.
 */
public class CheckoutStepThreeFragment extends JalsariaFragment implements DatePickerDialog.OnDateSetListener {
	public static String TAG = "CheckoutStepThreeFragment";

    /**
     * Replaces the current fragment with a new payment step. The four slide animations pair a
     * right-in, left-out transition with its mirror image.
     */
    public static void show(JalsariaActivity activity) {
        activity.replaceFragment(new CheckoutStepThreeFragment(),
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
    }

	@Bind(R.id.payment_exp_date)
	InputEditField expDate;

    @Bind(R.id.payment_security_code)
    InputEditField securityCode;

	@Bind(R.id.payment_card_number)
	InputEditField cardNumber;

	@Bind(R.id.payment_name)
	InputEditField name;

    @Bind(R.id.checkout_payment_order_total)
    TextView orderTotal;

	@Bind(R.id.scan_my_card)
	View scan;

	@Bind(R.id.checkout_tabthree)
	RadioButton tab3;

    @Bind(R.id.process_order_wrapper)
    View loadingWrapper;

    @Bind(R.id.checkout_header_next)
    TextView submit;

    @Bind(R.id.checkout_loading_view)
    View loadingView;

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

    @Bind(R.id.edit_billing_zip)
    InputEditField zip;

    @Bind(R.id.edit_billing_scroll_view)
    ScrollView scrollView;
    
    /**
     * Filled in two places: the country spinner listener sets the country, and updateBillingInfo
     * copies the text fields in just before sending.
     */
    private Address billingAddress = new Address();

    @OnCheckedChanged(R.id.edit_billing_same_as_delivery)
    void onSameAsDeliveryChecked(boolean isChecked) {
        // Checking the box copies the delivery address from the session into the billing fields.
        if (isChecked) {
            address1.setText(getTSession().getAddressStreet());
            address2.setText(getTSession().getAddressLine2());
            city.setText(getTSession().getCity());
            state.setText(getTSession().getAddressState());
            zip.setText(getTSession().getZip());

            // Spinner positions match the list built in onViewCreated: 0 is the placeholder, 1 is
            // USA and 2 is Canada. A delivery country that is neither leaves the current selection
            // unchanged.
            if(getTSession().getCountry().equals(Country.CANADA.getShortName())) {
                country.setSelection(2);
            } else if(getTSession().getCountry().equals(Country.USA.getShortName())) {
                country.setSelection(1);
            }

        } else {
            // Unchecking clears every billing field and puts the spinner back on the placeholder,
            // which onNextClicked rejects.
            address1.setText("");
            address2.setText("");
            city.setText("");
            state.setText("");
            zip.setText("");
            country.setSelection(0);
        }
    }

	@OnFocusChange(R.id.payment_card_number)
	void onCardNumberFocusChanged(boolean hasFocus) {
		// The scan button is hidden only while the card field is focused and already holds text.
		// Any other state, including losing focus, shows it again.
		if (hasFocus && !cardNumber.getText().toString().isEmpty()) {
			scan.setVisibility(View.GONE);
		} else {
			scan.setVisibility(View.VISIBLE);
		}
	}

    @Override
    public void onStartFragment() {

    }

    @Override
    public int getLayout() {
        return R.layout.checkout_payment;
    }

    @Override
    public void onCreateFragment() {

    }

    /**
     * Sets up the payment form after its views are bound. The order matters: the adapter and
     * listener must be attached before setSelection is called, and the address fields must exist
     * before the checkbox state is set.
     */
    @Override
    public void onViewCreated() {
        hideFooterTab();
        expDate.setShowClearButton(false);
        expDate.setCursorVisible(false);
        tab3.setChecked(true);
        // The watcher gets the scan view as well, so typing can also change whether the scan
        // button is shown.
        cardNumber.addTextChangedListener(creditCardWatcher(cardNumber.getEditText(), scan));
        setLayoutFont("fonts/HelveticaNeueThn.ttf", expDate, scan);

        orderTotal.setVisibility(View.VISIBLE);
        orderTotal.setText(getString(R.string.order_total) + " " + getTSession().getCartTotal());

        submit.setText(getString(R.string.submit));

        // List order fixes the spinner positions used throughout this class: 0 is the placeholder,
        // 1 is USA and 2 is Canada.
        final List<String> countries = new ArrayList<>();
        countries.add("Country");
        countries.add(Country.USA.getShortName().toUpperCase());
        countries.add(Country.CANADA.getShortName().toUpperCase());

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.spinner_display_liquor_type, countries);
        countryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_liquor_type);
        country.setAdapter(countryAdapter);

        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the placeholder does not clear an earlier choice, so billingAddress
                // keeps the last real country picked.
                if (position != 0) {
                    billingAddress.setCountry(countries.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The check tests "US"/"us" and "ca"/"CA" as substrings. A stored billing country that
        // matches neither leaves the spinner on the placeholder.
        String billingCountry = getTSession().getBillingAddressCountry();
        if (!billingCountry.isEmpty()) {
            if (billingCountry.contains("US")
                    || billingCountry.contains("us")) {
                country.setSelection(1);
            } else if (billingCountry.contains("ca")
                    || billingCountry.contains("CA")) {
                country.setSelection(2);
            }
        }

        if (getTSession().getAddressStreet().equalsIgnoreCase(getTSession().getBillingAddress1()) &&
                getTSession().getAddressLine2().equalsIgnoreCase(getTSession().getBillingAddress2()) &&
                getTSession().getZip().equalsIgnoreCase(getTSession().getBillingAddressZipCode())) {
            sameAsDelivery.setChecked(true);
        } else {
            sameAsDelivery.setChecked(false);
        }
    }

    @Override
    public void onResumeFragment() {
        getTracker().setScreenName("CREATE ACCOUNT STEP THREE");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();

        // braintreeFragment stays null until a client token arrives in tokenizeCreditCard, so
        // nothing is forwarded before the first payment attempt.
        if(braintreeFragment != null) {
            braintreeFragment.onResume();
        }

        // Runs on every resume, including the return from the card scanner or the date picker, so
        // the fields are refilled from the session each time.
        populateBillingInfo();
    }

    /**
     * Third step of the payment chain, called from the nonce listener. The country was already set
     * on billingAddress by the spinner; the text fields are copied in here. The name, expiry and
     * card number are read from the session, where onNextClicked stored them.
     */
    private void updateBillingInfo() {
        billingAddress.setCity(city.getText().toString());
        billingAddress.setState(state.getText().toString());
        billingAddress.setAddress1(address1.getText().toString());
        billingAddress.setAddress2(address2.getText().toString());
        billingAddress.setZipCode(zip.getText().toString());
        getJalsariaApi().updateBillingInfo(getTSession().getBillingUserName(),
                getTSession().getBillingExpDate(),
                getTSession().getBillingCardNumber(),
                billingAddress,
                new JalsariaRequestListener<User>(null) {
                    @Override
                    public void onSuccess(User user) {
                        // A non-empty message on the returned user counts as a rejection. The
                        // loading overlay is hidden and the order is not submitted. With no
                        // message, the chain moves on to submitOrder.
                        if (user.message != null
                                && !user.message.isEmpty()) {
                            Log.e("updateBillingInfo",
                                    "message: " + user.message);

                            Toast.makeText(getContext(), getString(R.string.invalid_credit_card_error) + user.message,
                                    Toast.LENGTH_LONG).show();

                            loadingWrapper.setVisibility(View.GONE);
                        } else {
                            submitOrder();
                        }
                        // Runs in both cases, so the returned user is stored even when the card
                        // was rejected.
                        setUserInfo(user);
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(getContext(), message.toString(), Toast.LENGTH_LONG).show();
                        loadingWrapper.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Created from the server's client token on each tokenizing run. onResume forwards its
     * lifecycle call to it.
     */
    private BraintreeFragment braintreeFragment;
    /**
     * Second step of the payment chain, run from the age dialog's OK button. It fetches a client
     * token from the server, builds a Braintree card from the values onNextClicked saved in the
     * session, and tokenizes it. The result comes back through nonceListener or errorListener,
     * which are registered on the new BraintreeFragment.
     */
    private void tokenizeCreditCard() {
        getJalsariaApi().getBrainTreeToken(new JalsariaRequestListener<BrainTreeResponse>(null) {
            @Override
            public void onSuccess(BrainTreeResponse response) {
                Log.d("token", "client token received");
                try {
                    // newInstance throws InvalidArgumentException, for example for an unusable
                    // token; the catch below shows the message and removes the loading overlay.
                    braintreeFragment = BraintreeFragment.newInstance(getActivity(), response.token);

                    String newPaymentName = getTSession().getBillingUserName();
                    String firstName = newPaymentName;
                    // The first word is the first name and the last word the last name: "Ann Lee
                    // Smith" gives "Ann" and "Smith". A name with no space is sent as both first
                    // and last name.
                    if(newPaymentName.contains(" ")) {
                        firstName = newPaymentName.split(" ")[0];
                    }

                    String lastName = newPaymentName;
                    if(newPaymentName.contains(" ")) {
                        lastName = newPaymentName.substring(newPaymentName.lastIndexOf(" ") + 1);
                    }

                    // The CVV and postal code also come from the session, where onNextClicked
                    // saved the security code and billing zip.
                    CardBuilder cardBuilder = new CardBuilder()
                            .cardNumber(getTSession().getBillingCardNumber())
                            .expirationDate(getTSession().getBillingExpDate())
                            .cvv(getTSession().getSecurityCode())
                            .postalCode(getTSession().getBillingZip())
                            .firstName(firstName)
                            .lastName(lastName);

                    Card.tokenize(braintreeFragment, cardBuilder);
                    braintreeFragment.addListener(nonceListener);
                    braintreeFragment.addListener(errorListener);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    loadingWrapper.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                loadingWrapper.setVisibility(View.GONE);
            }
        });
    }

    /**
     * On success, stores the nonce in the session, where the order request can read it, and moves
     * on to updateBillingInfo.
     */
    private PaymentMethodNonceCreatedListener nonceListener = new PaymentMethodNonceCreatedListener() {
        @Override
        public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
            Log.d("payment nonce: ", "type: " + paymentMethodNonce.getTypeLabel());

            getTSession().setPaymentNonce(paymentMethodNonce.getNonce());
            updateBillingInfo();
        }
    };

    /**
     * Ends the payment chain on any Braintree error by showing its message and hiding the overlay.
     * String.valueOf keeps the log call working when the message is null.
     */
    private BraintreeErrorListener errorListener = new BraintreeErrorListener() {
        @Override
        public void onError(Exception error) {
            Log.e("braintree nonce error", String.valueOf(error.getMessage()));
            Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            loadingWrapper.setVisibility(View.GONE);
        }
    };

    /**
     * Last step of the payment chain. It sends the first stored Store from Realm, the session's
     * security code and the shared shopping cart. The overlay is hidden after
     * onSuccessfulSubmitCart has run.
     */
    private void submitOrder() {
        getJalsariaApi().submitOrder(getRealm().where(Store.class).findFirst(),
                                             getTSession().getSecurityCode(),
                                             JalsariaSession.getInstance().shoppingCart,
                                             new JalsariaRequestListener<Cart>(null) {
                    @Override
                    public void onSuccess(Cart cart) {
                       CheckoutStepThreeFragment.this.onSuccessfulSubmitCart(cart);
                       loadingWrapper.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(getContext(), message.toString(), Toast.LENGTH_LONG).show();
                        loadingWrapper.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick(R.id.scan_my_card)
    void onScanClicked() {
        startScan();
    }

    @OnFocusChange(R.id.payment_security_code)
    void onSecurityCodeFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Card types starting with "A" get a 4-digit limit, all others get 3. The filter is
            // reset every time the field gains focus, so the type of the number typed at focus
            // time decides it.
            if (cardType(cardNumber).startsWith("A")) {
                securityCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            } else {

                securityCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            }
        }
    }

    @OnClick(R.id.payment_exp_date)
    void onExpClicked() {
        showDatePicker();
    }

    @OnFocusChange(R.id.payment_exp_date)
    void onExpFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            showDatePicker();
        }
    }

    /**
     * Validates the form in two groups and scrolls toward the first group that fails. If the card
     * number, CVV, name or expiry is invalid, it scrolls up; if the address or zip is invalid, it
     * scrolls down. A valid form with no country selected only shows a toast.
     */
    @OnClick(R.id.checkout_header_next)
    void onNextClicked() {
        // The CVV check takes the detected card type, so its allowed length follows the card
        // number entered.
        if (validator.isValidCardNumber(cardNumber.getEditText())
                && validator.isValidCvv(cardType(cardNumber), securityCode.getEditText())
                && !isEmpty(name.getEditText(), expDate)) {
            if(!isEmpty(state.getEditText(), city.getEditText(), address1.getEditText())
                    && validator.isValidZip(zip.getEditText(), Country.UNKNOWN)) {
                if(country.getSelectedItemPosition() == 0) {
                    Toast.makeText(getContext(), "Billing country is required",
                            Toast.LENGTH_LONG).show();
                } else {
                    hideKeyboard();
                    getTSession().setBillingExpDate(expDate.getText().toString());
                    getTSession().setSecurityCode(securityCode.getText().toString());
                    // Separators are removed before saving: "4111-1111 1111 1111" is stored as
                    // "4111111111111111", the form CardBuilder receives later.
                    getTSession().setBillingCardNumber(cardNumber.getText().toString().replace("-", "").replace(" ", ""));
                    getTSession().setBillingUserName(name.getText().toString());
                    getTSession().setBillingZip(zip.getText().toString());

                    getMixpanelTracking().loggedOutBilling(name.getText().toString(),
                            getTSession().getBillingExpDate());

                    new JalsariaDialog(getString(R.string.age_warning), getContext()) {
                        @Override
                        protected void showCancel(boolean show) {
                            super.showCancel(true);
                        }

                        // Only OK continues the flow. Cancel leaves the entered values in the
                        // session without sending anything.
                        @Override
                        public void onOkClicked() {
                            loadingWrapper.setVisibility(View.VISIBLE);
                            loadingView.setBackgroundResource(R.drawable.jalsaria_loading);
                            AnimationDrawable frameAnimation =
                                    (AnimationDrawable) loadingView.getBackground();
                            // Stopping before starting makes the loading animation restart from
                            // its first frame if it was already running.
                            frameAnimation.stop();
                            frameAnimation.start();

                            tokenizeCreditCard();
                        }
                    };
                }
            } else {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }

        } else {
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    /**
     * Opens the month/year picker at the date already in the field. Text in the form "07/25" is
     * read as month 7 of 2025 (25 + 2000), on the first day. Empty text, text with no slash, or
     * text that does not split into exactly two parts starts the picker at today.
     */
    private void showDatePicker() {
        String expiry = expDate.getText().toString();

        DateTime selectedDate;
        if (expiry.isEmpty() || !expiry.contains("/") || !(expiry.split("/").length == 2)) {
            selectedDate = DateTime.now();
        } else {
            selectedDate = new DateTime(Integer.valueOf(expiry.split("/")[1]) + 2000, Integer.valueOf(expiry.split("/")[0]), 1, 1, 1);
        }

        MonthYearPicker picker = new MonthYearPicker();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MonthYearPicker.SELECTED_DATE, selectedDate);
        picker.setArguments(bundle);
        picker.setListener(this);
        picker.show(getActivity().getFragmentManager(), "month_year_picker");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The month is formatted as received, without adding 1, so the picker must pass it
        // 1-based. The year is printed with two digits, "07/25", as showDatePicker parses it.
        String exp = String.format("%02d/%02d", monthOfYear, year % 100);
        getTSession().setBillingExpDate(exp);
        expDate.setText(exp);
        expDate.clearFocus();
        securityCode.requestFocus();
        showKeyboard();
    }

    /**
     * Fills the card fields from a card.io scan result and saves them in the session. An expiry
     * month of 7 and year 2027 gives "7/27"; a missing CVV becomes "", and focus then moves to the
     * security code so the user can type it.
     */
    public void setCCfromScan(CreditCard scanResult) {
        String number = formatCreaditCard(scanResult.getFormattedCardNumber().replace(" ", "").replace("-", ""));
        String exp = scanResult.expiryMonth + "/" + (scanResult.expiryYear - 2000);
        String cvv = scanResult.cvv == null ? "" : scanResult.cvv;
        getTSession().setBillingCardNumber(number);
        getTSession().setBillingExpDate(exp);
        getTSession().setSecurityCode(cvv);
        cardNumber.setText(formatCreaditCard(number));
        expDate.setText(exp);
        securityCode.setText(cvv);
        if (cvv.isEmpty()) {
            securityCode.requestFocus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideKeyboard();

        // result of the card scanner
        if (requestCode == 12 && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            setCCfromScan(scanResult);
        }
    }

    /**
     * Copies saved session values back into the fields; empty session values leave the field as it
     * is. If no billing name is saved yet, it shows the account's first and last name.
     */
    private void populateBillingInfo() {
        if (getTSession().getBillingUserName().isEmpty()) {
            name.setText(getTSession().getFirstName() + " " + getTSession().getLastName());
        }

        if (!getTSession().getBillingUserName().isEmpty()) {
            name.setText(getTSession().getBillingUserName());
        }

        if (!getTSession().getBillingExpDate().isEmpty()) {
            expDate.setText(getTSession().getBillingExpDate());
        }

        if (!getTSession().getBillingCardNumber().isEmpty()) {
            // Dashes are removed before reformatting so the display format does not stack up. The
            // scan button is hidden because a number is already present.
            String number = getTSession().getBillingCardNumber().replace("-", "");
            cardNumber.setText(formatCreaditCard(number));
            ((JalsariaActivity) getActivity()).setCreditCardLogo(cardNumber.getEditText(), number);
            scan.setVisibility(View.GONE);
        }

        if (!getTSession().getBillingZip().isEmpty()) {

        }

        if (!getTSession().getSecurityCode().isEmpty()) {
            securityCode.setText(getTSession().getSecurityCode());
        }
    }
}
