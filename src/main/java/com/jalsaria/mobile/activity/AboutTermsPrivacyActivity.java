package com.jalsaria.mobile.activity;

import android.webkit.WebView;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;

/**
 * Shows the about page, or the page given in the "about_legal" extra (the terms and privacy
 * page). It slides up over the caller and slides down when closed.
 */
public class AboutTermsPrivacyActivity extends BaseActivity {

    public static final String ABOUT_LEGAL = "about_legal";
    private static final String ABOUT_PAGE = "file:///android_asset/about.html";

    @Override
    protected int getLayout() {
        return R.layout.about_terms_privacy;
    }

    @Override
    protected void onCreateJalsariaActivity() {
        mTracker.setScreenName("ABOUT");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // With no extra the bundled about page is loaded; a caller that wants the terms and
        // privacy page passes that page's URL in ABOUT_LEGAL.
        String page = getIntent().getStringExtra(ABOUT_LEGAL);
        ((WebView) findViewById(R.id.about_web_view)).loadUrl(page == null ? ABOUT_PAGE : page);
    }

    @Override
    public void onBackPressed() {
        finish();
        // This transition applies only when set right after finish(): the caller stays still while
        // this screen slides down.
        overridePendingTransition(R.anim.still, R.anim.slide_down);
    }
}
