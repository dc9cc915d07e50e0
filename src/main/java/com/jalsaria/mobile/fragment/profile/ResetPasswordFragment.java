/*
 * Password reset screen. The user enters an email and, when it passes validation, a
 * forgot-password request is sent for the trimmed address. A success dialog closes the screen once
 * OK is pressed, while a failure dialog leaves it open for another try. Tapping the title also
 * closes the screen.
 */
package com.jalsaria.mobile.fragment.profile;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.activity.JalsariaDialog;
import com.jalsaria.mobile.dto.ForgotPasswordResponse;
import com.jalsaria.mobile.fragment.JalsariaFragment;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.widget.InputEditField;

public class ResetPasswordFragment extends JalsariaFragment {

    private static final String TAG = "ProfileResetPasswordFragment";

    @Bind(R.id.reset_password_email)
    InputEditField emailReset;

    public static void show(JalsariaActivity activity) {
        activity.replaceFragment(new ResetPasswordFragment(),
                R.anim.slide_up, R.anim.still,
                R.anim.still, R.anim.slide_down);
    }

    @Override public void onStartFragment() { }

    @Override public int getLayout() {
        return R.layout.rest_password;
    }

    @Override
    public void onCreateFragment() {
        getTracker().setScreenName("RESET PASSWORD");
    }

    @Override public void onViewCreated() {
        showAccountTabIndicator();
    }

    @Override public void onResumeFragment() { }

    @SuppressWarnings("unused")
    @OnClick(R.id.reset_password_title)
    void onHeaderClicked() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.reset_password_button)
    void onResetClicked() {
        hideKeyboard();
        final String emailString = emailReset.getText().toString().trim();
        if(validator.isValidEmail(emailReset.getEditText())) {
            getJalsariaApi().forgetPassword(emailString,
                    new JalsariaRequestListener<ForgotPasswordResponse>(getInprogressDialog()) {
                        @Override public void onSuccess(ForgotPasswordResponse response) {

                            // The constructed dialog is not kept; its OK handler pops this screen
                            // off the back stack.
                            new JalsariaDialog(getString(R.string.reset_instruction_sent), getActivity()) {
                                @Override public void onOkClicked() {
                                    getActivity().getSupportFragmentManager().popBackStack();
                                }
                            };

                        }
                        @Override public void onFailure(String error) {
                            // Every failure shows the same fixed text and ignores the error
                            // string; OK leaves the user here to correct the address.
                            new JalsariaDialog("Email not found", getActivity()) {
                                @Override public void onOkClicked() {
                                    //Nothing
                                }
                            };
                        }
            });
        }
        else
        {
            // A rejected address sets an error on the field itself instead of sending a request.
            emailReset.setError("Email address not valid");
        }
    }
}
