/*
 * Edits the tip: the field is filled with the session's currency followed by the stored tip, and
 * the currency is put back in front whenever typing starts from an empty field. Done, from the
 * button or the keyboard, parses the digits into the session tip, marks the tip as set by the
 * user, hides the keyboard and closes the screen.
 */
package com.jalsaria.mobile.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.widget.InputEditField;

public class EnterTip extends BaseActivity {

    @Bind(R.id.enter_tip_tip) InputEditField tipAmount;

    @Override
    protected int getLayout() {
        return R.layout.enter_tip;
    }

    @Override
    protected void onCreateJalsariaActivity() {

        mTracker.setScreenName("TIP");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        tipAmount.setText(getTSession().getCurrency() + getTSession().getTip());

        // Puts the cursor after the prefilled text so typing continues at the end.
        tipAmount.setSelection(tipAmount.getText().toString().length());

        tipAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onDonePressed();
                }
                // Returning false leaves the keyboard's own handling of the action in place after
                // onDonePressed has run.
                return false;
            }
        });

        tipAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keep the currency symbol in front of the amount
                if (s.toString().length() == 1 && !s.toString().equalsIgnoreCase(getTSession().getCurrency())){
                    // For example, with currency "$", clearing the field and typing "5" gives
                    // "$5". The nested change this causes sees a text of length 2 and does
                    // nothing.
                    tipAmount.setText(getTSession().getCurrency() + tipAmount.getText().toString());
                    tipAmount.setSelection(tipAmount.getText().toString().length());
                }
            }
        });
    }

    @OnClick(R.id.enter_tip_done)
    void onDonePressed() {
        // Removes everything except digits and dots, so "$3.50" becomes "3.50". Text that is still
        // not a number, such as "1.2.3", keeps the stored tip, like an empty field.
        String tipText = tipAmount.getText().toString().replaceAll("[^\\d.]", "");
        if (tipText.length() != 0){
            try {
                getTSession().setTip(Float.valueOf(tipText));
            } catch (NumberFormatException e) {
            }
        }
        // The tip is marked as user-set even when the text could not be parsed and the old tip was
        // kept.
        getTSession().userSetTip(true);
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tipAmount.getWindowToken(), 0);
        finish();
    }
}
