/*
 * Screen for a user with no store available, where they can leave an email address to be notified.
 * Each edit of the email field enables the notify button only while the text is a valid email.
 * Pressing the button hides the keyboard and checks the trimmed address again. It then records the
 * address with the tracking helper and sends a subscription request, which closes the fragment on
 * success. show swaps this screen in as the activity's current fragment.
 */
package com.jalsaria.mobile.fragment;

import android.text.Editable;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.dto.SubscribeEmailResponse;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.util.FieldValidator;
import com.jalsaria.mobile.widget.InputEditField;

public class NotifyMeFragment extends JalsariaFragment {

    private static final String TAG = "NotifyMeFragment";

    @Bind(R.id.landing_no_store)
    View noStore;

    @Bind(R.id.no_store_email)
    InputEditField noStoreEmail;

    @Bind(R.id.no_store_notify_me)
    View notifyMe;

    @OnTextChanged(R.id.no_store_email)
    void onEmailTextChanged(Editable s) {
        // This runs on every change, so an empty or partial address keeps the button disabled.
        notifyMe.setEnabled(FieldValidator.isValidEmail(s.toString()));
    }

    @OnClick(R.id.no_store_notify_me)
    void onEnrollMeClicked() {
        hideKeyboard();

        // Surrounding spaces are trimmed before the second check, so the address sent never
        // carries them.
        String email = noStoreEmail.getText().toString().trim();
        if (FieldValidator.isValidEmail(email)) {
            getMixpanelTracking().enrollEmail(email);
            // The in-progress dialog is handed to the request listener while the subscription call
            // runs.
            getJalsariaApi().subscribeEmail(email, new JalsariaRequestListener<SubscribeEmailResponse>(
                    getInprogressDialog()) {
                @Override
                public void onSuccess(SubscribeEmailResponse response) {
                    NotifyMeFragment.this.close();
                }

                // On failure the screen stays open with the typed address still in place.
                @Override
                public void onFailure(String errorMessage) {
                }
            });
        } else {
            noStoreEmail.setError("Email address not valid");
        }
    }

    @Override
    public void onCreateFragment() {
    }

    public static void show(JalsariaActivity activity) {
        activity.replaceFragment(new NotifyMeFragment());
    }

    @Override
    public void onStartFragment() {
    }

    @Override
    public void onResumeFragment() {

    }

    @Override
    public int getLayout() {
        return R.layout.no_store;
    }

    @Override
    public void onViewCreated() {
        // Only guests have the stored address cleared; logged-in users keep theirs.
        if (!isLoggedIn()) {
            getTSession().clearAddress();
        }
        setLayoutFont("fonts/HelveticaNeueThn.ttf", noStoreEmail);
    }
}
