/*
 * Collects an email and password, creates the account, logs in, optionally sends a saved address,
 * then opens the account detail screen. The session is the shared state: it prefills the fields
 * when the view is created, and it receives the typed credentials on continue. The later login
 * call reads those credentials back from the session. Each network call starts only from the
 * previous call's success. Login or address failures still end on account detail, while a create
 * failure leaves the user on this screen.
 */
package com.jalsaria.mobile.fragment.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.AboutTermsPrivacyActivity;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.activity.JalsariaDialog;
import com.jalsaria.mobile.dto.NewUser;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.fragment.JalsariaFragment;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.widget.InputEditField;

public class CreateAccountFragment extends JalsariaFragment {
  private static final String TAG = "CreateAccountFragment";
  @Bind(R.id.create_account_step1_email)            InputEditField email;
  @Bind(R.id.create_account_step1_password)         InputEditField password;
  @Bind(R.id.create_account_step1_confirm_password) InputEditField confirmPassword;
  @Bind(R.id.create_account_agree_to_terms)         View            agreeToTerms;

  public CreateAccountFragment() {
  }

  public static void show(JalsariaActivity activity) {
    activity.replaceFragment(new CreateAccountFragment(), R.anim.slide_in_right,
        R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override public void onStartFragment() {

  }

  @Override public int getLayout() {
    return R.layout.create_account;
  }

  @Override public void onCreateFragment() {
    // Set once at creation, so returning to this screen does not set it again.
    getTracker().setScreenName("CREATE ACCOUNT");
  }

  @Override public void onViewCreated() {

  }

  @Override public void onResumeFragment() {

  }

  /**
   * This framework overload does the setup; the no-argument onViewCreated above is empty.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    showAccountTabIndicator();

    agreeToTerms.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Opens the bundled legal page by passing its asset path under the "about_legal" extra.
        final Intent intent = new Intent(getActivity(), AboutTermsPrivacyActivity.class);
        intent.putExtra("about_legal", "file:///android_asset/legal.html");
        CreateAccountFragment.this.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);
      }
    });

    // Prefills only when the stored email has non-blank text; "  " trims to length 0, so the field
    // stays empty. The session value must not be null here.
    if (getTSession().getEmail().trim().length() != 0) {
      email.setText(getTSession().getEmail());
    }

    if (getTSession().getPassword().trim().length() != 0) {
      password.setText(getTSession().getPassword());
      // The stored password goes into both fields, so the match check passes when the user
      // returns.
      confirmPassword.setText(getTSession().getPassword());
    }
  }

  @OnClick(R.id.create_account_step1_continue) void onStepOneContinueClicked() {
    // The && short-circuits: an invalid email skips both password checks.
    if (validator.isValidEmail(email.getEditText()) &&
        validator.isValidPassword(password.getEditText()) &&
        validator.isPwMatches(password.getEditText(), confirmPassword.getEditText())) {

      hideKeyboard();
      // The credentials are saved before createUser because the login step below reads them back
      // from the session.
      getTSession().setEmail(email.getText().toString());
      getTSession().setPassword(password.getText().toString());
      getJalsariaApi().createUser(new JalsariaRequestListener<NewUser>(getInprogressDialog()) {
        @Override
        public void onSuccess(NewUser user) {
          // An existing email comes back as a successful response whose message contains "exists".
          // The dialog's OK does nothing, so the user stays here to change the email.
          if (user.message != null && user.message.contains("exists")) {
            new JalsariaDialog(getString(R.string.email_already_exists),
                CreateAccountFragment.this.getActivity()) {
              @Override public void onOkClicked() {
              }
            };
          } else {
            // Tracking runs only for a real new account, using its returned user id.
            getMixpanelTracking().createAccount(user.getUserId());
            getJalsariaApi().login(getTSession().getEmail(), getTSession().getPassword(),
                new JalsariaRequestListener<User>(getInprogressDialog()) {
                  @Override
                  public void onSuccess(User loginUser) {
                    setUserInfo(loginUser);

                    // A saved address is sent to the new account before showing it
                    if (!getTSession().getAddress().isEmpty()) {
                      getJalsariaApi().updateAddress(loginUser.getUserId(),
                          new JalsariaRequestListener<User>(getInprogressDialog()) {
                            @Override
                            public void onSuccess(User updatedUser) {
                              showAccountDetail();
                            }

                            // An address failure only shows a toast and still opens account
                            // detail, since the account and login already succeeded.
                            @Override public void onFailure(String message) {
                              Toast.makeText(CreateAccountFragment.this.getContext(), message,
                                  Toast.LENGTH_LONG).show();
                              showAccountDetail();
                            }
                          });
                    } else {
                      showAccountDetail();
                    }
                  }

                  @Override
                  public void onFailure(String message) {
                    // A login failure also moves to account detail after the toast.
                    Toast.makeText(CreateAccountFragment.this.getContext(), message,
                        Toast.LENGTH_LONG).show();
                    showAccountDetail();
                  }
                });
          }
        }

        @Override
        public void onFailure(String message) {
          // A create failure shows the message but does not navigate, so the entered values remain
          // for another try.
          Toast.makeText(CreateAccountFragment.this.getContext(), message, Toast.LENGTH_LONG).show();
        }
      });
    }
  }

  private void showAccountDetail() {
    AccountDetailFragment.show((JalsariaActivity) getActivity());
  }

  @OnClick(R.id.create_account_back) void showLogin() {
    // Pops the top back-stack entry rather than building a new login screen.
    getActivity().getSupportFragmentManager().popBackStack();
  }
}
