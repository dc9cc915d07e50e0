/*
 * Login screen. Pressing login validates the email, stores the typed email and password in the
 * session and sends a login request. A successful reply without a message then goes to
 * updateUserAddressOnFile, which either pushes the session's local address to the account or
 * stores the returned user directly. Both paths pop the back stack and open the account detail
 * screen. Other buttons open account creation, password reset and an about/terms activity.
 */
package com.jalsaria.mobile.fragment.profile;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.AboutTermsPrivacyActivity;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.dto.Address;
import com.jalsaria.mobile.dto.Product;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.fragment.JalsariaFragment;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.util.JalsariaSession;
import com.jalsaria.mobile.widget.InputEditField;

public class LoginFragment extends JalsariaFragment {

    public static final String TAG = "ProfileLoginFragment";

    @Bind(R.id.email)
    InputEditField username;
    @Bind(R.id.password)
    InputEditField password;
    @Bind(R.id.login_create_account_button)
    View createAccount;
    @Bind(R.id.login_button)
    View login;

    public static void show(JalsariaActivity activity) {
        activity.replaceFragment(new LoginFragment());
    }

    @Override public void onStartFragment() { }

    @Override public int getLayout() { return R.layout.login; }

    @Override public void onCreateFragment() {
        getTracker().setScreenName("LOGIN");
    }

    /**
     * Both inputs are emptied each time the view is created, so earlier credentials never reappear
     * on this screen.
     */
    @Override public void onViewCreated() {
        showAccountTabIndicator();
        username.setText("");
        password.setText("");
    }

    /**
     * Hides the shared progress view each time the screen resumes, so it is not visible on
     * arrival.
     */
    @Override public void onResumeFragment() {
        getInprogressDialog().setVisibility(View.GONE);
    }

    @OnClick(R.id.login_create_account_button)
    void onCreateAccountClicked(){
        getMixpanelTracking().createAccountLogin();
        CreateAccountFragment.show((JalsariaActivity)getActivity());
    }

    @OnClick(R.id.products_header_logo)
    void onHeaderClicked() {
        Intent intent = new Intent(getActivity(), AboutTermsPrivacyActivity.class);
        startActivity(intent);
        // Pairing slide_up with still moves the new activity up over this one while this one stays
        // in place.
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);
    }

    @OnClick(R.id.forget_password)
    void onResetPasswordClicked() {
        ResetPasswordFragment.show((JalsariaActivity)getActivity());
    }

    @OnClick(R.id.login_button)
    void onLoginClicked() {
        hideKeyboard();

        final String emailText = username.getText().toString();
        final String passwordText = password.getText().toString();

        // Only the email is checked; an empty password still reaches the server.
        if(!validator.isValidEmail(username.getEditText())) {
            return;
        }

        // Email and password go into the session before the request is sent, so they hold the
        // typed values whether or not the login succeeds.
        getTSession().setEmail(emailText);
        getTSession().setPassword(passwordText);

        getJalsariaApi().login(emailText, passwordText, new JalsariaRequestListener<User>(getInprogressDialog()) {
            @Override
            public void onSuccess(User user) {
                // A non-null message on the returned user is shown as a toast and nothing else
                // happens, so the user stays on this screen.
                if (user.message != null) {
                    Toast.makeText(getActivity(), user.message, Toast.LENGTH_LONG).show();
                } else {
                    updateUserAddressOnFile(user);
                    // The payment flag is true exactly when the returned user carries a payment
                    // method.
                    getTSession().setHasBrainTreePayment(user.paymentMethod != null);
                    getMixpanelTracking().login(user);
                }
            }

            @Override
            public void onFailure(String error) {

            }

        });
    }

    /**
     * When the session holds a non-empty address, updateAddress is called with the user's id and
     * the server's updated user is stored; otherwise the login reply is stored as is. Every path
     * pops the back stack once before showing the account detail screen.
     */
    private void updateUserAddressOnFile(final User user) {
        if(!getTSession().getAddress().isEmpty())
        {
            getJalsariaApi().updateAddress(user.getUserId(),
                    new JalsariaRequestListener<User>(getInprogressDialog()) {
                        @Override public void onSuccess(User updatedUser) {
                            setUserInfo(updatedUser);
                            getActivity().getSupportFragmentManager().popBackStack();
                            AccountDetailFragment.show((JalsariaActivity)getActivity());
                        }
                        // A failed address update is reported; the logged-in user is still
                        // stored, keeping the local address, and shown.
                        @Override public void onFailure(String error) {
                            Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                            setUserContactInfo(user);
                            setUserBillingInfo(user.getBilling());
                            setUserPaymentMethodInfo(user.paymentMethod);
                            getActivity().getSupportFragmentManager().popBackStack();
                            AccountDetailFragment.show((JalsariaActivity)getActivity());
                        }
                    });
        }
        else {
            setUserInfo(user);
            getActivity().getSupportFragmentManager().popBackStack();
            AccountDetailFragment.show((JalsariaActivity)getActivity());
        }
    }

    /**
     * Returns at once on a null address. If the street, city or state differs from the session's,
     * ignoring case, the in-memory cart is cleared. All Product and Store rows are then deleted
     * inside one Realm transaction, so both deletes are committed together.
     */
    private void clearCartIfUserAddressesAreDifferentFromLocalAddress(Address address) {

        if(address == null)
            return;

        if (!address.getAddress1().equalsIgnoreCase(getTSession().getAddressStreet())
                || !address.getCity().equalsIgnoreCase(getTSession().getCity())
                || !address.getState().equalsIgnoreCase(getTSession().getAddressState())) {
            JalsariaSession.getInstance().shoppingCart.clear();
            getRealm().beginTransaction();
            getRealm().where(Product.class).findAll().deleteAllFromRealm();
            getRealm().where(Store.class).findAll().deleteAllFromRealm();
            getRealm().commitTransaction();
        }
    }
}
