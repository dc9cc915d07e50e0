/*
 * Collects phone, first and last name and an apartment line for checkout, prefilling them from the
 * session and sending them to the server before moving on. onViewCreated sets up filters, phone
 * formatting and fonts and calls populateUserInfo, which onResume repeats. The Next handler
 * validates, writes the values into the session, logs them to Mixpanel and calls
 * updateContactInfo. Only a successful response stores the returned user and opens step three.
 */
package com.jalsaria.mobile.fragment;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputFilter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.util.FieldValidator;
import com.jalsaria.mobile.widget.InputEditField;

public class CheckoutStepTwoFragment extends JalsariaFragment {

    @Bind(R.id.checkout_phone) InputEditField phone;
    @Bind(R.id.checkout_first_name) InputEditField first;
    @Bind(R.id.checkout_last_name) InputEditField last;
    @Bind(R.id.checkout_apt_number) InputEditField address2;
    @Bind(R.id.checkout_address_edit) TextView addressEdit;

    @Bind(R.id.checkout_tabtwo) RadioButton tab2;

    public static String TAG = "CheckoutStepTwoFragment";

    /**
     * Hands a new fragment to the activity together with the four slide animations for going
     * forward and coming back.
     */
    public static void show(final JalsariaActivity activity) {
        activity.replaceFragment(new CheckoutStepTwoFragment(), 
            R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick(R.id.checkout_address_edit) 
    void showLocationFragment() {
        LocationFragment.show((JalsariaActivity) getActivity(), false);
    }

    @Override
    public int getLayout() {
        return R.layout.checkout_address;
    }

    @Override
    public void onCreateFragment() {

    }

    @Override
    public void onViewCreated() {
        hideFooterTab();
        // Marks the second step as current in the tab strip.
        tab2.setChecked(true);

        first.setFilters(new InputFilter[]{ FieldValidator.letters() });
        last.setFilters(new InputFilter[]{ FieldValidator.letters() });

        // The street address is only shown here, taken from the session; changing it goes through
        // showLocationFragment.
        addressEdit.setText(getTSession().getAddress());
        
        // The watcher inserts formatting characters while the user types, which onNextClicked
        // strips again before saving.
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        populateUserInfo();

        setLayoutFont("fonts/HelveticaNeueThn.ttf", address2, phone, first, last, addressEdit);
    }

    @Override
    public void onStartFragment() {
    }

    @Override
    public void onResumeFragment() {
        getTracker().setScreenName("CREATE ACCOUNT STEP TWO");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }
    @Override
    public void onResume() {
        super.onResume();
        populateUserInfo();
    }

    private void populateUserInfo() {
        // Empty session values are skipped so they never wipe text already in a field; the session
        // getters must not return null here.
        if ( getTSession().getPhone().length() != 0 )
            phone.setText(getTSession().getPhone());
        if ( getTSession().getFirstName().length() != 0 )
            first.setText(getTSession().getFirstName());
        if ( getTSession().getLastName().length() != 0 )
            last.setText(getTSession().getLastName());
        if ( getTSession().getAddressLine2().length() != 0 )
            address2.setText(getTSession().getAddressLine2());
    }

    @OnClick(R.id.checkout_header_next) void onNextClicked() {
        // Strips the formatting the watcher added, e.g. "(212) 555-0100" becomes "2125550100"; any
        // other characters stay.
        final String phoneText = phone.getText().toString().replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
        final String firstName = first.getText().toString();
        final String lastName = last.getText().toString();
        // this. is needed because the local copy shadows the address2 field.
        final String address2 = this.address2.getText().toString();

        // the name fields are only checked once the phone number is valid
        boolean valid = validator.isValidPhone(phone.getEditText())
                && !isEmpty(first.getEditText(), last.getEditText());

        if ( valid ) {
            hideKeyboard();

            // The session is written before the request, so these values stay stored even if
            // updateContactInfo does not succeed.
            getTSession().setAddressLine2(address2);
            getTSession().setPhone(phoneText);
            getTSession().setFirstName(firstName);
            getTSession().setLastName(lastName);

            getMixpanelTracking().loggedOutApartmentField(address2);
            getMixpanelTracking().loggedOutContactInfoFields(phoneText, firstName, lastName);

            // The email is not on this screen; it comes from the session.
            getJalsariaApi().updateContactInfo(firstName, lastName, getTSession().getEmail(), phoneText, new JalsariaRequestListener<User>(getInprogressDialog()){
                @Override
                public void onSuccess(User user) {
                    // The screen changes only after the server accepts the contact info and the
                    // returned user is stored.
                    setUserContactInfo(user);

                    CheckoutStepThreeFragment.show((JalsariaActivity)getActivity());
                }

                @Override
                public void onFailure(String message) {

                }
            });
            
        }
    }
}
