/*
 * Lets the user enter, clear or save gift recipient details, which are kept in the session
 * returned by getTSession. onViewCreated fills the five fields from the stored gift values and
 * formats the phone number as it is typed. save either clears the stored gift when first name,
 * last name, phone and email are all empty, or stores all five values once they pass validation,
 * and in both cases closes the screen. The fields are assigned by the view binder, so they exist
 * only while the view is bound.
 */
package com.jalsaria.mobile.fragment;

import android.telephony.PhoneNumberFormattingTextWatcher;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.widget.InputEditField;

public class GiftFragment extends JalsariaFragment {

    @Bind(R.id.gift_first_name) InputEditField firstName;
    @Bind(R.id.gift_last_name) InputEditField lastName;
    @Bind(R.id.gift_phone) InputEditField phone;
    @Bind(R.id.gift_email) InputEditField email;
    @Bind(R.id.gift_messsage) InputEditField message;

    /**
     * The screen slides in from the right and slides back out to the right when it is popped.
     */
    public static void show(JalsariaActivity activity) {
        activity.replaceFragment(new GiftFragment(), R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick(R.id.gift_clear)
    void clearInputs() {
        firstName.setText("");
        lastName.setText("");
        phone.setText("");
        email.setText("");
        message.setText("");
    }

    @OnClick(R.id.gift_save)
    void save() {
        // The message is left out of this emptiness check, so a gift with only a message is
        // treated as empty and cleared.
        if (firstName.getText().toString().isEmpty() && lastName.getText().toString().isEmpty()
                && phone.getText().toString().isEmpty() && email.getText().toString().isEmpty()) {
            getTSession().clearGift();
            close();
        } else if (validator.notEmpty(firstName) && validator.notEmpty(lastName) && validator.isValidPhone(phone)
                && validator.isValidEmail(email)) {
            getTSession().setGiftFirstName(firstName.getText().toString());
            getTSession().setGiftLastName(lastName.getText().toString());
            getTSession().setGiftPhone(phone.getText().toString());
            getTSession().setGiftEmail(email.getText().toString());
            getTSession().setGiftMessage(message.getText().toString());
            close();
        }
    }

    @Override
    public void onStartFragment() {

    }

    @Override
    public int getLayout() {
        return R.layout.gift_activity;
    }

    @Override
    public void onCreateFragment() {

    }

    @Override
    public void onViewCreated() {
        hideKeyboard();
        hideFooterTab();
        firstName.clearFocus();
        // The watcher is added before the stored phone is set below, so the restored number is
        // formatted as well.
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        firstName.setText(getTSession().getGiftFirstName());
        lastName.setText(getTSession().getGiftLastName());
        phone.setText(getTSession().getGiftPhone());
        email.setText(getTSession().getGiftEmail());
        message.setText(getTSession().getGiftMessage());
    }

    @Override
    public void onResumeFragment() {
        // A screen view named "GIFT" is reported every time the fragment resumes.
        getTracker().setScreenName("GIFT");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }
}
