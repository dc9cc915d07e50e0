/*
 * Checks the flow when the entered address has no delivering store. The app shows NotifyMeFragment
 * without saving the address or any Store. Its notify button enables only for an acceptable email,
 * and tapping it records that email on the server with the onetime flag set before the screen
 * closes. The private top helper reads the fragment in main_content.
 */
package com.jalsaria.mobile.fragment;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.util.TSession;
import com.jalsaria.mobile.widget.AddressAutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotifyMeFragmentTest extends AppTest {

    @Test
    public void noStoreDeliversSoTheEmailIsLeftToBeNotified() throws Exception {
        TSession session = new TSession(RuntimeEnvironment.getApplication());
        session.setIsFirstTime(false);
        final JalsariaActivity activity = Robolectric.buildActivity(JalsariaActivity.class).setup().get();
        waitFor(() -> top(activity) instanceof WhiteListProductsFragment);
        activity.findViewById(R.id.products_sub_header_shop_in_wrapper).performClick();
        waitFor(() -> top(activity) instanceof LocationFragment);
        ((AddressAutoCompleteTextView) activity.findViewById(R.id.edit_delivery_location)).getEditText()
                .setText("1100 Congress Ave, Austin, TX 78701");
        activity.findViewById(R.id.edit_delivery_location_update).performClick();
        // No store delivers to this address, so the update leads to the notify screen instead of
        // the product list.
        waitFor(() -> top(activity) instanceof NotifyMeFragment);
        // Neither the address nor any Store is kept when no store delivers.
        assertEquals("", session.getAddress());
        assertNull(Realm.getDefaultInstance().where(Store.class).findFirst());

        TextView email = (TextView) activity.findViewById(R.id.no_store_email);
        // a@b is rejected, so the button stays disabled. No looper idle comes between setText and
        // the assertion, so the check runs on each text change.
        email.setText("a@b");
        assertFalse(activity.findViewById(R.id.no_store_notify_me).isEnabled());
        // The trailing space does not fail the check, and the server later finds the user under
        // the address without it.
        email.setText("ann@example.com ");
        assertTrue(activity.findViewById(R.id.no_store_notify_me).isEnabled());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.no_store_notify_me).performClick();
        // Waits for any other fragment to replace the notify screen, so the test does not depend
        // on where the app goes next.
        waitFor(() -> !(top(activity) instanceof NotifyMeFragment));
        assertTrue(server.user("ann@example.com").get("onetime").getAsBoolean());
    }

    private static Fragment top(JalsariaActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }
}
