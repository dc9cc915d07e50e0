/*
 * Builds, for each screen, the helpers its code and fragments reach through the getters: a
 * session, a Realm instance, a field validator, Mixpanel tracking, an analytics tracker, a
 * two-decimal US number format, and an API client that is started with the activity and stopped in
 * onDestroy. onCreate creates all of them before the subclass's layout is set and bound and
 * onCreateJalsariaActivity runs. The other methods are shared screen helpers: fonts over view
 * trees, required-field checks, hiding the keyboard, live card-number formatting with a logo, and
 * sharing the store link.
 */
package com.jalsaria.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.network.JalsariaSpiceAPI;
import com.jalsaria.mobile.util.CreditCardFormatter;
import com.jalsaria.mobile.util.FieldValidator;
import com.jalsaria.mobile.util.MixpanelTracking;
import com.jalsaria.mobile.util.TSession;

import java.text.NumberFormat;
import java.util.Locale;

import io.realm.Realm;

/**
 * Base of every screen: sets the content view from getLayout(), binds it and hands over to
 * onCreateJalsariaActivity(), and holds what the screens and their fragments share.
 */
public abstract class BaseActivity extends FragmentActivity {

    private static final String TRACKING_ID = "UA-00000000-1";

    /**
     * Public so subclasses can set a screen name and send hits, as the about screen does.
     */
    public Tracker mTracker;
    public FieldValidator validator;
    protected Context context;

    /**
     * Every helper below is null until onCreate runs, so a getter called earlier returns null.
     */
    private TSession tSession;
    private Realm realm;
    private JalsariaSpiceAPI jalsariaApi;
    private MixpanelTracking mixpanelTracking;
    private NumberFormat numberFormat;

    /**
     * Resource id passed to setContentView before ButterKnife binds the views.
     */
    protected abstract int getLayout();

    /**
     * Runs last in onCreate, after the layout is set and bound, so subclasses can look up their
     * views here.
     */
    protected abstract void onCreateJalsariaActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        tSession = new TSession(this);
        realm = Realm.getDefaultInstance();
        validator = new FieldValidator(this);
        mixpanelTracking = new MixpanelTracking(this, tSession);
        jalsariaApi = new JalsariaSpiceAPI(tSession);
        // The client is started with this activity and told to stop in onDestroy, so its lifetime
        // follows the screen.
        jalsariaApi.start(this);

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // hits are built and handed to the tracker, but none leaves the device
        analytics.setDryRun(true);
        mTracker = analytics.newTracker(TRACKING_ID);

        // US grouping with exactly two decimals: 1234.5 formats as "1,234.50" and 3 as "3.00".
        numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);

        // Fragments that the system re-creates are created here, so the helpers above come first.
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        onCreateJalsariaActivity();
    }

    @Override
    protected void onDestroy() {
        // Stops the API client before the activity is torn down, pairing with start in onCreate.
        jalsariaApi.shouldStop();
        super.onDestroy();
    }

    public TSession getTSession() {
        return tSession;
    }

    public Realm getRealm() {
        return realm;
    }

    public JalsariaSpiceAPI getJalsariaApi() {
        return jalsariaApi;
    }

    public MixpanelTracking getMixpanelTracking() {
        return mixpanelTracking;
    }

    public Context getContext() {
        return context;
    }

    public NumberFormat getNumberFormat() {
        return numberFormat;
    }

    public FragmentTransaction getFragmentTransaction() {
        // Each call opens a new transaction that is already added to the back stack under no name;
        // the caller adds operations and commits, and Back then undoes them.
        return getSupportFragmentManager().beginTransaction().addToBackStack(null);
    }

    public ViewGroup getInprogressDialog() {
        return (ViewGroup) findViewById(R.id.in_progress_dialog);
    }

    /**
     * Sets the font on every TextView given, and on the TextViews inside any layout given.
     */
    public void setLayoutFont(String font, View... views) {
        // Loads the typeface once from the asset path and shares it across every view given.
        Typeface typeface = Typeface.createFromAsset(getAssets(), font);
        for (View view : views) {
            setFont(typeface, view);
        }
    }

    private void setFont(Typeface typeface, View view) {
        // TextView is tested first, so EditText and Button, being TextViews, get the font too;
        // groups recurse into all their children, and any other view is skipped.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setFont(typeface, group.getChildAt(i));
            }
        }
    }

    /**
     * Marks every empty field as required; true when any of them is empty.
     */
    public boolean isEmpty(EditText... editTexts) {
        boolean empty = false;
        // There is no early exit: every field is checked, so each empty one is flagged, not just
        // the first. With no fields the result is false.
        for (EditText editText : editTexts) {
            if (!validator.notEmpty(editText)) {
                empty = true;
            }
        }
        return empty;
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With nothing focused, there is no window token to hide the keyboard from.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public String formatCreaditCard(String card) {
        return CreditCardFormatter.formatNumber(card);
    }

    /**
     * Formats the number as it is typed, shows the card's logo, and offers the camera scan only
     * while the field is empty.
     */
    public TextWatcher creditCardWatcher(final EditText cardNumber, final View cameraScan) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = s.toString();
                cameraScan.setVisibility(number.isEmpty() ? View.VISIBLE : View.GONE);
                String formatted = formatCreaditCard(number);
                // The logo is set only once the text already matches its formatted form, so the
                // card type is chosen from formatted text.
                if (!formatted.equals(number)) {
                    // the change fires this watcher again, which then finds the text formatted
                    s.replace(0, s.length(), formatted);
                    return;
                }
                setCreditCardLogo(cardNumber, number);
            }
        };
    }

    /**
     * Shows the logo of the card's type at the end of the field; card_logo has one level per
     * FieldValidator.CardType.
     */
    public void setCreditCardLogo(EditText cardNumber, String number) {
        // Empty input clears all four compound drawables, not just the logo.
        if (number.isEmpty()) {
            cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.card_logo, 0);
        // Index 2 is the right-hand drawable. Its level is the card type's ordinal, so reordering
        // CardType changes which logo appears.
        cardNumber.getCompoundDrawables()[2].setLevel(FieldValidator.getCreditCardType(number).ordinal());
    }

    public int getHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public int getWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public void postOnFaceBook() {
        mixpanelTracking.shareFacebook();
        // The store link is URL-encoded so that it survives as the u query parameter.
        share(Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(getAppLink())));
    }

    public void postOnTwitter() {
        mixpanelTracking.shareTwitter();
        share(Uri.parse("https://twitter.com/intent/tweet?text="
                + Uri.encode(getString(R.string.share_text) + " " + getAppLink())));
    }

    public void emailShare() {
        mixpanelTracking.shareEmail();
        // A mailto URI with no address makes ACTION_SENDTO match only email apps, and the user
        // fills in the recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " " + getAppLink());
        startActivity(Intent.createChooser(intent, getString(R.string.share_subject)));
    }

    private void share(Uri uri) {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), getString(R.string.share_subject)));
    }

    private String getAppLink() {
        // Built from the running package name, so the link follows the installed app's id.
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }
}
