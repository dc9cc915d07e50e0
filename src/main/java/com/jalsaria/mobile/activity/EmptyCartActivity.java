/*
 * Shows the empty cart screen, records a screen view, and closes with a slide-down animation
 * whether the close button or back is pressed.
 */
package com.jalsaria.mobile.activity;

import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;

public class EmptyCartActivity extends BaseActivity{

    @OnClick(R.id.carts_close)
    void close() {
        finish();
        // Called right after finish so that this transition replaces the default exit animation.
        overridePendingTransition(R.anim.still, R.anim.slide_down);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected int getLayout() {
       return R.layout.empty_carts;
    }

    @Override
    protected void onCreateJalsariaActivity() {
        mTracker.setScreenName("EMPTY CART");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
