/*
 * Drives the main product list through a real activity. The first brand opens a detail screen that
 * hides the bottom footer, closing it brings the footer back, the search box filters the list, and
 * the availability button opens the location screen. Each test marks onboarding as seen and waits
 * for rows, since the brands arrive from the server asynchronously. Two tests stop the server
 * before the first load to reach the try-again view, then restart it on the same port and retry.
 */
package com.jalsaria.mobile.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.activity.WhiteListProductDetailFragment;
import com.jalsaria.mobile.dto.ProductCategories;
import com.jalsaria.mobile.util.JalsariaSession;
import com.jalsaria.mobile.util.TSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WhiteListProductsFragmentTest extends AppTest {

    /**
     * Needs the server already answering; returns only once the list has at least one laid-out
     * row, so callers can read getChildAt(0) at once.
     */
    private static JalsariaActivity openWhiteList() throws Exception {
        new TSession(RuntimeEnvironment.getApplication()).setIsFirstTime(false);
        final JalsariaActivity activity = Robolectric.buildActivity(JalsariaActivity.class).setup().get();
        final RecyclerView brands = (RecyclerView) activity.findViewById(R.id.product_list);
        waitFor(() -> brands.getChildCount() > 0);
        return activity;
    }

    /**
     * The fragment in main_content is taken as the current screen; waitFor polls it until the
     * transaction has committed.
     */
    private static Fragment top(JalsariaActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void opensABrandThenSearchesAndChecksAvailability() throws Exception {
        final JalsariaActivity activity = openWhiteList();
        View row = ((RecyclerView) activity.findViewById(R.id.product_list)).getChildAt(0);
        assertEquals("Old Ferry Bourbon", text(row, R.id.brand_row_product_label));
        assertEquals("Spirits / Whiskey", text(row, R.id.brand_row_product_category));

        row.performClick();
        waitFor(() -> top(activity) instanceof WhiteListProductDetailFragment);
        View detail = top(activity).getView();
        assertEquals("Old Ferry Bourbon", text(detail, R.id.product_detail_name));
        assertEquals("Whiskey", text(detail, R.id.product_detail_header));
        assertEquals("Spirits / Whiskey / 90 Proof", text(detail, R.id.product_detail_proof));
        assertEquals("Kentucky straight bourbon, caramel and oak.", text(detail, R.id.product_detail_description));
        // Advances the main looper by 100 ms of clock time so delayed view work settles before the
        // footer's visibility is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.base_footer).getVisibility());

        detail.findViewById(R.id.close).performClick();
        waitFor(() -> top(activity) instanceof WhiteListProductsFragment);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_footer).getVisibility());

        activity.findViewById(R.id.products_search_icon).performClick();
        EditText search = (EditText) activity.findViewById(R.id.products_search_edit_text);
        // The count is checked straight after setText without idling, so the narrowing to 3 brands
        // happens within the text change itself.
        search.setText("WINE");
        RecyclerView brands = (RecyclerView) activity.findViewById(R.id.product_list);
        assertEquals(3, brands.getAdapter().getItemCount());
        search.setText("");
        // Clearing the text refills the adapter; idling lets the RecyclerView lay out its rows
        // again before row 0 is read.
        ShadowLooper.idleMainLooper();
        row = brands.getChildAt(0);
        row.findViewById(R.id.brand_row_check_availability).performClick();
        waitFor(() -> top(activity) instanceof LocationFragment);

        // Back on the list, its re-created view lists every brand again.
        activity.onBackPressed();
        waitFor(() -> top(activity) instanceof WhiteListProductsFragment);
        ShadowLooper.idleMainLooper();
        assertEquals("Old Ferry Bourbon", text(((RecyclerView) activity.findViewById(R.id.product_list)).getChildAt(0), R.id.brand_row_product_label));
    }

    @Test
    public void clearingASearchListsTheSelectedCategoryAgain() throws Exception {
        JalsariaActivity activity = openWhiteList();
        // The Spirits category is looked up in the default Realm and added to the shared session's
        // selection after the list has loaded.
        JalsariaSession.getInstance().selectedCategories.add(
                Realm.getDefaultInstance().where(ProductCategories.class).equalTo("label", "Spirits").findFirst());
        activity.findViewById(R.id.products_search_icon).performClick();
        ((EditText) activity.findViewById(R.id.products_search_edit_text)).setText("xyz");
        // A term matching no brand shows the no-results view, again without idling.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.products_no_search_results).getVisibility());

        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.products_close).performClick();
        // Closing the search lists the brands of the selected category, 6 here, rather than the
        // empty search result, and hides the no-results view.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.product_list)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.products_no_search_results).getVisibility());
    }

    @Test
    public void aFailedLoadOffersTryAgain() throws Exception {
        // The port is kept so the server can come back where the app already sends its requests;
        // stopping it makes the first load fail.
        int port = URI.create(server.getBaseUrl()).getPort();
        server.stop();
        new TSession(RuntimeEnvironment.getApplication()).setIsFirstTime(false);
        final JalsariaActivity activity = Robolectric.buildActivity(JalsariaActivity.class).setup().get();
        final View tryAgain = activity.findViewById(R.id.white_list_products_try_again_wrapper);
        // The try-again wrapper turns visible once the failed load is reported.
        waitFor(() -> tryAgain.getVisibility() == View.VISIBLE);

        server.start(port);
        activity.findViewById(R.id.white_list_products_try_again).performClick();
        final RecyclerView brands = (RecyclerView) activity.findViewById(R.id.product_list);
        waitFor(() -> brands.getChildCount() > 0);
        // A successful retry hides the wrapper again.
        assertEquals(View.GONE, tryAgain.getVisibility());
    }

    @Test
    public void anAnswerThatArrivesAfterTheAppIsLeftIsDropped() throws Exception {
        int port = URI.create(server.getBaseUrl()).getPort();
        server.stop();
        new TSession(RuntimeEnvironment.getApplication()).setIsFirstTime(false);
        ActivityController<JalsariaActivity> main = Robolectric.buildActivity(JalsariaActivity.class).setup();
        final View tryAgain = main.get().findViewById(R.id.white_list_products_try_again_wrapper);
        waitFor(() -> tryAgain.getVisibility() == View.VISIBLE);

        server.start(port);
        main.get().findViewById(R.id.white_list_products_try_again).performClick();
        // Destroying the activity right after the retry is sent means its answer arrives with no
        // live screen; the test passes only if that answer is handled without error and the
        // wrapper ends GONE.
        main.pause().stop().destroy();
        waitFor(() -> tryAgain.getVisibility() == View.GONE);
    }
}
