/*
 * Shows the order confirmation after checkout, filling the name, order number and delivery
 * estimate from the session, then resetting the session. Its buttons close back to the main screen
 * on a fresh task, open share actions, rate the app in the store, or start an email to support.
 */
package com.jalsaria.mobile.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.RealmString;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.util.Util;

public class OrderConfirmationActivity extends BaseActivity {

    private static final String TAG = "OrderConfirmationActivity";

    @Bind(R.id.checkout_compelete_name)
    TextView name;
    @Bind(R.id.checkout_confirmation_order_number)
    TextView orderNumber;
    @Bind(R.id.checkout_confirmation_estimated_delivery) TextView estimatedDelivery;

    @Override
    public int getLayout() {
        return R.layout.checkout_complete;
    }

    @Override
    protected void onCreateJalsariaActivity() {
        mTracker.setScreenName("ORDER CONFIRMATION");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Session values are read here, before the reset at the end of this method.
        name.setText(getString(R.string.confirmation_name_title, getTSession().getFirstName()));
        orderNumber.setText(getString(R.string.confirmation_order_number, getTSession().getCartId()));

        // Scheduled orders show the chosen time window, formatted from the session's start and end
        // times.
        if(getTSession().isScheduledDelivery()) {
            estimatedDelivery.setText(getResources().getString(R.string.delivery_estimate_with_date, Util.getDisplayTimeForOrderConfirmation(getTSession().getScheduleStartTime(), getTSession().getScheduleEndTime())));
        }

        // Takes the first stored Store. A shipping capability replaces any scheduled-delivery text
        // with a fixed 1-3 day estimate, because it is set afterwards.
        final Store store = getRealm().where(Store.class).findFirst();

        for (RealmString capability : store.getCapabilities()) {
            if(capability.getString().equalsIgnoreCase("shipping")) {
                estimatedDelivery.setText(getResources().getString(R.string.delivery_estimate_with_date, "1-3 Days"));
                break;
            }
        }

        // reset the session after checkout is complete
        getTSession().reset();
    }

    @OnClick(R.id.checkout_complete_close)
    void onClose() {
        finish();

        Intent intent = new Intent(this, JalsariaActivity.class);
        // CLEAR_TASK, with the NEW_TASK it needs, clears the existing task, so checkout screens
        // cannot be returned to with back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.facebook)
    void onFacekbookClicked() {
        postOnFaceBook();
    }

    @OnClick(R.id.twitter)
    void onTwitterClicked() {
        postOnTwitter();
    }

    @OnClick(R.id.email_icon)
    void onEmailClicked() {
        emailShare();
    }

    @OnClick(R.id.order_confirmation_rate_app)
    void onRateAppClicked() {
        openPlayStore();
    }

    @OnClick(R.id.order_confirmation_get_support)
    void onGetSupportClicked() {
        getMixpanelTracking().contactUs();
        // Opens a chooser of mailto apps addressed to the orders email, after logging the contact
        // event.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.orders_email), null)), ""));
    }

    private void openPlayStore() {
        // Tries the market scheme first. If no app handles it, the ActivityNotFoundException
        // branch opens the store web page instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the history stack once the user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
