/*
 * First checkout screen, where a new customer creates an account. When the next button is clicked,
 * the inputs are validated and the credentials are saved in the session. Three server calls then
 * run in a chain: create the user, log in with the saved credentials, then fetch the user with
 * billing and addresses. That result decides whether the flow goes to step two or straight to
 * review. Each call uses the progress dialog, and any failure shows a toast.
 */
package com.jalsaria.mobile.fragment;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.AboutTermsPrivacyActivity;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.activity.JalsariaDialog;
import com.jalsaria.mobile.dto.NewUser;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.widget.InputEditField;

//step 1 screen fragment of checkout: account creation with email and password.
public class CheckoutStepOneFragment extends JalsariaFragment {
    public static String TAG = "CheckoutStepOneFragment";

    @Bind(R.id.submit_email)
    InputEditField email;

    @Bind(R.id.checkout_tabone)
    RadioButton tab1;

    @Bind(R.id.submit_password)
    InputEditField password;

    @Bind(R.id.submit_confirm)
    InputEditField confirmPassword;

    public static void show(JalsariaActivity activity) {
        // Creates a fresh instance on every call, so no field values carry over from an earlier
        // visit.
        CheckoutStepOneFragment fragment = new CheckoutStepOneFragment();
        activity.replaceFragment(fragment, R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onStartFragment() {

    }

    @Override
    public int getLayout() {
        return R.layout.checkout_username_password;
    }

    @Override
    public void onCreateFragment() {

    }

    @Override
    public void onViewCreated() {
        // Hides the footer tabs and marks step one as the current step in the tab strip.
        hideFooterTab();
        tab1.setChecked(true);
    }

    @Override
    public void onResumeFragment() {
        //Analytics tracking for screen name
        getTracker().setScreenName("CREATE ACCOUNT STEP ONE");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    //Terms & Conditions clicked
    @OnClick(R.id.checkout_submit_term)
    void onTermClicked() {
        Intent termsActivity = new Intent(getActivity(), AboutTermsPrivacyActivity.class);
        // The extra names the local asset page that the terms screen opens.
        termsActivity.putExtra("about_legal", "file:///android_asset/legal.html");
        startActivity(termsActivity);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);
    }

    //Clicked on create account button. Validate the inputs and try to connect with server.
    // If validation fails show error message on each editField else create the account and move on.
    @OnClick(R.id.checkout_header_next)
    void onCreateAccountClicked()
    {
        // Because || short-circuits, the checks run in order email, password, then match. An
        // invalid email means the password checks never run.
        if ((!validator.isValidEmail(email.getEditText()))
                || (!validator.isValidPassword(password.getEditText()))
                || (!validator.isPwMatches(password.getEditText(), confirmPassword.getEditText())))
            return;
        hideKeyboard();
        // The credentials are stored before the request because the later login call reads them
        // back from the session, not from the fields.
        getTSession().setEmail(email.getText().toString());
        getTSession().setPassword(password.getText().toString());
        getJalsariaApi().createUser(new JalsariaRequestListener<NewUser>(getInprogressDialog()) {
            @Override
            public void onSuccess(NewUser newUser) {
                // The server reports an existing account through a message containing "exists"
                // inside a success reply, not through onFailure. That is why this check must come
                // before the reply is treated as a new account.
                if (newUser.message != null && newUser.message.contains("exists")) {
                    // Ok does nothing, leaving the user on this screen to change the email.
                    new JalsariaDialog(getString(R.string.email_already_exists), getContext()) {
                        @Override
                        public void onOkClicked() {
                        }
                    };
                } else { //Account created. Log in with the given credentials to get user information and session.
                    getMixpanelTracking().createAccount(newUser.getUserId());//set mixpanel track event
                    getJalsariaApi().login(getTSession().getEmail(), getTSession().getPassword(), new JalsariaRequestListener<User>(getInprogressDialog()) {
                        @Override
                        public void onSuccess(final User user) {
                            //Logged in. Fetch the user's address.
                            getJalsariaApi().updateAddress(user.getUserId(), new JalsariaRequestListener<User>(getInprogressDialog()) {
                                @Override
                                public void onSuccess(User userData) {
                                    //Store user information globally
                                    setUserInfo(userData);

                                    // Missing billing, meaning billing with no user id, or no
                                    // first address with an id sends the user to step two. Only a
                                    // user who has both goes to review.
                                    if ((!userData.hasBilling()) || (!userData.hasAddress())) {
                                        //Show the second step of checkout forms.
                                        showCheckoutStepTwo();
                                    } else {
                                        //Show the account review step.
                                        showReviewAccount();
                                    }
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    // A failure at any of the three calls ends the chain here, and
                                    // this screen stays showing.
                                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void populateEmail() {
        // This line expects the session to return a non-null email, because isEmpty is called on
        // it directly.
        if (!getTSession().getEmail().isEmpty())//an email is stored in the session
        {
            email.setText(getTSession().getEmail());
        }
        // The passwords are always cleared, so coming back to this screen means typing both again.
        password.setText("");
        confirmPassword.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the email saved by an earlier create attempt reappears after
        // returning.
        populateEmail();
    }

    //Show fragment of step 2.
    private void showCheckoutStepTwo() {
        // The cast requires the host activity to be a JalsariaActivity; the same holds for
        // showReviewAccount.
        CheckoutStepTwoFragment.show((JalsariaActivity) getActivity());
    }

    //Show fragment of step 3. This is for final review of the account field
    private void showReviewAccount() {
        ReviewAccountFragment.show((JalsariaActivity) getActivity());
    }
}
