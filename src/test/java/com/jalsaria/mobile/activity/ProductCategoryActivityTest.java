/*
 * Tests the category filter opened from the product list. start seeds the session, launches the
 * main activity and waits for rows. open taps the category header and builds the filter from the
 * recorded intent while the main activity is paused and stopped. filter taps tree rows by their
 * label, applies the choice, then restarts and resumes the main activity so the list reloads. main
 * and list are shared by these helpers, so start must run first.
 */
package com.jalsaria.mobile.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.util.TSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductCategoryActivityTest extends AppTest {

    /**
     * The controller is kept, not just the activity, so the test can drive pause, stop, restart
     * and resume around the filter screen.
     */
    private ActivityController<JalsariaActivity> main;
    /**
     * The same RecyclerView is used across the restart, and its adapter count is read after
     * filtering.
     */
    private RecyclerView list;

    private void start(String address) throws Exception {
        TSession session = new TSession(RuntimeEnvironment.getApplication());
        session.setIsFirstTime(false);
        // The first-time and store-delivery flags are set before launch, so the main activity
        // starts as it would for a returning user.
        session.setHasShownStoreDelivery(true);
        session.setAddress(address);
        main = Robolectric.buildActivity(JalsariaActivity.class).setup();
        list = (RecyclerView) main.get().findViewById(R.id.product_list);
        // Waits until at least one row is laid out as a child, not merely counted by the adapter.
        waitFor(() -> list.getChildCount() > 0);
    }

    /** Opens the filter from the list's category header, on the spirits class. */
    private ProductCategoryActivity open() {
        main.get().findViewById(R.id.products_sub_header_category).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The main activity is paused and stopped while the filter is on top; filter later
        // restarts and resumes it.
        main.pause().stop();
        ProductCategoryActivity filter = Robolectric.buildActivity(ProductCategoryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The filter opens on the spirits class, which is why the rows are looked up in the
        // spirits category tree.
        assertTrue(((RadioButton) filter.findViewById(R.id.product_filter_spirits)).isChecked());
        return filter;
    }

    /** Opens the filter, taps the tree's rows by label, applies. */
    private void filter(String... labels) {
        ProductCategoryActivity filter = open();
        for (String label : labels) {
            View row = find(filter.findViewById(R.id.product_filter_category_spirits), label);
            // The matching text may sit inside the tappable row, so the walk climbs to the first
            // ancestor that has a click listener.
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            ShadowLooper.idleMainLooper();
        }
        filter.findViewById(R.id.product_filter_apply).performClick();
        assertTrue(filter.isFinishing());
        // Restart and resume bring the main activity back, as returning from the filter would, so
        // its list reflects the chosen category.
        main.restart().resume();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String label) {
        // Prefix match: a TextView whose text begins with the label counts as found.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(label)) {
            return view;
        }
        // Depth-first in child order, and the first match wins, so an earlier text with the same
        // start is picked first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        // null when no TextView under view starts with the label.
        return null;
    }

    private String label() {
        return ((TextView) main.get().findViewById(R.id.products_sub_header_category_label)).getText().toString();
    }

    @Test
    public void aChildCategoryReplacesItsParentAndFiltersTheStoreListUntilCleared() throws Exception {
        start("350 5th Ave, New York, NY 10118");
        filter("Spirits", "Vodka");
        assertEquals("Vodka", label());
        // Under Vodka, one row of the store's list remains.
        assertEquals(1, list.getAdapter().getItemCount());

        ProductCategoryActivity filter = open();
        // Clear shows the whole spirits tree again, with the Spirits row present.
        filter.findViewById(R.id.product_filter_clear).performClick();
        View spirits = filter.findViewById(R.id.product_filter_category_spirits);
        assertEquals(View.VISIBLE, spirits.getVisibility());
        assertTrue(find(spirits, "Spirits") != null);
    }

    @Test
    public void aParentCategoryFiltersTheWhiteListedBrandsByItsChildren() throws Exception {
        // An empty address makes the list show the white-listed brands rather than a store's
        // products.
        start("");
        filter("Spirits");
        assertEquals("Spirits", label());
        // Six brands fall under the children of Spirits.
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
