/*
 * Checks that the logo and the terms link open the about and legal pages bundled with the app. The
 * test marks the first run as done, switches to the account tab and taps through the screens, each
 * time building the web page activity from the intent the app recorded. openedPage reads the URL
 * the web view loaded and opens the same path from the APK's assets, so a URL that names an asset
 * the app lacks fails the test with an IOException.
 */
package com.jalsaria.mobile.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.util.TSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTermsPrivacyActivityTest extends AppTest {

    /** Taps a view of the screen that holds the marker view, once that screen is shown. */
    private static void tap(final JalsariaActivity app, final int marker, int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.findViewById(marker) != null;
            }
        });
        // Runs the pending main-looper tasks so the click lands on a screen whose setup has
        // finished.
        ShadowLooper.idleMainLooper();
        app.findViewById(id).performClick();
    }

    /** Opens the page the app started; returns the URL it loads, after checking the app ships it. */
    private static String openedPage(JalsariaActivity app) throws Exception {
        // This takes the recorded intent off the queue, so each tap is matched with its own page.
        Intent intent = shadowOf(app).getNextStartedActivity();
        AboutTermsPrivacyActivity page = Robolectric.buildActivity(AboutTermsPrivacyActivity.class, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.about_web_view)).getLastLoadedUrl();
        page.getAssets().open(url.substring("file:///android_asset/".length())).close();
        // Back must finish the page, so the next tap happens on the screen beneath.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        return url;
    }

    @Test
    public void theLogoOpensAboutAndTheTermsLinkOpensTheLegalPage() throws Exception {
        // The first-time flag is cleared before launch, so the app starts as it would for a
        // returning user.
        new TSession(RuntimeEnvironment.getApplication()).setIsFirstTime(false);
        JalsariaActivity app = Robolectric.buildActivity(JalsariaActivity.class).setup().get();
        // The account tab shows the login screen, whose login button is the marker for the first
        // two taps.
        app.findViewById(R.id.tab_account).performClick();

        tap(app, R.id.login_button, R.id.products_header_logo);
        assertEquals("file:///android_asset/about.html", openedPage(app));

        tap(app, R.id.login_button, R.id.login_create_account_button);
        // The create-account screen is waited for by its continue button before the terms link on
        // it is tapped.
        tap(app, R.id.create_account_step1_continue, R.id.create_account_agree_to_terms);
        assertEquals("file:///android_asset/legal.html", openedPage(app));
    }
}
