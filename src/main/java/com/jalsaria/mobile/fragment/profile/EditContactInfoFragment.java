/*
 * Screen for editing the signed-in user's first name, last name, email and phone. When the view is
 * created, the four fields are filled from the session. Pressing update strips phone formatting
 * and closes at once when nothing differs from the session. Otherwise it validates the input,
 * sends the values to the server and, on success, writes the returned user back into the session
 * before closing. The change-password button opens its own screen.
 */
package com.jalsaria.mobile.fragment.profile;

import android.telephony.PhoneNumberFormattingTextWatcher;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.fragment.JalsariaFragment;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.widget.InputEditField;

public class EditContactInfoFragment extends JalsariaFragment {

    private static final String TAG = "ProfileEditContactInfoFragment";

    @Bind(R.id.edit_contact_first_name)
    InputEditField first;
    @Bind(R.id.edit_contact_last_name)
    InputEditField last;
    @Bind(R.id.edit_contact_email)
    InputEditField email;
    @Bind(R.id.edit_contact_phone)
    InputEditField phone;

    public static void show(JalsariaActivity activity) {
        activity.replaceFragment(new EditContactInfoFragment() ,
                R.anim.slide_in_right,  R.anim.slide_out_left ,
                R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override public void onStartFragment() { }

    @Override public int getLayout() {
        return R.layout.edit_contact_info;
    }

    @Override
    public void onCreateFragment() {
        getTracker().setScreenName("EDIT BASIC INFO");
    }

    @Override
    public void onViewCreated() {
        // The formatting watcher is attached before the session phone is set, so the stored number
        // shows formatted as soon as it appears.
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        first.setText(getTSession().getFirstName());
        last.setText(getTSession().getLastName());
        email.setText(getTSession().getEmail());
        phone.setText(getTSession().getPhone());

        setLayoutFont("fonts/HelveticaNeueThn.ttf", first, last , email, phone);

        // Focus is cleared from the first field after the keyboard is hidden, so the screen opens
        // with no active input.
        hideKeyboard();
        first.clearFocus();
        showFooterTab();
        showAccountTabIndicator();
    }

    @Override public void onResumeFragment() { }

    @OnClick(R.id.change_password)
    void onChangePassword() {
        ChangePasswordFragment.show((JalsariaActivity)getActivity());
    }

    @OnClick(R.id.edit_contact_update)
    void onUpdatedClicked() {
        hideKeyboard();

        // Removes the characters the formatting watcher adds, e.g. "(555) 123-4567" becomes
        // "5551234567". The value compared with the session and sent to the server then carries no
        // parentheses, dashes or spaces.
        final String phoneNumber = phone.getText().toString().replace("(", "")
                .replace(")", "")
                .replace("-", "")
                .replace(" ", "");

        final String newEmail = email.getText().toString();
        final String newFirstName = first.getText().toString();
        final String newLastName = last.getText().toString();
        // All four comparisons ignore case, so a change to only the letter case of a name or email
        // counts as no change, and the screen closes without a request.
        if(newEmail.equalsIgnoreCase(getTSession().getEmail()) &&
           newFirstName.equalsIgnoreCase(getTSession().getFirstName()) &&
           newLastName.equalsIgnoreCase(getTSession().getLastName()) &&
           phoneNumber.equalsIgnoreCase(getTSession().getPhone()) ) {
            close();
            return;
        }

        // An invalid email or phone, or name fields that isEmpty reports, ends the click without
        // any request.
        if(!validator.isValidEmail(email.getEditText()) ||
                !validator.isValidPhone(phone.getEditText()) ||
                isEmpty(first.getEditText(), last.getEditText()))
            return;

        getJalsariaApi().updateContactInfo(newFirstName, newLastName, newEmail, phoneNumber,
                new JalsariaRequestListener<User>(getInprogressDialog()) {
                    @Override public void onSuccess(User user) {
                        getMixpanelTracking().editAccount(user.getUserId(), "contact_info");
                        // The session is updated from the server's returned user, not from the
                        // typed values; the email too, as later requests authenticate with it.
                        setUserContactInfo(user);
                        getTSession().setEmail(user.getEmail());
                        close();
                    }
                    @Override public void onFailure(String error) {

                    }
                });
    }
}
