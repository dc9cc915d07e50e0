package com.jalsaria.mobile.fragment;

import android.widget.EditText;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.util.TSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class CheckoutStepOneFragmentTest extends AppTest {

    @Test
    public void createsTheAccountLogsInAndGoesToStepTwo() throws Exception {
        TSession session = new TSession(RuntimeEnvironment.getApplication());
        session.setIsFirstTime(false);
        session.setAddress("40 Broadway, Albany, NY 12207");
        final JalsariaActivity activity = Robolectric.buildActivity(JalsariaActivity.class).setup().get();
        CheckoutStepOneFragment.show(activity);
        ShadowLooper.idleMainLooper();

        ((EditText) activity.findViewById(R.id.submit_email)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.submit_password)).setText("secret1");
        ((EditText) activity.findViewById(R.id.submit_confirm)).setText("secret1");
        activity.findViewById(R.id.checkout_header_next).performClick();

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentById(R.id.main_content)
                        instanceof CheckoutStepTwoFragment;
            }
        });
        assertNotEquals(0, session.getUserId());
        assertEquals("ann@example.com", session.getEmail());
        // the delivery address went to the new account and came back with its id
        assertNotEquals(0, session.getAddressId());
        assertEquals("40 Broadway, Albany, NY 12207",
                ((TextView) activity.findViewById(R.id.checkout_address_edit)).getText().toString());
    }
}
