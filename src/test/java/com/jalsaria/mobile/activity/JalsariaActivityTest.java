/*
 * Checks a first launch with no session flags set. The main activity records a request to start
 * onboarding and, underneath it, fills its product list with the white-listed brands shown in the
 * main content area.
 */
package com.jalsaria.mobile.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.fragment.WhiteListProductsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JalsariaActivityTest extends AppTest {

    @Test
    public void firstRunOpensOnboardingOverTheWhiteListedBrands() throws Exception {
        JalsariaActivity activity = Robolectric.buildActivity(JalsariaActivity.class).setup().get();

        // Robolectric only records the intent, so the main activity keeps running and its list can
        // still load.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());

        final RecyclerView brands = (RecyclerView) activity.findViewById(R.id.product_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may still be null before loading ends, so it is checked before its
                // item count is read.
                return brands.getAdapter() != null && brands.getAdapter().getItemCount() > 0;
            }
        });
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content)
                instanceof WhiteListProductsFragment);
    }
}
